/*
 * Fetches the market screen's data off the main thread with three signed GET requests: the index
 * list, the trade up/down list and the up/down product list. Each result is parsed into a field of
 * the owning MarketContentFragment. The index and trade results are announced to the fragment's
 * handler as soon as each is parsed. The up/down list is only applied in onPostExecute, back on
 * the main thread. With useCache set, the third request is skipped and the list is rebuilt from
 * whatever upDownResponse the fragment already holds.
 */
package com.common.app.market;

import android.os.AsyncTask;

import com.common.app.entity.Product;
import com.common.app.entity.TradeUpDown;
import com.common.app.entity.UpdownItemSuper;
import com.common.app.entity.response.CommonResponse4List;
import com.common.app.http.HttpClient;
import com.common.app.net.LastUpdateUtil;
import com.common.app.web.RequestSigner;

import java.util.Map;

class LoadMarketDataTask extends AsyncTask<Void, Void, CommonResponse4List<Product>> {
    final MarketContentFragment fragment;
    /**
     * When true, the up/down list request is skipped and the previous upDownResponse is reused.
     */
    final boolean useCache;

    LoadMarketDataTask(MarketContentFragment fragment, boolean useCache) {
        this.fragment = fragment;
        this.useCache = useCache;
    }

    @Override
    protected CommonResponse4List<Product> doInBackground(Void... voids) {
        // Each request sits in its own try block, so a failed or unparseable index call still lets
        // the trade and up/down calls run.
        try {
            Map<String, String> params = RequestSigner.newParams(fragment.getActivity());
            // The timestamp is whole seconds since the epoch, e.g. 12345678 ms becomes "12345". It
            // goes into the map before signing, so the token is computed over it.
            params.put("t", (System.currentTimeMillis() / 1000) + "");
            params.put("token", RequestSigner.sign(fragment.getActivity(), params));
            String url = RequestSigner.appendParams(
                "http://api.quotes.example/stockapi/stockIndexList.htm", params);
            String jsonString = HttpClient.get(fragment.getActivity(), url);
            // A null body leaves the previous indexResponse in place and sends no message.
            if (jsonString != null) {
                fragment.indexResponse = CommonResponse4List.fromJson(jsonString, Product.class);
                fragment.handler.sendEmptyMessage(MarketContentFragment.MSG_INDEX_READY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Map<String, String> params = RequestSigner.newParams(fragment.getActivity());
            params.put("t", (System.currentTimeMillis() / 1000) + "");
            params.put("token", RequestSigner.sign(fragment.getActivity(), params));
            String url = RequestSigner.appendParams(
                "http://api.quotes.example/stockapi/tradeUpDownList.htm", params);
            String jsonString = HttpClient.get(fragment.getActivity(), url);
            if (jsonString != null) {
                fragment.tradeResponse =
                    CommonResponse4List.fromJson(jsonString, TradeUpDown.class);
                fragment.handler.sendEmptyMessage(MarketContentFragment.MSG_TRADE_READY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (useCache) {
            return fragment.indexResponse;
        }
        try {
            Map<String, String> params = RequestSigner.newParams(fragment.getActivity());
            params.put("t", (System.currentTimeMillis() / 1000) + "");
            params.put("token", RequestSigner.sign(fragment.getActivity(), params));
            String url = RequestSigner.appendParams(
                "http://api.quotes.example/stockapi/upDownList.htm", params);
            String jsonString = HttpClient.get(fragment.getActivity(), url);
            if (jsonString != null) {
                fragment.upDownResponse =
                    CommonResponse4List.fromJson(jsonString, UpdownItemSuper.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment.indexResponse;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(CommonResponse4List<Product> result) {
        super.onPostExecute(result);
        // The task can finish after the fragment has left its activity, so views are only touched
        // while it is still added and not detached.
        if (fragment.isAdded() && !fragment.isDetached()) {
            fragment.refreshList.onPullDownRefreshComplete();
            fragment.refreshList.onPullUpRefreshComplete();
            LastUpdateUtil.updateLastUpdatedLabel(fragment.refreshList);
            // Only a successful response with data rebuilds the list and arms the next auto
            // refresh. Otherwise the adapter keeps its old rows and nothing is scheduled.
            if (fragment.upDownResponse != null && fragment.upDownResponse.isSuccess() &&
                fragment.upDownResponse.getData() != null) {
                fragment.updateProductList(fragment.toProductList(fragment.upDownResponse));
                fragment.scheduleRefresh();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }
}
