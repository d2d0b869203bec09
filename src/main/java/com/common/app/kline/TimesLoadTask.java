/*
 * Loads data for TimesFragment off the UI thread. For any type other than "1" it first stores the
 * newest quote snapshot in fragment.stockData. It then always fetches the minute-line list for
 * "code". On the UI thread it hides the loading view, refreshes the order book and gives the chart
 * its closing price, line colour and list. The task holds the fragment directly and does no view
 * work once the fragment is detached or no longer added.
 */
package com.common.app.kline;

import android.os.AsyncTask;
import android.view.View;

import com.common.app.R;
import com.common.app.chart.StockQuote;
import com.common.app.entity.StockNewData;
import com.common.app.crypto.StringUtils;
import com.common.app.stock.StockKLineLoader;

import java.util.List;

class TimesLoadTask extends AsyncTask<Void, Void, List<StockQuote>> {
    final TimesFragment fragment;

    TimesLoadTask(TimesFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    protected List<StockQuote> doInBackground(Void... params) {
        return fetchTimes(params);
    }

    @Override
    protected void onPostExecute(List<StockQuote> result) {
        showTimes(result);
    }

    protected List<StockQuote> fetchTimes(Void... params) {
        try {
            // A failed snapshot fetch is caught here, so the minute-line request below still runs.
            if (!"1".equals(fragment.getArguments().getString("type"))) {
                List<StockNewData> list = StockKLineLoader.getStockNewDataList(fragment.getActivity(),
                        fragment.getArguments().getString("code"));
                if (list != null && list.size() > 0) {
                    fragment.stockData = list.get(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This call sits outside the try, so an exception from it is not caught in this method.
        return StockKLineLoader.getMinuteLineList(fragment.getActivity(), fragment.getArguments().getString("code"));
    }

    protected void showTimes(List<StockQuote> result) {
        super.onPostExecute(result);

        if (!fragment.isAdded() || fragment.isDetached()) {
            return;
        }

        if (fragment.loadingView != null) {
            fragment.loadingView.setVisibility(View.GONE);
        }
        fragment.timesView.setVisibility(View.VISIBLE);
        fragment.updateOrderBook();
        // A missing "closed" becomes "0"; any value present must parse as a double.
        fragment.timesView.setClosed(Double.parseDouble(StringUtils.valueOrDefault(fragment.getArguments().getString("closed"), "0")));
        fragment.timesView.setLineColor(fragment.getActivity().getResources().getColor(R.color.kline_currentmin_line));
        // With a null list the chart is still made visible but keeps whatever data it had.
        if (result != null) {
            fragment.timesView.setTimesList(result);
        }
    }
}
