/*
 * Shows a stock's intraday price chart and, unless the "type" argument is "1", a five-level
 * buy/sell order book beside it. onCreateView inflates the layout, sets chart touch by orientation
 * and starts a TimesLoadTask. That task fills stockData in the background, then on the UI thread
 * calls updateOrderBook and feeds timesView. The arguments Bundle passed to newInstance is state
 * shared with the task: "type", "code" and "closed" are read both here and there. Chart touch is
 * on only in landscape, and it is set again on each configuration change this fragment receives.
 */
package com.common.app.kline;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.app.R;
import com.common.app.chart.time.TimesView;
import com.common.app.entity.StockNewData;
import com.common.app.home.MeFragment;

import java.math.BigDecimal;

/**
 * 分时图fragmnet
 *
 */
public class TimesFragment extends MeFragment {
	/**
	 * These package-private views are also read by TimesLoadTask, so they must be assigned before
	 * the task's onPostExecute runs.
	 */
	TimesView timesView;
	View loadingView;
	LinearLayout fiveDaysLayout;

	/**
	 * Latest quote snapshot, written on the background thread by TimesLoadTask and read by
	 * updateOrderBook. It stays null when type is "1" or the fetch returns nothing.
	 */
	StockNewData stockData = null;
	/**
	 * Starts false, so formatVolume returns volumes unchanged unless this is set to true.
	 */
	boolean divideByHundred = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_times, null);
		timesView = (TimesView) view.findViewById(R.id.timesView);

		fiveDaysLayout = (LinearLayout) view.findViewById(R.id.fivedaslayout);
		if (null != fiveDaysLayout) {
			// A missing "type" is null, which is not "1", so the order book is shown;
			// getArguments() must be non-null here.
			if (!"1".equals(getArguments().getString("type"))) {
				fiveDaysLayout.setVisibility(View.VISIBLE);
			} else {
				fiveDaysLayout.setVisibility(View.GONE);
			}
		}

		// 横屏时启用触摸
		int orientation = getResources().getConfiguration().orientation;
		if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
			timesView.setTouchEnable(true);
		} else {
			timesView.setTouchEnable(false);
		}

		loadingView = view.findViewById(R.id.layoutLoding);

		// Loading starts on every view creation, so each new view triggers a fresh fetch.
		loadData();
		return view;
	}

	/**
	 * The Bundle should hold "type", "code" and "closed" (the closing price, read as a
	 * CharSequence by getPriceColor and as a String by the task).
	 */
	public static TimesFragment newInstance(Bundle params) {
		TimesFragment fragment = new TimesFragment();
		fragment.setArguments(params);
		return fragment;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// 横屏时启用触摸
		int orientation = newConfig.orientation;
		if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
			timesView.setTouchEnable(true);
		} else {
			timesView.setTouchEnable(false);
		}
	}

	void loadData() {
		new TimesLoadTask(this).execute();
	}

	/**
	 * Fills ten rows, ll_sell_1..5 and ll_buy_1..5. In each row child 1 is the price TextView and
	 * child 2 is the volume TextView. A missing row, a null fiveDaysLayout or a child of another
	 * type throws; the catch then stops the update and leaves later rows unchanged.
	 */
	void updateOrderBook() {
		try {
			if (null == stockData) {
				return;
			}
			// sell
			LinearLayout linearLayout = null;
			TextView textViewPrice = null;
			TextView textViewVolume = null;

			linearLayout = fiveDaysLayout.findViewById(R.id.ll_sell_1);
			textViewPrice = (TextView) linearLayout.getChildAt(1);
			textViewVolume = (TextView) linearLayout.getChildAt(2);
			textViewPrice.setText(stockData.getSell_1());
			textViewPrice.setTextColor(getPriceColor(stockData.getSell_1()));
			textViewVolume.setText(formatVolume(stockData.getSell_1_s()));

			linearLayout = fiveDaysLayout.findViewById(R.id.ll_sell_2);
			textViewPrice = (TextView) linearLayout.getChildAt(1);
			textViewVolume = (TextView) linearLayout.getChildAt(2);
			textViewPrice.setText(stockData.getSell_2());
			textViewPrice.setTextColor(getPriceColor(stockData.getSell_2()));
			textViewVolume.setText(formatVolume(stockData.getSell_2_s()));

			linearLayout = fiveDaysLayout.findViewById(R.id.ll_sell_3);
			textViewPrice = (TextView) linearLayout.getChildAt(1);
			textViewVolume = (TextView) linearLayout.getChildAt(2);
			textViewPrice.setText(stockData.getSell_3());
			textViewPrice.setTextColor(getPriceColor(stockData.getSell_3()));
			textViewVolume.setText(formatVolume(stockData.getSell_3_s()));

			linearLayout = fiveDaysLayout.findViewById(R.id.ll_sell_4);
			textViewPrice = (TextView) linearLayout.getChildAt(1);
			textViewVolume = (TextView) linearLayout.getChildAt(2);
			textViewPrice.setText(stockData.getSell_4());
			textViewPrice.setTextColor(getPriceColor(stockData.getSell_4()));
			textViewVolume.setText(formatVolume(stockData.getSell_4_s()));

			linearLayout = fiveDaysLayout.findViewById(R.id.ll_sell_5);
			textViewPrice = (TextView) linearLayout.getChildAt(1);
			textViewVolume = (TextView) linearLayout.getChildAt(2);
			textViewPrice.setText(stockData.getSell_5());
			textViewPrice.setTextColor(getPriceColor(stockData.getSell_5()));
			textViewVolume.setText(formatVolume(stockData.getSell_5_s()));

			// buy
			linearLayout = fiveDaysLayout.findViewById(R.id.ll_buy_1);
			textViewPrice = (TextView) linearLayout.getChildAt(1);
			textViewVolume = (TextView) linearLayout.getChildAt(2);
			textViewPrice.setText(stockData.getBuy_1());
			textViewPrice.setTextColor(getPriceColor(stockData.getBuy_1()));
			textViewVolume.setText(formatVolume(stockData.getBuy_1_s()));

			linearLayout = fiveDaysLayout.findViewById(R.id.ll_buy_2);
			textViewPrice = (TextView) linearLayout.getChildAt(1);
			textViewVolume = (TextView) linearLayout.getChildAt(2);
			textViewPrice.setText(stockData.getBuy_2());
			textViewPrice.setTextColor(getPriceColor(stockData.getBuy_2()));
			textViewVolume.setText(formatVolume(stockData.getBuy_2_s()));

			linearLayout = fiveDaysLayout.findViewById(R.id.ll_buy_3);
			textViewPrice = (TextView) linearLayout.getChildAt(1);
			textViewVolume = (TextView) linearLayout.getChildAt(2);
			textViewPrice.setText(stockData.getBuy_3());
			textViewPrice.setTextColor(getPriceColor(stockData.getBuy_3()));
			textViewVolume.setText(formatVolume(stockData.getBuy_3_s()));

			linearLayout = fiveDaysLayout.findViewById(R.id.ll_buy_4);
			textViewPrice = (TextView) linearLayout.getChildAt(1);
			textViewVolume = (TextView) linearLayout.getChildAt(2);
			textViewPrice.setText(stockData.getBuy_4());
			textViewPrice.setTextColor(getPriceColor(stockData.getBuy_4()));
			textViewVolume.setText(formatVolume(stockData.getBuy_4_s()));

			linearLayout = fiveDaysLayout.findViewById(R.id.ll_buy_5);
			textViewPrice = (TextView) linearLayout.getChildAt(1);
			textViewVolume = (TextView) linearLayout.getChildAt(2);
			textViewPrice.setText(stockData.getBuy_5());
			textViewPrice.setTextColor(getPriceColor(stockData.getBuy_5()));
			textViewVolume.setText(formatVolume(stockData.getBuy_5_s()));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Example with divideByHundred true: "12345" becomes 123.45, rounds half up to 123 and returns
	 * "123"; "150" becomes 1.5 and returns "2". Null or non-numeric input is caught and returned
	 * unchanged.
	 */
	public String formatVolume(String volume) {
		if (divideByHundred) {
			try {
				double d = Double.parseDouble(volume);
				BigDecimal bigDec = new BigDecimal(d / 100.0);
				double val = bigDec.setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();
				volume = (int) val + "";
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return volume;
	}
	/**
	 * Compares a price with the "closed" argument. Above it gives color_opt_gt, below gives
	 * color_opt_lt, and equal, unparseable or missing values give black. Example with closed
	 * "10.00": "10.05" gives gt, "9.98" gives lt, "10" gives black.
	 */
	public int getPriceColor(String price) {
		int color = Color.BLACK;
		try {
			String valClosed = getArguments().getCharSequence("closed").toString();
			double priceV = Double.parseDouble(price);
			double priceClosed = Double.parseDouble(valClosed);
			if (priceV > priceClosed) {
				color = getResources().getColor(R.color.color_opt_gt);
			} else if (priceV < priceClosed) {
				color = getResources().getColor(R.color.color_opt_lt);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return color;
	}
}
