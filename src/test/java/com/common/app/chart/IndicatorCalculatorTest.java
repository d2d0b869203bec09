package com.common.app.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.common.app.chart.entity.ChartSeries;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class IndicatorCalculatorTest {

	private static final double D = 1e-9;

	/** 收盘 c，最高 c+1，最低 c-1（按加载器的存法：close→open，high→low，low→close） */
	private static List<StockQuote> quotes(double... closes) {
		List<StockQuote> list = new ArrayList<StockQuote>();
		for (double c : closes) {
			StockQuote q = new StockQuote();
			q.setOpen(c);
			q.setLow(c + 1);
			q.setClose(c - 1);
			q.setHigh(c);
			list.add(q);
		}
		return list;
	}

	private static double value(ChartSeries<StockQuote> series, int i) {
		return series.getLineData().get(i).getMarketCap();
	}

	@Test
	public void smaSkipsWarmUpAndEndsWithPlaceholder() {
		List<ChartSeries<StockQuote>> sma = IndicatorCalculator.calcSma(quotes(1, 2, 3, 4, 5), 2, 3, 6);
		assertEquals(3, sma.size());
		assertEquals(5, sma.get(0).getLineData().size());
		assertEquals(1.5, value(sma.get(0), 0), D);
		assertEquals(4.5, value(sma.get(0), 3), D);
		assertEquals(4.5, value(sma.get(0), 4), D);
		assertEquals(4, value(sma.get(1), 2), D);
		assertTrue(sma.get(2).getLineData().isEmpty());
		assertTrue(IndicatorCalculator.calcSma(null, 5, 10, 20).get(0).getLineData().isEmpty());
	}

	@Test
	public void emaAndBoll() {
		ChartSeries<StockQuote> ema = IndicatorCalculator.calcEma(quotes(1, 2, 3, 4, 5), 3);
		assertEquals(6, ema.getLineData().size());
		assertEquals(1.5, value(ema, 1), D);
		assertEquals(4.0625, value(ema, 4), D);

		List<ChartSeries<StockQuote>> boll = IndicatorCalculator.calcBoll(quotes(1, 2, 3, 4, 5), 3, 2);
		double band = 2 * Math.sqrt(2.0 / 3);
		assertEquals(4, boll.get(1).getLineData().size());
		assertEquals(2 + band, value(boll.get(0), 0), D);
		assertEquals(2, value(boll.get(1), 0), D);
		assertEquals(4 - band, value(boll.get(2), 2), D);
	}

	@Test
	public void macdLinesAndSticks() {
		List<ChartSeries<StockQuote>> lines = IndicatorCalculator.calcMacdLines(quotes(1, 2, 3, 4, 5), 2, 3, 2);
		assertEquals(6, lines.get(0).getLineData().size());
		assertEquals(1.0 / 6, value(lines.get(0), 1), D);
		assertEquals(11.0 / 36, value(lines.get(0), 2), D);
		assertEquals(13.0 / 54, value(lines.get(1), 2), D);

		List<StockQuote> up = IndicatorCalculator.calcMacdSticks(quotes(1, 2, 3, 4, 5), 2, 3, 2);
		assertEquals(6, up.size());
		assertEquals(7.0 / 54, up.get(2).getLow(), D);
		assertEquals(0, up.get(2).getClose(), D);
		List<StockQuote> down = IndicatorCalculator.calcMacdSticks(quotes(5, 4, 3, 2, 1), 2, 3, 2);
		assertEquals(0, down.get(1).getLow(), D);
		assertEquals(-1.0 / 9, down.get(1).getClose(), D);
	}

	@Test
	public void kdjAndRsi() {
		List<ChartSeries<StockQuote>> kdj = IndicatorCalculator.calcKdj(quotes(1, 2, 3, 4, 5), 3);
		assertEquals(2, kdj.size());
		assertEquals(4, kdj.get(0).getLineData().size());
		assertEquals(175.0 / 3, value(kdj.get(0), 0), D);
		assertEquals(475.0 / 9, value(kdj.get(1), 0), D);
		assertEquals(575.0 / 9, value(kdj.get(0), 1), D);

		List<ChartSeries<StockQuote>> rsi = IndicatorCalculator.calcRsi(quotes(10, 12, 11, 14, 14, 14), 2, 3, 6);
		assertEquals(200.0 / 3, value(rsi.get(0), 0), D);
		assertEquals(75, value(rsi.get(0), 1), D);
		assertEquals(50, value(rsi.get(0), 3), D);
		assertEquals(5.0 / 6 * 100, value(rsi.get(1), 0), D);
		assertTrue(rsi.get(2).getLineData().isEmpty());
	}
}
