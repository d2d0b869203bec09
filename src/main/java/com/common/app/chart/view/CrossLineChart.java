/*
 * Draws a touch-driven crosshair overlay on top of a bound NormUnionCandleStickChart. The overlay
 * has a horizontal price line with a rounded price label at the right data edge, and a vertical
 * line snapped to the touched candle with that candle's name in a box at the bottom. It also
 * writes legend text for the bottom indicator (KDJ, RSI or MACD) and the top overlay (SMA, BOLL or
 * EMA). Each frame onDraw copies offsets and the price range from the bound chart, so nothing is
 * drawn until setUnionCandleStickChart is called. onTouchEvent decides whether a press is near the
 * last cursor position and reports the candle under the finger to StickMoveListener. stickData and
 * the chart's own series are indexed from the right edge plus drawOffset, while bottom and top
 * indicator series are indexed from their own end.
 */
package com.common.app.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.common.app.chart.StockQuote;
import com.common.app.chart.entity.ChartSeries;
import com.common.app.config.AppSettings;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 十字线K线图表。不能单独使用，通常与{@link NormUnionCandleStickChart}配合使用。
 * @see NormUnionCandleStickChart
 * 
 */
public class CrossLineChart extends UnionGridChart {
	
	public static final String NORMAL_CROSS_LINE_TYPE = "NORMAL_CROSS_LINE_TYPE";//k线的类型
	public static final String HIGH_CROSS_LINE_TYPE = "HIGH_CROSS_LINE_TYPE";
	public static final String LOW_CROSS_LINE_TYPE = "LOW_CROSS_LINE_TYPE";
	public static final String CLOSE_LINE_TYPE = "CLOSE_LINE_TYPE";
	
	public static final boolean DEFAULT_ENABLED = false;
	public static final int DEFAULT_LINE_WIDTH = 1;
	
	/** 阳线颜色 */
	public static final int RED_COLOR = 0xFFFF0000;
	/** 阴线颜色 */
	public static final int GREEN_COLOR = 0xFF00FF00;
	public static final int GREY_COLOR = 0xFFCCCCCC;
	public static final int RED_FILL_COLOR = 0xFFFF0000;
	public static final int GREEN_FILL_COLOR = 0xFF00FF00;
	/** k线默认填充色 */
	public static final int DARK_FILL_COLOR = Color.parseColor("#2D2D2D");
	/** k线默认边框颜色 */
	public static final int DARK_BORDER_COLOR = Color.parseColor("#2D2D2D");
	/** 判定为滑动的位移 */
	private static final int TOUCH_SLOP = 20;
	
	/**
	 * Set to true on every ACTION_DOWN and readable through isShowBorderText; inside this class it
	 * only goes back to false through setShowBorderText.
	 */
	private boolean showBorderText = false;
	/** 底部子图数据*/
	private List<ChartSeries<StockQuote>> bottomNormLineDatas;
	/** 底部子图柱形数据*/
	private List<StockQuote> bottomStickData;  
	/** 选中k线的回调监听*/
	private StickMoveListener moveListener;
	/** 主图顶部数据 */
	private List<ChartSeries<StockQuote>> topLinesData;
	/** 底部子图类型 */
	private String bottomNormType = null;
	/** 主图顶部图形类型*/
	private String topNormType = "NORM_SMA";
	/** 线类型 */
	private String glineType;
	/** 上下文 */
	private Context context;
	/** 底部提示文字大小*/
	private int bottomTipFontSize = 24;
	/** 顶部提示文字大小*/
	private int topTipFontSize = 24;
	/** 阳线颜色 */
	private int positiveStickFillColor = RED_FILL_COLOR;
	/** 阴线颜色 */
	private int negativeStickFillColor = GREEN_FILL_COLOR;
	/** k线边框颜色 */
	private int stickBorderColor = DARK_BORDER_COLOR;
	/** k线内部颜色 */
	private int stickFillColor = DARK_FILL_COLOR;
	private float scaleStart = 0f;
	/** 画柱子的宽度 */
	private float stickWidth;
	/** 画k线的起始位置 */
	private int drawOffset;
	/** k线数据 */
	protected List<StockQuote> stickData;
	/** 最大值 */
	protected double maxValue;
	/** 最小值 */
	protected double minValue;
	/** 是否自动计算值范围 */
	protected boolean autoCalcValueRange = false;
	protected int displayMode = 1;

	/**
	 * Touch states held in touchState. ACTION_DOWN sets TOUCH_MOVE rather than TOUCH_DOWN, a drag
	 * beyond TOUCH_SLOP sets TOUCH_UP, and ACTION_UP treats a state still at TOUCH_MOVE as a tap.
	 */
	private final int TOUCH_NONE = 0;
	private final int TOUCH_DOWN = 1;
	private final int TOUCH_MOVE = 2;
	private final int TOUCH_UP = 3;
	/** 触摸状态 */
	private int touchState;
	/** 滑动起始位置的x坐标 */
	private int touchDownX;
	/** 滑动起始位置的y坐标 */
	private int touchDownY;
	/** 两指间距 */
	private float pinchSpacing = 0f;
	/** 按下时的时间 */
	private long touchTime = 0L;
	/** 是否在十字线附近 */
	private boolean near = false;
	/** 最后点击位置的x坐标 */
	private float lastPositionX;
	/** 日期格式化 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	private SimpleDateFormat shortDateFormat = new SimpleDateFormat("MM-dd HH:mm");
	/** 关联的K线主图 */
	private NormUnionCandleStickChart candleStickChart;

	/**
	 * Each constructor starts bottomStickData as an empty list, so getBottomStickIndex returns -1
	 * instead of reading null before data arrives.
	 */
	public CrossLineChart(Context context) {
		super(context);
		this.bottomStickData = new ArrayList<StockQuote>();
		this.context = context;
	}

	public CrossLineChart(Context context,  AttributeSet attrs) {
		super(context, attrs);
		this.bottomStickData = new ArrayList<StockQuote>();
		this.context = context;
	}

	public CrossLineChart(Context context, 
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.bottomStickData = new ArrayList<StockQuote>();
		this.context = context;
	}

	public String getBottomNormType() {
		return this.bottomNormType;
	}

	/**
	 * Selects the bottom legend onDraw writes. Only NORM_KDJ, NORM_RSI and NORM_MACD
	 * (case-insensitive) draw anything; null or other values draw no bottom legend.
	 */
	public void setButtomNormType(String bottomNormType) {
		this.bottomNormType = bottomNormType;
	}
	
