/*
 * Computes moving averages, Bollinger bands, MACD, KDJ and RSI from a list of quotes. Each public
 * method reads prices into a double array and runs the private array helpers sma, ema, dif and
 * rsi. The results go to seriesList and points, which wrap each array as a colored ChartSeries.
 * Warm-up slots are NaN in the arrays and points drops them, so a series can be shorter than its
 * input. Every method is static and keeps no state.
 */
package com.common.app.chart;

import com.common.app.chart.entity.ChartSeries;

import java.util.ArrayList;
import java.util.List;

/**
 * K线技术指标。输入按时间从旧到新（收盘价=getOpen，最高=getLow，最低=getClose）；
 * 每个输出点的值在 marketCap，预热期的点略去，末尾补一个与最新值相同的占位点（对应 stickData[0] 的占位K线）。
 */
public class IndicatorCalculator {

	/**
	 * Colors are assigned by position: the first series gets COLOR1, the second COLOR2, the third
	 * COLOR3.
	 */
	private static final int COLOR1 = 0xFF00F4A7;
	private static final int COLOR2 = 0xFFFE4A87;
	private static final int COLOR3 = 0xFFFEB705;

	/**
	 * Example: with 10 quotes and p1=5, sma leaves slots 0 to 3 as NaN and gives 6 values; points
	 * adds the trailing copy, so the series has 7 points.
	 */
	public static List<ChartSeries<StockQuote>> calcSma(List<StockQuote> quotes, int p1, int p2, int p3) {
		double[] c = closes(quotes);
		return seriesList(sma(c, p1), sma(c, p2), sma(c, p3));
	}

	/**
	 * EMA has no warm-up, so the series has one point per quote plus the trailing copy.
	 */
	public static ChartSeries<StockQuote> calcEma(List<StockQuote> quotes, int period) {
		return new ChartSeries<StockQuote>(COLOR1, points(ema(closes(quotes), period)));
	}

	/** 上轨、中轨、下轨 */
	public static List<ChartSeries<StockQuote>> calcBoll(List<StockQuote> quotes, int period, int k) {
		double[] c = closes(quotes);
		double[] mid = sma(c, period);
		double[] up = new double[c.length];
		double[] down = new double[c.length];
		for (int i = 0; i < c.length; i++) {
			double sum = 0;
			// When the window would start before index 0, the j >= 0 test ends the loop at once
			// and sum stays 0. mid is NaN there, so up and down are NaN too and get dropped.
			for (int j = i - period + 1; j <= i && j >= 0; j++) {
				sum += (c[j] - mid[i]) * (c[j] - mid[i]);
			}
			// Population deviation, dividing by period rather than period-1. Example: closes 1, 2,
			// 3 with period 3 give mid 2, sum 2 and std sqrt(2/3) ≈ 0.816.
			double std = Math.sqrt(sum / period);
			up[i] = mid[i] + k * std;
			down[i] = mid[i] - k * std;
		}
		return seriesList(up, mid, down);
	}

	/** DIF、DEA */
	public static List<ChartSeries<StockQuote>> calcMacdLines(List<StockQuote> quotes, int fast, int slow, int signal) {
		// DEA is the EMA of DIF over signal. Both start at index 0, so neither series loses points
		// to warm-up.
		double[] dif = dif(closes(quotes), fast, slow);
		return seriesList(dif, ema(dif, signal));
	}

	/** 柱值 2*(DIF-DEA)：正值放 low（close=0），负值放 close（low=0） */
	public static List<StockQuote> calcMacdSticks(List<StockQuote> quotes, int fast, int slow, int signal) {
		double[] dif = dif(closes(quotes), fast, slow);
		double[] dea = ema(dif, signal);
		List<StockQuote> list = new ArrayList<StockQuote>();
		// Runs one step past the end so the last bar is repeated, matching the trailing point that
		// points adds to line series. An empty input yields an empty list.
		for (int i = 0; i <= dif.length && dif.length > 0; i++) {
			double v = 2 * (dif[Math.min(i, dif.length - 1)] - dea[Math.min(i, dif.length - 1)]);
			StockQuote stick = new StockQuote();
			// Example: DIF 0.3 and DEA 0.1 give v = 0.4, so low is 0.4 and close is 0. When v is
			// exactly 0, both fields stay 0.
			stick.setLow(v > 0 ? v : 0);
			stick.setClose(v < 0 ? v : 0);
			list.add(stick);
		}
		return list;
	}

