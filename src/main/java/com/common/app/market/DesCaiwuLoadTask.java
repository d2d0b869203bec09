/*
 * Loads profit data for the "symbol" argument. onPreExecute shows the progress bar. fetchCaiwu
 * builds a signed parameter map, sends a GET and unwraps the CommonResponse payload. onCaiwuLoaded
 * hides the progress bar and either renders the result or shows a failure toast. Any exception,
 * null body, null wrapper or null payload ends as null, which is reported as a failure.
 */
package com.common.app.market;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.common.app.entity.response.CommonResponse;
import com.common.app.entity.stock.DesCaiwu;
import com.common.app.http.HttpClient;
import com.common.app.net.Logger;
import com.common.app.web.RequestSigner;

import java.util.Map;

class DesCaiwuLoadTask extends AsyncTask<Void, Void, DesCaiwu> {
    final DesCaiwuFragment fragment;

    DesCaiwuLoadTask(DesCaiwuFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    protected DesCaiwu doInBackground(Void... params) {
        return fetchCaiwu(params);
    }

    @Override
    protected void onPostExecute(DesCaiwu result) {
        onCaiwuLoaded(result);

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        if (fragment.progressBar != null) {
            fragment.progressBar.setVisibility(View.VISIBLE);
        }
    }

    protected DesCaiwu fetchCaiwu(Void... params) {
        try {
            // sign runs before "token" is put, so the signature covers the base parameters plus
            // "code" and "t" but never the token itself.
            Map<String, String> mparams = RequestSigner.newParams(fragment.getActivity());
            mparams.put("code", fragment.getArguments().getString("symbol"));
            // Timestamp in whole Unix seconds.
            mparams.put("t", (System.currentTimeMillis() / 1000) + "");
            mparams.put("token", RequestSigner.sign(fragment.getActivity(), mparams));

            String url = "http://quotes.example/stockapi/stockprofits.php";
            url = RequestSigner.appendParams(url, mparams);
            String res = HttpClient.get(url);
            Logger.debug(DesCaiwuFragment.TAG, "res====" + res);
            if (null != res) {
                CommonResponse<DesCaiwu> result = CommonResponse.fromJson(res, DesCaiwu.class);
                if (null != result) {
                    return result.getData();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void onCaiwuLoaded(DesCaiwu result) {
        super.onPostExecute(result);

        // If the fragment is gone, nothing is touched, so the progress bar is not hidden either.
        if (!fragment.isAdded() || fragment.isDetached()) {
            return;
        }

        if (null != fragment.progressBar) {
            fragment.progressBar.setVisibility(View.GONE);
        }
        if (null != result) {
            fragment.showCaiwu(result);
        } else {
            Toast.makeText(fragment.getActivity(), "获取数据失败", Toast.LENGTH_SHORT).show();
        }
    }
}
