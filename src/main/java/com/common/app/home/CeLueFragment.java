/*
 * Shows a pull-to-refresh list of CeLueData rows that CeLueLoadTask fetches one page at a time.
 * onCreateView inflates the layout, builds the list and an empty adapter in initViews, then starts
 * a pull-down refresh on the list. The load task reads and writes page, total, items, adapter and
 * refreshList on this fragment directly, so initViews must run before any load. Pull-down resets
 * to page 1 and pull-up asks for the next page.
 */
package com.common.app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.common.app.R;
import com.common.app.adapter.CeLueAdapter;
import com.common.app.entity.CeLueData;
import com.common.app.net.LastUpdateUtil;
import com.common.app.pulltorefresh.PullToRefreshBase;
import com.common.app.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class CeLueFragment extends MeFragment implements PullToRefreshBase.OnRefreshListener<ListView> {

    String TAG = "CeLueFrag";
    PullToRefreshListView refreshList = null;
    ListView listView = null;
    CeLueAdapter adapter = null;
    /**
     * One-based page number sent to the server; CeLueLoadTask also uses it to decide whether to
     * clear the adapter before adding rows.
     */
    int page = 1;
    /**
     * Total result count from the last response; the task compares it with page*10 to decide
     * whether to enable pull-up loading.
     */
    int total = 0;
    /**
     * Scratch list that each CeLueLoadTask replaces and returns; the rows on screen live in the
     * adapter.
     */
    List<CeLueData> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.frag_stragegy_celue, null);
        initViews(rootView);
        refreshList.doPullRefreshing(false,0L);
        return rootView;
    }

    void initViews(View rootView) {
        View tvMarket = rootView.findViewById(R.id.tv_market);
        if (tvMarket != null) {
            tvMarket.setSelected(true);
        }
        refreshList = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
        refreshList.setPullRefreshEnabled(true);
        // Pull-up stays off until a response shows that more pages remain.
        refreshList.setPullLoadEnabled(false);
        refreshList.setOnRefreshListener(this);
        listView = refreshList.getRefreshableView();
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);

        listView.setDividerHeight(0);
        listView.setOnItemClickListener(new CeLueItemClickListener(this));
        // Starts empty; rows arrive only through addItems after a load.
        adapter = new CeLueAdapter(getActivity(), 0, new ArrayList<CeLueData>());
        listView.setAdapter(adapter);

        LastUpdateUtil.updateLastUpdatedLabel(refreshList);
    }

    void addItems( List<CeLueData> items) {
        // A null list leaves the adapter untouched; otherwise every item is appended and the view
        // is told once at the end.
        if(items!=null) {
            for (CeLueData item : items) {
                adapter.add(item);
            }
            adapter.notifyDataSetChanged();
        }
    }

    void loadData() {
        CeLueLoadTask task = new CeLueLoadTask(this);
        task.execute();

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Incremented before the load, so the first pull-up requests page 2; a failed load does
        // not roll it back.
        page++;
        loadData();
    }
}
