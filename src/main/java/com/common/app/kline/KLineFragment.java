/*
 * Shows a candlestick chart with a cross-line chart on top of it. The upper indicator can be
 * switched between SMA, EMA and BOLL, and the lower one between volume, MACD, KDJ and RSI.
 * onCreateView restores the chosen indicator types, binds the two charts and the optional type
 * list, and starts LoadKlineTask. That task fetches quotes off the main thread into fetchedData,
 * rawKlines and stickData. On success, applyChartStyle and then applyCrossLineStyle configure both
 * charts; the show* methods compute indicator series from rawKlines and give the same series to
 * both charts. topType and bottomType record the current choice and survive state saves, while the
 * listener classes reach directly into candleChart, crossChart, typeList and the selection fields.
 */
package com.common.app.kline;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.common.app.R;
import com.common.app.chart.IndicatorCalculator;
import com.common.app.chart.StockQuote;
import com.common.app.chart.entity.ChartSeries;
import com.common.app.chart.view.CrossLineChart;
import com.common.app.chart.view.NormUnionCandleStickChart;
import com.common.app.config.AppSettings;
import com.common.app.crypto.DensityUtils;
import com.common.app.net.Logger;
import com.common.app.entity.KlineCycle;
import com.common.app.home.MeFragment;
import com.common.app.stock.StockKLineLoader;
import com.common.app.web.RequestSigner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KLineFragment extends MeFragment implements CrossLineChart.StickMoveListener {

	public final static String TAG = "KLineFragment";
	private final String[] indicatorNames = { "清除指标", "SMA均线", "EMA均线",
			"BOLL布林线", "MACD指标", "KDJ随机指标", "RSI强弱指标" };
	private Activity activity;
	/**
	 * Series from the latest show* calls: topLines feeds the price area, bottomLines and
	 * bottomSticks the lower area. They are null until the first show* call, and bottomSticks is
	 * assigned only by showMacd.
	 */
	private List<ChartSeries<StockQuote>> topLines;
	private List<ChartSeries<StockQuote>> bottomLines;
	private List<StockQuote> bottomSticks;
	View loadingView = null;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	View contentView = null;

	/**
	 * Current lower and upper indicator codes; applyChartStyle reads them to pick which show*
	 * methods run. bottomType is overwritten from AppSettings in onCreateView, so its initial
	 * value here lasts only until then.
	 */
	private String bottomType = "NORM_VOLUMN";
	private String topType = "NORM_SMA";

	/**
	 * The bundle must carry the code and cycle strings that fetchKlines reads back from
	 * getArguments().
	 */
	public static KLineFragment newInstance(Bundle bundle) {

		KLineFragment fragment = new KLineFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Saves both indicator codes so onCreateView can restore them when the fragment is recreated.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("toptype", topType);
		outState.putString("bottomtype", bottomType);
	}

	/**
	 * Refills cycles with the seven indicator entries in menu order. The adapter built in
	 * bindViews holds this same list object, so clearing first keeps entries from doubling if this
	 * runs again.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		cycles.clear();
		cycles.add(new KlineCycle("SMA", "NORM_SMA"));
		cycles.add(new KlineCycle("EMA", "NORM_EMA"));
		cycles.add(new KlineCycle("BOLL", "NORM_BOLL"));
		cycles.add(new KlineCycle("VOL", "NORM_VOLUMN"));
		cycles.add(new KlineCycle("MACD", "NORM_MACD"));
		cycles.add(new KlineCycle("KDJ", "NORM_KDJ"));
		cycles.add(new KlineCycle("RSI", "NORM_RSI"));

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.log("KLineFragment", "onCreateView--");
		// The stored sub-chart preference is the default lower indicator, and a non-blank saved
		// value below takes precedence over it. topType keeps its field default unless the saved
		// state has a non-blank one.
		bottomType = AppSettings.getInstance(getActivity()).getKlineNormalSubChart();

		if (savedInstanceState != null) {
			String toptype = savedInstanceState.getString("toptype");
			String bottomtype = savedInstanceState.getString("bottomtype");

			if (toptype != null && toptype.trim().length() > 0) {
				this.topType = toptype;
			}
			if (bottomtype != null && bottomtype.trim().length() > 0) {
				this.bottomType = bottomtype;
			}
		}

		View view = inflater.inflate(R.layout.fragment_kline_chart, null);

		// bindViews must run before bindListeners, because bindListeners dereferences candleChart
		// and crossChart.
		bindViews(view);
		bindListeners();

		contentView = view.findViewById(R.id.layoutContent);
		loadingView = view.findViewById(R.id.layoutLoding);

		// The load runs on a background thread; the charts are styled and filled only once it
		// reports SUCCESS to showResult.
		loadTask = new LoadKlineTask();
		loadTask.execute();

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels an in-flight load with interruption. A cancelled AsyncTask does not deliver
		// onPostExecute, so showResult will not touch the views of a destroyed fragment.
		if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			loadTask.cancel(true);
		}
	}

	/**
	 * The String result is only a status flag, SUCCESS or ERROR; the loaded data is left in the
	 * fragment's fields.
	 */
	class LoadKlineTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			return fetchKlines(params);
		}

		@Override
		protected void onPostExecute(String result) {
			showResult(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (contentView != null) {
				contentView.setVisibility(View.INVISIBLE);
			}
			if (loadingView != null) {
				loadingView.setVisibility(View.VISIBLE);
			}
		}

		/**
		 * Builds a signed request from the fragment arguments, fetches the quotes and derives the
		 * two lists the charts use. It returns ERROR when anything throws or the loader returns
		 * null. An empty list still gives SUCCESS, with rawKlines empty and stickData holding only
		 * the placeholder.
		 */
		protected String fetchKlines(String... params) {
			try {
				String code = getArguments().getString("code");
				String cycle = getArguments().getString("cycle");
				// The endpoint is chosen by the cycle argument; DAY, a null cycle and any
				// unrecognised value all use the daily endpoint.
				String url = "http://stockapi.example/stockapi/stockDays.htm";
				if ("DAY".equals(cycle)) {
					url = "http://stockapi.example/stockapi/stockDays.htm";
				} else if ("WEEK".equals(cycle)) {
					url = "http://stockapi.example/stockapi/stockweeks.htm";
				} else if ("MONTH".equals(cycle)) {
					url = "http://stockapi.example/stockapi/stockMonths.htm";
				}

				// The token is computed over the map once code and t are in it, so it has to be
				// added last. t is the current time in whole seconds.
				Map<String, String> map = RequestSigner.newParams(getActivity());
				map.put("code", code);
				map.put("t", System.currentTimeMillis() / 1000L + "");
				map.put("token", RequestSigner.sign(getActivity(), map));

				fetchedData = StockKLineLoader.getKLineList(getActivity(), url, map);
			} catch (Exception ex) {
				ex.printStackTrace();
				return "ERROR";
			}
			// rawKlines is fetchedData in reverse order, so fetched [a, b, c] gives [c, b, a];
			// every indicator calculation reads this list.
			rawKlines = new ArrayList<StockQuote>();
			if (fetchedData != null) {
				for (int i = fetchedData.size() - 1; i >= 0; i--) {
					rawKlines.add(fetchedData.get(i));
				}
			} else {
				return "ERROR";
			}
			// stickData is one empty StockQuote followed by fetchedData in its original order, for
			// example [empty, a, b, c]. That leading count of one is the same value both charts
			// receive through setTempKlineCount.
			stickData = new ArrayList<StockQuote>();
			for (int i = 0; i < 1; i++) {
				stickData.add(new StockQuote());
			}
			for (int i = 0; i < fetchedData.size(); i++) {
				stickData.add(fetchedData.get(i));
			}

			return "SUCCESS";
		}

		/**
		 * Runs on the main thread via onPostExecute. It returns early once the fragment is no
		 * longer added or is detached, because the code below calls getActivity() and reads
		 * resources.
		 */
		protected void showResult(String result) {
			super.onPostExecute(result);
			if (!isAdded() || isDetached()) {
				return;
			}
			// The loading view is removed in both outcomes; on ERROR the content is hidden again
			// after the toast.
			if (contentView != null) {
				contentView.setVisibility(View.VISIBLE);
			}
			if (loadingView != null) {
				loadingView.setVisibility(View.GONE);
			}

			if ("SUCCESS".equals(result)) {
				// The type list is shown here only in landscape; onConfigurationChanged keeps it
				// in step on later rotations.
				if (typeList != null
						&& getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					typeList.setVisibility(View.VISIBLE);
				}

				// applyChartStyle must come first, because its show* calls compute topLines,
				// bottomLines and bottomSticks, which applyCrossLineStyle then passes to
				// crossChart.
				applyChartStyle();
				applyCrossLineStyle();
			} else if ("ERROR".equals(result)) {
				Toast.makeText(getActivity(), "获取数据失败", Toast.LENGTH_SHORT).show();
				if (contentView != null) {
					contentView.setVisibility(View.INVISIBLE);
				}
			}

		}

	}

	/**
	 * Held so onDestroy can cancel a load that is still running.
	 */
	LoadKlineTask loadTask;

	@Override
	public void onStickSelected(StockQuote stockQuote) {
	}

	/**
	 * Rounds half-up to a whole number above 1000 and to two decimals otherwise, then prints
	 * through double so trailing zeros drop: 1234.56 gives "1235" and 12.50 gives "12.5".
	 * BigDecimal takes the double's exact binary value, so 2.675 gives "2.67". NaN or infinite
	 * input makes the constructor throw, and the result stays "0".
	 */
	public String formatPrice(double price) {
		String text = "0";
		try {
			if (price > 1000) {
				text = "" + (int) new BigDecimal(price).setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();
			} else {
				text = "" + new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			}
		} catch (Exception exp) {
		}
		return text;
	}

	/**
	 * The price chart and the cross-line chart; the listener classes in this package read and
	 * change both directly.
	 */
	NormUnionCandleStickChart candleChart;
	CrossLineChart crossChart;

	/**
	 * Looks up both charts, links them to each other and makes this fragment crossChart's move
	 * listener. It also sets up the indicator list when the layout has one; typeList stays null
	 * otherwise, so callers check for it.
	 */
	@SuppressLint("WrongViewCast")
	public void bindViews(View view) {
		candleChart = (NormUnionCandleStickChart) view
				.findViewById(R.id.norm_union_candle_stick_chart);
		crossChart = (CrossLineChart) view.findViewById(R.id.cross_line_chart);
		candleChart.setmCrossLineChart(crossChart);

		typeList = (RecyclerView) view.findViewById(R.id.landRecycleViewType);
		if (typeList != null) {
			LinearLayoutManager manager = new LinearLayoutManager(getActivity());
			manager.setOrientation(LinearLayoutManager.VERTICAL);
			typeList.setLayoutManager(manager);
			typeList.setAdapter(new KlineTypeAdapter(cycles));
		}

		crossChart.setMoveListener(this);
	}

	public void bindListeners() {
		candleChart.setOnLongClickListener(new KlineLongClickListener(this));
		crossChart.setOnClickListener(new CrossLineClickListener(this));
	}

	/**
	 * Touch on both charts and the indicator list are enabled only in landscape; portrait disables
	 * touch and removes the list from the layout.
	 */
	@Override
	public void onConfigurationChanged(Configuration configuration) {
		super.onConfigurationChanged(configuration);
		if (Configuration.ORIENTATION_LANDSCAPE == configuration.orientation) {
			candleChart.setTouchEnable(true);
			crossChart.setTouchEnable(true);
			if (typeList != null) {
				typeList.setVisibility(View.VISIBLE);
			}
		} else {
			candleChart.setTouchEnable(false);
			crossChart.setTouchEnable(false);
			if (typeList != null) {
				typeList.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * rawKlines feeds the indicator calculations and stickData the charts; both are set only by
	 * fetchKlines.
	 */
	private List<StockQuote> rawKlines;

	private List<StockQuote> stickData;

	/**
	 * Each show* method computes its series from rawKlines with settings from AppSettings, gives
	 * the same series to both charts and records the choice in topType or bottomType, so each
	 * expects a completed load. MACD is the only lower indicator that also yields sticks, and its
	 * lines and sticks use the same three settings.
	 */
	void showMacd() {
		bottomLines = IndicatorCalculator.calcMacdLines(rawKlines,
				AppSettings.getInstance(getActivity()).getMacdTParam1(), AppSettings
						.getInstance(getActivity()).getMacdTParam2(), AppSettings
						.getInstance(getActivity()).getMacdKParam());
		bottomSticks = IndicatorCalculator.calcMacdSticks(rawKlines,
				AppSettings.getInstance(getActivity()).getMacdTParam1(), AppSettings
						.getInstance(getActivity()).getMacdTParam2(), AppSettings
						.getInstance(getActivity()).getMacdKParam());

		candleChart.setButtomNormLineDatas(bottomLines);
		candleChart.setButtomStickData(bottomSticks);
		candleChart.setButtomNormType("NORM_MACD");
		crossChart.setButtomNormType("NORM_MACD");

		crossChart.setButtomNormLineDatas(bottomLines);
		crossChart.setButtomStickData(bottomSticks);
		// The overlay is redrawn only while it is shown; when hidden it keeps the new data for its
		// next appearance.
		if (crossChart.getVisibility() == View.VISIBLE) {
			crossChart.notifyChart(crossChart);
		}
		this.bottomType = "NORM_MACD";
	}

	/**
	 * KDJ takes a single setting and yields lines only, so bottomSticks keeps whatever showMacd
	 * last stored.
	 */
	void showKdj() {
		bottomLines = IndicatorCalculator.calcKdj(rawKlines,
				AppSettings.getInstance(getActivity()).getKdjParam());
		candleChart.setButtomNormLineDatas(bottomLines);
		candleChart.setButtomNormType("NORM_KDJ");
		this.bottomType = "NORM_KDJ";
		crossChart.setButtomNormType("NORM_KDJ");
		crossChart.setButtomNormLineDatas(bottomLines);

		if (crossChart.getVisibility() == View.VISIBLE) {
			crossChart.notifyChart(crossChart);
		}
	}

	/**
	 * RSI takes three settings and yields lines only.
	 */
	void showRsi() {
		bottomLines = IndicatorCalculator.calcRsi(rawKlines,
				AppSettings.getInstance(getActivity()).getRsiParam1(), AppSettings
						.getInstance(getActivity()).getRsiParam2(), AppSettings
						.getInstance(getActivity()).getRsiParam3());
		candleChart.setButtomNormLineDatas(bottomLines);
		candleChart.setButtomNormType("NORM_RSI");
		crossChart.setButtomNormType("NORM_RSI");
		crossChart.setButtomNormLineDatas(bottomLines);

		if (crossChart.getVisibility() == View.VISIBLE) {
			crossChart.notifyChart(crossChart);
		}

		this.bottomType = "NORM_RSI";
	}

	/**
	 * calcSma returns the whole list of series, which is used directly as topLines.
	 */
	void showSma() {
		topLines = IndicatorCalculator.calcSma(rawKlines, AppSettings.getInstance(getActivity())
				.getSmaParam1(), AppSettings.getInstance(getActivity()).getSmaParam2(),
				AppSettings.getInstance(getActivity()).getSmaParam3());
		candleChart.setLinesData(topLines);
		candleChart.setTopNormType("NORM_SMA");
		this.topType = "NORM_SMA";
		crossChart.setLinesData(topLines);
		crossChart.setTopNormType(topType);
	}

	void showBoll() {
		topLines = IndicatorCalculator.calcBoll(rawKlines, AppSettings.getInstance(getActivity())
				.getBollTParam(), AppSettings.getInstance(getActivity()).getBollKParam());
		candleChart.setTopNormType("NORM_BOLL");
		candleChart.setLinesData(topLines);
		this.topType = "NORM_BOLL";
		crossChart.setLinesData(topLines);
		crossChart.setTopNormType(topType);
	}

	/**
	 * Volume needs no calculation, so only the type switches. postInvalidate schedules the redraw
	 * of candleChart, while crossChart gets the new type without a redraw here.
	 */
	void showVolume() {
		candleChart.setButtomNormType("NORM_VOLUMN");
		crossChart.setButtomNormType("NORM_VOLUMN");
		this.bottomType = "NORM_VOLUMN";
		candleChart.postInvalidate();
	}

	/**
	 * calcEma returns a single series, so it is wrapped in a new one-element list to match the
	 * list type of topLines.
	 */
	void showEma() {
		topLines = new ArrayList<ChartSeries<StockQuote>>();
		topLines.add(IndicatorCalculator.calcEma(rawKlines, AppSettings
				.getInstance(getActivity()).getEmaParam()));
		candleChart.setLinesData(topLines);
		candleChart.setTopNormType("NORM_EMA");
		this.topType = "NORM_EMA";
		crossChart.setTopNormType(topType);
		crossChart.setLinesData(topLines);
	}

	/**
	 * Sets candleChart's sizes, colours and grid, gives it stickData, then runs the show* methods
	 * chosen by bottomType and topType. Any bottomType other than KDJ, RSI or MACD falls back to
	 * volume, and any topType other than EMA or BOLL falls back to SMA.
	 */
	public void applyChartStyle() {
		if (Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation) {
			candleChart.setTouchEnable(true);
		} else {
			candleChart.setTouchEnable(false);
		}

		// Fallback sizes, used only when isAdded() is false and the dimension resources are not
		// read.
		int xTitleTextSize = 18;

		int titleHeight = 30;

		int stickWidth = 10;

		int bottomTextSize = 10;

		if (isAdded()) {
			xTitleTextSize = (int) this.getResources().getDimension(R.dimen.kline_textsize);
			titleHeight = (int) this.getResources().getDimension(R.dimen.kline_quadrantHeight);
			stickWidth = (int) this.getResources().getDimension(R.dimen.candle_stickwidth);
			bottomTextSize = (int) this.getResources().getDimension(R.dimen.bottom_tip_fontsize);
		}
		// 画笔高度
		candleChart.setQuadrantHeightTop(DensityUtils.dipToPx(getActivity(), 15));
		candleChart.setQuadrantHeightMiddle(DensityUtils.dipToPx(getActivity(), 15));
		candleChart.setStickWidth(stickWidth);// 宽度
		candleChart.setmCommonTextSize(xTitleTextSize);// 坐标字体大小

		candleChart.setBottomTipFontSize(bottomTextSize);
		candleChart.setTopTipFontSize(bottomTextSize);

		// 边框颜色
		candleChart.setBorderColor(Color.parseColor("#2D2D2D"));

		candleChart.setNegativeStickFillColor(this.getResources().getColor(
				R.color.color_opt_lt));
		candleChart.setPositiveStickFillColor(this.getResources().getColor(
				R.color.color_opt_gt));

		// 十字星颜色
		candleChart.setCrossStarColor(this.getResources().getColor(R.color.black));

		// 设置坐标字号
		candleChart.setLongitudeFontSize(xTitleTextSize);
		candleChart.setLatitudeFontSize(xTitleTextSize);
		// 设置坐标颜色
		candleChart.setLongitudeFontColor(this.getResources().getColor(
				R.color.app_common_content));
		candleChart.setLatitudeColor(getActivity().getResources().getColor(
				R.color.kline_line));
		candleChart.setLatitudeFontColor(this.getResources().getColor(
				R.color.app_common_content));
		candleChart.setLongitudeColor(getActivity().getResources().getColor(
				R.color.kline_line));

		candleChart.setDisplayLongitudeTitle(true); // 显示横坐标
		candleChart.setDisplayLatitudeTitle(false); // 不显示纵坐标
		candleChart.setDisplayLatitude(true); // 显示横向的虚线
		candleChart.setDisplayLongitude(true); // 显示纵向的虚线
		// Four horizontal and four vertical grid lines in the main area and two in the lower area.
		// A zero Y title width leaves no room for Y labels, which are switched off above.
		candleChart.setLatitudeNum(4);
		candleChart.setLongitudeNum(4);
		candleChart.setAxisYTitleQuadrantWidth(0);
		candleChart.setAxisXTitleQuadrantHeight(titleHeight);
		candleChart.setButtomLatitudeNum(2);

		candleChart.setmCrossLineChart(crossChart);

		candleChart.setStickData(stickData);
		candleChart.setDisplayYTitleHint(true);

		// These still hold what the last show* calls left, null on the first load. The show* call
		// below replaces the lines, and also the sticks when MACD is chosen.
		candleChart.setButtomStickData(bottomSticks);
		candleChart.setButtomNormLineDatas(bottomLines);
		// 1 is the number of placeholder entries that fetchKlines puts before the real quotes in
		// stickData.
		candleChart.setTempKlineCount(1);

		if ("NORM_KDJ".equals(bottomType)) {
			showKdj();
		} else if ("NORM_RSI".equals(bottomType)) {
			showRsi();
		} else if ("NORM_MACD".equals(bottomType)) {
			showMacd();
		} else {
			showVolume();
		}
		if ("NORM_EMA".equals(topType)) {
			showEma();
		} else if ("NORM_BOLL".equals(topType)) {
			showBoll();
		} else {
			showSma();
		}
	}

	/**
	 * Sets crossChart's colours and sizes and copies the current data and indicator types from the
	 * fields. It must therefore run after applyChartStyle has filled topLines, bottomLines and
	 * bottomSticks.
	 */
	private void applyCrossLineStyle() {
		if (Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation) {
			crossChart.setTouchEnable(true);
		} else {
			crossChart.setTouchEnable(false);
		}

		crossChart.setUnionCandleStickChart(candleChart);

		// Fallback sizes, used only when isAdded() is false.
		int xTitleTextSize = 24;

		int titleHeight = 30;

		int bottomTextSize = 10;

		if (isAdded()) {
			xTitleTextSize = (int) this.getResources().getDimension(R.dimen.kline_textsize);
			titleHeight = (int) this.getResources().getDimension(R.dimen.kline_quadrantHeight);
			bottomTextSize = (int) this.getResources().getDimension(R.dimen.bottom_tip_fontsize);
		}

		crossChart.setTopTipFontSize(bottomTextSize);
		crossChart.setBottomTipFontSize(bottomTextSize);

		crossChart.setmCommonTextSize(xTitleTextSize);

		crossChart.setCrossLinesColor(getActivity().getResources().getColor(
				R.color.kline_crossline));
		crossChart.setLatitudeColor(getActivity().getResources().getColor(
				R.color.kline_crossline));
		crossChart.setLongitudeColor(getActivity().getResources().getColor(
				R.color.kline_crossline));
		// 边框色
		crossChart.setBorderColor(Color.parseColor("#2D2D2D"));

		crossChart.setLongitudeFontColor(getActivity().getResources().getColor(
				R.color.app_common_content));
		crossChart.setLatitudeFontColor(getActivity().getResources().getColor(
				R.color.app_common_content));

		crossChart.setTempKlineCount(1);
		crossChart.setNegativeStickFillColor(getActivity().getResources().getColor(
				R.color.color_opt_lt));
		crossChart.setPositiveStickFillColor(getActivity().getResources().getColor(
				R.color.color_opt_gt));

		crossChart.setBackgroundColor(Color.TRANSPARENT);
		crossChart.setAxisYTitleQuadrantWidth(0);
		crossChart.setAxisXTitleQuadrantHeight(titleHeight);

		crossChart.setStickData(stickData);
		crossChart.setButtomStickData(bottomSticks);
		crossChart.setButtomNormLineDatas(bottomLines);
		crossChart.setButtomNormType(bottomType);

		crossChart.setTopNormType(topType);

		crossChart.setLinesData(this.topLines);
	}

	/**
	 * Setting a type here only records it; the charts change on the next applyChartStyle or show*
	 * call.
	 */
	public String getBottomType() {
		return bottomType;
	}

	public void setBottomType(String bottomType) {
		this.bottomType = bottomType;
	}

	public String getTopType() {
		return topType;
	}

	public void setTopType(String topType) {
		this.topType = topType;
	}

	/**
	 * typeList is the landscape indicator list; cycles backs its adapter and is filled in
	 * onActivityCreated.
	 */
	RecyclerView typeList = null;
	List<KlineCycle> cycles = new ArrayList<KlineCycle>();

	// 当前选中的指标项
	int selectedIndex = 0;
	/**
	 * selectedView is the highlighted name view. selectedIndex starts at 0, so the first entry is
	 * marked selected on its first bind.
	 */
	View selectedView = null;
	/**
	 * Quotes in the loader's order, before reversal; the field is kept after the load and exposed
	 * through getFetchedData.
	 */
	private List<StockQuote> fetchedData = null;


	/**
	 * Shows one name view per KlineCycle; a tap goes through KlineTypeClickListener to the
	 * fragment's show* methods.
	 */
	class KlineTypeAdapter extends RecyclerView.Adapter {

		// 外部 Fragment 引用，供条目点击监听使用
		final KLineFragment fragment = KLineFragment.this;

		/**
		 * The same list object as the fragment's cycles, so clearItems empties both.
		 */
		List<KlineCycle> cycles;


		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return createHolder(parent, viewType);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			bindHolder((KlineTypeViewHolder) holder, position);
		}


		public KlineTypeAdapter(List<KlineCycle> cycles) {
			this.cycles = cycles;
		}

		/**
		 * Splits typeList's height evenly among the entries: a 705px list with seven entries gives
		 * 100px rows, and integer division leaves the 5px remainder unused. Before layout the list
		 * reads 0 wide or high, so 50dp and 40dp are used instead. RecyclerView creates holders
		 * only when getItemCount() is positive, so the division never sees zero.
		 */
		public KlineTypeViewHolder createHolder(ViewGroup viewGroup, int i) {
			View view = View.inflate(viewGroup.getContext(),
					R.layout.product_land_klinetype_item, null);
			int w = typeList.getWidth();
			int h = typeList.getHeight();
			if (w == 0) {
				w = DensityUtils.dipToPx(getActivity(), 50f);
			}
			if (h == 0) {
				h = DensityUtils.dipToPx(getActivity(), 40f);
			}

			int itemSize = cycles.size();
			int itemHeight = h / itemSize;

			view.setLayoutParams(new ViewGroup.LayoutParams(w, itemHeight));

			return new KlineTypeViewHolder(view);
		}

		public void clearItems() {
			if (cycles != null) {
				cycles.clear();
				notifyDataSetChanged();
			}
		}

		/**
		 * Marks the row at selectedIndex as selected and remembers its view so the next tap can
		 * clear it. The click listener captures the position of this bind.
		 */
		public void bindHolder(KlineTypeViewHolder viewHolder, int position) {
			if (viewHolder.nameView != null) {
				if (position == selectedIndex) {
					selectedView = viewHolder.nameView;
					selectedView.setSelected(true);
				}

				viewHolder.nameView.setOnClickListener(new KlineTypeClickListener(this, position));

				viewHolder.nameView.setText(this.cycles.get(position).getName());
			}
		}

		@Override
		public int getItemCount() {
			return this.cycles.size();
		}

		class KlineTypeViewHolder extends RecyclerView.ViewHolder {

			TextView nameView;

			public KlineTypeViewHolder(View view) {
				super(view);
				this.nameView = (TextView) view.findViewById(R.id.item_name);
			}
		}

	}

	public List<StockQuote> getFetchedData() {
		return fetchedData;
	}

	public void setFetchedData(List<StockQuote> fetchedData) {
		this.fetchedData = fetchedData;
	}

}
