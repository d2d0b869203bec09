/*
 * Drives the stock detail activity and its landscape chart activity under Robolectric. Each is
 * built from the same search-hit Product, and the tests check what the hosted chart, order-book,
 * company, finance, money-flow and news fragments show once their data arrives. Fragments are
 * looked up by container id and awaited through Jobs.await, because they and their data appear
 * after setup returns. Charts are checked through their getters and also by drawing into Canvas
 * subclasses that record drawPath, drawLine and drawText calls. Touches are hand-built
 * MotionEvents, and one test holds AsyncTask work in a PausedExecutorService so loading spinners
 * can be seen before the data lands.
 */
package com.common.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.common.app.Jobs;
import com.common.app.R;
import com.common.app.activity.WebAct;
import com.common.app.activity.market.LandProductDetailAct;
import com.common.app.activity.market.ProductDetailAct;
import com.common.app.chart.StockQuote;
import com.common.app.chart.des.DesPieChart;
import com.common.app.chart.des.ProfitUpView;
import com.common.app.chart.des.ZijinRectView;
import com.common.app.chart.graph.CurrentMinuteView;
import com.common.app.chart.time.FiveDaysView;
import com.common.app.chart.time.TimesView;
import com.common.app.chart.view.CrossLineChart;
import com.common.app.chart.view.NormUnionCandleStickChart;
import com.common.app.crypto.NumberFormatter;
import com.common.app.entity.Product;
import com.common.app.entity.TextLinkInfo;
import com.common.app.kline.FiveDaysFragment;
import com.common.app.kline.KLineFragment;
import com.common.app.kline.TimesFragment;
import com.common.app.market.DesCaiwuFragment;
import com.common.app.market.DesCompanyFragment;
import com.common.app.market.DesZijinFragment;
import com.common.app.market.StockNewsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** J28-J34: the stock detail screen, its landscape chart and the fragments they host. */
@RunWith(RobolectricTestRunner.class)
public class StockDetailJobsTest {

	@Before
	public void setUp() {
		// Called before each test, ahead of any activity being built.
		Jobs.server();
	}

