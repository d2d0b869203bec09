/*
 * Shows the saved product list in a pull-to-refresh list, filled from the local ProductDao store,
 * with a footer whose text depends on whether UserInfoDao holds a user. A refresh happens on
 * pull-down and each time the fragment becomes visible. Each refresh reloads the adapter from the
 * store, starts an OptionalSyncTask and, during trading time, posts a delayed MSG_REFRESH to the
 * handler. syncProducts fetches fresh data for every stored code and upserts it back into the
 * store. onAttach must run before initViews, because the views are built with mainActivity.
 */
package com.common.app.home;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.common.app.R;
import com.common.app.activity.MainAct;
import com.common.app.adapter.OptionalStockAdapter;
import com.common.app.config.AppSettings;
import com.common.app.dao.ProductDao;
import com.common.app.dao.UserInfoDao;
import com.common.app.entity.Product;
import com.common.app.net.LastUpdateUtil;
import com.common.app.net.Logger;
import com.common.app.pulltorefresh.PullToRefreshBase;
import com.common.app.pulltorefresh.PullToRefreshListView;
import com.common.app.stock.StockKLineLoader;

import java.util.ArrayList;
import java.util.List;

public class OptionalFragment extends MeFragment implements PullToRefreshBase.OnRefreshListener<ListView> {
    /**
     * MSG_REFRESH is the only code this class itself posts to or removes from the handler.
     */
    public static final int MSG_RETRY = 0;
    public static final int MSG_REFRESH = 1;
    public static final String TAG = "OptionalFrag";

    ListView listView;
    View footerView;
    PullToRefreshListView refreshListView;
    MainAct mainActivity;
    OptionalStockAdapter adapter;
    /**
     * Set only by onVisibilityChanged; while false, scheduleRefresh posts nothing.
     */
    boolean isVisibleToUser = false;
    Handler handler = null;

    public OptionalFragment() {
        super();

        // Created in the constructor so the handler exists before any lifecycle callback removes
        // or posts messages on it.
        handler = new OptionalMessageHandler(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_optional, null);
        initViews(rootView);

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a MainAct or this cast throws; the adapter, footer and DAOs built later
        // all use this reference.
        mainActivity = (MainAct) activity;
    }

    public void initViews(View rootView) {

        // The adapter starts empty and refreshData fills it.
        adapter = new OptionalStockAdapter(mainActivity, 0, new ArrayList<Product>());

        refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
        // Only pull-down is enabled, which is why onPullUpToRefresh does nothing.
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setPullRefreshEnabled(true);
        refreshListView.setOnRefreshListener(this);

        listView = refreshListView.getRefreshableView();
        listView.setHeaderDividersEnabled(false);
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);

        footerView = LayoutInflater.from(mainActivity).inflate(R.layout.item_optional_footer, null);
        listView.addFooterView(footerView);
        // Sets the footer text at once instead of waiting for the first refresh.
        updateFooter();

        listView.setOnItemClickListener(new OptionalItemClickListener(this));

        LastUpdateUtil.updateLastUpdatedLabel(refreshListView);
        // Asks the list to start a pull-down refresh right away, so the first display begins
        // loading.
        refreshListView.doPullRefreshing(true, 0);

        TextView searchTextView = (TextView) rootView.findViewById(R.id.edit_search);
        // The search field may be absent from the layout, so the listener is only attached when it
        // is found.
        if (searchTextView != null) {
            searchTextView.setOnClickListener(new SearchClickListener(this));
        }

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

        // The reload runs first, so the count checked below reflects the stored products.
        refreshData();
        updateFooter();

        // With no stored products, no periodic refresh is scheduled.
        if (adapter.getCount() > 0) {
            scheduleRefresh();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }


