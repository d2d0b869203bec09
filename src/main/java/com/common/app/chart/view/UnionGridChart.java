package com.common.app.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.common.app.crypto.NumberFormatter;

/**
 * 网格图：数据区几何、网格与坐标设置、触摸（拖动 scrollLeft/scrollRight，双指 zoomIn/zoomOut，触摸点）。
 * 数据区从左边到右侧纵坐标栏，底部留出横坐标栏。
 */
public class UnionGridChart extends BaseChart {

	/**
	 * A pinch must change finger spacing by more than 20 px before each zoom step.
	 */
	private static final float PINCH_STEP = 20f;

	/** 价格区顶部留白 */
	protected float topSpacing;
	/** 上下两图之间的留白 */
	protected float middleSpacing;
	/** 底部横坐标栏高度 */
	protected float bottomAxisHeight = 30;
	/** 十字线图：底部数据区底边到主图价格区底边的距离 */
	protected float bottomOffset;
	protected float axisYTitleQuadrantWidth;

	protected int latitudeNum = 4;
	protected int longitudeNum = 4;
	protected boolean displayLatitude = true;
	protected boolean displayLongitude = true;
	protected boolean displayLatitudeTitle = true;
	protected boolean displayLongitudeTitle = true;
	protected boolean displayCrossYOnTouch = true;
	protected int latitudeColor = 0xFFCCCCCC;
	protected int longitudeColor = 0xFFCCCCCC;
	protected int latitudeFontColor = 0xFF999999;
	protected int longitudeFontColor = 0xFF999999;
	protected int latitudeFontSize = 18;
	protected int longitudeFontSize = 18;
	protected int borderColor = 0xFF2D2D2D;
	private int commonTextSize = 24;
	private int crossLinesColor = 0xFF999999;
	private int tempKlineCount;

	private float touchX;
	private float touchY;
	private float lastPositionX;
	private float lastMoveX;
	private float pinchSpacing;
	protected boolean touching;

	public UnionGridChart(Context context) {
		super(context);
	}