	/** The Product as StockSearchAct builds it from a search hit. */
	static Intent intent(Class<? extends Activity> type) {
		// Only name, code and type are set, and every other field keeps its default, so the detail
		// screen starts with no previous close.
		Product p = new Product();
		p.setName("浦发银行");
		p.setCode("sh600000");
		p.setType("0");
		// Stored under "object". j32 reads it back with getSerializableExtra, so the Product
		// travels as a Serializable.
		return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("object", p);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Returns whatever fragment the manager holds in that container, or null while none has been
	 * added.
	 */
	static Fragment in(FragmentActivity a, int containerId) {
		return a.getSupportFragmentManager().findFragmentById(containerId);
	}

	/**
	 * Waits until the container holds an instance of the given fragment class whose view exists,
	 * then looks the id up inside that view. The cast to T is unchecked, so a wrong target type
	 * only fails at the caller's assignment.
	 */
	static <T extends View> T view(final FragmentActivity a, final int containerId, final Class<?> fragment, final int id) {
		Jobs.await(new Callable<Boolean>() {
			public Boolean call() {
				// Both checks are needed: a fragment of the right class can be present before its
				// view is created, and findViewById on a null view would throw.
				return fragment.isInstance(in(a, containerId)) && in(a, containerId).getView() != null;
			}
		});
		return (T) in(a, containerId).getView().findViewById(id);
	}

	@Test
	public void j28_detailShowsQuoteAndTogglesMyStock() {
		// setup() takes the activity through create, start, resume and first layout, but quote
		// data comes later, so the price fields are awaited rather than read at once.
		ActivityController<ProductDetailAct> controller = Robolectric.buildActivity(ProductDetailAct.class, intent(ProductDetailAct.class)).setup();
		final ProductDetailAct a = controller.get();
		assertEquals("浦发银行", text(a, R.id.tv_title));
		Jobs.await(new Callable<Boolean>() {
			public Boolean call() {
				// The open label must read "今开 " followed by a number with exactly two decimals,
				// e.g. "今开 10.25". Its arrival marks the quote as loaded.
				return text(a, R.id.tv_open).matches("今开 \\d+\\.\\d\\d");
			}
		});
		assertTrue(text(a, R.id.tv_price).matches("\\d+\\.\\d\\d"));
		// With no cycle requested, the one-minute tab starts selected and the container holds
		// TimesFragment.
		assertTrue(a.findViewById(R.id.tv_1m).isSelected());
		assertTrue(in(a, R.id.fragment_container) instanceof TimesFragment);
		assertEquals("添加自选", text(a, R.id.tv_addopt));
		// Each click flips the label between "添加自选" and "删自选", so two clicks bring back the
		// starting text.
		a.findViewById(R.id.tv_addopt).performClick();
		assertEquals("删自选", text(a, R.id.tv_addopt));
		a.findViewById(R.id.tv_addopt).performClick();
		assertEquals("添加自选", text(a, R.id.tv_addopt));
		// turned on 周K, it opens the landscape chart on 周K, and takes back the cycle chosen there
		a.findViewById(R.id.tv_week).performClick();
		// Switching the qualifiers to landscape and pushing a configuration change makes the
		// portrait screen start the landscape activity with the selected cycle.
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(LandProductDetailAct.class.getName(), next.getComponent().getClassName());
		assertEquals("WEEK", next.getStringExtra("cycle"));
		// Request code 10 matches the result code the landscape activity sets in j29. The returned
		// "MONTH" must move the selection from the week tab to the month tab.
		shadowOf(a).receiveResult(next, 10, new Intent().putExtra("cycle", "MONTH"));
		assertTrue(a.findViewById(R.id.tv_month).isSelected() && !a.findViewById(R.id.tv_week).isSelected());
	}

	@Test
	public void j29_landChartSwitchesPeriodsAndReturnsCycle() {
		// Starting on "FIVEDAY" selects the five-day tab and loads FiveDaysFragment. The "color"
		// extra is passed as 1 and not checked further.
		LandProductDetailAct a = Robolectric.buildActivity(LandProductDetailAct.class,
				intent(LandProductDetailAct.class).putExtra("cycle", "FIVEDAY").putExtra("color", 1)).setup().get();
		assertEquals("浦发银行", text(a, R.id.tv_title));
		assertTrue(a.findViewById(R.id.tv_5d).isSelected());
		view(a, R.id.fragment_container, FiveDaysFragment.class, R.id.fiveDaysView);
		a.findViewById(R.id.tv_month).performClick();
		// The month tab replaces the five-day fragment with KLineFragment, which is awaited by its
		// crosshair view.
		view(a, R.id.fragment_container, KLineFragment.class, R.id.cross_line_chart);
		assertTrue(!a.findViewById(R.id.tv_5d).isSelected() && a.findViewById(R.id.tv_month).isSelected());
		// Going back finishes with result code 10 and the cycle now selected, which is the value
		// j28 feeds back to the portrait screen.
		a.findViewById(R.id.gobackView).performClick();
		assertTrue(a.isFinishing());
		assertEquals(10, shadowOf(a).getResultCode());
		assertEquals("MONTH", shadowOf(a).getResultIntent().getStringExtra("cycle"));
	}

	@Test
	public void j30_intradayChartAndOrderBook() {
		final ProductDetailAct a = Robolectric.buildActivity(ProductDetailAct.class, intent(ProductDetailAct.class)).setup().get();
		// the search hit has no close: the chart is drawn again around the close the quote brings
		Jobs.await(new Callable<Boolean>() {
			public Boolean call() {
				TimesView chart = (TimesView) a.findViewById(R.id.timesView);
				// getClosed() > 0 shows the chart has been redrawn with the close from the quote,
				// since the starting Product carries none.
				return chart != null && chart.getKLineEntities() != null && chart.getClosed() > 0;
			}
		});
		TimesView chart = (TimesView) a.findViewById(R.id.timesView);
		// Both sides format with two decimals, so a close of 10.456 must read "昨收 10.46" on the
		// label.
		assertEquals(text(a, R.id.tv_close), String.format("昨收 %.2f", chart.getClosed()));
		// One day gives 241 entries, and j31 expects five times that.
		assertEquals(241, chart.getKLineEntities().size());
		ViewGroup sell = (ViewGroup) a.findViewById(R.id.ll_sell_1), buy = (ViewGroup) a.findViewById(R.id.ll_buy_5);
		// Child 1 of the first sell row must hold a two-decimal price, and child 2 of the fifth
		// buy row must hold a whole number.
		assertTrue(((TextView) sell.getChildAt(1)).getText().toString().matches("\\d+\\.\\d\\d"));
		assertTrue(((TextView) buy.getChildAt(2)).getText().toString().matches("\\d+"));
	}

	@Test
	public void j30_minuteChartCloseLineAndOneMinute() {
		CurrentMinuteView chart = new CurrentMinuteView(RuntimeEnvironment.getApplication());
		// Laying the view out at 400 by 300 gives it a size before it is drawn.
		chart.layout(0, 0, 400, 300);
		// four grid lines: the one at the close, whose value is a sum of steps, is dashed
		chart.setLatitudeLineNumber(4);
		chart.setClosed(42.37);
		// The two points are one minute (60000 ms) apart.
		chart.setTimesList(Arrays.asList(minute(0, 44.46), minute(60000, 41.04)));
		assertTrue(paths(chart).contains(null));
		// two quotes of one minute: the area is drawn where they are
		chart.setClosed(10);
		// Both quotes share timestamp 0, so the span between the first and last point is zero.
		chart.setTimesList(Arrays.asList(minute(0, 10.1), minute(0, 10.2)));
		List<RectF> drawn = paths(chart);
		// The last recorded path is taken as the filled area. Its bounds must have a positive
		// height and a real left edge.
		RectF area = drawn.get(drawn.size() - 1);
		assertTrue(area.height() > 0 && !Float.isNaN(area.left));
	}

	/**
	 * Builds a quote with only the timestamp and high set, so the charts here get the price
	 * through high.
	 */
	static StockQuote minute(long time, double price) {
		StockQuote q = new StockQuote();
		q.setTimestamp(time);
		q.setHigh(price);
		return q;
	}

	/** The paths the view draws, in order: each by its bounds, a dashed one as null. */
	static List<RectF> paths(View view) {
		final List<RectF> out = new ArrayList<RectF>();
		// Drawing goes into a Canvas subclass with no bitmap. Only drawPath is overridden, so
		// other drawing calls go to Canvas's own methods and are not recorded.
		view.draw(new Canvas() {
			@Override
			public void drawPath(Path path, Paint paint) {
				// A paint with any path effect (a dash here) is recorded as null with no bounds.
				// Every other path gets its exact bounds.
				RectF bounds = paint.getPathEffect() != null ? null : new RectF();
				if (bounds != null) {
					path.computeBounds(bounds, true);
				}
				out.add(bounds);
			}
		});
		return out;
	}

	@Test
	public void j31_fiveDayChart() {
		ProductDetailAct a = Robolectric.buildActivity(ProductDetailAct.class, intent(ProductDetailAct.class)).setup().get();
		// The tab click swaps the fragment. The chart's data is then awaited separately, because
		// the fragment view exists before the data does.
		a.findViewById(R.id.tv_5d).performClick();
		final FiveDaysView chart = view(a, R.id.fragment_container, FiveDaysFragment.class, R.id.fiveDaysView);
		Jobs.await(new Callable<Boolean>() {
			public Boolean call() {
				return chart.getKLineEntities() != null;
			}
		});
		// 241 entries a day over five days gives 1205.
		assertEquals(5 * 241, chart.getKLineEntities().size());
	}

	@Test
	public void j32_klineCyclesCrosshairAndIndicators() {
		// The landscape qualifier is set before the activity is built, so the activity is created
		// in that layout.
		RuntimeEnvironment.setQualifiers("+land");
		LandProductDetailAct a = Robolectric.buildActivity(LandProductDetailAct.class,
				intent(LandProductDetailAct.class).putExtra("cycle", "DAY")).setup().get();
		// month, week, then day bars: each cycle asks its own list
		int[] tabs = {R.id.tv_month, R.id.tv_week, R.id.tv_day};
		int[] sticks = new int[3];
		NormUnionCandleStickChart candles = null;
		// Tabs are clicked from the longest cycle to the shortest, so the stick counts must rise
		// strictly from month to week to day.
		for (int i = 0; i < 3; i++) {
			a.findViewById(tabs[i]).performClick();
			candles = view(a, R.id.fragment_container, KLineFragment.class, R.id.norm_union_candle_stick_chart);
			// The final copy is needed because the anonymous Callable can only capture final
			// variables, and candles is reassigned on each pass.
			final NormUnionCandleStickChart chart = candles;
			Jobs.await(new Callable<Boolean>() {
				public Boolean call() {
					// The sticks and the indicator lines must both be present before the count is
					// read, since later steps use both.
					return chart.getStickData() != null && chart.getLinesData() != null;
				}
			});
			sticks[i] = chart.getStickData().size();
		}
		assertEquals(67, sticks[2]); // 66 days and one placeholder
		assertTrue(sticks[0] < sticks[1] && sticks[1] < sticks[2]);
		// The default indicators are SMA on top and volume below.
		assertEquals("NORM_SMA", candles.getTopNormType());
		assertEquals("NORM_VOLUMN", candles.getBottomNormType());
		// the newest day at the right edge (after the placeholder), with SMA5 there the mean of the newest five closes
		List<StockQuote> bars = candles.getStickData();
		// Index 0 is the placeholder, so index 1 is the newest real day and timestamps fall as the
		// index rises.
		assertTrue(bars.get(1).getTimestamp() > bars.get(2).getTimestamp());
		double sum = 0;
		for (int i = 1; i <= 5; i++) {
			sum += bars.get(i).getOpen(); // the loader keeps the close in open
		}
		List<StockQuote> sma5 = candles.getLinesData().get(0).getLineData();
		// The SMA5 value is read from the second-to-last point of the line, where it is kept in
		// marketCap. For example, closes 10, 11, 12, 13 and 14 must give 12.0 within 1e-6.
		assertEquals(sum / 5, sma5.get(sma5.size() - 2).getMarketCap(), 1e-6);
		// as drawn: the SMA5 line steps one stick a day, and the volume label is the largest shown volume in 万
		final int sma5Color = candles.getLinesData().get(0).getLineColor();
		final List<Float> steps = new ArrayList<Float>();
		final List<String> labels = new ArrayList<String>();
		candles.draw(new Canvas() {
			@Override
			public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
				// Only lines in the SMA5 colour are kept. Each step is startX - stopX, so a
				// segment drawn right to left gives a positive step.
				if (paint.getColor() == sma5Color) {
					steps.add(startX - stopX);
				}
			}

			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				labels.add(text);
			}
		});
		assertTrue(steps.size() > 1);
		for (float step : steps) {
			// Each segment must span one stick width, within 0.01 px.
			assertEquals(candles.getStickWidth(), step, 0.01);
		}
		double maxVolume = 0;
		// The visible count is dataWidth / stickWidth truncated. The loop starts at 1 to skip the
		// placeholder and stops at the list size, so 600 / 10 covers sticks 1 to 60.
		for (int i = 1; i <= (int) (candles.getDataWidth() / candles.getStickWidth()) && i < bars.size(); i++) {
			maxVolume = Math.max(maxVolume, bars.get(i).getVolume());
		}
		// The label is the largest volume divided by ten thousand, with two decimals, plus "万". A
		// volume of 1234500 gives 123.45 before formatting.
		assertTrue(labels.contains(NumberFormatter.formatTwoDecimals(maxVolume / 10000) + "万"));
		// pinched wider the sticks grow; the first finger lifted, the other moved less than a stick: the chart stays
		int from = candles.getDisplayFrom();
		float width = candles.getStickWidth();
		candles.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
		// POINTER_DOWN with index 1 in the index bits (1 << 8) adds a second finger at x 200 while
		// the first stays at 100, so the fingers are 100 px apart.
		candles.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200));
		// Moving the second finger to 300 doubles the spread to 200 px, which must widen the
		// sticks.
		candles.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 300));
		assertTrue(candles.getStickWidth() > width);
		// POINTER_UP with no index bits lifts pointer 0. The remaining finger then moves from 300
		// to 302, only 2 px, and the visible start index must not change.
		candles.onTouchEvent(touch(MotionEvent.ACTION_POINTER_UP, 100, 300));
		candles.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 302));
		candles.onTouchEvent(touch(MotionEvent.ACTION_UP, 302));
		assertEquals(from, candles.getDisplayFrom());
		View root = in(a, R.id.fragment_container).getView();
		CrossLineChart cross = (CrossLineChart) root.findViewById(R.id.cross_line_chart);
		// A long click must show both the crosshair overlay and the indicator picker list.
		candles.performLongClick();
		assertEquals(View.VISIBLE, cross.getVisibility());
		RecyclerView list = (RecyclerView) root.findViewById(R.id.landRecycleViewType);
		assertEquals(View.VISIBLE, list.getVisibility());
		// Choosing KDJ changes the lower indicator on both the candle chart and the crosshair
		// chart, which must stay in step.
		click(list, "KDJ");
		assertEquals("NORM_KDJ", candles.getBottomNormType());
		assertEquals("NORM_KDJ", cross.getBottomNormType());
		click(list, "BOLL");
		assertEquals("NORM_BOLL", candles.getTopNormType());
		// BOLL on top is drawn with three lines.
		assertEquals(3, candles.getLinesData().size());
		// with no placeholder stick the newest day is at offset 0: KDJ and RSI are drawn from there
		candles.setTempKlineCount(0);
		for (String name : new String[] {"KDJ", "RSI"}) {
			click(list, name);
			// The colour of the first lower indicator line picks out its segments. The failure
			// message names the indicator that drew too few.
			final int color = candles.getBottomNormLineDatas().get(0).getLineColor();
			final List<Float> lines = new ArrayList<Float>();
			candles.draw(new Canvas() {
				@Override
				public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
					if (paint.getColor() == color) {
						lines.add(stopX);
					}
				}
			});
			assertTrue(name, lines.size() > 1);
		}
		// the chart's view made again (detached, then attached): the indicator list is not doubled
		Fragment kline = in(a, R.id.fragment_container);
		// Detaching destroys the fragment's view and attaching recreates it. Each transaction is
		// executed at once, so the new view exists before it is read.
		a.getSupportFragmentManager().beginTransaction().detach(kline).commit();
		a.getSupportFragmentManager().executePendingTransactions();
		a.getSupportFragmentManager().beginTransaction().attach(kline).commit();
		a.getSupportFragmentManager().executePendingTransactions();
		// The picker must still hold 7 entries after the view is rebuilt.
		assertEquals(7, ((RecyclerView) kline.getView().findViewById(R.id.landRecycleViewType)).getAdapter().getItemCount());
	}

	@Test
	public void j32_klineWithoutBarsTakesTouches() {
		Intent intent = intent(LandProductDetailAct.class).putExtra("cycle", "DAY");
		((Product) intent.getSerializableExtra("object")).setCode("sh699999"); // no bars for it
		// The code was changed on the Product inside the intent before the activity is built, so
		// the chart asks for bars of a code that has none.
		LandProductDetailAct a = Robolectric.buildActivity(LandProductDetailAct.class, intent).setup().get();
		final NormUnionCandleStickChart candles = view(a, R.id.fragment_container, KLineFragment.class, R.id.norm_union_candle_stick_chart);
		Jobs.await(new Callable<Boolean>() {
			public Boolean call() {
				return candles.getStickData() != null;
			}
		});
		assertEquals(1, candles.getStickData().size()); // the placeholder alone
		CrossLineChart cross = (CrossLineChart) in(a, R.id.fragment_container).getView().findViewById(R.id.cross_line_chart);
		candles.performLongClick();
		// A down and then a move at (10, 50), 10 ms apart, are sent straight to the crosshair
		// chart. With no real bars it must still be showing afterwards.
		cross.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 50, 0));
		cross.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 50, 0));
		assertEquals(View.VISIBLE, cross.getVisibility());
	}

	@Test
	public void j33_companyFinanceAndMoneyFlowTabs() {
		// tasks wait in the pool until run, so the spinner shown while loading can be seen
		final PausedExecutorService pool = new PausedExecutorService();
		// Every AsyncTask started after this waits in the pool until runAll, so each fragment's
		// spinner can be checked while its load is held.
		ShadowPausedAsyncTask.overrideExecutor(pool);
		final ProductDetailAct a = Robolectric.buildActivity(ProductDetailAct.class, intent(ProductDetailAct.class)).setup().get();
		// Money flow is the first tab shown. After its load, the pie has data and the bar view
		// holds four entries, the first titled "超大单".
		loaded(pool, (View) view(a, R.id.fragment_commpay_des, DesZijinFragment.class, R.id.appprogressbar));
		DesPieChart pie = view(a, R.id.fragment_commpay_des, DesZijinFragment.class, R.id.pieChart);
		assertTrue(pie.getData().size() > 0);
		ZijinRectView bars = view(a, R.id.fragment_commpay_des, DesZijinFragment.class, R.id.zijinRectView);
		assertEquals("超大单", bars.getDesProfitList().get(0).getTitle());
		assertEquals(4, bars.getDesProfitList().size());

		// Each tab click swaps the fragment in the same container. The text view is taken before
		// the load, so the assertions check that this same view gets filled.
		a.findViewById(R.id.tv_jibenmian).performClick();
		TextView company = view(a, R.id.fragment_commpay_des, DesCompanyFragment.class, R.id.tv_companyName);
		loaded(pool, (View) view(a, R.id.fragment_commpay_des, DesCompanyFragment.class, R.id.appprogressbar));
		assertEquals("上海浦东发展银行股份有限公司", company.getText().toString());
		assertEquals(4, ((ProfitUpView) view(a, R.id.fragment_commpay_des, DesCompanyFragment.class, R.id.profitupView))
				.getDesProfitList().size());

		a.findViewById(R.id.tv_caiwu).performClick();
		TextView eps = view(a, R.id.fragment_commpay_des, DesCaiwuFragment.class, R.id.tv_perEarnings);
		loaded(pool, (View) view(a, R.id.fragment_commpay_des, DesCaiwuFragment.class, R.id.appprogressbar));
		// The finance tab shows earnings per share with the "元" unit, and selecting it must clear
		// the money-flow tab.
		assertEquals("1.45元", eps.getText().toString());
		assertTrue(a.findViewById(R.id.tv_caiwu).isSelected() && !a.findViewById(R.id.tv_zijin).isSelected());
	}

	@Test
	public void j34_newsTabsListLinksAndOpenWebAct() {
		final ProductDetailAct a = Robolectric.buildActivity(ProductDetailAct.class, intent(ProductDetailAct.class)).setup().get();
		// News is the default tab of the news container, and two items are expected.
		final ListView list = view(a, R.id.newsfragment_container, StockNewsFragment.class, R.id.listview);
		Jobs.await(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() == 2;
			}
		});
		TextLinkInfo first = (TextLinkInfo) list.getAdapter().getItem(0);
		assertEquals("浦发银行获机构调研", first.getTitle());
		// A null view and id 0 are enough here, since the click is only checked through the WebAct
		// intent it starts, which carries the item's title and link.
		list.performItemClick(null, 0, 0);
		Intent web = shadowOf(a).getNextStartedActivity();
		assertEquals(WebAct.class.getName(), web.getComponent().getClassName());
		assertEquals(first.getTitle(), web.getStringExtra("title"));
		assertEquals(first.getLink(), web.getStringExtra("url"));

		a.findViewById(R.id.tv_notice).performClick();
		final ListView notices = view(a, R.id.newsfragment_container, StockNewsFragment.class, R.id.listview);
		Jobs.await(new Callable<Boolean>() {
			public Boolean call() {
				// notices != list ensures the notice tab's fragment has replaced the news one with
				// a new ListView before its single item is read.
				return notices != list && notices.getAdapter().getCount() == 1;
			}
		});
		assertEquals("浦发银行关于召开股东大会的公告", ((TextLinkInfo) notices.getAdapter().getItem(0)).getTitle());
	}

	/** The spinner shows while the pool holds the load, and goes once it has run. */
	static void loaded(final PausedExecutorService pool, final View spinner) {
		// Visibility is checked before anything in the pool runs, so a spinner already hidden
		// fails here.
		assertEquals(View.VISIBLE, spinner.getVisibility());
		Jobs.await(new Callable<Boolean>() {
			public Boolean call() {
				// The pool is drained on every poll, so tasks queued by an earlier task's result
				// also run before the spinner is checked again.
				pool.runAll();
				return spinner.getVisibility() == View.GONE;
			}
		});
	}

	/** A touch at y 100 with a finger at each x */
	static MotionEvent touch(int action, float... xs) {
		// Pointer ids equal their array index, so in the two-finger events x 100 is pointer 0 and
		// the second x is pointer 1.
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xs.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
		for (int i = 0; i < xs.length; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xs[i];
			coords[i].y = 100;
		}
		// The pointer count comes from the number of x values. Both precisions are 1 and every
		// other field is 0.
		return MotionEvent.obtain(0, 0, action, xs.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	static void click(RecyclerView list, String name) {
		// Only children the RecyclerView has laid out are searched, so an indicator outside the
		// shown rows is not found.
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView item = (TextView) list.getChildAt(i).findViewById(R.id.item_name);
			if (name.equals(item.getText().toString())) {
				item.performClick();
				return;
			}
		}
		// The failure message lists the texts that were found in the list.
		throw new AssertionError("no indicator " + name + " in " + Jobs.texts(list));
	}
}
