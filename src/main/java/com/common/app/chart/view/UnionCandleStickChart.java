package com.common.app.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.common.app.chart.StockQuote;

import java.util.List;

/**
 * K线图：上部蜡烛（上 2/3），下部成交量/指标区。stickData[0..getMinIndex()-1] 是占位K线，
 * 下标 i 画在 x = getDataEndX() - (i - getDisplayFrom() + 1) * stickWidth。
 * 价格字段沿用加载器的存法：今开=getHigh，最高=getLow，最低=getClose，收盘=getOpen。
 */
public class UnionCandleStickChart extends UnionGridChart {

	protected List<StockQuote> stickData;
	/** 上部价格范围 */
	protected double maxPrice;
	protected double minPrice;
	/** 成交量范围 */
	protected double maxVolume;
	protected double minVolume;
	/** 下部指标范围 */
	protected double bottomMax;
	protected double bottomMin;
	/** 子类已按指标线算好价格范围 */
	protected boolean rangeReady;

	private float stickWidth = 10;
	private int displayFrom;
	private int positiveStickFillColor = 0xFFFF0000;
	private int negativeStickFillColor = 0xFF00AA00;
	private int crossStarColor = 0xFF000000;
	private int bottomLatitudeNum = 2;
	private boolean displayYTitleHint;

	public UnionCandleStickChart(Context context) {
		super(context);
	}

