/*
 * Draws a candlestick chart with one indicator overlay in the upper pane and one indicator in the
 * lower pane, chosen by the strings topNormType and bottomNormType. On each onDraw it computes the
 * lower and upper value ranges (updateBottomBounds, then updateBounds), runs the inherited
 * drawing, draws the overlay lines with their text labels, and then draws the lower-pane lines,
 * bars or volume. The range fields maxPrice, minPrice, maxVolume, minVolume, bottomMax and
 * bottomMin are shared with the superclass and must be set before any y coordinate is computed,
 * because the line and MACD bar methods place a value v at 1 - (v - min) / (max - min) of the pane
 * height. Indicator values are read from the getMarketCap field of ChartSeries points. These lists
 * are walked from their end toward index 0, starting getDisplayFrom() elements back, while x steps
 * one stick width to the left per element.
 */
package com.common.app.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;

import com.common.app.chart.StockQuote;
import com.common.app.chart.entity.ChartSeries;
import com.common.app.config.AppSettings;
import com.common.app.crypto.NumberFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 带技术指标（顶部 SMA/BOLL/EMA，底部 VOLUMN/MACD/KDJ/RSI）的K线图
 */
public class NormUnionCandleStickChart extends UnionCandleStickChart {

	/**
	 * Kept from the constructor. The RSI and KDJ labels read AppSettings through it, while the
	 * other label methods use getContext().
	 */
	private Context context;
	/** 底部指标类型 **/
	private String bottomNormType = "NORM_VOLUMN";
	/** 顶部指标类型 **/
	private String topNormType = "NORM_SMA";

	/** K线下方文字的大小 **/
	private int bottomTipFontSize = 20;
	/**
	 * Text size for the upper-pane captions and value labels. bottomTipFontSize is the lower-pane
	 * counterpart used by the MACD, RSI and KDJ labels.
	 */
	private int topTipFontSize = 24;

	/**
	 * When false, onDraw skips both the overlay lines and their labels for every top type. The
	 * lower pane is not affected.
	 */
	private boolean showAverageLine = true;

	/** 底部柱线数据 **/
	private List<StockQuote> bottomStickData = new ArrayList<StockQuote>();

	/** 顶部指标线数据集合 **/
	private List<ChartSeries<StockQuote>> linesData;

	/**
	 * Lower-pane indicator series for MACD, KDJ or RSI. updateBottomBounds scans every series, but
	 * the labels read only series 0, 1 and (for RSI) 2 at the current display position.
	 */
	private List<ChartSeries<StockQuote>> bottomNormLineDatas;

	/** 是否绘制指标数值标签 **/
	private boolean drawNormLine = true;

	/**
	 * Each constructor passes its arguments to the parent and keeps the Context for the
	 * AppSettings lookups in the label methods.
	 */
	public NormUnionCandleStickChart(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;

	}

