/*
 * Loads capital-flow entries for the "symbol" argument. It shows the progress bar first. In the
 * background it sends a signed GET request and unwraps a CommonResponse4List payload. On the UI
 * thread it hides progress and passes a non-empty list to both charts. A null result (from an
 * exception, an empty body or a failed parse) shows a failure toast.
 */
package com.common.app.market;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.common.app.entity.response.CommonResponse4List;
import com.common.app.entity.stock.DesProfit;
import com.common.app.net.Logger;
import com.common.app.web.RequestSigner;
import com.common.app.http.HttpClient;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class DesZijinLoadTask extends AsyncTask<Void, Void, List<DesProfit>> {
    final DesZijinFragment fragment;

    DesZijinLoadTask(DesZijinFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    protected List<DesProfit> doInBackground(Void... params) {
        return fetchFlows(params);
    }

    @Override
    protected void onPostExecute(List<DesProfit> result) {
        onFlowsLoaded(result);

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        if (fragment.progressBar != null) {
            fragment.progressBar.setVisibility(View.VISIBLE);
        }
    }

    protected List<DesProfit> fetchFlows(Void... params) {
        try {
            // Unlike the other loaders, this one starts from an empty map rather than
            // RequestSigner.newParams, so only "code" and "t" are signed. LinkedHashMap keeps the
            // insertion order code, t, token.
            Map<String, String> mparams = new LinkedHashMap<>();
            mparams.put("code", fragment.getArguments().getString("symbol"));
            mparams.put("t", (System.currentTimeMillis() / 1000) + "");
            mparams.put("token", RequestSigner.sign(fragment.getActivity(), mparams));

            String url = "http://quotes.example/stockapi/stockmainforce.php";
            url = RequestSigner.appendParams(url, mparams);
            String res = HttpClient.get(url);
            Logger.debug(DesZijinFragment.TAG, "res====" + res);
            if (null != res) {
                CommonResponse4List<DesProfit> result = CommonResponse4List.fromJson(res, DesProfit.class);
                if (null != result) {
                    return result.getData();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void onFlowsLoaded(List<DesProfit> result) {
        super.onPostExecute(result);

        if (!fragment.isAdded() || fragment.isDetached()) {
            return;
        }
        if (null != fragment.progressBar) {
            fragment.progressBar.setVisibility(View.GONE);
        }
        // An empty list draws nothing and shows no toast; only null counts as a failure.
        if (null != result && result.size() > 0) {
            fragment.updatePieChart(result);
            fragment.updateRectView(result);
        } else if (null == result) {
            Toast.makeText(fragment.getActivity(), "获取数据失败", Toast.LENGTH_SHORT).show();
        }
    }
}