	/**
	 * 绘制十字线、底部子图图例和主图顶部图例
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		// Each frame copies the bound chart's bottom offset, top spacing and price range, so
		// getCursorPriceText maps Y onto the same scale as the candles beneath.
		if(this.candleStickChart != null) {			
			this.bottomOffset = this.candleStickChart.getBottomOffset();
			this.topSpacing = this.candleStickChart.topSpacing;
			this.maxValue = this.candleStickChart.maxPrice;
			this.minValue = this.candleStickChart.minPrice;
			
			this.drawCrossLine(canvas);
			this.drawCursorLabel(canvas);
			
			// 底部子图可见时绘制其图例
			if(this.candleStickChart.isDisplayBottomChart()) {		
				// Calling equalsIgnoreCase on the literal keeps a null bottomNormType from
				// throwing; null simply matches no branch.
				if("NORM_KDJ".equalsIgnoreCase(this.bottomNormType)) {
					this.drawKdj(canvas);
				}else if("NORM_RSI".equalsIgnoreCase(this.bottomNormType)) {
					this.drawRsi(canvas);
				}else if("NORM_MACD".equalsIgnoreCase(this.bottomNormType)) {
					this.drawMacd(canvas);
				}
			}
			
			// 显示均线时绘制主图顶部图例
			if(this.candleStickChart.isShowAverageLine() && this.topNormType != null) {				
				if("NORM_SMA".equalsIgnoreCase(this.topNormType)) {					
					this.drawSmaLegend(canvas);				
				}else if("NORM_BOLL".equalsIgnoreCase(this.topNormType)) {
					this.drawBollLegend(canvas);
				}else if("NORM_EMA".equalsIgnoreCase(this.topNormType)) {					
					this.drawEmaLegend(canvas);				
				}
			}
			
		}
	}

	/**
	 * 求取数值的范围
	 */
	private void calcValueRange() {
		// Scans the candles that fit on screen: minCount is how many sticks fit in the data width,
		// starting at drawOffset. maxValue tracks the largest low and min the smallest close, both
		// seeded from the first visited candle. With null or empty data the fields keep their
		// earlier values.
		if ((this.stickData != null) && (!this.stickData.isEmpty())) {
			int minCount = (int) (getDataWidth() / this.stickWidth);

			double maxValue = 0;
			double min = 0;
			// When drawOffset is 7 or less the scan starts at index 8, skipping the first eight
			// candles; e.g. drawOffset 3 and minCount 40 scan indexes 8 through 42.
			if (this.drawOffset <= 7) {
				for (int i = 8; (i < this.drawOffset + minCount)
						&& (i < this.stickData.size()); i++)
					if (i == 8) {
						maxValue = this.stickData.get(i).getLow();
						min = this.stickData.get(i)
								.getClose();
					} else {
						if (maxValue < this.stickData.get(i)
								.getLow()) {
							maxValue = this.stickData.get(i)
									.getLow();
						}
						if (min > this.stickData.get(i)
								.getClose()) {
							min = this.stickData.get(i)
									.getClose();
						}
					}
			} else {
				for (int i = this.drawOffset; (i < this.drawOffset + minCount)
						&& (i < this.stickData.size()); i++) {
					if (i == this.drawOffset) {
						maxValue = this.stickData.get(i).getLow();
						min = this.stickData.get(i)
								.getClose();
					} else {
						if (maxValue < this.stickData.get(i)
								.getLow())
							maxValue = this.stickData.get(i)
									.getLow();
						if (min > this.stickData.get(i)
								.getClose()) {
							min = this.stickData.get(i)
									.getClose();
						}

					}

				}

			}

			this.maxValue = maxValue;
			this.minValue = min;
		}
	}
	
	/**
	 * 绑定主图表
	 * @param chart
	 * {@link BaseChart}
	 */
	@Override
	public void bindChart(BaseChart chart) {
		// This view draws its own vertical line in drawCursorLabel, so the base cross-Y display is
		// turned off before binding; after binding, notifyChart is passed this view.
		super.setDisplayCrossYOnTouch(false);		
		super.bindChart(chart);
		super.notifyChart(this);
	}

	/**
	 * 更新k线
	 * @param stick
	 */
	public void updateStick(StockQuote stick) {
		// Null quotes are ignored. Otherwise the onStickUpdated hook runs first, then
		// postInvalidate schedules a redraw, which may be called from a non-UI thread.
		if (stick != null) {
			onStickUpdated(stick);
			super.postInvalidate();
		}
	}

	/**
	 * 监听事件
	 * @param stick
	 * {@link StockQuote}
	 */
	public void onStickUpdated(StockQuote stick) {

	}
	
