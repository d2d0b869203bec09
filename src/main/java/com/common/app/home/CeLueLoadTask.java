/*
 * Fetches one page of CeLueData in the background and merges it into the owning CeLueFragment.
 * doInBackground builds the request from owner.page, reads total and the list array, and stores
 * the parsed list in owner.items before returning it. onPostExecute ends both refresh indicators,
 * updates the last-updated label, enables pull-up when more pages exist, and adds the rows,
 * clearing first on page 1.
 */
package com.common.app.home;

import android.os.AsyncTask;

import com.common.app.entity.CeLueData;
import com.common.app.http.HttpClient;
import com.common.app.net.LastUpdateUtil;
import com.common.app.net.Logger;
import com.common.app.crypto.JsonUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class CeLueLoadTask extends AsyncTask<Void, Void, List<CeLueData>> {

    final CeLueFragment owner;
    CeLueLoadTask(CeLueFragment celueFragment) {
        owner = celueFragment;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected List<CeLueData> doInBackground(Void... voids) {


        // Reset first, so a failed request, a null response or a zero total returns an empty list,
        // not the previous page.
        owner.items = new ArrayList<CeLueData>();
        try {
            // Only owner.page fills %1$s; String.format ignores the extra empty argument.
            String strategyUrl = String.format("http://app.service.example:81/API/tactics/list?pno=%1$s", owner.page, "");
            String res = HttpClient.get(owner.getActivity(), strategyUrl);
            if (res != null) {

                JSONObject jsonObject1 = new JSONObject(res);
                // A missing total defaults to 0, which skips parsing the list.
                owner.total = JsonUtil.getInt(jsonObject1, "total", 0);
                if(owner.total>0) {
                    JSONArray jsonArray = jsonObject1.getJSONArray("list");
                    Gson gson = new Gson();
                    owner.items = gson.fromJson(jsonArray.toString(), new CeLueTypeToken().getType());
                }
                Logger.i(owner.TAG, "res====" + owner.items.size());
            }

        } catch (Exception e) {
            // Network and parse failures are only printed; the task still returns owner.items.
            e.printStackTrace();
        }
        return owner.items;
    }

    @Override
    protected void onProgressUpdate(Void... voids) {
        super.onProgressUpdate(voids);
    }


    @Override
    protected void onPostExecute(List<CeLueData> resultData) {
        super.onPostExecute(resultData);
        // Skips UI work if the fragment was removed while the request ran.
        if (owner.isAdded() && !owner.isDetached()) {
            owner.refreshList.onPullDownRefreshComplete();

            owner.refreshList.onPullUpRefreshComplete();
            LastUpdateUtil.updateLastUpdatedLabel(owner.refreshList);

            // Pages count as 10 rows: with total 25, pages 1 and 2 enable pull-up, page 3 (30)
            // does not.
            if(owner.page*10<owner.total) {
                owner.refreshList.setPullLoadEnabled(true);
            }
            // An empty result keeps the existing rows; page 1 replaces the list and later pages
            // append.
            if(resultData!=null && resultData.size()>0) {
                if(owner.page==1) {
                    owner.adapter.clear();
                }
                owner.addItems( resultData);
            }
        }
    }
}
