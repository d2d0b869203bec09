/*
 * Draws a user-placed trend line over the visible window of a bound UnionCandleStickChart, with
 * three optional horizontal retracement levels. It also turns touches into placing or dragging
 * that line, horizontal scrolling and pinch zooming. The candle chart is the shared state: its
 * quote list, stick width and displayFrom index feed every coordinate map here, and scrolling and
 * zooming write displayFrom and stick width back into it. Each onDraw copies the candle chart's
 * spacings, recomputes minValue and maxValue from the visible quotes, and only then maps points to
 * pixels, so the line follows the candles as the window moves. A line point is kept as a quote
 * index and a price, not as pixels; the touch handler converts pixels into that form and the draw
 * methods convert it back. Nothing is drawn until setCandleStickChart supplies the candle chart.
 */
package com.common.app.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.common.app.chart.ChartPoint;
import com.common.app.chart.StockQuote;
import com.common.app.chart.entity.GoldLineEntity;

import java.util.List;

/**
 * The plot area is the upper two thirds of the view height less middleSpacing; every y map and
 * bounds check below repeats that expression, so changing the split means changing each copy.
 */
public class GoldLineChart extends UnionGridChart
{
	public static final boolean DEFAULT_SHOW_HOR_LINE = false;
	public static final int DEFAULT_FILL_COLOR = 0xFFFF0000;
	public static final int DEFAULT_BORDER_COLOR = 0xFFFF0000;
	public static final int RED_FILL_COLOR = 0xFFFF0000;
	public static final int RED_BORDER_COLOR= 0xFFFF0000;
	public static final int GRAY_COLOR = 0xFFCCCCCC;
	public static final int GREEN_COLOR = 0xFF00FF00;
	public static final int GREEN_COLOR_ALT = 0xFF00FF00;
	
	public static final int DEFAULT_STICK_SPACING = 1;
	
	/**
	 * Stick colours are only held and exposed through the accessors; the drawing methods use fixed
	 * yellow and blue paints.
	 */
	private int stickBorderColor = DEFAULT_BORDER_COLOR;
	private int stickFillColor = DEFAULT_FILL_COLOR;
	// 最大值
	protected double maxValue;
	
	// 最小值
	protected double minValue;
	
	// 是否自动计算值域
	protected boolean autoCalcValueRange = false;
	
	/**
	 * Gap added to each stick width in zoomOut, the scroll methods and the index lookups; the
	 * drawing maps use a fixed 1 instead, so the two agree only while this stays 1.
	 */
	protected int spacingOffset = DEFAULT_STICK_SPACING;

	// 是否显示水平线
    private boolean  showHorLine;

    /**
     * Source of the quote list, stick width, displayFrom and spacings; scrolling and zooming write
     * back into it.
     */
    private UnionCandleStickChart candleStickChart;
    /**
     * Null until the first DOWN or setGoldLineEntity; a new line has only a start point until the
     * first MOVE adds the end point.
     */
    private GoldLineEntity goldLineEntity;

    public GoldLineChart(Context context) {
        super(context);
    }