	/** K、D */
	public static List<ChartSeries<StockQuote>> calcKdj(List<StockQuote> quotes, int period) {
		int n = quotes == null ? 0 : quotes.size();
		double[] k = new double[n];
		double[] d = new double[n];
		// K and D both start at 50, and each step puts a weight of two thirds on the previous
		// value.
		double lastK = 50;
		double lastD = 50;
		for (int i = 0; i < n; i++) {
			// The first period-1 slots have no full window and become NaN; lastK and lastD keep 50
			// until the first full window.
			if (i < period - 1) {
				k[i] = Double.NaN;
				d[i] = Double.NaN;
				continue;
			}
			// Per the field mapping, getLow holds the high and getClose the low. The window covers
			// the period quotes that end at i.
			double high = quotes.get(i).getLow();
			double low = quotes.get(i).getClose();
			for (int j = i - period + 1; j < i; j++) {
				high = Math.max(high, quotes.get(j).getLow());
				low = Math.min(low, quotes.get(j).getClose());
			}
			// A flat window (high == low) gives an RSV of 50 instead of dividing by zero. Example:
			// high 12, low 10 and close 12 give RSV 100, then K = (100+100)/3 ≈ 66.67 and D =
			// (100+66.67)/3 ≈ 55.56.
			double rsv = high == low ? 50 : (quotes.get(i).getOpen() - low) / (high - low) * 100;
			lastK = (2 * lastK + rsv) / 3;
			lastD = (2 * lastD + lastK) / 3;
			k[i] = lastK;
			d[i] = lastD;
		}
		return seriesList(k, d);
	}

	public static List<ChartSeries<StockQuote>> calcRsi(List<StockQuote> quotes, int p1, int p2, int p3) {
		double[] c = closes(quotes);
		return seriesList(rsi(c, p1), rsi(c, p2), rsi(c, p3));
	}

	/** 周期内涨幅之和 / 涨跌幅绝对值之和 * 100 */
	private static double[] rsi(double[] c, int period) {
		double[] out = new double[c.length];
		for (int i = 0; i < c.length; i++) {
			// Each change needs the previous close, so the first period slots (one more than sma)
			// are NaN.
			if (i < period) {
				out[i] = Double.NaN;
				continue;
			}
			double up = 0;
			double all = 0;
			for (int j = i - period + 1; j <= i; j++) {
				double change = c[j] - c[j - 1];
				up += Math.max(change, 0);
				all += Math.abs(change);
			}
			// A window with no movement at all gives 50. Example: changes of +1, -1 and +2 with
			// period 3 give up 3 and all 4, so the RSI is 75.
			out[i] = all == 0 ? 50 : up / all * 100;
		}
		return out;
	}

	private static double[] dif(double[] c, int fast, int slow) {
		double[] f = ema(c, fast);
		double[] s = ema(c, slow);
		double[] out = new double[c.length];
		for (int i = 0; i < c.length; i++) {
			out[i] = f[i] - s[i];
		}
		return out;
	}

	/**
	 * Close prices come from getOpen per the field mapping; a null list gives an empty array.
	 */
	private static double[] closes(List<StockQuote> quotes) {
		double[] c = new double[quotes == null ? 0 : quotes.size()];
		for (int i = 0; i < c.length; i++) {
			c[i] = quotes.get(i).getOpen();
		}
		return c;
	}

	private static double[] sma(double[] v, int period) {
		double[] out = new double[v.length];
		double sum = 0;
		for (int i = 0; i < v.length; i++) {
			sum += v[i];
			// Running sum: each step adds the new value and, once the window is full, drops the
			// value that just left it.
			if (i >= period) {
				sum -= v[i - period];
			}
			out[i] = i >= period - 1 ? sum / period : Double.NaN;
		}
		return out;
	}

	/** 以第一个值为起点：EMA = (2*X + (N-1)*上一EMA) / (N+1) */
	private static double[] ema(double[] v, int period) {
		double[] out = new double[v.length];
		for (int i = 0; i < v.length; i++) {
			// Seeded with the first value, so there is no warm-up. Example: period 12 with values
			// 10 then 13 gives (26 + 110)/13 ≈ 10.46. An empty array never reaches v[0].
			out[i] = i == 0 ? v[0] : (2 * v[i] + (period - 1) * out[i - 1]) / (period + 1);
		}
		return out;
	}

	private static List<ChartSeries<StockQuote>> seriesList(double[]... values) {
		// Colors follow the order of the arrays; the colors array holds three entries, so callers
		// pass at most three arrays.
		int[] colors = { COLOR1, COLOR2, COLOR3 };
		List<ChartSeries<StockQuote>> list = new ArrayList<ChartSeries<StockQuote>>();
		for (int i = 0; i < values.length; i++) {
			list.add(new ChartSeries<StockQuote>(colors[i], points(values[i])));
		}
		return list;
	}

	private static List<StockQuote> points(double[] values) {
		List<StockQuote> list = new ArrayList<StockQuote>();
		// Walks one index past the end and reuses the last value to add the trailing point. NaN
		// values are skipped, so the trailing point is dropped too when the last value is NaN.
		for (int i = 0; i <= values.length && values.length > 0; i++) {
			double v = values[Math.min(i, values.length - 1)];
			if (!Double.isNaN(v)) {
				StockQuote point = new StockQuote();
				point.setMarketCap(v);
				list.add(point);
			}
		}
		return list;
	}
}
