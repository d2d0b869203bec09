/*
 * Downloads a list of FenXiShiData in one request and shows it in the owning FenXiShiFragment.
 * doInBackground parses the whole response into owner.items and returns it. onPostExecute ends the
 * refresh indicators, updates the last-updated label and, if anything came back, replaces the
 * adapter contents.
 */
package com.common.app.home;

import android.os.AsyncTask;

import com.common.app.entity.FenXiShiData;
import com.common.app.http.HttpClient;
import com.common.app.net.LastUpdateUtil;
import com.google.gson.Gson;

import java.util.List;

class FenXiShiLoadTask extends AsyncTask<Void, Void, List<FenXiShiData>> {
    final FenXiShiFragment owner;
    FenXiShiLoadTask(FenXiShiFragment fenXiShiFragment) {
        owner = fenXiShiFragment;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected List<FenXiShiData> doInBackground(Void... voids) {
        try {

            // The size parameter is fixed at 8, so every load asks for the same count.
            String analysisUrl = String.format("http://app.service.example:81/API/teacher/list?size=%1$s", 8);
            String result = HttpClient.get(owner.getActivity(), analysisUrl);
            if (result != null) {
                Gson gson = new Gson();
                // The body is parsed directly as a JSON array; items is not reset first, so a
                // failure returns the previous result.
                owner.items = gson.fromJson(result, new FenXiShiTypeToken().getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return owner.items;
    }

    @Override
    protected void onProgressUpdate(Void... voids) {
        super.onProgressUpdate(voids);
    }


    @Override
    protected void onPostExecute(List<FenXiShiData> resultData) {
        super.onPostExecute(resultData);
        // Skips UI work if the fragment was removed while the request ran.
        if (owner.isAdded() && !owner.isDetached()) {
            owner.refreshList.onPullDownRefreshComplete();
            owner.refreshList.onPullUpRefreshComplete();
            LastUpdateUtil.updateLastUpdatedLabel(owner.refreshList);
            // Only a non-empty result clears and refills the adapter; an empty or failed load
            // keeps the shown rows.
            if(resultData!=null && resultData.size()>0) {
                owner.adapter.clear();
                owner.addItems(resultData);
            }
        }
    }
}