    public void refreshData() {
        if (adapter != null) {
            // Clearing before re-adding keeps products from piling up across refreshes; a null or
            // empty store result leaves the list empty.
            adapter.clear();
            ProductDao productDao = new ProductDao(mainActivity);
            List<Product> listProduct = productDao.getAll();

            if (listProduct != null && listProduct.size() > 0) {
                for (int i = 0; i < listProduct.size(); i++) {
                    Product p = listProduct.get(i);
                    adapter.add(p);
                }
                adapter.notifyDataSetChanged();
            }

            // The sync task is started on every call, even when the store is empty.
            new OptionalSyncTask(this).execute();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        Logger.i(TAG, "setUserVisibleHint====" + isVisibleToUser);
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);

        Logger.debug(TAG, "onFragmentVisible====" + isVisibleToUser);

        this.isVisibleToUser = isVisibleToUser;

        // Before the views exist only the flag is recorded, and nothing is reloaded.
        if (listView != null) {

            // Dropping any pending MSG_REFRESH stops the periodic refresh while hidden and avoids
            // a second message when shown again.
            handler.removeMessages(MSG_REFRESH);

            if (isVisibleToUser) {
                refreshData();
                updateFooter();
                scheduleRefresh();
            }
        }
    }

    public void updateFooter() {
        if (footerView != null) {
            UserInfoDao userInfoDao = new UserInfoDao(mainActivity);
            boolean logined = userInfoDao.hasUser();
            TextView textView = (TextView) footerView.findViewById(R.id.optional_footer);
            textView.setText(logined ? mainActivity.getResources().getString(R.string.market_options_footer_login) :
                    mainActivity.getResources().getString(R.string.market_options_footer_unlogin));
            // The tag mirrors the chosen text, so code holding the footer view can read the login
            // state without asking the DAO.
            footerView.setTag(logined ? "login" : "unlogin");
        }
    }

    void scheduleRefresh() {
        // Removing first keeps at most one MSG_REFRESH pending.
        handler.removeMessages(MSG_REFRESH);
        if (isVisibleToUser) {

            ProductDao pd = new ProductDao(getActivity());
            List<Product> productList = pd.getAll();

            // Only a null result stops here; an empty list still goes on to the trading-time
            // check.
            if (productList == null) {
                // 自选股没有数据，不用刷新
                return;
            }

            AppSettings settings = AppSettings.getInstance(getActivity());
            // The delay is getRefreshTimeWifi in seconds turned into milliseconds, so a value of 5
            // posts after 5000 ms.
            if (settings.isTradingTime() && settings.getRefreshTime() != -1) {
                handler.sendEmptyMessageDelayed(MSG_REFRESH, settings.getRefreshTimeWifi() * 1000);
            }
        }
    }

    protected void loadInBackground(int requestCode) {
        new DelayedStartThread(this, requestCode).start();
    }

    void reloadLocalData() {
        // Returns if the fragment is no longer attached, so the adapter and activity are not
        // touched after removal.
        if (!isAdded() || isDetached()) {
            return;
        }

        // This is the same reload as refreshData, but it starts no OptionalSyncTask.
        adapter.clear();
        ProductDao productDao = new ProductDao(mainActivity);
        List<Product> listProduct = productDao.getAll();
        if (listProduct != null && listProduct.size() > 0) {
            for (int i = 0; i < listProduct.size(); i++) {
                Product p = listProduct.get(i);
                adapter.add(p);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Joins the stored codes with commas, so codes A, B, C give "A,B,C", fetches products for all
     * of them in one call and upserts each result. Any exception is printed and swallowed; upserts
     * done before the failure stay in the store.
     */
    void syncProducts() {
        try {
            ProductDao productDao = new ProductDao(mainActivity);
            List<Product> listProduct = productDao.getAll();

            if (listProduct != null) {
                StringBuffer codes = new StringBuffer();
                for (int i = 0; i < listProduct.size(); i++) {
                    Product p = listProduct.get(i);
                    codes.append(p.getCode());

                    // The separator is left off after the last code, so there is no trailing
                    // comma.
                    if (i != listProduct.size() - 1) {
                        codes.append(",");
                    }
                }

                // A blank code string, for example from an empty store, skips the fetch.
                if (codes.toString().trim().length() > 0) {
                    List<Product> listNew = StockKLineLoader.getProductList(getActivity(), codes.toString());
                    if (listNew != null) {
                        ProductDao pd = new ProductDao(getActivity());
                        for (Product p : listNew) {
                            pd.upsert(p);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
