/*
 * Loads five days of kline data for the "code" argument of a FiveDaysFragment on a background
 * thread, then draws it on that fragment's chart view on the main thread. doInBackground hands off
 * to loadData, and onPostExecute hands off to showChart. Each day's quotes are appended in list
 * order into one series, and each day's date string becomes one x-axis title.
 */
package com.common.app.kline;

import android.os.AsyncTask;
import android.view.View;

import com.common.app.R;
import com.common.app.chart.StockQuote;
import com.common.app.entity.FiveDaysKline;
import com.common.app.crypto.StringUtils;
import com.common.app.stock.StockKLineLoader;

import java.util.ArrayList;
import java.util.List;

class FiveDaysLoadTask extends AsyncTask<Void, Void, List<FiveDaysKline>> {
    final FiveDaysFragment fragment;

    FiveDaysLoadTask(FiveDaysFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List<FiveDaysKline> doInBackground(Void... params) {

        return loadData(params);
    }

    @Override
    protected void onPostExecute(List<FiveDaysKline> fiveDaysKlines) {

        showChart(fiveDaysKlines);
    }


    protected List<FiveDaysKline> loadData(Void... params) {
        List<FiveDaysKline> fiveDaysKlines = StockKLineLoader.getFiveDayKlineList(fragment.getActivity(), fragment.getArguments().getString("code"));

        return fiveDaysKlines;
    }

    protected void showChart(List<FiveDaysKline> fiveDaysKlines) {
        super.onPostExecute(fiveDaysKlines);

        // Drawing is skipped if the fragment was removed while loading, since its views and
        // activity may be gone.
        if (!this.fragment.isAdded() || this.fragment.isDetached()) {
            return;
        }

        if (this.fragment.loadingView != null) {
            fragment.loadingView.setVisibility(View.GONE);
        }
        // The chart is shown even when the result is null, with colour and closing price set but
        // no series.
        fragment.chartView.setVisibility(View.VISIBLE);
        fragment.chartView.setLineColor(fragment.getActivity().getResources().getColor(R.color.kline_currentmin_line));
        // The "closed" argument goes through StringUtils.valueOrDefault with "0" as the fallback;
        // a value that is not a number makes parseDouble throw.
        fragment.chartView.setClosed(Double.parseDouble(StringUtils.valueOrDefault(fragment.getArguments().getString("closed"), "0")));
        if (fiveDaysKlines != null) {
            List<StockQuote> entityList = new ArrayList<StockQuote>();
            List<String> titleList = new ArrayList<String>();
            for (FiveDaysKline fiveDaysKline : fiveDaysKlines) {
                entityList.addAll(fiveDaysKline.getEntityList());
                titleList.add(fiveDaysKline.getStrDate());
            }
            fragment.chartView.setxTitles(titleList);
            // Titles are set before the series, with one title per day and all quotes in one flat
            // list.
            fragment.chartView.setTimesList(entityList);
        }
    }
}