	public UnionCandleStickChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UnionCandleStickChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Ranges are computed first because priceY and drawTitles read them.
		calcRanges();
		drawGrid(canvas, getChartTop(), getUpperChartHeight(), latitudeNum);
		// The lower grid starts where the upper 2/3 ends and stops above the bottom axis bar.
		drawGrid(canvas, getUpperChartHeight(), getPlotBottom(), bottomLatitudeNum);
		drawTitles(canvas);
		drawSticks(canvas);
		// Only a horizontal line at the touch y is drawn.
		if (displayCrossYOnTouch && touchEnable && touching) {
			Paint paint = new Paint();
			paint.setColor(crossStarColor);
			canvas.drawLine(getDataStartX(), getTouchY(), getDataEndX(), getTouchY(), paint);
		}
	}

	/** 按可见K线算成交量范围（从 0 起）；价格范围在 rangeReady 时扩到K线高低点，否则只按K线算 */
	protected void calcRanges() {
		// With rangeReady, the current maxPrice/minPrice are the starting point, so a subclass
		// must set them fresh before each draw.
		boolean first = !rangeReady;
		maxVolume = 0;
		// minVolume stays 0 so volume bars start from zero.
		minVolume = 0;
		// Placeholder sticks below getMinIndex() never count toward the ranges.
		for (int i = Math.max(getDisplayFrom(), getMinIndex()); i < getDisplayFrom() + visibleCount() && stickData != null
				&& i < stickData.size(); i++) {
			StockQuote q = stickData.get(i);
			// getLow holds the high and getClose the low, per the stored field layout.
			maxPrice = first ? q.getLow() : Math.max(maxPrice, q.getLow());
			minPrice = first ? q.getClose() : Math.min(minPrice, q.getClose());
			maxVolume = Math.max(maxVolume, q.getVolume());
			first = false;
		}
	}

	private int visibleCount() {
		// Whole sticks only; e.g. 605 px at width 10 fits 60.
		return (int) (getDataWidth() / stickWidth);
	}

	protected float priceY(double value) {
		// Maps maxPrice to topSpacing and minPrice to topSpacing + upper height - middleSpacing;
		// e.g. top 10, upper 400, middle 20, range 10 to 20, value 15 gives y 200. A flat range
		// draws at the middle.
		return topSpacing + (float) ((1 - (maxPrice > minPrice ? (value - minPrice) / (maxPrice - minPrice) : 0.5)) * (getUpperChartHeight() - middleSpacing));
	}

	private void drawTitles(Canvas canvas) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(latitudeFontColor);
		paint.setTextSize(latitudeFontSize);
		// Labels are skipped when the range is flat.
		for (int i = 1; (displayLatitudeTitle || displayYTitleHint) && i <= latitudeNum && maxPrice > minPrice; i++) {
			// Label rows line up with the upper grid lines, since the upper grid starts at chart
			// top 0.
			float y = getUpperChartHeight() * i / (latitudeNum + 1);
			// Inverse of priceY, so each label shows the price at its own y.
			double value = minPrice + (1 - (y - topSpacing) / (getUpperChartHeight() - middleSpacing)) * (maxPrice - minPrice);
			canvas.drawText(formatValue(value), getDataStartX() + 4, y - 4, paint);
		}
		paint.setColor(longitudeFontColor);
		paint.setTextSize(longitudeFontSize);
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 1; displayLongitudeTitle && stickData != null && i <= longitudeNum; i++) {
			float x = longitudeX(i);
			// Inverts the stick x formula: e.g. dataEndX 600, x 305, width 10 gives displayFrom +
			// 29.
			int index = getDisplayFrom() + (int) ((getDataEndX() - x) / stickWidth);
			if (index >= getMinIndex() && index < stickData.size() && stickData.get(index).getName() != null) {
				canvas.drawText(stickData.get(index).getName(), x, getHeight() - bottomAxisHeight / 4, paint);
			}
		}
	}

	private void drawSticks(Canvas canvas) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		for (int i = Math.max(getDisplayFrom(), getMinIndex()); stickData != null && i < getDisplayFrom() + visibleCount()
				&& i < stickData.size(); i++) {
			StockQuote q = stickData.get(i);
			float x = getDataEndX() - (i - getDisplayFrom() + 1) * stickWidth;
			// The body runs from the open (getHigh) to the close (getOpen); the wick spans high
			// (getLow) to low (getClose).
			float open = priceY(q.getHigh());
			float close = priceY(q.getOpen());
			// A close at or above the open uses the positive colour.
			paint.setColor(q.getOpen() >= q.getHigh() ? positiveStickFillColor : negativeStickFillColor);
			canvas.drawLine(x + stickWidth / 2, priceY(q.getLow()), x + stickWidth / 2, priceY(q.getClose()), paint);
			// The +1 keeps a body visible when open equals close.
			canvas.drawRect(x + 0.12f * stickWidth, Math.min(open, close), x + 0.88f * stickWidth, Math.max(open, close) + 1, paint);
		}
	}

	@Override
	protected boolean zoomIn() {
		// Width stays between 4 and 60 in steps of 2.
		if (stickWidth >= 60) {
			return false;
		}
		stickWidth += 2;
		return true;
	}

	@Override
	protected boolean zoomOut() {
		if (stickWidth <= 4) {
			return false;
		}
		stickWidth -= 2;
		// More sticks fit after shrinking, so displayFrom is clamped again.
		setDisplayFrom(displayFrom);
		return true;
	}

	@Override
	protected boolean scrollLeft(float offset) {
		int before = getDisplayFrom();
		// Offsets are converted to whole sticks; a drag under one stick width changes nothing and
		// returns false.
		setDisplayFrom(before + (int) (offset / stickWidth));
		return getDisplayFrom() != before;
	}

	@Override
	protected boolean scrollRight(float offset) {
		int before = getDisplayFrom();
		setDisplayFrom(before - (int) (offset / stickWidth));
		return getDisplayFrom() != before;
	}

	/** 最右侧画的K线下标，不小于占位K线数，不超过最后一屏 */
	public int getDisplayFrom() {
		return Math.max(displayFrom, getMinIndex());
	}

	public void setDisplayFrom(int displayFrom) {
		// With fewer sticks than fit, max is negative and displayFrom becomes 0.
		int max = stickData == null ? 0 : stickData.size() - visibleCount();
		this.displayFrom = Math.max(0, Math.min(displayFrom, max));
	}

	/** 图例取值位置（从末尾数） */
	public int getTouchOffset() {
		return getDisplayFrom();
	}

	public boolean isDisplayBottomChart() {
		return true;
	}

	public float getUpperChartHeight() {
		return getHeight() * 2f / 3;
	}

	public float getLowerChartHeight() {
		return getHeight() - getUpperChartHeight();
	}

	/** 底部数据区底边到价格区底边的距离（十字线图换算价格用） */
	public float getBottomOffset() {
		// E.g. height 630, bottom bar 30, middleSpacing 20: 600 - (420 - 20) = 200.
		return getPlotBottom() - (getUpperChartHeight() - middleSpacing);
	}

	public float getLineStrokeWidth() {
		return 2f;
	}

	public List<StockQuote> getStickData() {
		return stickData;
	}

	public void setStickData(List<StockQuote> stickData) {
		this.stickData = stickData;
	}

	public float getStickWidth() {
		return stickWidth;
	}

	public void setStickWidth(float stickWidth) {
		this.stickWidth = stickWidth;
	}

	public void setmCrossLineChart(CrossLineChart crossLineChart) {
		addLinkedChart(crossLineChart);
	}

	public void setQuadrantHeightTop(int height) {
		this.topSpacing = height;
	}

	public void setQuadrantHeightMiddle(int height) {
		this.middleSpacing = height;
	}

	public int getPositiveStickFillColor() {
		return positiveStickFillColor;
	}

	public void setPositiveStickFillColor(int color) {
		this.positiveStickFillColor = color;
	}

	public int getNegativeStickFillColor() {
		return negativeStickFillColor;
	}

	public void setNegativeStickFillColor(int color) {
		this.negativeStickFillColor = color;
	}

	public void setCrossStarColor(int crossStarColor) {
		this.crossStarColor = crossStarColor;
	}

	public void setButtomLatitudeNum(int bottomLatitudeNum) {
		this.bottomLatitudeNum = bottomLatitudeNum;
	}

	public void setDisplayYTitleHint(boolean displayYTitleHint) {
		this.displayYTitleHint = displayYTitleHint;
	}
}