	public UnionGridChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UnionGridChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** 按下时总记下触摸点（长按十字线要用）；开启触摸时拖动、缩放、移动触摸点并通知联动图表 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastPositionX = ev.getX();
			lastMoveX = ev.getX();
			touchX = ev.getX();
			touchY = ev.getY();
			touching = true;
			// Stops a scrolling parent from taking the gesture while the chart handles it.
			if (touchEnable && getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			invalidate();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// Baseline spacing for the pinch that begins here.
			pinchSpacing = spacing(ev);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// 抬起一指后，从留下那一指的位置接着拖动
			lastMoveX = ev.getX(ev.getActionIndex() == 0 ? 1 : 0);
			break;
		case MotionEvent.ACTION_MOVE:
			if (!touchEnable) {
				break;
			}
			boolean changed = false;
			if (ev.getPointerCount() > 1) {
				float spacing = spacing(ev);
				if (Math.abs(spacing - pinchSpacing) > PINCH_STEP) {
					// The baseline moves to the current spacing, so each further 20 px gives one
					// more step.
					changed = spacing > pinchSpacing ? zoomIn() : zoomOut();
					pinchSpacing = spacing;
				}
			} else {
				// A positive dx (finger moving right) scrolls to earlier data.
				float dx = ev.getX() - lastMoveX;
				changed = dx > 0 ? scrollLeft(dx) : scrollRight(-dx);
				// lastMoveX moves only when the chart scrolled, so drags shorter than one stick
				// add up until they do.
				if (changed) {
					lastMoveX = ev.getX();
				}
				// The touch point follows a single finger even when nothing scrolls.
				touchX = ev.getX();
				touchY = ev.getY();
			}
			if (changed) {
				// A drag or zoom cancels any pending long press.
				cancelLongPress();
			}
			invalidate();
			// Linked charts are told on every move while touch is enabled.
			notifyChart(this);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touching = false;
			invalidate();
			break;
		}
		// Called after handling so View still sees the event; returning true keeps the whole
		// gesture on this chart.
		super.onTouchEvent(ev);
		return true;
	}

	private float spacing(MotionEvent ev) {
		// Uses pointers 0 and 1 only; a third finger is ignored.
		float x = ev.getX(0) - ev.getX(1);
		float y = ev.getY(0) - ev.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/** 取联动图表的触摸点 */
	@Override
	public void bindChart(BaseChart chart) {
		if (chart instanceof UnionGridChart) {
			// Copied before super.bindChart so the linked chart's touch point is already in place
			// when super runs.
			touchX = ((UnionGridChart) chart).touchX;
			touchY = ((UnionGridChart) chart).touchY;
		}
		super.bindChart(chart);
	}

	/**
	 * The base grid does not zoom or scroll; subclasses override these and return true when the
	 * view changed.
	 */
	protected boolean zoomIn() {
		return false;
	}

	protected boolean zoomOut() {
		return false;
	}

	/** 向右拖动 offset 像素（看更早的数据） */
	protected boolean scrollLeft(float offset) {
		return false;
	}

	protected boolean scrollRight(float offset) {
		return false;
	}

	/** 数据区边框与 rows 条横向、longitudeNum 条纵向虚线 */
	protected void drawGrid(Canvas canvas, float top, float bottom, int rows) {
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(borderColor);
		// The right edge is 1 px in so that, with no axis column, the border stroke stays inside
		// the view.
		canvas.drawRect(getDataStartX(), top, getDataEndX() - 1, bottom, paint);
		paint.setPathEffect(getDashEffect());
		paint.setColor(latitudeColor);
		for (int i = 1; displayLatitude && i <= rows; i++) {
			// rows lines split the band evenly; e.g. rows 4 between 0 and 500 gives y 100, 200,
			// 300, 400.
			float y = top + (bottom - top) * i / (rows + 1);
			canvas.drawLine(getDataStartX(), y, getDataEndX(), y, paint);
		}
		paint.setColor(longitudeColor);
		for (int i = 1; displayLongitude && i <= longitudeNum; i++) {
			float x = longitudeX(i);
			canvas.drawLine(x, top, x, bottom, paint);
		}
	}

	protected float longitudeX(int i) {
		// E.g. data width 500, longitudeNum 4: x 100, 200, 300, 400.
		return getDataStartX() + getDataWidth() * i / (longitudeNum + 1);
	}

	public float getTouchX() {
		return touchX;
	}

	public float getTouchY() {
		return touchY;
	}

	public float getLastPositionX() {
		return lastPositionX;
	}

	public float getDataStartX() {
		return 0;
	}

	public float getDataEndX() {
		// The right axis column of axisYTitleQuadrantWidth is excluded from the data area.
		return getWidth() - axisYTitleQuadrantWidth;
	}

	public float getDataWidth() {
		return getDataEndX() - getDataStartX();
	}

	public float getChartTop() {
		return 0;
	}

	public float getPlotBottom() {
		return getHeight() - bottomAxisHeight;
	}

	public float getBottomMargin() {
		return bottomAxisHeight;
	}

	/** 右侧纵坐标栏宽度 */
	public float getLabelOffset() {
		return axisYTitleQuadrantWidth;
	}

	public int getTipTextSize() {
		return commonTextSize;
	}

	public int getLineColor() {
		return crossLinesColor;
	}

	/** 占位K线个数，即可选中的最小下标 */
	public int getMinIndex() {
		return tempKlineCount;
	}

	public String formatValue(double value) {
		return NumberFormatter.formatTwoDecimals(value);
	}

	public PathEffect getDashEffect() {
		// 6 px dash, 6 px gap; a new effect is built on each call.
		return new DashPathEffect(new float[] { 6, 6 }, 0);
	}

	public void setDisplayCrossYOnTouch(boolean displayCrossYOnTouch) {
		this.displayCrossYOnTouch = displayCrossYOnTouch;
	}

	public void setLatitudeNum(int latitudeNum) {
		this.latitudeNum = latitudeNum;
	}

	public void setLongitudeNum(int longitudeNum) {
		this.longitudeNum = longitudeNum;
	}

	public void setDisplayLatitude(boolean displayLatitude) {
		this.displayLatitude = displayLatitude;
	}

	public void setDisplayLongitude(boolean displayLongitude) {
		this.displayLongitude = displayLongitude;
	}

	public void setDisplayLatitudeTitle(boolean displayLatitudeTitle) {
		this.displayLatitudeTitle = displayLatitudeTitle;
	}

	public void setDisplayLongitudeTitle(boolean displayLongitudeTitle) {
		this.displayLongitudeTitle = displayLongitudeTitle;
	}

	public void setLatitudeColor(int latitudeColor) {
		this.latitudeColor = latitudeColor;
	}

	public void setLongitudeColor(int longitudeColor) {
		this.longitudeColor = longitudeColor;
	}

	public void setLatitudeFontColor(int latitudeFontColor) {
		this.latitudeFontColor = latitudeFontColor;
	}

	public void setLongitudeFontColor(int longitudeFontColor) {
		this.longitudeFontColor = longitudeFontColor;
	}

	public void setLatitudeFontSize(int latitudeFontSize) {
		this.latitudeFontSize = latitudeFontSize;
	}

	public void setLongitudeFontSize(int longitudeFontSize) {
		this.longitudeFontSize = longitudeFontSize;
	}

	public void setBorderColor(int borderColor) {
		this.borderColor = borderColor;
	}

	public void setAxisYTitleQuadrantWidth(int width) {
		this.axisYTitleQuadrantWidth = width;
	}

	public void setAxisXTitleQuadrantHeight(int height) {
		this.bottomAxisHeight = height;
	}

	public void setmCommonTextSize(int commonTextSize) {
		this.commonTextSize = commonTextSize;
	}

	public void setCrossLinesColor(int crossLinesColor) {
		this.crossLinesColor = crossLinesColor;
	}

	public void setTempKlineCount(int tempKlineCount) {
		this.tempKlineCount = tempKlineCount;
	}
}
