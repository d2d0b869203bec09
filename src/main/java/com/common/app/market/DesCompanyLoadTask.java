/*
 * Loads company basics for the "symbol" argument. It shows the progress bar first, then builds a
 * signed GET request and unwraps the CommonResponse payload in the background. On the UI thread it
 * hides progress and renders the result, or shows a failure toast when anything along the way
 * yields null or throws.
 */
package com.common.app.market;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.common.app.entity.response.CommonResponse;
import com.common.app.entity.stock.DesCompany;
import com.common.app.net.Logger;
import com.common.app.web.RequestSigner;
import com.common.app.http.HttpClient;

import java.util.Map;

class DesCompanyLoadTask extends AsyncTask<Void, Void, DesCompany> {
    final DesCompanyFragment fragment;

    DesCompanyLoadTask(DesCompanyFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    protected DesCompany doInBackground(Void... params) {
        return fetchCompany(params);
    }

    @Override
    protected void onPostExecute(DesCompany result) {
        onCompanyLoaded(result);

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        if (fragment.progressBar != null) {
            fragment.progressBar.setVisibility(View.VISIBLE);
        }
    }

    protected DesCompany fetchCompany(Void... params) {
        try {
            Map<String, String> mparams = RequestSigner.newParams(fragment.getActivity());
            mparams.put("code", fragment.getArguments().getString("symbol"));
            mparams.put("t", (System.currentTimeMillis() / 1000) + "");
            // The token is computed before it is added, so it signs only the base parameters plus
            // "code" and "t".
            mparams.put("token", RequestSigner.sign(fragment.getActivity(), mparams));

            String url = "http://quotes.example/stockapi/stockcompany.php";
            url = RequestSigner.appendParams(url, mparams);
            String res = HttpClient.get(url);
            Logger.debug(DesCompanyFragment.TAG, "res====" + res);
            if (null != res) {
                CommonResponse<DesCompany> result = CommonResponse.fromJson(res, DesCompany.class);
                if (null != result) {
                    return result.getData();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void onCompanyLoaded(DesCompany result) {
        super.onPostExecute(result);

        // No view work is done after the fragment leaves, not even hiding progress.
        if (!fragment.isAdded() || fragment.isDetached()) {
            return;
        }
        if (null != fragment.progressBar) {
            fragment.progressBar.setVisibility(View.GONE);
        }
        if (null != result) {
            // showCompany reveals contentView before the chart is filled inside it.
            fragment.showCompany(result);
            fragment.updateProfitChart(result);

        } else {
            Toast.makeText(fragment.getActivity(), "获取数据失败", Toast.LENGTH_SHORT).show();
        }
    }
}