	public NormUnionCandleStickChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

	}

	public NormUnionCandleStickChart(Context context) {
		super(context);
		this.context = context;

	}

	/**
	 * Order matters. The lower range is computed only when the lower pane is shown, then the upper
	 * range, and both run before super.onDraw so the shared range fields are current for the
	 * inherited drawing and for the overlay calls after it. Type strings are matched
	 * case-insensitively. A value that matches no branch draws no overlay or lower indicator but
	 * leaves the candles intact.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		/** 限定底部最大最小值范围 **/
		if (isDisplayBottomChart()) {
			updateBottomBounds();
		}
		/** 限定K线图最大最小值范围 **/
		updateBounds();
		/** 绘制线图数据 **/
		super.onDraw(canvas);

		// 根据顶部类型画主线 sma boll ema
		if ("NORM_SMA".equalsIgnoreCase(topNormType)) {
			// Each top branch draws its lines first and then its text row, so the labels are
			// painted over the lines.
			if (showAverageLine) {
				drawSmaLines(canvas);
				// 画top线下方颜色标签
				drawSmaValues(canvas);
			}
		} else if ("NORM_BOLL".equalsIgnoreCase(topNormType)) {
			if (showAverageLine) {
				drawBollLines(canvas);
				// 画标签
				drawBollLabel(canvas);
			}
		} else if ("NORM_EMA".equalsIgnoreCase(topNormType)) {
			if (showAverageLine) {
				drawEmaLines(canvas);
				// 画top线下方颜色标签
				drawEmaValues(canvas);
			}
		}

		// 根据底部类型画线 volume macd kdj rsi
		if (isDisplayBottomChart()) {
			// Volume uses stickData and the shared volume range. MACD draws its two lines, then
			// the histogram bars over them, then the label row.
			if ("NORM_VOLUMN".equalsIgnoreCase(bottomNormType)) {
				/** 绘制底部成交量柱状图 **/
				drawVolume(canvas);
			} else if ("NORM_MACD".equalsIgnoreCase(bottomNormType)) {
				drawMacdLines(canvas);
				drawMacdBars(canvas);
				drawMacdLabel(canvas);// 标签
			} else if ("NORM_KDJ".equalsIgnoreCase(bottomNormType)) {
				drawKdjLines(canvas);
				drawKdjLabel(canvas);// 标签
			} else if ("NORM_RSI".equalsIgnoreCase(bottomNormType)) {
				drawRsiLines(canvas);
				drawRsiLabel(canvas);// 标签
			}
		}

	}

	/**
	 * 计算K线图显示范围内的最大最小值
	 */
	public void updateBounds() {

		// 无数据的时候
		if (linesData == null || linesData.isEmpty()) {
			// With no overlay series the range fields keep the values from the previous call, so
			// the earlier frame's candle range is reused.
			return;
		}

		/**
		 * 限定K线图显示范围内的最大最小值（为画新数据图做准备）
		 **/
		rangeReady = false;
		// Number of whole sticks in the data area. For example, 600 px / 10 px gives 60, and the
		// cast truncates, so 605 px also gives 60.
		int counts = (int) (getDataWidth() / getStickWidth()); //  显示出几根蜡烛的数据个数
		// 有自定义曲线
		if ("NORM_BOLL".equalsIgnoreCase(topNormType) || "NORM_SMA".equalsIgnoreCase(topNormType)
				|| "NORM_EMA".equalsIgnoreCase(topNormType)) {

			// 确定上下范围
			for (int type = 0; type < linesData.size(); type++) {
				// Series 0 seeds the range at its first visited point, and later series can only
				// widen it.
				ChartSeries<StockQuote> series = linesData.get(type);
				if (series == null) {
					// A null series ends the whole scan, so series after it do not affect the
					// range.
					break;
				}

				List<StockQuote> list = series.getLineData();
				if (list == null || list.isEmpty()) {
					// An empty list is skipped without seeding. If series 0 is empty, the range
					// therefore starts from the values left by the previous call.
					continue;
				}

				// When displayFrom is 0 or 1 the scan starts at the second-to-last element,
				// matching the drawing methods, which never plot the last element in that case.
				// Example: size 100 and counts 60 give j from 98 down to 39, which is 60 points; j
				// >= 0 stops early on short lists.
				if (getDisplayFrom() <= 1) {
					for (int j = list.size() - 2; j >= list.size() - counts - 1
							&& j >= 0; j--) {
						// The first visited point of series 0 overwrites all four range fields,
						// which discards the previous frame's values before the min/max
						// comparisons start.
						if (type == 0 && j == list.size() - 2) {
							maxPrice = list.get(j).getMarketCap();
							minPrice = list.get(j).getMarketCap();
							maxVolume = list.get(j).getVolume();
							minVolume = list.get(j).getVolume();
						} else {
							if (maxPrice < list.get(j).getMarketCap()) {
								maxPrice = list.get(j).getMarketCap();
							}
							if (minPrice > list.get(j).getMarketCap()) {
								minPrice = list.get(j).getMarketCap();
							}
							if (maxVolume < list.get(j).getVolume()) {
								maxVolume = list.get(j).getVolume();
							}
							if (minVolume > list.get(j).getVolume()) {
								minVolume = list.get(j).getVolume();
							}
						}
					}
				} else {
					// Scrolled back, the scan starts displayFrom + 1 from the end. Example: size
					// 100, displayFrom 5 and counts 60 give j from 94 down to 34 inclusive, which
					// is 61 points.
					for (int j = list.size() - getDisplayFrom() - 1; j >= list.size()
							- counts - getDisplayFrom() - 1 && j >= 0; j--) {
						if (type == 0 && j == list.size() - getDisplayFrom() - 1) {
							maxPrice = list.get(j).getMarketCap();
							minPrice = list.get(j).getMarketCap();
							maxVolume = list.get(j).getVolume();
							minVolume = list.get(j).getVolume();
						} else {
							if (maxPrice < list.get(j).getMarketCap()) {
								maxPrice = list.get(j).getMarketCap();
							}
							if (minPrice > list.get(j).getMarketCap()) {
								minPrice = list.get(j).getMarketCap();
							}
							if (maxVolume < list.get(j).getVolume()) {
								maxVolume = list.get(j).getVolume();
							}
							if (minVolume > list.get(j).getVolume()) {
								minVolume = list.get(j).getVolume();
							}
						}
					}
				}

			}

			// With fewer than 21 sticks the range is rebuilt from stickData. The i == 0 step
			// reseeds all four fields, overwriting what the series scan found, and a zero maxPrice
			// or minPrice at any later stick reseeds them again from that stick.
			if (stickData.size() < 21) {
				for (int i = 0; i < stickData.size(); i++) {

					if (i == 0 || maxPrice == 0 || minPrice == 0) {
						maxPrice = stickData.get(i).getLow();
						minPrice = stickData.get(i).getClose();
						maxVolume = stickData.get(i).getVolume();
						minVolume = stickData.get(i).getVolume();
					} else {
						if (maxPrice < stickData.get(i).getLow()) {
							maxPrice = stickData.get(i).getLow();
						}
						if (minPrice > stickData.get(i).getClose()) {
							minPrice = stickData.get(i).getClose();
						}
						if (maxVolume < stickData.get(i).getVolume()) {
							maxVolume = stickData.get(i).getVolume();
						}
						if (minVolume > stickData.get(i).getVolume()) {
							minVolume = stickData.get(i).getVolume();
						}
					}

				}
			}

			// rangeReady is set back to true only here. When topNormType is none of the three
			// overlay types, it stays false after this call.
			rangeReady = true;
		}
	}

	/**
	 * 底部数据的最大值 最小值
	 */
	public void updateBottomBounds() {

		// Same truncated visible-stick count as updateBounds. This method does not touch
		// rangeReady.
		int counts = (int) (getDataWidth() / getStickWidth()); //  显示出几根蜡烛的数据个数
		// KDJ uses a fixed 0..100 range whatever the data, so its lines are placed by absolute
		// value: 50 always sits at mid-span.
		if ("NORM_KDJ".equalsIgnoreCase(bottomNormType)) {

			// 确定上下范围
			bottomMax = 100;
			bottomMin = 0;
		} else {
			// Without lower series, bottomMax and bottomMin keep their previous values, and the
			// MACD bar data below is not consulted either.
			if ((bottomNormLineDatas == null || bottomNormLineDatas.isEmpty())) {
				return;
			}
			for (int type = 0; type < bottomNormLineDatas.size(); type++) {
				ChartSeries<StockQuote> series = bottomNormLineDatas.get(type);

				List<StockQuote> list = series.getLineData();
				if (list == null || list.isEmpty()) {
					continue;
				}

				// The threshold here is displayFrom <= 2, while the lower drawing methods switch
				// branches at <= 1. This branch starts at size - 2 and, because of >=, covers
				// counts + 1 points: size 100 and counts 60 give 98 down to 38.
				if (getDisplayFrom() <= 2) {
					for (int j = list.size() - 2; j >= list.size() - counts - 2
							&& j >= 0; j--) {

						if (type == 0 && j == list.size() - 2) {
							bottomMax = list.get(j).getMarketCap();
							bottomMin = list.get(j).getMarketCap();
						} else {
							if (bottomMax < list.get(j).getMarketCap()) {
								bottomMax = list.get(j).getMarketCap();
							}
							if (bottomMin > list.get(j).getMarketCap()) {
								bottomMin = list.get(j).getMarketCap();
							}
						}
					}
				} else {
					// Starts at size - displayFrom - 1 and stops at size - counts - displayFrom,
					// which is counts points. Size 100, displayFrom 5 and counts 60 give 94 down
					// to 35.
					for (int j = list.size() - getDisplayFrom() - 1; j >= list.size()
							- counts - getDisplayFrom() && j >= 0; j--) {

						if (type == 0 && j == list.size() - getDisplayFrom() - 1) {
							bottomMax = list.get(j).getMarketCap();
							bottomMin = list.get(j).getMarketCap();
						} else {
							if (bottomMax < list.get(j).getMarketCap()) {
								bottomMax = list.get(j).getMarketCap();
							}
							if (bottomMin > list.get(j).getMarketCap()) {
								bottomMin = list.get(j).getMarketCap();
							}
						}
					}
				}

			}

			// For MACD the histogram entries can extend the range beyond the line values. They
			// never reseed, so they only widen the range left by the line scan: the low field can
			// raise bottomMax and the close field can lower bottomMin.
			if ("NORM_MACD".equalsIgnoreCase(bottomNormType)) {
				if (bottomStickData != null && !bottomStickData.isEmpty()) {
					if (getDisplayFrom() <= 2) {
						// The test here is a strict >, so this branch visits counts points (98
						// down to 39 for size 100 and counts 60), one fewer than the line scan
						// above.
						for (int j = bottomStickData.size() - 2; j > bottomStickData
								.size() - counts - 2 && j >= 0; j--) {

							if (bottomMax < bottomStickData.get(j).getLow()) {
								bottomMax = bottomStickData.get(j).getLow();
							}
							if (bottomMin > bottomStickData.get(j).getClose()) {
								bottomMin = bottomStickData.get(j).getClose();
							}

						}
					} else {
						for (int j = bottomStickData.size() - getDisplayFrom() - 1; j >= bottomStickData
								.size() - counts - getDisplayFrom() && j >= 0; j--) {

							if (bottomMax < bottomStickData.get(j).getLow()) {
								bottomMax = bottomStickData.get(j).getLow();
							}
							if (bottomMin > bottomStickData.get(j).getClose()) {
								bottomMin = bottomStickData.get(j).getClose();
							}

						}
					}

				}
			}
		}

	}

	public List<ChartSeries<StockQuote>> getLinesData() {
		return linesData;
	}

	/**
	 * Stores the list reference as given. Unlike the type setters, it schedules no redraw;
	 * updateBounds and the overlay methods read the list on the next onDraw.
	 */
	public void setLinesData(List<ChartSeries<StockQuote>> linesData) {
		this.linesData = linesData;
	}

	/**
	 * 画SMA指标线
	 * 
	 * @param canvas
	 */
	protected void drawSmaLines(Canvas canvas) {

		if (linesData == null || linesData.isEmpty()) {
			return;
		}

		// 取每条直线
		for (int i = 0; i < linesData.size(); i++) {
			ChartSeries<StockQuote> series = linesData.get(i);
			// Null and hidden (isDisplay false) series are skipped but keep their list index, so
			// the value labels, which read fixed indexes, still match the right lines.
			if (series == null || !series.isDisplay()) {
				continue;
			}
			List<StockQuote> list = series.getLineData();
			if (list == null)
				continue;
			// A new Paint per series takes that series' line color and the inherited stroke width.
			Paint paint = new Paint();
			paint.setColor(series.getLineColor());
			paint.setAntiAlias(true);
			paint.setStrokeWidth(getLineStrokeWidth());

			// Number of elements to visit, capped at size - 1. With room for 60 sticks but only 40
			// points, it becomes 39.
			int visibleCount = (int) Math.floor(getDataWidth() / getStickWidth());
			if (visibleCount >= list.size()) {
				visibleCount = list.size() - 1;
			}
			// 显示x坐标
			float x3 = getDataEndX();
			// 上一个点
			PointF oldPt = null;

			// With displayFrom 0 the loop starts at the last element, which is never plotted, but
			// its step still moves x one stick left. The newest plotted point (size - 2) therefore
			// lands one stick in from the right edge. With displayFrom 1 the loop starts at size -
			// 2 and that point sits at getDataEndX().
			if (getDisplayFrom() <= 1) {
				for (int j = list.size() - 1 - getDisplayFrom(); j > list.size() - 1
						- visibleCount - getDisplayFrom()
						&& j >= 0; j--) {
					float y = 0;
					if (j <= list.size() - 2) {
						float value = (float) list.get(j).getMarketCap();
						y = topSpacing + (float) ((1 - (value - minPrice) / (maxPrice - minPrice))
								* (getUpperChartHeight() - middleSpacing));
						if (!isDisplayBottomChart()) {
							y = (float) ((1 - (value - minPrice) / (maxPrice - minPrice))
									* (getUpperChartHeight() - getBottomMargin() - topSpacing)) + topSpacing;
						}

						// The first plotted point (size - 2) only records oldPt. Each later point
						// is joined to the previous one by a segment going left.
						if (j != list.size() - 2) {
							canvas.drawLine(oldPt.x, oldPt.y, x3, y, paint);
						}
					}

					oldPt = new PointF(x3, y);
					x3 = x3 - getStickWidth();
				}
			} else {
				// Scrolled back, every visited element is plotted, the first at getDataEndX() with
				// no segment. Example: size 100, displayFrom 5 and visibleCount 60 plot indexes 94
				// down to 35.
				for (int j = list.size() - 1 - getDisplayFrom(); j > list.size() - 1
						- visibleCount - getDisplayFrom()
						&& j >= 0; j--) {
					float value = (float) list.get(j).getMarketCap();
					// Worked y example: minPrice 10, maxPrice 20, value 15, upper height 400,
					// middleSpacing 20 and topSpacing 10 give 10 + 0.5 × 380 = 200.
					float y = topSpacing + (float) ((1 - (value - minPrice) / (maxPrice - minPrice))
							* (getUpperChartHeight() - middleSpacing));
					// Without the lower pane the span is the upper height less the bottom margin
					// and topSpacing, so middleSpacing no longer enters the mapping.
					if (!isDisplayBottomChart()) {
						y = (float) ((1 - (value - minPrice) / (maxPrice - minPrice))
								* (getUpperChartHeight() - getBottomMargin() - topSpacing)) + topSpacing;
					}

					// 第一个点不画线
					if (j != list.size() - 1 - getDisplayFrom()) {
						canvas.drawLine(oldPt.x, oldPt.y, x3, y, paint);
					}

					oldPt = new PointF(x3, y);
					x3 = x3 - getStickWidth();
				}
			}
		}
	}

	/**
	 * 画BOLL指标线
	 * 
	 * @param canvas
	 */
	protected void drawBollLines(Canvas canvas) {

		// Unlike drawSmaLines, an empty linesData is not rejected here; the loop simply runs zero
		// times.
		if (linesData == null) {
			return;
		}

		// 取每条直线
		for (int i = 0; i < linesData.size(); i++) {
			ChartSeries<StockQuote> series = linesData.get(i);
			if (series == null || !series.isDisplay())
				continue;
			List<StockQuote> list = series.getLineData();
			if (list == null)
				continue;

			Paint paint = new Paint();
			paint.setColor(series.getLineColor());
			paint.setAntiAlias(true);
			paint.setStrokeWidth(getLineStrokeWidth());

			int visibleCount = (int) Math.floor(getDataWidth() / getStickWidth());
			if (visibleCount >= list.size()) {
				visibleCount = list.size() - 1;
			}

			// 显示x坐标
			float x3 = getDataEndX();
			PointF oldPt = null;
			// Uses the same index rule and x stepping as drawSmaLines, including the unplotted
			// last element when displayFrom is 0.
			if (getDisplayFrom() <= 1) {
				for (int j = list.size() - getDisplayFrom() - 1; j > list.size() - getDisplayFrom() - 1
						- visibleCount && j >= 0; j--) {
					float y = 0;
					if (j <= list.size() - 2) {
						float value = (float) list.get(j).getMarketCap();
						y = (float) ((1 - (value - minPrice) / (maxPrice - minPrice))
								* (getUpperChartHeight() - middleSpacing)) + topSpacing;
						if (!isDisplayBottomChart()) {
							y = (float) ((1 - (value - minPrice) / (maxPrice - minPrice))
									* (getUpperChartHeight() - getBottomMargin() - topSpacing)) + topSpacing;
						}
						// A point that would fall at or below the bottom axis line is pinned to
						// it, so a band line never crosses into the axis area.
						if (y >= getUpperChartHeight() - bottomAxisHeight) {
							y = getUpperChartHeight() - bottomAxisHeight;
						}
						if (j != list.size() - 2) {
							canvas.drawLine(oldPt.x, oldPt.y, x3, y, paint);
						}
					}
					oldPt = new PointF(x3, y);
					x3 = x3 - getStickWidth();
				}
			} else {
				for (int j = list.size() - 1 - getDisplayFrom(); j > list.size() - 1 - getDisplayFrom()
						- visibleCount && j >= 0; j--) {
					float value = (float) list.get(j).getMarketCap();
					float y = (float) ((1 - (value - minPrice) / (maxPrice - minPrice))
							* (getUpperChartHeight() - middleSpacing)) + topSpacing;
					if (!isDisplayBottomChart()) {
						y = (float) ((1 - (value - minPrice) / (maxPrice - minPrice))
								* (getUpperChartHeight() - getBottomMargin() - topSpacing)) + topSpacing;
					}
					if (y >= getUpperChartHeight() - bottomAxisHeight) {
						y = getUpperChartHeight() - bottomAxisHeight;
					}
					if (j != list.size() - 1 - getDisplayFrom()) {
						canvas.drawLine(oldPt.x, oldPt.y, x3, y, paint);
					}
					oldPt = new PointF(x3, y);
					x3 = x3 - getStickWidth();
				}
			}
		}
	}

	/**
	 * 画EMA指标线
	 * 
	 * @param canvas
	 */
	protected void drawEmaLines(Canvas canvas) {

		if (linesData == null) {
			return;
		}

		// 取每条直线
		for (int i = 0; i < linesData.size(); i++) {
			ChartSeries<StockQuote> series = linesData.get(i);
			if (series == null || !series.isDisplay())
				continue;
			List<StockQuote> list = series.getLineData();
			if (list == null)
				continue;
			Paint paint = new Paint();
			paint.setColor(series.getLineColor());
			paint.setStrokeWidth(getLineStrokeWidth());
			paint.setAntiAlias(true);

			int visibleCount = (int) Math.floor(getDataWidth() / getStickWidth());
			if (visibleCount >= list.size()) {
				visibleCount = list.size() - 1;
			}

			// 显示x坐标
			float x3 = getDataEndX() - getStickWidth();
			PointF oldPt = null;
			if (getDisplayFrom() <= 1) {
				for (int j = list.size() - 1 - getDisplayFrom(); j > list.size() - 1
						- getDisplayFrom() - visibleCount && j >= 0; j--) {
					float y = 0;
					if (j <= list.size() - 2) {
						float value = (float) list.get(j).getMarketCap();
						y = topSpacing + (float) ((1 - (value - minPrice) / (maxPrice - minPrice))
								* (getUpperChartHeight() - middleSpacing));
						if (!isDisplayBottomChart()) {
							y = (float) ((1 - (value - minPrice) / (maxPrice - minPrice))
									* (getUpperChartHeight() - getBottomMargin() - topSpacing)) + topSpacing;
						}

						if (j != list.size() - 2) {
							canvas.drawLine(oldPt.x, oldPt.y, x3, y, paint);
						}
					}

					oldPt = new PointF(x3, y);
					x3 = x3 - getStickWidth();
				}
			} else {
				for (int j = list.size() - 1 - getDisplayFrom(); j > list.size() - 1
						- getDisplayFrom() - visibleCount && j >= 0; j--) {
					float value = (float) list.get(j).getMarketCap();
					float y = topSpacing + (float) ((1 - (value - minPrice) / (maxPrice - minPrice))
							* (getUpperChartHeight() - middleSpacing));
					if (!isDisplayBottomChart()) {
						y = (float) ((1 - (value - minPrice) / (maxPrice - minPrice))
								* (getUpperChartHeight() - getBottomMargin() - topSpacing)) + topSpacing;
					}

					if (j != list.size() - 1 - getDisplayFrom()) {

						canvas.drawLine(oldPt.x, oldPt.y, x3, y, paint);

					}

					oldPt = new PointF(x3, y);
					x3 = x3 - getStickWidth();
				}
			}
		}
	}

	public List<ChartSeries<StockQuote>> getBottomNormLineDatas() {
		return bottomNormLineDatas;
	}

	/**
	 * Replaces the lower series. updateBottomBounds and the label lookups read the new list on the
	 * next draw.
	 */
	public void setButtomNormLineDatas(
			List<ChartSeries<StockQuote>> buttomNormLineDatas) {
		bottomNormLineDatas = buttomNormLineDatas;
	}

	/**
	 * Plots each shown lower series against bottomMin and bottomMax. The index rule and x stepping
	 * are the same as in drawSmaLines, including one step taken for the unplotted last element.
	 */
	protected void drawMacdLines(Canvas canvas) {

		if (bottomNormLineDatas == null) {
			return;
		}

		// 取每条直线
		for (int i = 0; i < bottomNormLineDatas.size(); i++) {
			ChartSeries<StockQuote> series = bottomNormLineDatas.get(i);
			if (series == null || !series.isDisplay())
				continue;
			List<StockQuote> list = series.getLineData();
			if (list == null) {
				continue;
			}
			Paint paint = new Paint();
			paint.setColor(series.getLineColor());
			paint.setAntiAlias(true);
			paint.setStrokeWidth(getLineStrokeWidth());

			int visibleCount = (int) Math.floor(getDataWidth() / getStickWidth());
			if (visibleCount >= list.size()) {
				visibleCount = list.size() - 1;
			}

			// 显示x坐标
			float x3 = getDataEndX();
			PointF oldPt = null;
			if (getDisplayFrom() <= 1) {
				for (int j = list.size() - 1 - getDisplayFrom(); j > list.size() - 1
						- visibleCount - getDisplayFrom()
						&& j >= 0; j--) {
					float y = 0;
					if (j <= list.size() - 2) {
						// Lower-pane y mapping: the pane top is getUpperChartHeight() +
						// topSpacing, and the span is the lower height less the bottom margin, 2
						// px and topSpacing. Example: bottomMin -1, bottomMax 1, value 0, lower
						// height 150, margin 10, topSpacing 10 and upper height 400 give 0.5 × 128
						// + 410 = 474.
						y = (float) ((1 - ((float) list.get(j).getMarketCap() - bottomMin) / (bottomMax - bottomMin))
								* (getLowerChartHeight() - getBottomMargin() - 2 - topSpacing)) + getUpperChartHeight() + topSpacing;

						if (j != list.size() - 2) {
							canvas.drawLine(oldPt.x, oldPt.y, x3, y, paint);
						}
					}

					oldPt = new PointF(x3, y);
					x3 -= getStickWidth();
				}
			} else {

				for (int j = list.size() - 1 - getDisplayFrom(); j > list.size() - 1
						- getDisplayFrom() - visibleCount && j >= 0; j--) {
					float y = (float) ((1 - ((float) list.get(j).getMarketCap() - bottomMin) / (bottomMax - bottomMin))
							* (getLowerChartHeight() - getBottomMargin() - 2 - topSpacing)) + getUpperChartHeight() + topSpacing;

					if (j != list.size() - 1 - getDisplayFrom()) {

						canvas.drawLine(oldPt.x, oldPt.y, x3, y, paint);
					}

					oldPt = new PointF(x3, y);
					x3 -= getStickWidth();
				}

			}
		}
	}

	public List<StockQuote> getBottomStickData() {
		return bottomStickData;
	}

	/**
	 * Holds the MACD histogram entries. Each entry's low and close fields are the two bar ends
	 * used by drawMacdBars, updateBottomBounds and drawMacdLabel.
	 */
	public void setButtomStickData(List<StockQuote> data) {
		bottomStickData = data;
	}

	/**
	 * 绘制交易量
	 * 
	 * @param canvas
	 */
	protected void drawVolume(Canvas canvas) {

		if (stickData == null || stickData.size() <= 0)
			return;

		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(getStickWidth());

		// 画最右方第一个时间画点
		float x3 = getDataEndX() - getStickWidth();
		// ceil is used here, so a partly visible stick is included: 605 / 10 gives 61.
		int length = (int) Math.ceil(getDataWidth() / getStickWidth());

		for (int i = getDisplayFrom(); i < getDisplayFrom() + length && i < stickData.size(); i++) {

			StockQuote b = stickData.get(i);

			// 成交量条长度
			float vol = (float) ((getLowerChartHeight() - bottomAxisHeight - middleSpacing)
					* (b.getVolume() - minVolume) / (maxVolume - minVolume));

			// Index 0 is never drawn, but x still steps past it. Color comes from comparing high
			// with open: a high not above the open takes the positive fill, any other entry the
			// negative fill.
			if (i >= 1) {
				// 跌
				if (b.getHigh() <= b.getOpen()) {
					paint.setColor(getPositiveStickFillColor());
				} else {
					// 涨
					paint.setColor(getNegativeStickFillColor());
				}

				// Sticks narrower than 2 px draw no bar. Each bar is inset 12% of the stick width
				// on both sides and rises from the bottom axis; for width 10 it spans x3 + 1.2 to
				// x3 + 8.8.
				if (getStickWidth() >= 2) {
					canvas.drawRect(x3 + (0.12f * getStickWidth()),
							getHeight() - bottomAxisHeight - vol,
							x3 + getStickWidth() - (0.12f * getStickWidth()),
							getHeight() - bottomAxisHeight, paint);
				}
			}

			x3 = x3 - getStickWidth();
		}

		Paint textPaint = new Paint();
		textPaint.setColor(latitudeFontColor);
		textPaint.setTextSize(latitudeFontSize);
		textPaint.setAntiAlias(true);

		// The caption at the top-left of the lower pane shows maxVolume divided by 10,000 with the
		// 万 suffix. For example, 1,234,500 becomes 123.45 before formatting.
		canvas.drawText(NumberFormatter.formatTwoDecimals(maxVolume / 10000) + "万", getDataStartX()
				+ 5, getUpperChartHeight() + latitudeFontSize,
				textPaint);

	}

	/**
	 * 绘制柱状图
	 * 
	 * @param canvas
	 */
	protected void drawMacdBars(Canvas canvas) {

		if (bottomStickData == null || bottomStickData.size() <= 0) {
			return;
		}

		Paint paint = new Paint();
		paint.setColor(getPositiveStickFillColor());// bar颜色
		// Both paints stroke 3 px wide. paintTop carries the negative fill color and paint the
		// positive one.
		paint.setStrokeWidth(3);
		paint.setStyle(Paint.Style.STROKE);
		Paint paintTop = new Paint();
		paintTop.setStyle(Paint.Style.STROKE);
		paintTop.setStrokeWidth(3);
		paintTop.setColor(getNegativeStickFillColor());// bar颜色

		// Truncated count of visible sticks, the same as in updateBounds.
		int length = (int) (getDataWidth() / getStickWidth());

		// 画出显示周期内的点
		float x3 = getDataEndX() - getStickWidth();

		// With displayFrom 0 or 1, elements above size - 2 are skipped. As with the lines, x moves
		// for every visited element, including the skipped last one, so the bars stay aligned with
		// the MACD line points.
		if (getDisplayFrom() <= 1) {
			for (int m = bottomStickData.size() - 1 - getDisplayFrom(); m > bottomStickData
					.size() - 1 - getDisplayFrom() - length && m >= 0; m--) {

				if (m <= bottomStickData.size() - 2) {
					StockQuote b = bottomStickData.get(m);
					// top maps the low field and bottom maps the close field on the lower-pane
					// scale, and topSpacing is added when drawing. When one field is 0, the
					// segment runs from the zero level to the other value.
					float top = (float) (getUpperChartHeight() + (getLowerChartHeight() - getBottomMargin() - 2 - topSpacing)
							* (1 - (b.getLow() - bottomMin) / (bottomMax - bottomMin)));

					float bottom = (float) (getUpperChartHeight() + (getLowerChartHeight() - getBottomMargin() - 2 - topSpacing)
							* (1 - (b.getClose() - bottomMin) / (bottomMax - bottomMin)));

					// An entry whose low is 0 uses paintTop, and one whose close is 0 uses paint.
					// An entry with both fields non-zero draws nothing.
					if (b.getLow() == 0) {
						canvas.drawLine(x3 + getStickWidth() / 2, top + topSpacing,
								x3 + getStickWidth() / 2, bottom + topSpacing, paintTop);
					} else if (b.getClose() == 0) {

						canvas.drawLine(x3 + getStickWidth() / 2, top + topSpacing,
								x3 + getStickWidth() / 2, bottom + topSpacing, paint);
					}
				}
				x3 = x3 - getStickWidth();
			}
		} else {
			for (int m = bottomStickData.size() - 1 - getDisplayFrom(); m > bottomStickData
					.size() - 1 - getDisplayFrom() - length && m >= 0; m--) {

				StockQuote b = bottomStickData.get(m);
				float top = (float) (getUpperChartHeight() + (getLowerChartHeight() - getBottomMargin() - 2 - topSpacing)
						* (1 - (b.getLow() - bottomMin) / (bottomMax - bottomMin)));

				float bottom = (float) (getUpperChartHeight() + (getLowerChartHeight() - getBottomMargin() - 2 - topSpacing)
						* (1 - (b.getClose() - bottomMin) / (bottomMax - bottomMin)));

				if (b.getLow() == 0) {
					canvas.drawLine(x3 + getStickWidth() / 2, top + topSpacing,
							x3 + getStickWidth() / 2, bottom + topSpacing, paintTop);
				} else if (b.getClose() == 0) {

					canvas.drawLine(x3 + getStickWidth() / 2, top + topSpacing,
							x3 + getStickWidth() / 2, bottom + topSpacing, paint);
				}

				x3 = x3 - getStickWidth();

			}
		}
	}

	/**
	 * Uses the same lower-pane mapping as drawMacdLines. The displayFrom test sits outside the
	 * series loop, so every series takes the same branch.
	 */
	protected void drawRsiLines(Canvas canvas) {

		if (bottomNormLineDatas == null || bottomNormLineDatas.size() <= 0) {
			return;
		}

		if (getDisplayFrom() <= 1) {

			// 取每条直线
			for (int i = 0; i < bottomNormLineDatas.size(); i++) {

				ChartSeries<StockQuote> series = bottomNormLineDatas.get(i);
				if (series == null || !series.isDisplay())
					continue;
				List<StockQuote> list = series.getLineData();
				if (list == null)
					continue;
				Paint paint = new Paint();
				paint.setColor(series.getLineColor());
				paint.setAntiAlias(true);
				paint.setStrokeWidth(getLineStrokeWidth());

				// 画出显示周期内的点
				PointF oldPt = null;
				// 1.计算现在一屏幕可显示点为多大周期点 显示出几根蜡烛的显示
				int showPointPerWindow = (int) Math.floor(getDataWidth()
						/ getStickWidth()) + 1;
				// 说明 时间线 不够显示所有点 数据点
				if (showPointPerWindow >= list.size()) {
					// The window is floor(width / stick) + 1, one more than for the MACD lines;
					// 600 / 10 gives 61, capped at size - 1 for shorter lists.
					showPointPerWindow = list.size() - 1;
				}

				// 显示x坐标
				float x3 = getDataEndX();
				for (int j = list.size() - 1 - getDisplayFrom(); j > list.size() - 1
						- getDisplayFrom() - showPointPerWindow
						&& j >= 0; j--) {
					// In this branch x and oldPt change only for plotted points, so the skipped
					// last element takes no space and the newest plotted point (size - 2) sits at
					// getDataEndX(). With displayFrom 0, one of the 61 visits is that skipped
					// element, so 60 points are drawn.
					if (j <= list.size() - 2) {
						float y = (float) ((1 - ((float) list.get(j).getMarketCap() - bottomMin) / (bottomMax - bottomMin))
								* (getLowerChartHeight() - getBottomMargin() - 2 - topSpacing) + getUpperChartHeight()) + topSpacing;

						if (j != list.size() - 2) {

							canvas.drawLine(oldPt.x, oldPt.y, x3,
									y, paint);
						}
						oldPt = new PointF(x3, y);
						x3 -= getStickWidth();
					}
				}
			}

		} else {

			for (int i = 0; i < bottomNormLineDatas.size(); i++) {
				ChartSeries<StockQuote> series = bottomNormLineDatas.get(i);
				if (series == null || !series.isDisplay())
					continue;
				List<StockQuote> list = series.getLineData();
				if (list == null)
					continue;
				Paint paint = new Paint();
				paint.setColor(series.getLineColor());
				paint.setStrokeWidth(getLineStrokeWidth());
				paint.setAntiAlias(true);

				int visibleCount = (int) Math.floor(getDataWidth()
						/ getStickWidth()) + 1;
				if (visibleCount >= list.size()) {
					visibleCount = list.size() - 1;
				}

				// 显示x坐标
				float x3 = getDataEndX();
				PointF oldPt = null;
				// Scrolled back, every visited element is plotted, the first at getDataEndX() with
				// no segment.
				for (int j = list.size() - 1 - getDisplayFrom(); j > list.size() - 1
						- getDisplayFrom() - visibleCount && j >= 0; j--) {
					float y = (float) ((1 - ((float) list.get(j).getMarketCap() - bottomMin) / (bottomMax - bottomMin))
							* (getLowerChartHeight() - getBottomMargin() - 2 - topSpacing) + getUpperChartHeight()) + topSpacing;
					if (j != list.size() - 1 - getDisplayFrom()) {
						canvas.drawLine(oldPt.x, oldPt.y, x3, y, paint);
					}
					oldPt = new PointF(x3, y);
					x3 -= getStickWidth();
				}
			}

		}

	}

	/**
	 * Same structure as drawRsiLines. With the fixed 0..100 bounds set by updateBottomBounds, a K
	 * value of 50 lands at the middle of the lower span.
	 */
	protected void drawKdjLines(Canvas canvas) {

		if (bottomNormLineDatas == null || bottomNormLineDatas.size() <= 0) {
			return;
		}

		if (getDisplayFrom() <= 1) {

			// 取每条直线
			for (int i = 0; i < bottomNormLineDatas.size(); i++) {

				ChartSeries<StockQuote> series = bottomNormLineDatas.get(i);
				if (series == null || !series.isDisplay())
					continue;
				List<StockQuote> list = series.getLineData();
				if (list == null)
					continue;
				Paint paint = new Paint();
				paint.setColor(series.getLineColor());
				paint.setAntiAlias(true);
				paint.setStrokeWidth(getLineStrokeWidth());

				// 画出显示周期内的点
				PointF oldPt = null;
				// 1.计算现在一屏幕可显示点为多大周期点 显示出几根蜡烛的显示
				int showPointPerWindow = (int) Math.floor(getDataWidth()
						/ getStickWidth()) + 1;
				// 说明 时间线 不够显示所有点 数据点
				if (showPointPerWindow >= list.size()) {
					showPointPerWindow = list.size() - 1;
				}

				// 显示x坐标
				float x3 = getDataEndX();
				for (int j = list.size() - 1 - getDisplayFrom(); j > list.size() - 1
						- getDisplayFrom() - showPointPerWindow
						&& j >= 0; j--) {
					if (j <= list.size() - 2) {
						float y = (float) ((1 - ((float) list.get(j).getMarketCap() - bottomMin) / (bottomMax - bottomMin))
								* (getLowerChartHeight() - getBottomMargin() - 2 - topSpacing) + getUpperChartHeight()) + topSpacing;

						if (j != list.size() - 2) {

							canvas.drawLine(oldPt.x, oldPt.y, x3,
									y, paint);
						}
						oldPt = new PointF(x3, y);
						x3 -= getStickWidth();
					}
				}
			}

		} else {

			for (int i = 0; i < bottomNormLineDatas.size(); i++) {
				ChartSeries<StockQuote> series = bottomNormLineDatas.get(i);
				if (series == null || !series.isDisplay())
					continue;
				List<StockQuote> list = series.getLineData();
				if (list == null)
					continue;
				Paint paint = new Paint();
				paint.setColor(series.getLineColor());
				paint.setStrokeWidth(getLineStrokeWidth());
				paint.setAntiAlias(true);

				int visibleCount = (int) Math.floor(getDataWidth()
						/ getStickWidth()) + 1;
				if (visibleCount >= list.size()) {
					visibleCount = list.size() - 1;
				}

				// 显示x坐标
				float x3 = getDataEndX();
				PointF oldPt = null;
				for (int j = list.size() - 1 - getDisplayFrom(); j > list.size() - 1
						- getDisplayFrom() - visibleCount && j >= 0; j--) {
					float y = (float) ((1 - ((float) list.get(j).getMarketCap() - bottomMin) / (bottomMax - bottomMin))
							* (getLowerChartHeight() - getBottomMargin() - 2 - topSpacing) + getUpperChartHeight()) + topSpacing;
					if (j != list.size() - 1 - getDisplayFrom()) {
						canvas.drawLine(oldPt.x, oldPt.y, x3, y, paint);
					}
					oldPt = new PointF(x3, y);
					x3 -= getStickWidth();
				}
			}

		}

	}

	public String getBottomNormType() {
		return bottomNormType;
	}

	/**
	 * Schedules a redraw with postInvalidate, which can be called off the UI thread, and then
	 * passes this view to the inherited notifyChart. onDraw picks up the new type on its next
	 * pass.
	 */
	public void setButtomNormType(String normType) {
		bottomNormType = normType;
		super.postInvalidate();
		super.notifyChart(this);
	}

	public String getTopNormType() {
		return topNormType;
	}

	/**
	 * Uses the same redraw sequence as setButtomNormType. updateBounds recomputes the upper range
	 * only when the type is SMA, BOLL or EMA.
	 */
	public void setTopNormType(String normType) {
		topNormType = normType;
		super.postInvalidate();
		super.notifyChart(this);
	}

	/**
	 * Returns the histogram entry at the rightmost plotted position: size - 2 when displayFrom is
	 * 0 or 1, otherwise size - 1 - displayFrom. A one-element list gives index -1, which the label
	 * methods' try blocks absorb.
	 */
	public StockQuote getLastBottomStick() {

		if (bottomStickData == null || bottomStickData.isEmpty()) {
			return null;
		}

		if (getDisplayFrom() <= 1) {
			return bottomStickData.get(bottomStickData.size() - 2);
		}
		return bottomStickData.get(bottomStickData.size() - 1 - getDisplayFrom());
	}

	/**
	 * Applies the same index rule to the given series. An index past the series count, or a null
	 * line list, throws rather than returning null, so the label methods here call it inside try.
	 */
	public StockQuote getBottomNormPoint(int index) {
		if (bottomNormLineDatas == null || bottomNormLineDatas.isEmpty()) {
			return null;
		}

		if (getDisplayFrom() <= 1) {
			return bottomNormLineDatas.get(index).getLineData()
					.get(bottomNormLineDatas.get(index).getLineData().size() - 2);
		}
		return bottomNormLineDatas.get(index).getLineData()
				.get(bottomNormLineDatas.get(index).getLineData().size() - 1 - getDisplayFrom());
	}

	public void drawMacdLabel(Canvas canvas) {

		if (!drawNormLine) {
			return;
		}

		// The three lookups share one try block, so the first failure leaves that value and every
		// later one null. With only one lower series, m is set while s and b stay null, and
		// nothing is drawn.
		StockQuote m = null, s = null, b = null;
		try {
			m = getBottomNormPoint(0);
			s = getBottomNormPoint(1);
			b = getLastBottomStick();
		} catch (Exception e) {

		}

		Paint paintBr = new Paint();
		paintBr.setColor(Color.WHITE);
		paintBr.setAntiAlias(true);
		paintBr.setTextSize(bottomTipFontSize);

		if (b != null) {
			// Fallback histogram value: the low field when it is positive, otherwise the close
			// field. It is shown only when m is null.
			double macdValue = b.getLow() > 0 ? b.getLow() : b.getClose();
			if (b.getLow() == 0) {

				paintBr.setColor(getNegativeStickFillColor());
			} else if (b.getClose() == 0) {

				paintBr.setColor(getPositiveStickFillColor());
			}

			// Text row just above the lower pane: topy is the upper height less 3 px, plus
			// topSpacing, less middleSpacing. The text height (font bottom minus top) is then
			// added to get the baseline.
			float topy = (getUpperChartHeight() - 3 + topSpacing - middleSpacing);
			Paint.FontMetricsInt fontMetricsInt = paintBr.getFontMetricsInt();
			int pointHeight = fontMetricsInt.bottom - fontMetricsInt.top;

			// The caption lists the three MACD settings, read from AppSettings on every draw.
			String param = "MACD(" + AppSettings.getInstance(getContext()).getMacdKParam() + " ," + AppSettings.getInstance(getContext()).getMacdTParam1() + " ," + AppSettings.getInstance(getContext()).getMacdTParam2() + ")";

			paintBr.setColor(Color.parseColor("#343c48"));
			canvas.drawText(param, 4, pointHeight + topy, paintBr);

			String label1 = "DIF=" + ((m != null) ? formatValue(m.getMarketCap()) : 0);
			paintBr.setColor(Color.parseColor("#00f4a7"));
			// Labels are laid out left to right. The first value starts 10 px plus the caption
			// width (with a trailing space) after x = 4, and each later label is shifted by the
			// measured width of the labels before it.
			float paramLength = 10 + paintBr.measureText(param + " ");
			canvas.drawText(label1, 4 + paramLength, topy + pointHeight, paintBr);

			String label2 = " DEA=" + ((s != null) ? formatValue(s.getMarketCap()) : 0);
			paintBr.setColor(Color.parseColor("#fe4a87"));
			canvas.drawText(label2,
					4 + paintBr.measureText(label1) + paramLength, topy + pointHeight, paintBr);

			//测量文字 长度
			String label0 = " MACD=" + formatValue(macdValue);
			if (m != null) {
				// When DIF is present, the shown MACD is recomputed as 2 × (DIF - DEA); DIF 0.30
				// and DEA 0.10 give 0.40.
				label0 = " MACD=" + formatValue(2 * (m.getMarketCap() - s
						.getMarketCap()));
			}
			// The MACD value takes the negative color when the low field is 0 and the positive
			// color when the close field is 0, matching the bar colors in drawMacdBars.
			if (b.getLow() == 0) {

				paintBr.setColor(getNegativeStickFillColor());
			} else if (b.getClose() == 0) {

				paintBr.setColor(getPositiveStickFillColor());
			}
			canvas.drawText(label0,
					4 + paintBr.measureText(label1 + label2) + paramLength, topy + pointHeight, paintBr);

		}

	}

	public void drawRsiLabel(Canvas canvas) {

		if (!drawNormLine) {
			return;
		}

		// Three lookups share one try block. With two lower series the third lookup throws, r
		// stays null, and its label shows 0.
		StockQuote m = null, s = null, r = null;
		try {
			m = getBottomNormPoint(0);
			s = getBottomNormPoint(1);
			r = getBottomNormPoint(2);
		} catch (Exception e) {

		}

		Paint paintBr = new Paint();
		paintBr.setColor(Color.parseColor("#00f4a7"));
		paintBr.setAntiAlias(true);
		paintBr.setTextSize(bottomTipFontSize);

		float topy = (getUpperChartHeight() - 3 + topSpacing - middleSpacing);
		Paint.FontMetricsInt fontMetricsInt = paintBr.getFontMetricsInt();
		int pointHeight = fontMetricsInt.bottom - fontMetricsInt.top;

		paintBr.setColor(Color.parseColor("#343c48"));

		String bParamLabel = "RSI";
		canvas.drawText(bParamLabel, 4, pointHeight + topy, paintBr); //RSI文字

		// Value labels start 10 px plus the width of "RSI " after x = 4, leaving a gap after the
		// caption.
		float bParamLength = paintBr.measureText(bParamLabel + " ") + 10;

		int param1 = AppSettings.getInstance(context).getRsiParam1();
		String label0 = "R(" + param1 + ")=" + ((m != null) ? formatValue(m.getMarketCap()) : 0);
		canvas.drawText(label0, 4 + bParamLength, topy + pointHeight, paintBr);

		int param2 = AppSettings.getInstance(context).getRsiParam2();
		String label1 = " R(" + param2 + ")=" + ((s != null) ? formatValue(s.getMarketCap()) : 0);
		paintBr.setColor(Color.parseColor("#fe4a87"));
		canvas.drawText(label1, paintBr.measureText(label0) + 4 + bParamLength, topy + pointHeight, paintBr);

		int param3 = AppSettings.getInstance(context).getRsiParam3();
		String label2 = " R(" + param3 + ")=" + ((r != null) ? formatValue(r.getMarketCap()) : 0);
		paintBr.setColor(Color.parseColor("#feb705"));
		// Each label's x adds the measured width of all earlier labels at the current text size,
		// so the row stays packed whatever the value lengths.
		canvas.drawText(label2, paintBr.measureText(label0 + label1) + 4 + bParamLength, topy + pointHeight, paintBr);
	}

	public void drawKdjLabel(Canvas canvas) {

		if (!drawNormLine) {
			return;
		}

		// Only K and D are looked up and shown. Both labels print the same single KDJ parameter
		// from AppSettings.
		StockQuote m = null, s = null;
		try {
			m = getBottomNormPoint(0);
			s = getBottomNormPoint(1);
		} catch (Exception e) {

		}

		Paint paintBr = new Paint();
		paintBr.setColor(Color.parseColor("#00f4a7"));
		paintBr.setAntiAlias(true);
		paintBr.setTextSize(bottomTipFontSize);

		float topy = (getUpperChartHeight() - 3 + topSpacing - middleSpacing);
		Paint.FontMetricsInt fontMetricsInt = paintBr.getFontMetricsInt();
		int pointHeight = fontMetricsInt.bottom - fontMetricsInt.top;

		paintBr.setColor(Color.parseColor("#343c48"));

		String bParamLabel = "KDJ";
		canvas.drawText(bParamLabel, 4, pointHeight + topy, paintBr); //KDJ文字

		float bParamLength = paintBr.measureText(bParamLabel + " ") + 10;

		String label0 = "K(" + AppSettings.getInstance(context).getKdjParam() + ")=" + ((m != null) ? formatValue(m.getMarketCap()) : 0);
		canvas.drawText(label0, 4 + bParamLength, topy + pointHeight, paintBr);

		String label1 = " D(" + AppSettings.getInstance(context).getKdjParam() + ")=" + ((s != null) ? formatValue(s.getMarketCap()) : 0);
		paintBr.setColor(Color.parseColor("#fe4a87"));
		canvas.drawText(label1, paintBr.measureText(label0) + 4 + bParamLength, topy + pointHeight, paintBr);

	}

	/**
	 * Draws the SMA caption with its three periods at x = 2. It ignores drawNormLine.
	 */
	private void drawSmaLabel(Canvas canvas) {

		AppSettings settings = AppSettings.getInstance(getContext());

		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		paint.setTextSize(topTipFontSize);

		String param = "SMA(" + settings.getSmaParam1() + " ," + settings.getSmaParam2() + " ," + settings.getSmaParam3() + ")";

		Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
		int pointHeight = fontMetricsInt.bottom - fontMetricsInt.top;
		// The baseline is getChartTop() plus one text height, so the text sits just inside the top
		// edge.
		canvas.drawText(param, 2, pointHeight + (int) getChartTop(), paint);
	}

	/**
	 * 画出top 的值
	 * @param canvas
	 */
	private void drawSmaValues(Canvas canvas) {

		// Requires at least three series, because series 0, 1 and 2 are read without further
		// checks.
		if (!drawNormLine || linesData == null || linesData.size() == 0
				|| linesData.size() < 3) {
			return;
		}

		Paint paint = new Paint();
		paint.setColor(Color.parseColor("#00f4a7"));
		paint.setAntiAlias(true);
		paint.setTextSize(topTipFontSize);

		Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
		int pointHeight = fontMetricsInt.bottom - fontMetricsInt.top;
		int topy = ((int) getChartTop() + pointHeight);

		AppSettings settings = AppSettings.getInstance(getContext());

		try {
			// Values follow the touch offset rather than getDisplayFrom(): an offset of 0 reads
			// the last element, and size 100 with offset 5 reads index 94.
			int position0 = linesData.get(0).getLineData().size() - 1 - getTouchOffset();
			int position1 = linesData.get(1).getLineData().size() - 1 - getTouchOffset();
			int position2 = linesData.get(2).getLineData().size() - 1 - getTouchOffset();

			// An offset that puts position0 outside series 0 stops the whole label row.
			if (!(position0 >= 0 && position0 <= linesData.get(0).getLineData().size() - 1)) {
				return;
			}

			if (!(position1 >= 0 || position1 >= linesData.get(1).getLineData().size() - 1)) {
				return;
			}

			if (!(position2 >= 0 || position2 >= linesData.get(2).getLineData().size() - 1)) {
				return;
			}

			// Each label takes its series' line color so the text matches its line.
			String label0 = "SMA" + settings.getSmaParam1() + "="
					+ formatValue(linesData.get(0).getLineData().get(position0).getMarketCap());
			paint.setTextSize(topTipFontSize);
			paint.setColor(linesData.get(0).getLineColor());
			canvas.drawText(label0, 4, topy, paint);
			String label1 = " SMA" + settings.getSmaParam2() + "="
					+ formatValue(linesData.get(1).getLineData().get(position1).getMarketCap());
			paint.setColor(linesData.get(1).getLineColor());
			canvas.drawText(label1, paint.measureText(label0) + 4, topy, paint);
			String label2 = " SMA" + settings.getSmaParam3() + "="
					+ formatValue(linesData.get(2).getLineData().get(position2).getMarketCap());
			paint.setColor(linesData.get(2).getLineColor());
			canvas.drawText(label2, paint.measureText(label0 + label1) + 4,
					topy, paint);

		} catch (Exception e) {
			// Any lookup failure, such as an index past a shorter list, is printed and ends the
			// row early; labels already drawn stay.
			e.printStackTrace();
		}
	}

	/**
	 * Draws the BOLL caption with its two settings at x = 2, one text height below getChartTop().
	 * It ignores drawNormLine, unlike the value labels.
	 */
	private void drawBollLabel(Canvas canvas) {

		AppSettings settings = AppSettings.getInstance(getContext());

		Paint paint = new Paint();
		paint.setColor(Color.parseColor("#343c48"));
		paint.setAntiAlias(true);
		paint.setTextSize(topTipFontSize);

		String param = "BOLL(" + settings.getBollKParam() + " ," + settings.getBollTParam() + ")";

		Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
		int pointHeight = fontMetricsInt.bottom - fontMetricsInt.top;
		canvas.drawText(param, 2, pointHeight + (int) getChartTop(), paint);
	}

	private void drawBollValues(Canvas canvas) {

		if (!drawNormLine || linesData == null || linesData.size() == 0) {
			return;
		}

		Paint paint = new Paint();
		paint.setColor(Color.parseColor("#00f4a7"));
		paint.setAntiAlias(true);
		paint.setTextSize(topTipFontSize);

		Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
		int pointHeightLabel = fontMetricsInt.bottom - fontMetricsInt.top;
		// The baseline is two text heights below getChartTop(), one row under the caption drawn by
		// drawBollLabel.
		int topy = (int) getChartTop() + pointHeightLabel + pointHeightLabel;

		AppSettings settings = AppSettings.getInstance(getContext());

		try {
			// Reads series 0 and 1 at the touch offset. A failure such as fewer than two series is
			// caught and printed.
			int position0 = linesData.get(0).getLineData().size() - 1 - getTouchOffset();
			int position1 = linesData.get(1).getLineData().size() - 1 - getTouchOffset();

			String label0 = "BOLL" + settings.getBollKParam() + "="
					+ formatValue(linesData.get(0).getLineData().get(position0).getMarketCap());
			paint.setTextSize(topTipFontSize);
			paint.setColor(linesData.get(0).getLineColor());
			canvas.drawText(label0, 4, topy, paint);
			String label1 = " BOLL" + settings.getBollTParam() + "="
					+ formatValue(linesData.get(1).getLineData().get(position1).getMarketCap());
			paint.setColor(linesData.get(1).getLineColor());
			canvas.drawText(label1, paint.measureText(label0) + 4, topy, paint);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Draws the caption with the single EMA period at x = 2, one text height below getChartTop().
	 */
	private void drawEmaLabel(Canvas canvas) {

		AppSettings settings = AppSettings.getInstance(getContext());

		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		paint.setTextSize(topTipFontSize);

		String param = "EMA(" + settings.getEmaParam() + ")";

		Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
		int pointHeight = fontMetricsInt.bottom - fontMetricsInt.top;
		canvas.drawText(param, 2, pointHeight + (int) getChartTop(), paint);
	}

	/**
	 * 画出top 的值
	 * @param canvas
	 */
	private void drawEmaValues(Canvas canvas) {

		if (!drawNormLine || linesData == null || linesData.size() == 0) {
			return;
		}

		Paint paint = new Paint();
		paint.setColor(Color.parseColor("#00f4a7"));
		paint.setAntiAlias(true);
		paint.setTextSize(topTipFontSize);

		Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
		int pointHeight = fontMetricsInt.bottom - fontMetricsInt.top;
		int topy = ((int) getChartTop() + pointHeight);

		AppSettings settings = AppSettings.getInstance(getContext());

		try {
			// Only series 0 is labeled, at the touch offset, using the same index rule as
			// drawSmaValues.
			int position0 = linesData.get(0).getLineData().size() - 1 - getTouchOffset();

			String label0 = "EMA" + settings.getEmaParam() + "="
					+ formatValue(linesData.get(0).getLineData().get(position0).getMarketCap());
			if (label0 == null || label0.trim().length() == 0) {
				return;
			}
			paint.setTextSize(topTipFontSize);
			paint.setColor(linesData.get(0).getLineColor());
			canvas.drawText(label0, 4, topy, paint);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public boolean isDrawNormLine() {
		return drawNormLine;
	}

	/**
	 * Takes effect on the next draw; this setter does not invalidate the view.
	 */
	public void setDrawNormLine(boolean drawNormLine) {
		this.drawNormLine = drawNormLine;
	}

	public int getBottomTipFontSize() {
		return bottomTipFontSize;
	}

	/**
	 * Read when the lower label paints are built, so a change shows on the next draw.
	 */
	public void setBottomTipFontSize(int bottomTipFontSize) {
		this.bottomTipFontSize = bottomTipFontSize;
	}

	public int getTopTipFontSize() {
		return topTipFontSize;
	}

	public void setTopTipFontSize(int topTipFontSize) {
		this.topTipFontSize = topTipFontSize;
	}

	public boolean isShowAverageLine() {
		return showAverageLine;
	}

	/**
	 * Like setDrawNormLine, this setter does not schedule a redraw.
	 */
	public void setShowAverageLine(boolean showAverageLine) {
		this.showAverageLine = showAverageLine;
	}
}