    public GoldLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoldLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Spacings are copied from the candle chart first because the value range and every pixel map
     * depend on them; without a bound candle chart nothing is drawn. Retracement levels are drawn
     * after the line so they sit on top of it.
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        if(candleStickChart!=null){
            middleSpacing = candleStickChart.middleSpacing;
            topSpacing = candleStickChart.topSpacing;

            calcValueRange();
            drawGoldLineEntity(canvas);
            if(showHorLine){
                drawGoldRetracement(canvas);

            }
        }

    }

	/**
	 * 当showHorLine setTrue时才回显
	 * @param canvas
	 */
    public void drawGoldRetracement(Canvas canvas){
        // Needs both the candle chart, for the x map, and an end point; a line with only its start
        // point gets no levels.
        if(candleStickChart!=null){
            if(goldLineEntity!=null&&goldLineEntity.getEndPoint()!=null){
                Paint goldRetracementPaint = new Paint();
                goldRetracementPaint.setColor(Color.BLUE);
                goldRetracementPaint.setStrokeWidth(4);

                ChartPoint chartPoint = goldLineEntity.getStartPoint();
                ChartPoint chartPoint2 = goldLineEntity.getEndPoint();
                // Number of whole sticks that fit in the data width at stick width plus a 1 pixel
                // gap; a width of 500 with sticks of 9 gives 50.
                int showItemNum = (int) (getDataWidth()
                        / (candleStickChart.getStickWidth()+1));
                // Maps a quote index to x with displayFrom at the right edge and later indices
                // further left: width 500, 50 sticks and an index 10 past displayFrom give x = 500
                // * (1 - 10/50) = 400.
                float x1 = (float) (getDataWidth() * (1 - ((float) (chartPoint.getIndex() - candleStickChart
                        .getDisplayFrom()) / (0+showItemNum))));
                // Maps a price to y inside the plot, from topSpacing at the top to the plot
                // bottom; with height 900, middleSpacing 20 and topSpacing 10 the span is 570, so
                // minValue lands at 580 and maxValue at 10.
                float y1 = (float)((1.0-(chartPoint.getValue()-minValue)/(maxValue-minValue))*((super.getHeight()*2/3)  -middleSpacing-topSpacing))+topSpacing;
                float x2 = (float) (getDataWidth() * (1 - ((float) (chartPoint2.getIndex() - candleStickChart
                        .getDisplayFrom()) / (0+showItemNum))));
                float y2 = (float)((1.0-(chartPoint2.getValue()-minValue)/(maxValue-minValue))*((super.getHeight()*2/3)  -middleSpacing-topSpacing))+topSpacing;
                // Points less than 40 pixels apart vertically get no levels at all.
                if(Math.abs(y2-y1)<40){
                    // 两点高度差太小，不画分割线
                }else{
                    float  height = Math.abs(y2-y1);

                    // y3 is whichever point is lower on screen, and each level is measured up from
                    // it by a fraction of the gap: y1 100 and y2 300 put the lines at 300 - 200 *
                    // 0.618 = 176.4, 200 and 252.8.
                    float y3 = Math.max(y2,y1);


                    // Each level is drawn only if it falls strictly between the view top and the
                    // plot bottom, and it spans only from the start x to the end x.
                    if(y3-height*0.618>0&&y3-height*0.618<(super.getHeight()*2/3)  -middleSpacing)
                    {
                        canvas.drawLine(x1,(float)(y3-height*0.618),x2,(float)(y3-height*0.618),goldRetracementPaint);
                    }

                    if(y3-height*0.5>0&&y3-height*0.5<(super.getHeight()*2/3)  -middleSpacing)
                    {
                        canvas.drawLine(x1,(float)(y3-height*0.5),x2,(float)(y3-height*0.5),goldRetracementPaint);
                    }

                    if(y3-height*0.236>0&&y3-height*0.236<(super.getHeight()*2/3)  -middleSpacing)
                    {
                        canvas.drawLine(x1,(float)(y3-height*0.236),x2,(float)(y3-height*0.236),goldRetracementPaint);
                    }

                }
            }
        }
    }
	
	/**
	 * 计算最高价和最低价
	 * 
	 * 根据最大值和最小值，可以计算出画图时候的缩放比率
	 */
	public void calcValueRange(){
		// Without a candle chart the previous range is kept.
		if(candleStickChart==null){
			return;
		}
		List<StockQuote> stockQuotes = candleStickChart.getStickData();
		if( stockQuotes!=null && !stockQuotes.isEmpty() )
		{
			// getDataWidth()为当前画图区域(X轴)的总大小，每个蜡烛占用蜡烛宽度加1的间隙，因此可以：
			int count = (int) (getDataWidth() / (candleStickChart.getStickWidth()+1));
			// One stick more than fit in the width is scanned.
			count=count+1;
			// When displayFrom is 7 or less the scan starts at index 8, skipping the first eight
			// quotes, yet still ends at displayFrom + count: displayFrom 3 and count 51 read
			// indices 8 to 53. With eight or fewer quotes the loop never runs and the old range
			// stays.
			if(candleStickChart.getDisplayFrom()<=7){
				for( int i=8 ; i< candleStickChart.getDisplayFrom() + count && i< stockQuotes.size(); i++)
				{
					// The first quote read seeds both bounds, so a range from an earlier window is
					// fully replaced.
					if(i == 8){
						this.minValue = stockQuotes.get(i).getLow();
						this.maxValue = stockQuotes.get(i).getHigh();
					}else{
						this.maxValue =  this.maxValue < stockQuotes.get(i).getHigh() ? stockQuotes.get(i).getHigh(): this.maxValue;
						this.minValue =  this.minValue > stockQuotes.get(i).getLow() ? stockQuotes.get(i).getLow(): this.minValue;
					}
				}
			}else{
				// Scans from displayFrom and stops at the list end if the window runs past it.
				for( int i=candleStickChart.getDisplayFrom() ; i< candleStickChart.getDisplayFrom() + count && i< stockQuotes.size(); i++)
				{
					if(i == candleStickChart.getDisplayFrom()){
						this.minValue = stockQuotes.get(i).getLow();
						this.maxValue = stockQuotes.get(i).getHigh();
					}else{
						this.maxValue =  this.maxValue < stockQuotes.get(i).getHigh() ? stockQuotes.get(i).getHigh(): this.maxValue;
						this.minValue =  this.minValue > stockQuotes.get(i).getLow() ? stockQuotes.get(i).getLow(): this.minValue;
					}
				}
			}
		}
	}
	
	/**
	 * Crosshair display on touch is switched off before the parent binding runs, and notifyChart
	 * is called after it.
	 */
	@Override
	public void bindChart(BaseChart parentChart){
		super.setDisplayCrossYOnTouch(false);
		super.bindChart(parentChart);	// 设置主图
		
		// 联动当前的实体滑动条
		super.notifyChart(this);
	}
	
	/**
	 * 更新最后的数据，刷新视图
	 * @param stickEntity
	 */
	public void updateItem( StockQuote stickEntity ){
		// A null quote is ignored; otherwise the hook runs first, then postInvalidate queues a
		// redraw, which Android permits from threads other than the UI thread.
		if( stickEntity!=null ){
			onItemUpdated( stickEntity );
			super.postInvalidate();
		}
	}
	
	/**
	 * Empty hook for subclasses; it runs before the redraw that updateItem queues.
	 */
	public void onItemUpdated( StockQuote stickEntity ){
		
	}
	
	/**
	 * DOWN sets modeDraggingPoint, a scroll step in MOVE sets modeScrolling, a wide enough
	 * two-finger POINTER_DOWN sets modeOneTouch (the pinch state here), and POINTER_UP sets
	 * modeIdle.
	 */
	private final int modeIdle = 0;
	private final int modeOneTouch = 1;
	private final int modeDraggingPoint = 2;
	private final int modeScrolling = 3;
	// 当前触摸模式
	private int touchMode;
	/**
	 * Finger x at DOWN or after the last applied scroll step; scroll distance is measured from it.
	 */
	private float lastTouchX;
	private float lastTouchY;
	/**
	 * Finger spread at the last applied zoom step, compared with the current spread to choose zoom
	 * in or out.
	 */
	private float lastPinchDistance = 0;
	private float currentPinchDistance = 0;
	
	/**
	 * Distance of the pending scroll step, reset to 0 once a step is applied.
	 */
	private float accumulatedScrollX = 0L;

    /**
     * 表示正在拖拽黄金线
     */
	private boolean draggingRegion;
	/**
	 * 表示正在拖拽黄金线的头
	 */
	private boolean draggingPoint1=false;
	/**
	 * Set when DOWN hits the end point or when a new line gets its end point; all three drag flags
	 * are cleared on UP.
	 */
	private boolean draggingPoint2=false;

	/**
	 * Non-UP events outside the data x range, above the chart top or at or below the plot bottom
	 * return false and fall through; UP is always handled so a drag never stays on.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// 抬起手指时不论在哪里都要结束拖动
		boolean up = (event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP;
		if( !up && (event.getX()<getDataStartX() || event.getX()>getDataEndX()) )
		{
			return false;
		}
		
		if(!up && event.getY()<getChartTop())
		{
			return false;
		}
		if(!up && event.getY()>=((super.getHeight()*2/3)  -middleSpacing ))
		{
			return false;
		}

        // width/40 only decides whether the floor of 5 applies; otherwise width/50 is used, both
        // in integer division, so a 1000 pixel view gives 20 and a 160 pixel view gives 5.
        final float scrollThreshold = (float)( super.getWidth()/40 < 5? 5: super.getWidth()/50 ), pinchThreshold = scrollThreshold;
		// Stops the parent from intercepting the rest of this gesture.
		getParent().requestDisallowInterceptTouchEvent(true);
		
		switch (event.getAction() & MotionEvent.ACTION_MASK) 
		{
			case MotionEvent.ACTION_DOWN:
				// Every DOWN enters modeDraggingPoint, which lets MOVE drag a point or scroll.
				touchMode = modeDraggingPoint;

				
				lastTouchX = event.getX();
				lastTouchY = event.getY();
				// With no line yet, the touch becomes the start point: the quote index under the
				// finger and the price from inverting the y map.
				if(goldLineEntity==null){
                    goldLineEntity = new GoldLineEntity();
                    goldLineEntity.setType("GOLD_LINE_TYPE");
                    // Inverse of the y map: with the 570 pixel span and topSpacing 10, a touch at
                    // y 295 gives the price halfway between minValue and maxValue.
                    double value = (1.0f - (event.getY()-topSpacing)/((super.getHeight()*2/3)  -middleSpacing-topSpacing))*(maxValue-minValue)+minValue;
                    ChartPoint dragedPoint = new ChartPoint(getIndexByX(event.getX()),value);
                    goldLineEntity.setStartPoint(dragedPoint);
                    draggingPoint1 = true;


                }else{
                    //判断黄金分割是否选中，选中就拖动
                    ChartPoint chartPoint = goldLineEntity.getStartPoint();
                    ChartPoint chartPoint2 = goldLineEntity.getEndPoint();
                    int showItemNum = (int) (getDataWidth()
                            / (candleStickChart.getStickWidth()+1));
                    float xPosition = (float) (getDataWidth() * (1 - ((float) (chartPoint.getIndex() - candleStickChart
                            .getDisplayFrom()) / (0+showItemNum))));
                    float yPosition = (float)((1.0-(chartPoint.getValue()-minValue)/(maxValue-minValue))*((super.getHeight()*2/3)  -middleSpacing-topSpacing))+topSpacing;
                    // A touch within 25 pixels in both x and y of a drawn point selects it; both
                    // flags can end up set, and draggingPoint1 is checked first in MOVE.
                    if (Math.abs(event.getX() - xPosition) <= 25 && Math.abs(event.getY()-yPosition) <= 25){
                        draggingPoint1 = true;
                    }
                    if(chartPoint2!=null){
                        float xPosition1 = (float) (getDataWidth() * (1 - ((float) (chartPoint2.getIndex() - candleStickChart
                                .getDisplayFrom()) / (0+showItemNum))));
                        float yPosition1 = (float)((1.0-(chartPoint2.getValue()-minValue)/(maxValue-minValue))*((super.getHeight()*2/3)  -middleSpacing-topSpacing))+topSpacing;
                        if (Math.abs(event.getX() - xPosition1) <= 25 && Math.abs(event.getY() - yPosition1) <= 25){
                            draggingPoint2 = true;
                        }else{
                            // When the end point is not hit, a touch strictly inside the box
                            // spanned by the two points sets draggingRegion.
                            float x1 = (float)Math.min(xPosition,xPosition1);
                            float y1 = (float)Math.min(yPosition,yPosition1);
                            float x2 = (float)Math.max(xPosition,xPosition1);
                            float y2 = (float)Math.max(yPosition,yPosition1);


                            if(event.getX()<x2&&event.getX()>x1&&event.getY()<y2&&event.getY()>y1){
                                draggingRegion = true;
                            }
                        }
                    }
                }


                // Copies the chart's showHorLine setting into the entity on every DOWN.
                if(goldLineEntity!=null){
                    if(showHorLine){
                        goldLineEntity.setShowHorLine(true);
                    }else{
                        goldLineEntity.setShowHorLine(false);
                    }

                }
				break;
            case MotionEvent.ACTION_UP:
                // Only the flags are cleared; touchMode keeps its value until the next DOWN or
                // POINTER_UP.
                draggingPoint1 = false;
                draggingPoint2 = false;
                draggingRegion = false;
                break;

				// 单指拖动，拖动指定蜡烛线
			case MotionEvent.ACTION_MOVE:
				// 拖动蜡烛线
				if ( touchMode != modeOneTouch && touchMode != modeIdle )
				{
					// This block runs only in modeDraggingPoint or modeScrolling, so pinch and
					// idle states skip it.
					if(draggingPoint1){
					    // A new line has only its start point, so its first MOVE creates the end
					    // point and hands the drag to it; on an existing line this branch moves
					    // the start point.
					    if(goldLineEntity.getEndPoint()==null){
                            double value = (1.0f - (event.getY()-topSpacing)/((super.getHeight()*2/3)  -middleSpacing-topSpacing))*(maxValue-minValue)+minValue;
                            ChartPoint dragedPoint = new ChartPoint(getIndexByX(event.getX()),value);
                            goldLineEntity.setEndPoint(dragedPoint);
                            // 新画的线：此后手指拖动的是终点
                            draggingPoint1 = false;
                            draggingPoint2 = true;
                        }else{
                            double value = (1.0f - (event.getY()-topSpacing)/((super.getHeight()*2/3)  -middleSpacing-topSpacing))*(maxValue-minValue)+minValue;
                            ChartPoint dragedPoint = new ChartPoint(getIndexByX(event.getX()),value);
                            goldLineEntity.setStartPoint(dragedPoint);
                        }
						super.invalidate();
					}else if(draggingPoint2){
                        double value = (1.0f - (event.getY()-topSpacing)/((super.getHeight()*2/3)  -middleSpacing-topSpacing))*(maxValue-minValue)+minValue;
                        ChartPoint dragedPoint = new ChartPoint(getIndexByX(event.getX()),value);
                        goldLineEntity.setEndPoint(dragedPoint);
						super.invalidate();
					}else
                    // 滑动整体蜡烛
					if( Math.abs(this.lastTouchX - (int)event.getX()) > scrollThreshold){
						// 防止滑动太快，这里需要判断用户的当前滑动是否已经达到整个图形水平滑动所对应的像素点
						accumulatedScrollX = Math.abs(this.lastTouchX - event.getX());
                        // Nothing happens until the finger has moved at least one stick width;
                        // lastTouchX is not updated on this break, so small moves add up.
                        if( accumulatedScrollX < candleStickChart.getStickWidth())
						{
							break;
						}
						
						touchMode = modeScrolling;
                        Log.e("offent", ">>>>>"+accumulatedScrollX+"<<<<<");

						boolean hasChanged;
						// A finger moving right calls scrollLeft, which raises displayFrom; moving
						// left calls scrollRight, which lowers it.
						if( this.lastTouchX < (int)event.getX() ){
							hasChanged = this.scrollLeft(  accumulatedScrollX );
						} else{
							hasChanged = this.scrollRight( accumulatedScrollX );
						}
						
						accumulatedScrollX = 0;
						
						// lastTouchX moves only after a step is applied, becoming the base for the
						// next one.
						this.lastTouchX = (int)event.getX();
						// Redraw and notifyChart happen only when the scroll method reports a
						// change.
						if( hasChanged )
						{
							super.invalidate();
							notifyChart(this);
						}
					}
				}
				
				// 双指缩放行情
				//缩放操作
				if( touchMode == modeOneTouch )
				{
					// Distance is read from pointers 0 and 1, which modeOneTouch guarantees were
					// present at POINTER_DOWN.
					currentPinchDistance = getPointerDistance(event);
					
					// Acts only when the spread exceeds the threshold and has changed by more than
					// it since the last step; a growing spread widens sticks, a shrinking one
					// narrows them.
					if( currentPinchDistance > pinchThreshold && Math.abs(currentPinchDistance - lastPinchDistance) > pinchThreshold )
					{
						boolean hasChanged;
						if( currentPinchDistance > lastPinchDistance )
						{
							hasChanged = this.zoomIn();
						}
						else{
							hasChanged = this.zoomOut();
						}
						
						// The baseline moves only after a step, so a slow pinch still adds up to
						// one.
						lastPinchDistance = currentPinchDistance;
						if( hasChanged )
						{
							super.invalidate();
							this.notifyChart(this);
						}
					}
				}
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				// A second finger starts a pinch only when the two are farther apart than the
				// threshold; otherwise the mode is unchanged.
				lastPinchDistance = getPointerDistance(event);
				if( lastPinchDistance > pinchThreshold )
				{
					touchMode = modeOneTouch;
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// Lifting one of two fingers goes idle, so the remaining finger neither drags nor
				// scrolls until a fresh DOWN.
				touchMode = modeIdle;
				break;
		}
		return true;
	}
	
	/**
	 * 放大：增加蜡烛宽度
	 * 
	 * @return
	 */
	@Override
	protected boolean zoomIn( ){
		// Widens by 2 pixels while the width is below 60, so from an even width the widest reached
		// is 60.
		if(candleStickChart.getStickWidth()<60)
		{
			candleStickChart.setStickWidth(candleStickChart.getStickWidth() + 2);
			return  true;
		}
		return  false;
	}
	
	/**
	 * 缩小：减小蜡烛宽度
	 * 
	 * @return
	 */
	@Override
	protected boolean zoomOut(){
        // Narrows by 2 only while the list does not fit, the window is short of its far end and
        // the width stays above 2: width 500, sticks of 9 and gap 1 give count 50, so 100 quotes
        // allow it only while displayFrom is under 49.
        if(candleStickChart !=null) {
            List<StockQuote> stickEntities = candleStickChart.getStickData();
			// 每个蜡烛显示所需的宽度
			int count = (int) (getDataWidth() / (candleStickChart.getStickWidth()+spacingOffset));
			if( count < stickEntities.size() && candleStickChart.getDisplayFrom() < stickEntities.size() - count -1 && candleStickChart.getStickWidth()>2)
			{
                candleStickChart.setStickWidth(candleStickChart.getStickWidth() - 2);
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 指定图表向左边移动
	 * 
	 * @param offset
	 */
	protected boolean scrollLeft( float offset){
        if(candleStickChart !=null) {
            List<StockQuote> stickEntities = candleStickChart.getStickData();
            if (stickEntities != null && stickEntities.size() > 0) {
                // Converts the pixel drag to whole sticks: 35 pixels with sticks of 9 and gap 1
                // move 3, and a drag shorter than one stick plus gap moves 0 while the method
                // still returns true.
                int drawOffset = (int) (offset / (candleStickChart.getStickWidth()+spacingOffset));
                int count = (int) (getDataWidth() / (candleStickChart.getStickWidth()+spacingOffset));
                // Moves only when the list is longer than the window plus one and displayFrom is
                // at most size - 1 - count.
                if (count < stickEntities.size() - 1 && candleStickChart.getDisplayFrom() <= stickEntities.size() - 1 - count) {
                    candleStickChart.setDisplayFrom(candleStickChart.getDisplayFrom() + drawOffset);
					return true;
				}
			}
		}

		return false;
	}
	
	/**
	 * 指定图表向右边移动
	 * 
	 * @param offset
	 */
	protected boolean scrollRight( float offset){
        if(candleStickChart !=null) {
            List<StockQuote> stickEntities = candleStickChart.getStickData();
            if (stickEntities != null && stickEntities.size() >= 0) {
                // Subtracts the stick count and clamps at 0; it returns false only when the window
                // was already at 0.
                int drawOffset = (int) (offset / (candleStickChart.getStickWidth()+spacingOffset));
                int before = candleStickChart.getDisplayFrom();
                candleStickChart.setDisplayFrom(before - drawOffset);
                if (candleStickChart.getDisplayFrom() <= 0) {
                    candleStickChart.setDisplayFrom(0);
                    return before > 0;
                } else {
                    return true;
                }
            }
        }

		return false;
	}
	
	/**
	 * Straight-line distance between the first two pointers; the event must carry at least two.
	 */
	private float getPointerDistance( MotionEvent event )
	{
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt( x * x + y * y );
	}
	
	/* Getter And Setter */
	public int getStickBorderColor() {
		return stickBorderColor;
	}

	public void setStickBorderColor(int stickBorderColor) {
		this.stickBorderColor = stickBorderColor;
	}

	public int getStickFillColor() {
		return stickFillColor;
	}

	public void setStickFillColor(int stickFillColor) {
		this.stickFillColor = stickFillColor;
	}

	public double getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(double maxValue) {
		this.maxValue = maxValue;
	}

	public double getMinValue() {
		return minValue;
	}

	public void setMinValue(double minValue) {
		this.minValue = minValue;
	}

	public boolean isAutoCalcValueRange() {
		return autoCalcValueRange;
	}

	public void setAutoCalcValueRange(boolean autoCalcValueRange) {
		this.autoCalcValueRange = autoCalcValueRange;
	}

    /**
     * Counts sticks leftward from the data end and adds displayFrom, clamped to the list: data end
     * 500, x 400, sticks of 9 and gap 1 give displayFrom + 10. An empty list clamps to 0.
     */
    protected  int getIndexByX(float xIndex){
        int index=-1;
        List<StockQuote> stickEntities = candleStickChart.getStickData();
        if( stickEntities==null || stickEntities.size()<0 )
        {
            return -1;
        }
        index = (int) ((getDataEndX()-xIndex)/(candleStickChart.getStickWidth()+spacingOffset));
        index+=candleStickChart.getDisplayFrom();
        if(index>= stickEntities.size()){
            index=stickEntities.size()-1;
        }
        if(index<0){
            index=0;
        }
        return index;
    }
	/**
	 * Same stick arithmetic as getIndexByX but returns the quote; x at or below 0 or a null list
	 * gives null.
	 */
	protected StockQuote getItemByX( float xIndex )
	{
		StockQuote stickEntity = null;
		List<StockQuote> stickEntities = candleStickChart.getStickData();
		if( stickEntities==null || stickEntities.size()<0 || xIndex<=0 )
		{
			return stickEntity;
		}
		
		// 蜡烛的宽度 + 蜡烛左右间隙的宽度
		int indexOfStickEntities = (int) ((getDataEndX()-xIndex)/(candleStickChart.getStickWidth()+spacingOffset));
		indexOfStickEntities+=candleStickChart.getDisplayFrom();
		if(indexOfStickEntities>= stickEntities.size()){
			indexOfStickEntities=stickEntities.size()-1;
		}
		if(indexOfStickEntities<0){
			indexOfStickEntities=0;
		}
		
		return stickEntities.get(indexOfStickEntities);
	}


	/**
	 * Draws the line through both points, extended to the plot edges, or a horizontal line while
	 * only the start exists, plus a 15 pixel circle on each visible point.
	 */
	protected  void drawGoldLineEntity(Canvas canvas){
        if(goldLineEntity!=null){
            Paint paint = new Paint();
            paint.setColor(Color.YELLOW);
            paint.setStrokeWidth(4);
            Paint circlePaint = new Paint();
            circlePaint.setColor(Color.YELLOW);
            // Circles get the dash effect; the line paint is solid yellow, 4 pixels wide.
            circlePaint.setPathEffect(getDashEffect());
            int showItemNum = (int) (getDataWidth()
                    / (candleStickChart.getStickWidth()+1));

            // With no end point yet, a horizontal line marks the start price; its right end works
            // out to dataWidth + dataStartX.
            if(goldLineEntity.getEndPoint()==null){
                float stopX = getDataWidth()-getLabelOffset();
                ChartPoint chartPoint= goldLineEntity.getStartPoint();
                float y0 = (float)((1.0-(chartPoint.getValue()-minValue)/(maxValue-minValue))*((super.getHeight()*2/3) -middleSpacing-topSpacing))+topSpacing;
                float x0 = (float) (getDataWidth() * (1 - ((float) (chartPoint.getIndex() - candleStickChart
                        .getDisplayFrom()) / (0+showItemNum))));
                canvas.drawLine(getDataStartX(), y0, stopX+(getDataStartX()+getLabelOffset()), y0, paint);
                canvas.drawCircle(x0,y0,15,circlePaint);
            }else{
                ChartPoint chartPoint0 = goldLineEntity.getStartPoint();
                float y0 = (float)((1.0-(chartPoint0.getValue()-minValue)/(maxValue-minValue))*((super.getHeight()*2/3) -middleSpacing-topSpacing))+topSpacing;
                float x0 = (float) (getDataWidth() * (1 - ((float) (chartPoint0.getIndex() - candleStickChart
                        .getDisplayFrom()) / (0+showItemNum))));

                ChartPoint chartPoint1 = goldLineEntity.getEndPoint();
                float y1 = (float)((1.0-(chartPoint1.getValue()-minValue)/(maxValue-minValue))*((super.getHeight()*2/3) -middleSpacing-topSpacing))+topSpacing;
                float x1 = (float) (getDataWidth() * (1 - ((float) (chartPoint1.getIndex() - candleStickChart
                        .getDisplayFrom()) / (0+showItemNum))));

                // 两点所在直线 y = k*x + b
                float b = (x0*y1-x1*y0)/(x0-x1);
                // 直线与 y=0 交点的横坐标
                float xAtZero = (x0*y1-x1*y0)/(y1-y0);
                // For screen points (100, 300) and (200, 200), k is -1 and b is 400, and the line
                // meets y = 0 at x = 400.
                float k = (y0-y1)/(x0-x1);
                // 直线在右边界处的纵坐标
                float yAtRight = getDataWidth()*k+b;

                float startX;
                float startY = 0;
                float stopX = 0;
                float stopY = 0;

                // The branches clip the line by where it crosses x = 0 (b), y = 0 (xAtZero) and x
                // = dataWidth (yAtRight), compared with the plot bottom. Branches that only set
                // startX to 0 leave all four coordinates at 0, so nothing visible is drawn.
                if(b>(super.getHeight()*2/3) -middleSpacing && xAtZero>getDataWidth()){
                    if(yAtRight<(super.getHeight()*2/3) -middleSpacing) {
                        startX = ((super.getHeight()*2/3) -middleSpacing-b)/k;
                        startY = (super.getHeight()*2/3) -middleSpacing+topSpacing;
                        stopX = getDataWidth();
                        stopY = getDataWidth()*k+b;
                    }else{
                        startX = 0;
                    }
                }else if(b>(super.getHeight()*2/3) -middleSpacing && xAtZero<getDataWidth() && xAtZero>0){
                    startX = ((super.getHeight()*2/3) -middleSpacing-b)/k;
                    startY = (super.getHeight()*2/3) -middleSpacing+topSpacing;
                    stopX = (0-b)/k;
                    stopY = 0;
                }else if(b>(super.getHeight()*2/3) -middleSpacing && xAtZero<0){
                    startX = ((super.getHeight()*2/3) -middleSpacing-b)/k;
                    startY = (super.getHeight()*2/3) -middleSpacing+topSpacing;
                    stopX = (0-b)/k;
                    stopY = 0;
                }else if(b<0 && xAtZero<getDataWidth() && xAtZero>0){
                    if(yAtRight>(super.getHeight()*2/3) -middleSpacing) {
                        startX = ((super.getHeight()*2/3) -middleSpacing-b)/k;
                        startY = (super.getHeight()*2/3) -middleSpacing+topSpacing;
                        stopX = (0-b)/k;
                        stopY = 0;
                    }else if(yAtRight>0){
                        startX = getDataWidth();
                        stopX = (0-b)/k;
                        stopY = 0;
                        startY = yAtRight;
                    }else{
                        startX = 0;
                    }
                }else if(b<0 && xAtZero<0){
                    startX = 0;
                }else if(b<0 && xAtZero>getDataWidth()){
                    startX = 0;
                }else if(b>0 && b<(super.getHeight()*2/3) -middleSpacing){
                    if(xAtZero<0){
                        if(yAtRight<(super.getHeight()*2/3) -middleSpacing && yAtRight>0) {
                            startX = getDataWidth();
                            stopX = 0;
                            stopY = b;
                            startY = yAtRight;
                        }else {
                            startX = ((super.getHeight()*2/3) -middleSpacing-b)/k;
                            startY = (super.getHeight()*2/3) -middleSpacing+topSpacing;
                            stopX = 0;
                            stopY = b;
                        }
                    }else{
                        startX = (0-b)/k;
                        startY = 0;
                        stopX = 0;
                        stopY = b;
                    }
                }else{
                    startX = 0;
                }

                canvas.drawLine(startX, startY, stopX, stopY, paint);
                // A circle is drawn only for a point strictly inside the data width and between
                // the top and the plot bottom.
                if(x0>0&&x0<getDataWidth()&&y0>0&&y0<(getHeight()*2/3) -middleSpacing) {
                    canvas.drawCircle(x0, y0, 15, circlePaint);
                }
                if(x1>0&&x1<getDataWidth()&&y1>0&&y1<(getHeight()*2/3) -middleSpacing) {
                    canvas.drawCircle(x1, y1, 15, circlePaint);
                }
            }
        }

    }

    public UnionCandleStickChart getCandleStickChart() {
        return candleStickChart;
    }

    /**
     * Must be set before the chart can draw, since every map and the touch handler read from it.
     */
    public void setCandleStickChart(UnionCandleStickChart candleStickChart) {
        this.candleStickChart = candleStickChart;
    }

    public GoldLineEntity getGoldLineEntity() {
        return goldLineEntity;
    }

    /**
     * Replaces the current line; null makes the next DOWN start a new one.
     */
    public void setGoldLineEntity(GoldLineEntity goldLineEntity) {
        this.goldLineEntity = goldLineEntity;
    }

    public boolean isShowHorLine() {
        return showHorLine;
    }

    /**
     * Read on each draw and copied into the entity on the next DOWN.
     */
    public void setShowHorLine(boolean showHorLine) {
        this.showHorLine = showHorLine;
    }


}
