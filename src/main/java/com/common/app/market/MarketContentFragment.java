/*
 * Shows the market page: a pull-to-refresh list of products under a header with up to three index
 * quotes and up to six trade up/down quotes. A pull-down starts LoadMarketDataTask, which fills
 * indexResponse, tradeResponse and upDownResponse and posts to the shared handler. bindIndexHeader
 * and bindTradeHeader draw the header from those lists, and toProductList with updateProductList
 * fills the list. lastChangeMap keeps each quote's previous change, so a new value flashes red
 * when it rose or green when it fell. While the page is visible and settings allow it,
 * scheduleRefresh keeps one delayed MSG_AUTO_REFRESH queued, and fetchStockData offers the same
 * three requests as a synchronous call.
 */
package com.common.app.market;

import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.common.app.R;
import com.common.app.adapter.ProductListAdapter;
import com.common.app.config.AppSettings;
import com.common.app.crypto.StringUtils;
import com.common.app.entity.Product;
import com.common.app.entity.TradeUpDown;
import com.common.app.entity.UpdownItemSuper;
import com.common.app.entity.response.CommonResponse4List;
import com.common.app.home.MeFragment;
import com.common.app.http.HttpClient;
import com.common.app.net.LastUpdateUtil;
import com.common.app.net.Logger;
import com.common.app.pulltorefresh.PullToRefreshBase;
import com.common.app.pulltorefresh.PullToRefreshListView;
import com.common.app.web.RequestSigner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketContentFragment extends MeFragment implements PullToRefreshBase.OnRefreshListener<ListView> {
    PullToRefreshListView refreshList = null;
    ListView listView = null;
    ProductListAdapter adapter = null;
    View headerView = null;
    /**
     * Last seen change per quote, keyed by index product code in bindIndexHeader and by trade name
     * in bindTradeHeader; both headers share this one map.
     */
    Map<String, Double> lastChangeMap = new HashMap<String, Double>();
    /**
     * Written by LoadMarketDataTask or fetchStockData from a background thread and read when views
     * are bound. A failed request leaves the previous value.
     */
    CommonResponse4List<Product> indexResponse = null;
    CommonResponse4List<TradeUpDown> tradeResponse = null;
    CommonResponse4List<UpdownItemSuper> upDownResponse = null;
    public static final String TAG = "MarketContentFrag";
    /**
     * Message codes sent to handler; they share one Handler, so each value has to stay distinct.
     */
    public static final int MSG_REFRESH = 10;// 刷新
    public static final int MSG_AUTO_REFRESH = 11;//自动刷新
    public static final int MSG_INDEX_READY = 0x01;
    public static final int MSG_TRADE_READY = 0x02;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_market_content, null);
        initViews(rootView);
        // Starts a pull-down refresh straight away on creation. initViews must run first because
        // it assigns refreshList and registers this fragment as its listener.
        refreshList.doPullRefreshing(false, 0L);
        return rootView;
    }

    /**
     * Created with the fragment, so it exists before any view; LoadMarketDataTask and
     * scheduleRefresh post their messages to it.
     */
    Handler handler = new MarketMessageHandler(this);

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug(TAG, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(TAG, "onResume");
    }

    void initViews(View rootView) {
        View tv_market = rootView.findViewById(R.id.tv_market);
        // The layout may not contain this view, so it is only selected when found.
        if (tv_market != null) {
            tv_market.setSelected(true);
        }
        refreshList = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
        refreshList.setPullRefreshEnabled(true);
        // Pull-up loading stays off, which is why onPullUpToRefresh does nothing.
        refreshList.setPullLoadEnabled(false);
        refreshList.setOnRefreshListener(this);
        listView = refreshList.getRefreshableView();
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);
        listView.setDivider(getResources().getDrawable(R.drawable.app_common_list_divider));
        listView.setDividerHeight((int) getResources().getDimension(R.dimen.common_divider_h));
        headerView = View.inflate(getActivity(), R.layout.market_head, null);
        // The header is added before setAdapter, since on older ListView versions headers can only
        // be added before an adapter is set.
        listView.addHeaderView(headerView);
        // Starts empty; rows arrive through updateProductList.
        adapter = new ProductListAdapter(getActivity(), 0, new ArrayList<Product>(), null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new StockItemClickListener(this));
        LastUpdateUtil.updateLastUpdatedLabel(refreshList);
    }

    /**
     * Replaces the adapter's rows with list and redraws once at the end. A null list leaves the
     * current rows on screen.
     */
    void updateProductList(List<Product> list) {
        if (list != null) {
            if (adapter != null) {
                adapter.clear();
            }
            for (Product product : list) {
                adapter.add(product);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Flattens grouped results into one row list: each group becomes a title Product holding only
     * name and type code, followed by its own items. For group A with items a1, a2 and group B
     * with null data, the result is A, a1, a2, B. A null response or null data gives an empty
     * list.
     */
    List<Product> toProductList(CommonResponse4List<UpdownItemSuper> response) {
        List<Product> products = new ArrayList<Product>();
        if (response != null && response.getData() != null) {
            for (UpdownItemSuper updownItemSuper : response.getData()) {
                Product product = new Product();
                product.setName(updownItemSuper.getName());
                product.setTypeCode(updownItemSuper.getTypeCode());
                products.add(product);
                if (updownItemSuper.getData() != null) {
                    products.addAll(updownItemSuper.getData());
                }
            }
        }
        return products;
    }

    /**
     * Binds up to three index quotes into the header's first row, where slot i shows data[i].
     * Slots past the end of data are hidden, so two products hide the third slot. Null or empty
     * data returns before the header is touched.
     */
    void bindIndexHeader(List<Product> data) {
        try {
            if (data == null || data.size() == 0) {
                return;
            }
            headerView.setVisibility(View.VISIBLE);
            List<LinearLayout> layouts = new ArrayList<LinearLayout>();
            View head01 = headerView.findViewById(R.id.head01);
            layouts.add((LinearLayout) head01.findViewById(R.id.pro_01));
            layouts.add((LinearLayout) head01.findViewById(R.id.pro_02));
            layouts.add((LinearLayout) head01.findViewById(R.id.pro_03));
            for (int i = 0; i < layouts.size(); i++) {
                final LinearLayout layout = layouts.get(i);
                if (i >= data.size()) {
                    layout.setVisibility(View.GONE);
                    continue;
                }
                final Product product = data.get(i);
                // A change that does not parse as a number skips only this flash step; the click
                // listener and texts below are still set.
                try {
                    // A code seen for the first time is stored with its current change, so it
                    // compares equal below and does not flash.
                    if (!lastChangeMap.containsKey(product.getCode())) {
                        lastChangeMap.put(product.getCode(),
                            Double.parseDouble(product.getChange()));
                    }
                    // Compares with the stored change: with 1.5 stored, a new 2.0 plays the red
                    // animation and a new 1.0 the green one. An equal value leaves the background
                    // as it is.
                    if (Double.parseDouble(product.getChange()) >
                            lastChangeMap.get(product.getCode())) {
                        layout.setBackgroundResource(R.drawable.stock_ani_red);
                        AnimationDrawable ani = (AnimationDrawable) layout.getBackground();
                        // AnimationDrawable.start does nothing while the animation runs, so
                        // stopping first makes it replay from its first frame.
                        ani.stop();
                        ani.start();
                    } else if (Double.parseDouble(product.getChange()) <
                            lastChangeMap.get(product.getCode())) {
                        layout.setBackgroundResource(R.drawable.stock_ani_green);
                        AnimationDrawable ani = (AnimationDrawable) layout.getBackground();
                        ani.stop();
                        ani.start();
                    }
                    // Stores the new change as the baseline for the next bind.
                    lastChangeMap.put(product.getCode(), Double.parseDouble(product.getChange()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                layout.setOnClickListener(new ProductClickListener(this, product));
                // Each slot's children are read by position (name, price, then change text), and a
                // missing child is skipped.
                TextView tv_name = (TextView) layout.getChildAt(0);
                TextView tv_last_price = (TextView) layout.getChildAt(1);
                TextView tv_updown = (TextView) layout.getChildAt(2);
                if (tv_name != null) {
                    tv_name.setText(StringUtils.valueOrDefault(product.getName(), ""));
                }
                if (tv_last_price != null) {
                    // Price and change both start in the rise colour and switch to the fall colour
                    // only when the change parses below zero. Zero counts as a rise, and an
                    // unparseable change keeps the rise colour.
                    tv_last_price.setTextColor(getResources().getColor(R.color.color_opt_gt));
                    tv_last_price.setText(StringUtils.valueOrDefault(product.getPrice(), ""));
                }
                if (tv_updown != null) {
                    String change = StringUtils.valueOrDefault(product.getChange(), "");
                    tv_updown.setTextColor(getResources().getColor(R.color.color_opt_gt));
                    try {
                        if (Double.parseDouble(change) < 0) {
                            if (tv_last_price != null) {
                                tv_last_price.setTextColor(getResources().
                                        getColor(R.color.color_opt_lt));
                            }
                            tv_updown.setTextColor(getResources().getColor(R.color.color_opt_lt));
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }

                    // Shows change and rate joined by a slash, e.g. "1.2" and "0.8" give
                    // "1.2/0.8"; null parts become empty strings.
                    tv_updown.setText(StringUtils.valueOrDefault(product.getChange(), "") +
                        "/" + StringUtils.valueOrDefault(product.getChangeRate(), ""));
                }
            }
        } catch (Exception e) {
            // Any other failure, such as a missing header view, abandons the rest of the header
            // without reaching the caller.
            e.printStackTrace();
        }
    }

    /**
     * Binds up to six trade quotes into two header rows of three: head02 holds items 0 to 2 and
     * head03 items 3 to 5. Null or empty data hides both rows, and with four items the last two
     * slots of head03 are hidden.
     */
    void bindTradeHeader(List<TradeUpDown> data) {
        try {
            View head02 = headerView.findViewById(R.id.head02);
            View head03 = headerView.findViewById(R.id.head03);
            if (data == null || data.size() == 0) {
                head02.setVisibility(View.GONE);
                head03.setVisibility(View.GONE);
                return;
            }
            head02.setVisibility(View.VISIBLE);
            head03.setVisibility(View.VISIBLE);
            headerView.setVisibility(View.VISIBLE);
            List<LinearLayout> layouts = new ArrayList<LinearLayout>();
            layouts.add((LinearLayout) head02.findViewById(R.id.head02_pro_01));
            layouts.add((LinearLayout) head02.findViewById(R.id.head02_pro_02));
            layouts.add((LinearLayout) head02.findViewById(R.id.head02_pro_03));
            layouts.add((LinearLayout) head03.findViewById(R.id.head03_pro_01));
            layouts.add((LinearLayout) head03.findViewById(R.id.head03_pro_02));
            layouts.add((LinearLayout) head03.findViewById(R.id.head03_pro_03));
            for (int i = 0; i < layouts.size(); i++) {
                final LinearLayout layout = layouts.get(i);
                if (i >= data.size()) {
                    layout.setVisibility(View.GONE);
                    continue;
                }
                final TradeUpDown tradeUpDown = data.get(i);
                try {
                    // Flash logic matches bindIndexHeader but is keyed by trade name in the same
                    // lastChangeMap.
                    if (!lastChangeMap.containsKey(tradeUpDown.getTrade())) {
                        lastChangeMap.put(tradeUpDown.getTrade(),
                            Double.parseDouble(tradeUpDown.getChange()));
                    }
                    if (Double.parseDouble(tradeUpDown.getChange()) >
                            lastChangeMap.get(tradeUpDown.getTrade())) {
                        layout.setBackgroundResource(R.drawable.stock_ani_red);
                        AnimationDrawable ani = (AnimationDrawable) layout.getBackground();
                        ani.stop();
                        ani.start();
                    } else if (Double.parseDouble(tradeUpDown.getChange()) <
                            lastChangeMap.get(tradeUpDown.getTrade())) {
                        layout.setBackgroundResource(R.drawable.stock_ani_green);
                        AnimationDrawable ani = (AnimationDrawable) layout.getBackground();
                        ani.stop();
                        ani.start();
                    }
                    lastChangeMap.put(tradeUpDown.getTrade(), Double.parseDouble(tradeUpDown.getChange()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                layout.setOnClickListener(new TradeUpDownClickListener(this, tradeUpDown));
                // Child positions here are name, trade rate, tip text and change.
                TextView tv_name = (TextView) layout.getChildAt(0);
                TextView tv_change_rate = (TextView) layout.getChildAt(1);
                TextView tv_tip = (TextView) layout.getChildAt(2);
                TextView tv_change = (TextView) layout.getChildAt(3);
                if (tv_name != null) {
                    tv_name.setText(StringUtils.valueOrDefault(tradeUpDown.getTrade(), ""));
                }
                if (tv_change_rate != null) {
                    // A trade rate above zero takes the rise colour, and zero or below takes the
                    // fall colour. This differs from the change fields, where zero counts as a
                    // rise. An unparseable rate keeps the view's current colour.
                    String change = StringUtils.valueOrDefault(tradeUpDown.getTradeRate(), "");
                    try {
                        if (Double.parseDouble(change) > 0) {
                            tv_change_rate.setTextColor(getResources().getColor(R.color
                                .color_opt_gt));
                        } else {
                            tv_change_rate.setTextColor(getResources().getColor(R.color
                                .color_opt_lt));
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                    // The rate is shown with a percent sign added, e.g. "2.5" becomes "2.5%".
                    tv_change_rate.setText(change + "%");
                }

                if (tv_tip != null) {
                    tv_tip.setText(StringUtils.valueOrDefault(tradeUpDown.getName(), ""));
                }
                if (tv_change != null) {
                    String change = StringUtils.valueOrDefault(tradeUpDown.getChange(), "");
                    tv_change.setTextColor(getResources().getColor(R.color.color_opt_gt));
                    try {
                        if (Double.parseDouble(change) < 0) {
                            tv_change.setTextColor(getResources().getColor(R.color.color_opt_lt));
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                    // Same slash format as the index header: change, then change rate.
                    tv_change.setText(StringUtils.valueOrDefault(change, "")
                            + "/" + StringUtils.valueOrDefault(tradeUpDown.getChangeRate(), ""));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void loadData(boolean useCache) {
        // An AsyncTask instance can only be executed once, so every load builds a new task.
        new LoadMarketDataTask(this, useCache).execute();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A user pull always reloads all three lists, including the up/down list.
        loadData(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    /**
     * Last visibility hint received; scheduleRefresh only arms the auto refresh while this is
     * true.
     */
    boolean visible = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Stored before the view check, so a hint that arrives before onCreateView still lets the
        // first successful load schedule refreshes.
        visible = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        // listView is null until initViews runs. Any pending auto refresh is dropped first and
        // re-armed only when the page becomes visible, so a hidden page stops polling.
        if (listView != null) {
            Logger.debug(TAG, "onFragmentVisible=" + isVisibleToUser);
            handler.removeMessages(MSG_AUTO_REFRESH);
            if (isVisibleToUser) {
                scheduleRefresh();
            }
        }
    }

    /**
     * Keeps at most one MSG_AUTO_REFRESH queued by removing any pending one first. A new one is
     * posted only while visible, during trading time, and when getRefreshTime() is not -1. The
     * delay is getRefreshTimeWifi() seconds converted to milliseconds, so 5 gives 5000 ms.
     */
    void scheduleRefresh() {
        handler.removeMessages(MSG_AUTO_REFRESH);
        if (visible) {
            AppSettings settings = AppSettings.getInstance(getActivity());
            if (settings.isTradingTime() && settings.getRefreshTime() != -1) {
                handler.sendEmptyMessageDelayed(MSG_AUTO_REFRESH, settings.getRefreshTimeWifi() * 1000);
            }
        }
    }

    /**
     * Starts a new RefreshThread on this fragment, passing what along.
     */
    protected void startRefreshThread(int what) {
        new RefreshThread(this, what).start();
    }

    /**
     * Rebuilds the list from the last up/down response without any request. It is skipped while
     * there is no response or the fragment is not attached.
     */
    void refreshUpDownList() {
        if (upDownResponse != null && isAdded() && !isDetached()) {
            updateProductList(toProductList(upDownResponse));
        }
    }

    /**
     * Runs the same three signed requests as LoadMarketDataTask, one after another on the calling
     * thread. Unlike the task with useCache, it always fetches the up/down list. It stores
     * upDownResponse without posting a message; refreshUpDownList is what shows it.
     */
    void fetchStockData() {
        try {
            Map<String, String> params = RequestSigner.newParams(getActivity());
            params.put("t", (System.currentTimeMillis() / 1000) + "");
            params.put("token", RequestSigner.sign(getActivity(), params));
            String url = RequestSigner.appendParams(
                "http://api.quotes.example/stockapi/stockIndexList.htm", params);
            String jsonString = HttpClient.get(getActivity(), url);
            if (jsonString != null) {
                indexResponse = CommonResponse4List.fromJson(jsonString, Product.class);
                handler.sendEmptyMessage(MSG_INDEX_READY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Map<String, String> params = RequestSigner.newParams(getActivity());
            params.put("t", (System.currentTimeMillis() / 1000) + "");
            params.put("token", RequestSigner.sign(getActivity(), params));
            String url = RequestSigner.appendParams(
                "http://api.quotes.example/stockapi/tradeUpDownList.htm", params);
            String jsonString = HttpClient.get(getActivity(), url);
            if (jsonString != null) {
                tradeResponse = CommonResponse4List.fromJson(jsonString, TradeUpDown.class);
                handler.sendEmptyMessage(MSG_TRADE_READY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Map<String, String> params = RequestSigner.newParams(getActivity());
            params.put("t", (System.currentTimeMillis() / 1000) + "");
            params.put("token", RequestSigner.sign(getActivity(), params));
            String url = RequestSigner.appendParams(
                "http://api.quotes.example/stockapi/upDownList.htm", params);
            String jsonString = HttpClient.get(getActivity(), url);
            if (jsonString != null) {
                upDownResponse = CommonResponse4List.fromJson(jsonString, UpdownItemSuper.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