	/**
	 * 触屏事件
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// 获取当前触摸事件的x,y坐标.
		int curX = (int) ev.getX();
		int curY = (int) ev.getY();

		// 防止事件被父控件截住导致的滑屏不灵敏
		this.getParent().requestDisallowInterceptTouchEvent(true);

		// ACTION_MASK strips the pointer index bits, so a second finger's events match
		// ACTION_POINTER_DOWN and ACTION_POINTER_UP.
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// A press starts in TOUCH_MOVE; ACTION_UP counts it as a tap only if no drag or
			// second-finger lift has changed that state.
			this.touchState = TOUCH_MOVE;
			this.touchDownX = curX;
			this.touchDownY = curY;
			// 显示十字线
			this.showBorderText = true;
			// Press time for the tap check on ACTION_UP, which fires performClick only within 1000
			// ms.
			this.touchTime = System.currentTimeMillis();
			this.near = false;
			// A lastPositionX of zero means no release has been recorded yet, so the first press
			// is always near. Later presses are near only within 40 pixels of the last recorded
			// release; e.g. with the last release at 300, a press at 330 is near and a press at
			// 350 is not.
			if (lastPositionX == 0) {
				this.lastPositionX = ev.getX();
				this.near = true;
			} else {
				this.near = Math.abs(this.lastPositionX - ev.getX()) < 40;
			}

			// Only near presses report a candle and hand the event to the base class. Other
			// presses break out of the switch and are consumed without it.
			if (this.near) {
				if (this.moveListener != null) {
					// 如果滑动位置与显示图片位置超出8个K线位置，则显示空
					if (this.getDataEndX() - this.getTouchX() < (8 - this
							.getDrawOffset()) * this.getStickWidth()) {
						// e.g. drawOffset 2 and stickWidth 10 give a 60-pixel band at the right
						// data edge where null is sent; with drawOffset 8 or more the band is
						// empty.
						this.moveListener.onStickSelected(null);
					} else {
						this.moveListener.onStickSelected(this.getCursorStick());
					}
				}

				return super.onTouchEvent(ev);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// 判断是否移动超过20个像素，如果超过，表示正在执行拖拽，阻止长按事件生成
			if ((Math.abs(this.touchDownX - (int) ev.getX()) > TOUCH_SLOP)
					|| (Math.abs(this.touchDownY - (int) ev.getY()) > TOUCH_SLOP)) {
				// 改成TOUCH_UP状态，防止长按事件生成。
				this.touchState = TOUCH_UP;
			}

			// near is decided once at ACTION_DOWN, so a drag that began away from the cursor never
			// moves it, however far it travels.
			if (this.near) {
				if (this.moveListener != null) {
					// 如果滑动位置与显示图片位置超出8个K线位置，则显示空
					if (this.getDataEndX() - this.getTouchX() < (8 - this
							.getDrawOffset()) * this.getStickWidth()) {
						this.moveListener.onStickSelected(null);
					} else {
						this.moveListener.onStickSelected(this.getCursorStick());
					}
				}

				return super.onTouchEvent(ev);
			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// 两点滑动
			this.pinchSpacing = getPointerSpacing(ev);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Lifting a second finger resets touchState, so the final ACTION_UP of a two-finger
			// gesture is not taken as a tap.
			this.touchState = TOUCH_NONE;
			break;
		case MotionEvent.ACTION_UP:
			// 模拟单击事件，监听单击事件
			if ((this.touchState == TOUCH_MOVE)
					&& (System.currentTimeMillis() - this.touchTime < 1000))
				performClick();
			// 如果在十字线上
			if (this.near) {
				// Only a gesture that began near the cursor moves the reference point, so the next
				// press is judged against where this one ended.
				lastPositionX = ev.getX();
			}
		}

		// Every event is consumed, so the view keeps receiving the rest of the gesture and the
		// parent never gets it.
		return true;
	}

	/**
	 * 计算两指间距
	 * @param event
	 * {@link MotionEvent}
	 * @return 两点间的距离
	 */
	private float getPointerSpacing(MotionEvent event) {
		// Euclidean distance between pointers 0 and 1; e.g. (0,0) and (3,4) give 5.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);

		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * 获取k线边框颜色
	 * @return int
	 */
	public int getStickBorderColor() {
		return this.stickBorderColor;
	}

	/**
	 * 设置k线边框颜色
	 * @param stickBorderColor
	 * int
	 */
	public void setStickBorderColor(int stickBorderColor) {
		this.stickBorderColor = stickBorderColor;
	}

	/**
	 * 获取k线内部颜色
	 * @return int
	 */
	public int getStickFillColor() {
		return this.stickFillColor;
	}

	/**
	 * 设置k线内部颜色
	 * @param stickFillColor
	 * int
	 */
	public void setStickFillColor(int stickFillColor) {
		this.stickFillColor = stickFillColor;
	}

	/**
	 * 获取k线数据
	 * @return List<StockQuote>
	 */
	public List<StockQuote> getStickData() {
		return this.stickData;
	}

	/**
	 * 设置k线数据
	 * @param stickData
	 * List<StockQuote> void
	 */
	public void setStickData(List<StockQuote> stickData) {
		// Cursor lookups count candles leftward from the right data edge, so with drawOffset 0
		// index 0 sits at that edge and larger indexes lie further left.
		this.stickData = stickData;
	}

	/**
	 * 获取最大值
	 * @return double
	 */
	public double getMaxValue() {
		return this.maxValue;
	}

	/**
	 * 设置最大值
	 * @param maxValue
	 * double void
	 */
	public void setMaxValue(double maxValue) {
		this.maxValue = maxValue;
	}

	/**
	 * 获取最小值
	 * @return double
	 */
	public double getMinValue() {
		return this.minValue;
	}

	/**
	 * 设置最小值
	 * @param minValue
	 * double void
	 */
	public void setMinValue(double minValue) {
		this.minValue = minValue;
	}

	public boolean isAutoCalcValueRange() {
		return this.autoCalcValueRange;
	}

	/**
	 * 是否自动区间
	 * @param autoCalcValueRange
	 * boolean void
	 */
	public void setAutoCalcValueRange(boolean autoCalcValueRange) {
		this.autoCalcValueRange = autoCalcValueRange;
	}

	/**
	 * 获取k线的宽度
	 * @return float
	 */
	public float getStickWidth() {
		return this.stickWidth;
	}

	/**
	 * 设置k线宽度
	 * @param stickWidth
	 * float void
	 */
	public void setStickWidth(float stickWidth) {
		// Every touch-to-index mapping divides by this width, so it must be set before touches and
		// draws.
		this.stickWidth = stickWidth;
	}

	/**
	 * 获取开始屏幕k线位置
	 * @return int
	 */
	public int getDrawOffset() {
		return this.drawOffset;
	}

	/**
	 * 设置开始屏幕k线位置
	 * @param drawOffset
	 * int void
	 */
	public void setDrawOffset(int drawOffset) {
		// Added to every stickData cursor index, and subtracted from the count in the bottom and
		// top series index lookups.
		this.drawOffset = drawOffset;
	}
	
	/**
	 * 获取k线
	 * @return StockQuote 由触摸位置决定
	 */
	public StockQuote getCursorStick() {
		// Maps touch X to a candle: i = truncated (dataEndX - touchX) / stickWidth + drawOffset,
		// clamped to [getMinIndex(), size - 1]. E.g. dataEndX 500, touchX 455, stickWidth 10 and
		// drawOffset 3 give 4 + 3 = 7.
		if (this.stickData != null) {
			// With no more candles than getMinIndex, or no touch yet (touchX of zero or less),
			// there is no cursor candle.
			if (this.stickData.size() <= getMinIndex())
				return null;
			if ((getTouchX() <= 0.0F))
				return null;
		} else {
			return null;
		}

		int i = (int) ((getDataEndX() - getTouchX()) / this.stickWidth)
				+ this.drawOffset;
		if (i >= this.stickData.size()) {
			i = this.stickData.size() - 1;
		}
		if (i <= getMinIndex())
			i = getMinIndex();
		return this.stickData.get(i);
	}

	/**
	 * 获取k线，越界时返回null
	 * @param smooth 未使用
	 * @return StockQuote 由触摸位置决定
	 */
	public StockQuote getStickAtCursor(boolean smooth) {
		if (this.stickData != null) {
			if (this.stickData.size() >= 0)
				if ((getTouchX() <= 0.0F))
					return null;
		} else {
			return null;
		}

		int point = (int) ((getDataEndX() - getTouchX()) / this.stickWidth)
				+ this.drawOffset;
		// Uses the same mapping as getCursorStick, but returns null instead of clamping when the
		// index falls outside [getMinIndex(), size - 1].
		if ((point <= this.stickData.size() - 1) && (point >= getMinIndex())) {
			return this.stickData.get(point);
		}

		return null;
	}

	/**
	 * 显示文字内容
	 * @return
	 */
	protected String getCursorPriceText() {
		// Inverts the vertical mapping. The Y fraction from topSpacing over (plot bottom -
		// bottomOffset), taken from the top, scales the price range. E.g. max 20, min 10,
		// topSpacing 10, plot bottom 410, bottomOffset 10 and touchY 110 give 1 - 100/400 = 0.75,
		// so the price is 17.5.
		double value = getTouchY();
		if (value < 0.0D) {
			value = 0.0D;
		}

		double showValue = (this.maxValue - this.minValue)
				* (1 - (value - this.topSpacing)
						/ (getPlotBottom() - this.bottomOffset))
				+ this.minValue;
		if (this.candleStickChart != null) {
			// Without the bottom sub-chart, the denominator instead removes topSpacing and the
			// lower chart height from the plot bottom.
			if (!this.candleStickChart.isDisplayBottomChart()) {
				showValue = (1 - (value - this.topSpacing)
						/ (getPlotBottom() - this.topSpacing - this.candleStickChart
								.getLowerChartHeight()))
						* (this.maxValue - this.minValue) + this.minValue;
			}
		}
		// Clamped to [minValue, maxValue], so touches in the margins show the range ends.
		if (showValue < this.minValue) {
			showValue = this.minValue;
		}

		if (showValue > this.maxValue) {
			showValue = this.maxValue;
		}

		return formatValue(showValue);
	}

	/**
	 * 显示k线下标
	 * @return k线下标
	 */
	protected int getCursorIndex() {
		if (this.stickData != null) {
			if (this.stickData.size() >= 0)
				if ((getTouchX() <= 0.0F))
					return -1;
		} else {
			return -1;
		}

		// Uses ceil rather than truncation, so the result can be one more than getCursorStick's
		// index: distance 45 with stickWidth 10 gives 5 + drawOffset here and 4 + drawOffset
		// there. It is clamped to [0, size - 1], so an empty list with a touch yields 0. -1 means
		// no data or no touch.
		int i = (int) Math.ceil((getDataEndX() - getTouchX())
				* 1.0F / this.stickWidth)
				+ this.drawOffset;
		if (i >= this.stickData.size()) {
			i = this.stickData.size() - 1;
		}
		if (i < 0)
			i = 0;
		return i;
	}

	/**
	 * 获取日期范围文字
	 * @return String 从开始k线日期到结束k线
	 */
	public String getDateRangeText() {
		// Joins the names of the first and last quotes with "~"; returns null when there is no
		// data.
		if ((this.stickData != null) && (this.stickData.size() > 0)) {
			StockQuote start = this.stickData.get(0);
			StockQuote end = this.stickData.get(
					this.stickData.size() - 1);
					return start.getName() + "~" + end.getName();
		}
		return null;
	}
	
	/**
	 * k线的画线
	 * @param canvas
	 * {@link Canvas}
	 */
	protected void drawCrossLine(Canvas canvas) {
		Paint paint = new Paint();
		paint.setStrokeWidth(2.0F);
		paint.setColor(getLineColor());

		// The horizontal line spans the full data width at the touch Y.
		canvas.drawLine(getDataStartX(), getTouchY(), getDataStartX()
				+ getDataWidth(), getTouchY(), paint);

		String priceText = getCursorPriceText();
		// 1p为由边界画线，应为线有宽度，所以触摸宽减1
		PointF upperLeft = new PointF(getDataEndX(), getTouchY()
				- getBottomMargin() / 2.0F - 1);
		// 1p为由边界画线，应为线有宽度，所以触摸宽减1
		PointF lowerRight = new PointF(getDataEndX() + getLabelOffset(),
				getBottomMargin() / 2.0F + 1 + getTouchY());

		// The line above is drawn even when touchY lies outside the chart; only the price label is
		// skipped above the chart top or below the plot bottom.
		if ((getTouchY() > getPlotBottom()) || (getTouchY() < getChartTop())) {
			return;
		}

		// The label box is anchored at the right data edge and is as tall as the bottom margin,
		// centered on the line.
		drawRoundLabel(upperLeft, lowerRight, priceText, getTipTextSize(),
				canvas);
	}
	
	/**
	 * 绘制点选竖线并显示时间
	 * @param canvas
	 */
	protected void drawCursorLabel(Canvas canvas) {
		// A null stickData throws at size() below; the catch prints the exception and that frame's
		// vertical line is skipped.
		try {
			// With no touch yet, the line falls back to the view's horizontal center.
			float x = getTouchX();
			if (getTouchX() <= 0.0F) {
				x = super.getWidth() / 2;
			}

			Paint paint = new Paint();
			paint.setStrokeWidth(2.0F);
			paint.setColor(getLineColor());

			float y0 = super.getHeight() - getBottomMargin() - 2.0F;

			StockQuote stockQuote = getCursorStick();
			// Same index formula and clamping as getCursorStick, recomputed here so it can be
			// turned into a screen column.
			int point = (int) ((getDataEndX() - getTouchX()) / this.stickWidth)
					+ this.drawOffset;
			if (point >= this.stickData.size())
				point = this.stickData.size() - 1;
			if (point <= getMinIndex()) {
				point = getMinIndex();
			}
			if (point >= getMinIndex()) {

				// point becomes the column count from the right edge, so lineX is that column's
				// center: dataEndX - (point + 1) * stickWidth + stickWidth / 2. E.g. dataEndX 500,
				// stickWidth 10 and point 4 give 455.
				point -= this.drawOffset;
				// 竖线对准所在k线的中心，触摸点更靠右时跟随触摸点
				float lineX = getDataEndX() - this.stickWidth - point * this.stickWidth
						+ this.stickWidth / 2.0F;
				// e.g. with center 455 and stickWidth 10, touchX 461 moves the line to 461, while
				// touchX 459 keeps it at 455.
				if (!(x <= this.stickWidth / 2.0F + lineX)) {
					lineX = x;
				}
				// 绘制竖线
				canvas.drawLine(lineX, getChartTop() + getBottomMargin(), lineX, y0,
						paint);
				// The vertical line is still drawn when the candle or its name is missing; only
				// the date box is skipped.
				if ((stockQuote == null) || (stockQuote.getName() == null)) {
					return;
				}
				// 绘制现在的线上的文字
				drawLabelBox(new PointF(
						lineX - stockQuote.getName().length() * 9 / 2.0F + 1.0F,
						getHeight() - getBottomMargin() - 1),
						new PointF(
								lineX + stockQuote.getName().length() * 9 / 2.0F + 1.0F,
								getHeight() - 1), stockQuote.getName(), canvas);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 绘制线上的文字
	 * @param upperLeft坐标左上顶点（需要加指获取端点）
	 * @param lowerRight坐标右下顶点（需要加指获取端点）
	 * @param text文字内容
	 * @param canvas
	 */
	public void drawLabelBox(PointF upperLeft, PointF lowerRight, String text,
			Canvas canvas) {
		// Null text becomes empty, so measureText and drawText never see null.
		if ((text == null) || ("".equals(text)))
			text = "";
		int boxColor = Color.parseColor("#469cff");
		Paint boxPaint = new Paint();
		boxPaint.setColor(boxColor);
		boxPaint.setStyle(Paint.Style.FILL);

		Paint border = new Paint();
		border.setStyle(Paint.Style.FILL);
		border.setColor(Color.parseColor("#3a7fc2"));
		border.setAntiAlias(true);
		border.setTextSize(getTipTextSize());
		
		float ri = 5.0F;
		float le = 5.0F;
		// The filled box is widened on each side by half the text width plus 5 pixels. The width
		// is measured with boxPaint at its default text size, not the tip size used for drawing.
		canvas.drawRect(upperLeft.x - boxPaint.measureText(text) / 2.0F - le,
				upperLeft.y, lowerRight.x + boxPaint.measureText(text) / 2.0F + ri,
				lowerRight.y, boxPaint);

		// Outline in the darker border color; the first vertical edge runs 5 pixels below the box
		// bottom.
		canvas.drawLine(upperLeft.x, upperLeft.y, upperLeft.x, lowerRight.y + 5.0F,
				border);

		canvas.drawLine(upperLeft.x, lowerRight.y, lowerRight.x, lowerRight.y,
		 border);
		canvas.drawLine(lowerRight.x, lowerRight.y, lowerRight.x, upperLeft.y,
		 border);
		canvas.drawLine(lowerRight.x, upperLeft.y, upperLeft.x, upperLeft.y, border);
		
		// Places the small up-pointing marker at the touch X on the bottom margin edge.
		drawTriangleMarker(boxPaint, canvas);
		
		// The same paint is reused for the text, switched to white.
		border.setColor(Color.WHITE);
		Rect rect = new Rect((int) (upperLeft.x - boxPaint.measureText(text) / 2.0F - le), (int) upperLeft.y,
				(int) (lowerRight.x + boxPaint.measureText(text) / 2.0F + ri),
				(int) lowerRight.y);
		
		border.setTextSize(getTipTextSize());
		Paint.FontMetricsInt fmi = border.getFontMetricsInt();
		// Baseline that centers the font's top-to-bottom extent in rect. fmi.top is negative, so
		// subtracting it moves down to the baseline. E.g. rect top 100, height 40, fmi.top -22 and
		// fmi.bottom 6 give 100 + (40 - 28) / 2 + 22 = 128.
		int baseY = rect.top
				+ (rect.bottom - rect.top - fmi.bottom + fmi.top) / 2
				- fmi.top;
		border.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(text, rect.centerX(), baseY, border);
	}

	/**
	 * 绘制线上的文字
	 * @param upperLeft坐标左上顶点（需要加指获取端点）
	 * @param lowerRight坐标右下顶点（需要加指获取端点）
	 * @param text文字内容
	 * @param textSize字符大小
	 * @param canvas
	 */
	private void drawRoundLabel(PointF upperLeft, PointF lowerRight,
			String text, int textSize, Canvas canvas) {
		Paint boxPaint = new Paint();
		int boxColor = Color.parseColor("#469cff");
		boxPaint.setColor(boxColor);
		boxPaint.setStyle(Paint.Style.FILL);

		Paint border = new Paint();
		border.setStyle(Paint.Style.FILL);
		int color = Color.parseColor("#3a7fc2");
		border.setColor(color);
		border.setAntiAlias(true);
		border.setTextSize(textSize);
		
		border.setColor(Color.WHITE);
		
		// Text width at the requested size, used only when the box must grow leftward.
		int len = (int) border.measureText(text);
		
		// 1p为由边界画线，应为线有宽度，所以触摸宽减1
		Rect rect = new Rect((int) upperLeft.x + 4, (int) upperLeft.y - 2,
				(int) lowerRight.x, (int) lowerRight.y + 2);
		if(this.getLabelOffset() == 0f) {
			rect = new Rect((int) upperLeft.x - 4 - len, (int) upperLeft.y - 2,
					(int) lowerRight.x, (int) lowerRight.y + 2);
		}
		
		canvas.drawRoundRect(new RectF(rect), 10.0F, 10.0F, boxPaint);
	
		// Resets to the tip size before measuring font metrics; drawCrossLine passes that same
		// size as textSize.
		border.setTextSize(getTipTextSize());
		Paint.FontMetricsInt fmi = border.getFontMetricsInt();
		int baseY = rect.top
				+ (rect.bottom - rect.top - fmi.bottom + fmi.top) / 2
				- fmi.top;
		border.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(text, rect.centerX(), baseY, border);
	}

	/**
	 * 绘制线上的箭头
	 * @param upperLeft坐标左上顶点（需要加指获取端点）
	 * @param lowerRight坐标右下顶点（需要加指获取端点）
	 * @param newPaint
	 * @param canvas
	 */
	public void drawArrow(PointF upperLeft, PointF lowerRight, Paint newPaint,
			Canvas canvas) {
		// Draws a small left-pointing triangle outline, 4 pixels wide and 6 tall, with its tip at
		// upperLeft.x, vertically centered between the two points. It changes the passed paint's
		// style and stroke width.
		float height = (upperLeft.y + lowerRight.y) / 2.0F;

		Paint paint = newPaint;
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(2.0F);

		canvas.drawLine(upperLeft.x, height, upperLeft.x + 4.0F, height - 3.0F,
				paint);
		canvas.drawLine(upperLeft.x + 4.0F, height - 3.0F, upperLeft.x + 4.0F,
				height + 3.0F, paint);
		canvas.drawLine(upperLeft.x + 4.0F, height + 3.0F, upperLeft.x, height, paint);
	}
	
	/**
	 * Draws a 4-pixel-wide, 2-pixel-tall up-pointing triangle outline at the touch X, resting on
	 * the bottom margin's top edge. It changes the passed paint's style and stroke width.
	 */
	public void drawTriangleMarker(Paint newPaint, Canvas canvas) {
		
		Paint paint = newPaint;
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(2.0F);

		canvas.drawLine(getTouchX(), getHeight() - getBottomMargin() - 2f, getTouchX() - 2f,
				getHeight() - getBottomMargin(), paint);
		canvas.drawLine(getTouchX() - 2f, getHeight() - getBottomMargin(), getTouchX() + 2f,
				getHeight() - getBottomMargin(), paint);
		canvas.drawLine(getTouchX() + 2f, getHeight() - getBottomMargin(), getTouchX(),
				getHeight() - getBottomMargin() - 2f, paint);
	}

	/**
	 * 获取线类型
	 * @return String
	 */
	public String getGlineType() {
		return this.glineType;
	}

	/**
	 * 设置线类型
	 * @param glineType
	 * void
	 */
	public void setGlineType(String glineType) {
		this.glineType = glineType;
	}

	/**
	 * 获取是否在十字线附近
	 * @return boolean
	 */
	public boolean isNear() {
		return this.near;
	}

	/**
	 * 设置是否在十字线附近
	 * @param near void
	 */
	public void setNear(boolean near) {
		this.near = near;
	}

	/**
	 * 获取borderText
	 * @return boolean
	 */
	public boolean isShowBorderText() {
		return this.showBorderText;
	}
	/**
	 * 设置borderText
	 * @param showBorderText
	 * void
	 */
	public void setShowBorderText(boolean showBorderText) {
		this.showBorderText = showBorderText;
	}

	/**
	 * 获取最后点击位置的x坐标
	 * @return float
	 */
	public float getLastPositionX() {
		return this.lastPositionX;
	}

	/**
	 * 设置最后点击位置的x坐标
	 * @param lastPositionX
	 * void
	 */
	public void setLastPositionX(float lastPositionX) {
		this.lastPositionX = lastPositionX;
	}
	
	public void setMoveListener(StickMoveListener moveListener) {
		this.moveListener = moveListener;
	}
	
	public StickMoveListener getMoveListener() {
		return this.moveListener;
	}

	public List<StockQuote> getBottomStickData() {
		return this.bottomStickData;
	}

	/**
	 * drawMacd reads this list through getBottomStickIndex, which counts from the list's end.
	 */
	public void setButtomStickData(List<StockQuote> stickData) {
		this.bottomStickData = stickData;
	}

	public List<ChartSeries<StockQuote>> getBottomNormLineDatas() {
		return this.bottomNormLineDatas;
	}

	public void setButtomNormLineDatas(List<ChartSeries<StockQuote>> lineDatas) {
		this.bottomNormLineDatas = lineDatas;
	}

	public int getBottomStickIndex() {
		// Bottom sticks are indexed from the list's end: index = size - (ceil(distance /
		// stickWidth) + drawOffset), clamped to [0, size - 1]. E.g. 100 sticks, distance 45,
		// stickWidth 10 and drawOffset 3 give 100 - 8 = 92. Returns -1 for null or empty data or
		// no touch.
		if (this.bottomStickData != null) {
			if (this.bottomStickData.size() == 0)
				return -1;
		} else {
			return -1;
		}

		if ((getTouchX() <= 0.0F)) {
			return -1;
		}
		float distance = getDataEndX() - getTouchX();

		int i = this.bottomStickData.size() - ((int) Math.ceil(distance * 1.0F / this.stickWidth) 
				+ this.drawOffset);

		if (i >= this.bottomStickData.size()) {
			i = this.bottomStickData.size() - 1;
		}
		if (i < 0) {
			i = 0;
		}
		return i;
	}

	/**
	 * Uses the same end-relative mapping as getBottomStickIndex, applied to the line data of
	 * series key.
	 */
	public int getBottomNormLineIndex(int key) {
		if ((this.bottomNormLineDatas != null)) {
			if (this.bottomNormLineDatas.size() == 0) {
				return -1;
			}
		}else {
			return -1;
		}

		if ((getTouchX() <= 0.0F)) {
			return -1;
		}
		float distance = getDataEndX() - getTouchX();
		// A key outside the series list makes get throw; the catch turns that into -1.
		try {
			int i = this.bottomNormLineDatas.get(key).getLineData() .size()	- ((int) Math.ceil(distance * 1.0F / this.stickWidth) 
						+ this.drawOffset);

			// 判断是否越界
			if (i >= this.bottomNormLineDatas.get(key).getLineData().size()) {
				i = this.bottomNormLineDatas.get(key).getLineData().size() - 1;
			}
			if (i < 0) {
				i = 0;
			}
			return i;
		}catch(Exception e) {
			return -1;
		}
		
	}

	/**
	 * 绘制MACD
	 * @param canvas
	 */
	public void drawMacd(Canvas canvas) {
		StockQuote difStk = null;//dif线数据
		StockQuote deaStk = null;//dea线数据
		StockQuote macdStk = null;//macd柱数据
		// Any failed lookup throws before macdStk is set, and the catch keeps it null, so then no
		// MACD legend is drawn at all.
		try {
			difStk = this.bottomNormLineDatas
					.get(0).getLineData().get(getBottomNormLineIndex(0));
			deaStk = this.bottomNormLineDatas
					.get(1).getLineData().get(getBottomNormLineIndex(1));
			macdStk = this.bottomStickData.get(getBottomStickIndex());
		} catch (Exception e) {
			macdStk = null;
		}
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);

		paint.setTextSize(this.bottomTipFontSize);
		double macdValue = 0;
		if(macdStk != null) {
			// The stick's value comes from whichever field is set: a positive low is used,
			// otherwise close.
			macdValue = macdStk.getLow() > 0 ? macdStk.getLow() : macdStk.getClose();
		}
		if (macdStk != null) {
			// 根据柱子的正负确定颜色
			if (macdStk.getLow() == 0) {
				paint.setColor(getNegativeStickFillColor());
			} else if (macdStk.getClose() == 0) {
				paint.setColor(getPositiveStickFillColor());
			}

			// Baseline sits just above the plot bottom, shifted by topSpacing and back by
			// bottomOffset, so the legend heads the bottom sub-chart.
			float y = getPlotBottom() - 3.0F + topSpacing - bottomOffset;

			Paint.FontMetricsInt fm = paint.getFontMetricsInt();
			int textHeight = fm.bottom - fm.top;

			String textW = "MACD("
					+ AppSettings.getInstance(getContext()).getMacdKParam()
					+ " ,"
					+ AppSettings.getInstance(getContext()).getMacdTParam1()
					+ " ,"
					+ AppSettings.getInstance(getContext()).getMacdTParam2()
					+ ")";

			paint.setColor(Color.parseColor("#343c48"));
			canvas.drawText(textW, 4 + 0.0F, y + textHeight, paint);

			float macdTextWidth = 0;
			// Each later text's X adds the widths already drawn, here the title plus a space and a
			// 10-pixel gap.
			macdTextWidth = paint.measureText(textW + " ") + 10;

			String textDifValue = "DIF="
					+ (difStk != null ? formatValue(difStk.getMarketCap()) : 0);

			paint.setColor(Color.parseColor("#00f4a7"));
			canvas.drawText(textDifValue, 4 + macdTextWidth, y + textHeight,
					paint);

			String textDeaValue = " DEA="
					+ (deaStk != null ? formatValue(deaStk.getMarketCap()) : 0);
			paint.setColor(Color.parseColor("#fe4a87"));
			canvas.drawText(textDeaValue, 4
					+ paint.measureText(textDifValue) + macdTextWidth, y
					+ textHeight, paint);

			String macdText = " MACD=" + formatValue(macdValue);
			// When DIF is found, MACD is recomputed as (DIF - DEA) * 2 instead of using the stick;
			// e.g. DIF 0.5 and DEA 0.3 give 0.4.
			if (difStk != null) {
				macdText = " MACD="
						+ formatValue((difStk.getMarketCap() - deaStk
								.getMarketCap()) * 2.0D);
			}

			// Recolored by sign because the paint still holds the DEA color.
			if (macdStk.getLow() == 0) {
				paint.setColor(getNegativeStickFillColor());
			} else if (macdStk.getClose() == 0) {
				paint.setColor(getPositiveStickFillColor());
			}

			canvas.drawText(macdText, 4
					+ paint.measureText(textDifValue + textDeaValue)
					+ macdTextWidth, y + textHeight, paint);
		}
	}

	/**
	 * 绘制RSI
	 * @param canvas
	 */
	public void drawRsi(Canvas canvas) {
		StockQuote rsiKStk = null;
		StockQuote rsiDStk = null;
		StockQuote rsiJStk = null;
		// A failed lookup leaves that series and all later ones null, and each null prints 0;
		// unlike MACD, this legend is always drawn.
		try {
			rsiKStk = this.bottomNormLineDatas
					.get(0).getLineData().get(getBottomNormLineIndex(0));
			rsiDStk = this.bottomNormLineDatas
					.get(1).getLineData().get(getBottomNormLineIndex(1));
			rsiJStk = this.bottomNormLineDatas
					.get(2).getLineData().get(getBottomNormLineIndex(2));
		} catch (Exception e) {
			rsiJStk = null;
		}

		Paint paint = new Paint();
		paint.setColor(Color.parseColor("#00f4a7"));
		paint.setAntiAlias(true);
		paint.setTextSize(this.bottomTipFontSize);

		float y = getPlotBottom() - 3.0F + this.topSpacing - this.bottomOffset;

		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		int textHeight = fm.bottom - fm.top;

		paint.setColor(Color.parseColor("#343c48"));
		canvas.drawText("RSI", 4 + 0.0F, y + textHeight, paint);

		float rsiTextWidth = 0;

		rsiTextWidth = paint.measureText("RSI" + " ") + 10;

		String textRsiKValue = "R("
				+ AppSettings.getInstance(this.context).getRsiParam1() + ")="
				+ (rsiKStk != null ? formatValue(rsiKStk.getMarketCap()) : 0);

		// The first value reuses the title's paint color; only the second and third switch colors.
		canvas.drawText(textRsiKValue, 4 + rsiTextWidth, y + textHeight, paint);

		String textRsiDValue = " R("
				+ AppSettings.getInstance(this.context).getRsiParam2() + ")="
				+ (rsiDStk != null ? formatValue(rsiDStk.getMarketCap()) : 0);

		paint.setColor(Color.parseColor("#fe4a87"));
		canvas.drawText(textRsiDValue, 4 + paint.measureText(textRsiKValue)
				+ rsiTextWidth, y + textHeight, paint);

		String textRsiJValue = " R("
				+ AppSettings.getInstance(this.context).getRsiParam3()
				+ ")="
				+ (rsiJStk != null ? formatValue(rsiJStk.getMarketCap()): 0);

		paint.setColor(Color.parseColor("#feb705"));
		canvas.drawText(textRsiJValue, 4
				+ paint.measureText(textRsiKValue + textRsiDValue)
				+ rsiTextWidth, y + textHeight, paint);
	}
	
	/**
	 * 绘制KDJ
	 * @param canvas
	 */
	public void drawKdj(Canvas canvas) {
		StockQuote kdjKStk = null;
		StockQuote kdjDStk = null;
		// A failed lookup leaves the later series null, printed as 0; the legend is still drawn.
		try {
			kdjKStk = this.bottomNormLineDatas
					.get(0).getLineData().get(getBottomNormLineIndex(0));
			kdjDStk = this.bottomNormLineDatas
					.get(1).getLineData().get(getBottomNormLineIndex(1));
		} catch (Exception e) {
			kdjDStk = null;
		}

		Paint paint = new Paint();
		paint.setColor(Color.parseColor("#00f4a7"));
		paint.setAntiAlias(true);
		paint.setTextSize(this.bottomTipFontSize);

		float y = getPlotBottom() - 3.0F + this.topSpacing - this.bottomOffset;

		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		int textHeight = fm.bottom - fm.top;

		paint.setColor(Color.parseColor("#343c48"));
		canvas.drawText("KDJ", 4 + 0.0F, y + textHeight, paint);

		float kdjTextWidth = 0;

		kdjTextWidth = paint.measureText("KDJ" + " ") + 10;

		String textKValue = "K(" + AppSettings.getInstance(this.context).getKdjParam()
				+ ")="
				+ (kdjKStk != null ? formatValue(kdjKStk.getMarketCap()) : 0);

		canvas.drawText(textKValue, 4 + kdjTextWidth, y + textHeight,
				paint);

		// Both K and D labels show the same KDJ parameter.
		String textDValue = " D("
				+ AppSettings.getInstance(this.context).getKdjParam() + ")="
				+ (kdjDStk != null ? formatValue(kdjDStk.getMarketCap()) : 0);

		paint.setColor(Color.parseColor("#fe4a87"));
		canvas.drawText(textDValue, 4 + paint.measureText(textKValue)
				+ kdjTextWidth, y + textHeight, paint);
	}
	
	/**
	 * 绘制SMA
	 * @param canvas
	 */
	
	private void drawSmaLegend(Canvas canvas) {
		// Needs at least three top series; with fewer the SMA legend is skipped.
		if ((this.topLinesData == null) || (this.topLinesData.size() == 0))
			return;
		if (this.topLinesData.size() < 3) {
			return;
		}
		Paint myPaint = new Paint();
		myPaint.setColor(Color.parseColor("#00f4a7"));
		myPaint.setAntiAlias(true);
		myPaint.setTextSize(this.topTipFontSize);

		Paint.FontMetricsInt fm = myPaint.getFontMetricsInt();
		
		int fontH = fm.bottom - fm.top;
		int startX = 4;
		// Baseline one font height below the chart top, so the text sits in the first row.
		int startY = (int) super.getChartTop() + fontH;

		AppSettings appSettings = AppSettings.getInstance(getContext());
		try {
			// Each series gets its own index because getTopLineIndex counts from that series' end.
			int p0 = getTopLineIndex(0);
			int p1 = getTopLineIndex(1);
			int p2 = getTopLineIndex(2);

			// 第一条线的下标越界时不绘制
			if ((p0 < 0) || (p0 > this.topLinesData.get(0).getLineData().size() - 1)
					|| ((p1 < 0) && (p1 < (this.topLinesData.get(1).getLineData()
							.size() - 1)))
					|| ((p2 < 0) && (p2 < (this.topLinesData.get(2).getLineData()
							.size() - 1)))) {
				return;
			}

			String legend = "SMA" + appSettings.getSmaParam1() + "="
					+ formatValue(this.topLinesData.get(0).getLineData().get(p0).getMarketCap());

			myPaint.setTextSize(this.topTipFontSize);
			myPaint.setColor(this.topLinesData.get(0).getLineColor());
			canvas.drawText(legend, startX, startY, myPaint);

			String legend2 = " SMA" + appSettings.getSmaParam2() + "="
					+ formatValue(this.topLinesData.get(1).getLineData().get(p1).getMarketCap());
			myPaint.setColor(this.topLinesData.get(1).getLineColor());
			// Each entry starts where the measured width of the earlier entries ends.
			canvas.drawText(legend2, startX + myPaint.measureText(legend),
					startY, myPaint);

			String legend3 = " SMA" + appSettings.getSmaParam3() + "="
					+ formatValue(this.topLinesData.get(2).getLineData().get(p2).getMarketCap());
			myPaint.setColor(this.topLinesData.get(2).getLineColor());
			canvas.drawText(legend3, startX + myPaint.measureText(legend + legend2),
					startY, myPaint);
		} catch (Exception e) {
			// An index error or missing series is printed, and any entries not yet drawn are
			// skipped.
			e.printStackTrace();
		}

	}

	/**
	 * 获取数据点
	 */
	public int getTopLineIndex(int key) {
		// Top series are indexed from their end: index = size - (ceil(distance / stickWidth) +
		// drawOffset), clamped to [0, size - 1]. Returns -1 for null or empty data, no touch, or a
		// missing key.
		if ((this.topLinesData != null)) {
			if (this.topLinesData.size() == 0) {
				return -1;
			}
		}else {
			return -1;
		}

		if ((getTouchX() <= 0.0F)) {
			return -1;
		}
		float distance = getDataEndX() - getTouchX();
		try {
			int i = this.topLinesData.get(key).getLineData().size()	- ((int) Math.ceil(distance * 1.0F / this.stickWidth) 
						+ this.drawOffset);

			// 判断是否越界
			if (i >= this.topLinesData.get(key).getLineData().size()) {
				i = this.topLinesData.get(key).getLineData().size() - 1;
			}
			if (i < 0) {
				i = 0;
			}
			return i;
		}catch(Exception e) {
			return -1;
		}
	}
	
	/**
	 *  绘制布林线图例
	 *  @param canvas
	 */
	private void drawBollLegend(Canvas canvas) {
		if ((this.topLinesData == null) || (this.topLinesData.size() == 0))
			return;
		Paint myPaint = new Paint();
		myPaint.setColor(Color.parseColor("#00f4a7"));
		myPaint.setAntiAlias(true);
		myPaint.setTextSize(this.topTipFontSize);

		Paint.FontMetricsInt fm = myPaint.getFontMetricsInt();
		int fontH = fm.bottom - fm.top;
		int startX = 4;
		// Baseline two font heights below the chart top, so the text sits in the second row.
		int startY = (int) super.getChartTop() + fontH + fontH;

		AppSettings appSettings = AppSettings.getInstance(getContext());
		try {
			int p0 = getTopLineIndex(0);
			int p1 = getTopLineIndex(1);
			// With no touch p0 is -1 and get throws; the catch prints it and nothing is drawn.
			String legend = "BOLL" + appSettings.getBollKParam()
					+ "="
					+ formatValue(this.topLinesData.get(0).getLineData().get(p0).getMarketCap());

			myPaint.setTextSize(this.topTipFontSize);
			myPaint.setColor(this.topLinesData.get(0).getLineColor());
			canvas.drawText(legend, startX, startY, myPaint);

			String legend2 = " BOLL" + appSettings.getBollTParam() + "="
					+ formatValue(this.topLinesData.get(1).getLineData().get(p1).getMarketCap());
			myPaint.setColor(this.topLinesData.get(1).getLineColor());
			canvas.drawText(legend2, startX + myPaint.measureText(legend),
					startY, myPaint);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 绘制EMA线图例
	 * @param canvas
	 */
	private void drawEmaLegend(Canvas canvas) {
		if ((this.topLinesData == null) || (this.topLinesData.size() == 0))
			return;
		Paint myPaint = new Paint();
		myPaint.setColor(Color.parseColor("#00f4a7"));
		myPaint.setAntiAlias(true);
		myPaint.setTextSize(this.topTipFontSize);

		Paint.FontMetricsInt fm = myPaint.getFontMetricsInt();
		int fontH = fm.bottom - fm.top;
		int startX = 4;
		int startY = (int) super.getChartTop() + fontH;

		AppSettings appSettings = AppSettings.getInstance(getContext());
		try {
			// Only the first series is shown, on the first text row.
			int p0 = getTopLineIndex(0);
			String legend = "EMA"
					+ appSettings.getEmaParam()
					+ "="
					+ formatValue(this.topLinesData.get(0).getLineData().get(p0).getMarketCap());

			if ((legend == null) || (legend.trim().length() == 0))
				return;
			myPaint.setTextSize(this.topTipFontSize);
			myPaint.setColor(this.topLinesData.get(0).getLineColor());
			canvas.drawText(legend, startX, startY, myPaint);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//底部数据
	public int getPositiveStickFillColor() {
		return this.positiveStickFillColor;
	}

	public void setPositiveStickFillColor(int positiveStickFillColor) {
		this.positiveStickFillColor = positiveStickFillColor;
	}

	public int getNegativeStickFillColor() {
		return this.negativeStickFillColor;
	}

	public void setNegativeStickFillColor(int negativeStickFillColor) {
		this.negativeStickFillColor = negativeStickFillColor;
	}

	public int getBottomTipFontSize() {
		return this.bottomTipFontSize;
	}

	public void setBottomTipFontSize(int bottomTipFontSize) {
		this.bottomTipFontSize = bottomTipFontSize;
	}
	
	//顶部数据
	public int getTopTipFontSize() {
		return this.topTipFontSize;
	}

	public void setTopTipFontSize(int topTipFontSize) {
		this.topTipFontSize = topTipFontSize;
	}

	public List<ChartSeries<StockQuote>> getLinesData() {
		return this.topLinesData;
	}

	/**
	 * The SMA legend reads series 0 to 2, BOLL series 0 and 1, and EMA series 0.
	 */
	public void setLinesData(List<ChartSeries<StockQuote>> lineDatas) {
		this.topLinesData = lineDatas;
	}

	public String getTopNormType() {
		return this.topNormType;
	}

	/**
	 * Only NORM_SMA, NORM_BOLL and NORM_EMA draw a legend; the field starts as NORM_SMA.
	 */
	public void setTopNormType(String topNormType) {
		this.topNormType = topNormType;
	}
	
	public NormUnionCandleStickChart getUnionCandleStickChart() {
		return this.candleStickChart;
	}

	/**
	 * Must be set before onDraw draws anything; it supplies the offsets, price range and which
	 * legends appear.
	 */
	public void setUnionCandleStickChart(
			NormUnionCandleStickChart candleStickChart) {
		this.candleStickChart = candleStickChart;
	}

	/**
	 * 点选刷新监听
	 */
	public interface StickMoveListener {

		/**
		 * Called on each near press and near move with the candle under the touch, or with null
		 * inside the right-edge band.
		 */
		public void onStickSelected(StockQuote stockQuote);
	}
}
