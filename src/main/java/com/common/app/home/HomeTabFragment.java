/*
 * Home tab that shows a row of quick-entry cells above a pull-to-refresh news list. onCreateView
 * builds the list with a header that holds the quick cells and starts a pull-down refresh at once,
 * which calls onPullDownToRefresh and runs HomeDataTask. That task fetches the quick items and the
 * news off the main thread. Its onPostExecute then rebuilds the header cells and replaces the
 * adapter contents. The search button or the more link opens an activity, a news row opens its
 * detail screen, and a quick cell opens its href through RouteIntents.
 */
package com.common.app.home;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.common.app.R;
import com.common.app.activity.InvestListActivity;
import com.common.app.activity.ShowNewsActivity;
import com.common.app.activity.market.StockSearchAct;
import com.common.app.adapter.HomeNewsAdapter;
import com.common.app.crypto.RouteIntents;
import com.common.app.entity.HomeNewsItem;
import com.common.app.entity.HomeQuickItem;
import com.common.app.entity.response.Response4List;
import com.common.app.imageloader.ImageOptions;
import com.common.app.net.NewsService;
import com.common.app.pulltorefresh.PullToRefreshBase;
import com.common.app.pulltorefresh.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** 首页：快捷入口、今日投资参考、更多、搜索 */
public class HomeTabFragment extends MeFragment implements PullToRefreshBase.OnRefreshListener<ListView>,
        AdapterView.OnItemClickListener, View.OnClickListener {

    View rootView;
    PullToRefreshListView refreshListView;
    LinearLayout quickLayout;
    HomeNewsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout params of the root are not applied; the result is
        // returned as the fragment's content.
        rootView = inflater.inflate(R.layout.frag_home, null);
        setupMeButton(rootView);
        rootView.findViewById(R.id.btn_search).setOnClickListener(this);

        refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
        // Only pull-down is enabled, which is why onPullUpToRefresh stays empty; the home list has
        // no paging.
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setPullRefreshEnabled(true);
        refreshListView.setOnRefreshListener(this);
        ListView listView = refreshListView.getRefreshableView();

        // Inflated against listView without attaching, so its layout params suit the list;
        // addHeaderView then puts it at position 0.
        View header = inflater.inflate(R.layout.header_home_item, listView, false);
        quickLayout = (LinearLayout) header.findViewById(R.id.lin_home_items);
        header.findViewById(R.id.txt_more).setOnClickListener(this);
        listView.addHeaderView(header);

        adapter = new HomeNewsAdapter(getActivity(), 0, new ArrayList<HomeNewsItem>(), false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Starts a refresh on creation, which runs onPullDownToRefresh and loads the first data.
        refreshListView.doPullRefreshing(true, 0);
        return rootView;
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        if (isVisibleToUser) {
            // rootView is built only once, so the same setup as in onCreateView is repeated each
            // time the tab is shown.
            setupMeButton(rootView);
        }
    }

    @Override
    public void onClick(View v) {
        // Only btn_search and txt_more register this listener, so any id other than btn_search is
        // treated as the more link.
        Class<?> target = v.getId() == R.id.btn_search ? StockSearchAct.class : InvestListActivity.class;
        startActivity(new Intent(getActivity(), target));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The header row also reaches this method at position 0; its item is null rather than a
        // HomeNewsItem, so the check skips it.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof HomeNewsItem) {
            Intent intent = new Intent(getActivity(), ShowNewsActivity.class);
            // The id is sent as a String extra, made by concatenating it with an empty string.
            intent.putExtra("id", "" + ((HomeNewsItem) item).getId());
            intent.putExtra("title", ((HomeNewsItem) item).getTitle());
            startActivity(intent);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        new HomeDataTask().execute();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    void showQuickItems(List<HomeQuickItem> items) {
        // Old cells are removed first so that a refresh replaces the quick row instead of adding
        // to it.
        quickLayout.removeAllViews();
        for (final HomeQuickItem item : items) {
            View cell = LayoutInflater.from(getActivity()).inflate(R.layout.home_header_item, quickLayout, false);
            ((TextView) cell.findViewById(R.id.title)).setText(item.getTitle());
            ImageLoader.getInstance().displayImage(item.getIcon(), (ImageView) cell.findViewById(R.id.iconImg),
                    ImageOptions.create(getActivity(), R.drawable.img_loading_large));
            // item is final, so each listener keeps the href of its own cell.
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouteIntents.openRoute(getActivity(), item.getHref());
                }
            });
            quickLayout.addView(cell);
        }
    }

    /**
     * Results are kept in fields because doInBackground fills them and onPostExecute reads them on
     * the main thread; null in either field means that request returned nothing.
     */
    class HomeDataTask extends AsyncTask<Void, Void, Void> {
        List<HomeQuickItem> quickItems;
        Response4List<HomeNewsItem> news;

        @Override
        protected Void doInBackground(Void... params) {
            // Both requests run one after the other on the background thread; the news call passes
            // an empty string as its second argument.
            quickItems = NewsService.getQuickItems(getActivity());
            news = NewsService.getNewsResponse(getActivity(), "");
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The refresh indicator is stopped before the isAdded check, so it ends even if the
            // fragment has been detached since.
            refreshListView.onPullDownRefreshComplete();
            // When the fragment is no longer attached, getActivity may be null, so the header and
            // the list are left alone.
            if (!isAdded()) {
                return;
            }
            if (quickItems != null) {
                showQuickItems(quickItems);
            }
            // The rows are replaced only when news and its list are both present; when the request
            // fails, the previous rows stay.
            if (news != null && news.getList() != null) {
                adapter.clear();
                adapter.addAll(news.getList());
            }
        }
    }
}
