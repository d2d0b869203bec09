/*
 * Shows a pull-to-refresh list of FenXiShiData fetched by FenXiShiLoadTask. onCreateView inflates
 * the layout, builds the list and an empty adapter in initViews, then starts a pull-down refresh.
 * Each pull-down runs a new load task, which writes items and fills the adapter through addItems.
 * There is no paging: pull-up loading stays off, its callback is empty, and each successful load
 * replaces the whole list.
 */
package com.common.app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.common.app.R;
import com.common.app.adapter.FenXiShiAdapter;
import com.common.app.entity.FenXiShiData;
import com.common.app.net.LastUpdateUtil;
import com.common.app.pulltorefresh.PullToRefreshBase;
import com.common.app.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class FenXiShiFragment extends MeFragment implements PullToRefreshBase.OnRefreshListener<ListView> {
    PullToRefreshListView refreshList = null;
    ListView listView = null;
    FenXiShiAdapter adapter = null;
    /**
     * Holds the last parsed result; FenXiShiLoadTask overwrites and returns it, and it keeps its
     * old value when a request fails.
     */
    List<FenXiShiData> items = new ArrayList<FenXiShiData>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_stragegy_fenxishi, null);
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
        // Neither this class nor FenXiShiLoadTask turns pull-up loading on.
        refreshList.setPullLoadEnabled(false);
        refreshList.setOnRefreshListener(this);
        listView = refreshList.getRefreshableView();
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);
        listView.setOnItemClickListener(new FenXiShiItemClickListener(this));
        listView.setDividerHeight(0);
        // Starts empty; rows are added only after a load.
        adapter = new FenXiShiAdapter(getActivity(), 0, new ArrayList<FenXiShiData>());
        listView.setAdapter(adapter);

        LastUpdateUtil.updateLastUpdatedLabel(refreshList);
    }

    /**
     * Appends every item of a non-null list, then refreshes the view once; a null list is ignored.
     */
    void addItems( List<FenXiShiData> items) {
        if(items!=null) {
            for (FenXiShiData item : items) {
                adapter.add(item);
            }
            adapter.notifyDataSetChanged();
        }
    }

    void loadData() {
        FenXiShiLoadTask task = new FenXiShiLoadTask(this);
        task.execute();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Each pull-down fetches the full list again, since there is no page counter.
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }
}
