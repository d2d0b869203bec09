package com.common.app.chart.view;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.common.app.chart.StockQuote;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CandleRangeTest {

	private UnionCandleStickChart chart;

	/** stickData[0] 为占位，其后 12 根：第 i 根最高 10+i（存在 low），最低 i（存在 close），量 100*i */
	@Before
	public void setUp() {
		List<StockQuote> sticks = new ArrayList<StockQuote>();
		sticks.add(new StockQuote());
		for (int i = 1; i <= 12; i++) {
			StockQuote q = new StockQuote();
			q.setLow(10 + i);
			q.setClose(i);
			q.setVolume(100 * i);
			sticks.add(q);
		}
		chart = new UnionCandleStickChart(RuntimeEnvironment.getApplication());
		// Width 100 with stick width 10 gives the ten visible sticks the assertions below expect.
		chart.layout(0, 0, 100, 300);
		chart.setStickWidth(10);
		chart.setTempKlineCount(1);
		chart.setStickData(sticks);
	}

	@Test
	public void rangesCoverVisibleSticksOnly() {
		chart.calcRanges();
		assertEquals(1, chart.getDisplayFrom());
		// Sticks 1 to 10 are visible: highest 10+10=20, lowest 1, volume 100*10=1000.
		assertEquals(20, chart.maxPrice, 0);
		assertEquals(1, chart.minPrice, 0);
		assertEquals(1000, chart.maxVolume, 0);
		assertEquals(0, chart.minVolume, 0);

		chart.setDisplayFrom(100);
		// Twelve sticks with ten visible, so the start is clamped to 12-10+1=3.
		assertEquals(3, chart.getDisplayFrom());
		chart.calcRanges();
		assertEquals(22, chart.maxPrice, 0);
		assertEquals(3, chart.minPrice, 0);
		assertEquals(1200, chart.maxVolume, 0);
	}

	@Test
	public void linesRangeIsWidenedToCandles() {
		// With rangeReady set, the preset 15 and -5 are widened by the candles' 20 and 1, so only
		// the maximum moves.
		chart.rangeReady = true;
		chart.maxPrice = 15;
		chart.minPrice = -5;
		chart.calcRanges();
		assertEquals(20, chart.maxPrice, 0);
		assertEquals(-5, chart.minPrice, 0);
	}

	@Test
	public void dragScrollsOnlyWhenTouchEnabled() {
		drag();
		assertEquals(1, chart.getDisplayFrom());
		chart.setTouchEnable(true);
		drag();
		// The 25-pixel drag ends at 3, the same upper bound that setDisplayFrom(100) hits.
		assertEquals(3, chart.getDisplayFrom());
		assertEquals(75, chart.getTouchX(), 0);
	}

	private void drag() {
		long t = SystemClock.uptimeMillis();
		chart.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 100, 0));
		chart.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 75, 100, 0));
		chart.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 75, 100, 0));
	}
}
