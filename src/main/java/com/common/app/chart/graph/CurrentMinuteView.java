/*
 * Draws an intraday price chart from a list of StockQuote entries: setTimesList stores the list
 * and posts a redraw, and every onDraw recomputes ranges and titles before painting. The order of
 * calls inside onDraw matters. prepareData resets maxHigh and minHigh from the data, then
 * drawHorizontalGrid widens them, builds a value scale around previousClose and stores leftAxisMin
 * and leftAxisMax. drawArea then maps each quote's high onto that scale. drawVerticalGrid spaces
 * the time lines evenly, while pointOffset places each quote by its timestamp, and touches toggle
 * a vertical crosshair and notify an optional MoveListener.
 */
package com.common.app.chart.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.common.app.chart.StockQuote;
import com.common.app.net.Logger;

import java.util.List;

public class CurrentMinuteView extends BaseGraphView {
    String TAG = "CurrentMinuteView";
    /*是否实时，半天 和 全天， 两种显示方式*/
    boolean realTime = false;

    /*一轮数据源中，high最大值，用于纵坐标刻度的参考*/
    double maxHigh = 0;
    /*一轮数据源中，high最小值，用于纵坐标刻度的参考*/
    double minHigh = 0;

    /*制表时使用，即Y轴刻度线与右侧标题列相交处*/
    double previousClose = 0;

    /*一轮数据源中，low最大值，用于纵坐标刻度的参考*/
    double maxLow = 0;
    /*一轮数据源中，low最小值，用于纵坐标刻度的参考*/
    double minLow = 0;

    private List<StockQuote> kLineEntities;
    private String startTimeStr = null;
    private String middleTimeStr = null;
    private String stopTimeStr = null;


    /*高于previousClose值的Y轴纵坐标标题颜色*/
    protected int latitudeFontColorTop = -1;
    /*低于previousClose值的Y轴纵坐标标题颜色*/
    protected int latitudeFontColorBottom = -1;
    /* 默认一共扫描的分钟数*/
    int totalMinutes = 4 * 60;
    /**
     * Set while a finger is down and read by onDraw; touchX and touchY hold the last event
     * position in view coordinates.
     */
    protected boolean crosshairVisible = false;
    protected float touchY;
    protected float touchX;
    private MoveListener moveListener;
    /**
     * Dashes of 10 pixels on and 10 off, used for the grid line closest to previousClose.
     */
    private PathEffect pathEffect = new DashPathEffect(new float[]{10, 10, 10, 10}, 1);
    private int areaColor = Color.parseColor("#5ccccc");
    private int effectColor = Color.parseColor("#00ff33");
    private int lineColor = Color.WHITE;
    private float lineStrokeWidth = 1;
    /**
     * Alpha out of 255. setAlpha is called after setColor, so this value replaces any alpha
     * carried in areaColor.
     */
    private int areaAlpha = 70;
    private float offsetX = 0;
    private float offsetY = 0;
    /**
     * Timestamps of the first and last quote, set by prepareData and read by pointOffset.
     */
    long startTime;
    long stopTime;
    /**
     * Values of the bottom and top horizontal grid lines, written by drawHorizontalGrid and used
     * by drawArea to turn a price into a y coordinate.
     */
    double leftAxisMin;
    double leftAxisMax;

    public CurrentMinuteView(Context context) {
        super(context);
    }

    public CurrentMinuteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CurrentMinuteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Scans every quote, taking the range of getHigh into maxHigh and minHigh and the range of
     * getPeRatio into maxLow and minLow. Because each call starts again from the first element, it
     * undoes the margins drawHorizontalGrid added on the previous draw. It also overwrites
     * anything set through setMinValue or setMaxValue.
     */
    protected void prepareData() {
        if (kLineEntities == null || kLineEntities.size() == 0) return;
        for (int i = 0; i < kLineEntities.size(); i++) {
            if (i == 0) {
                maxHigh = kLineEntities.get(i).getHigh();
                minHigh = kLineEntities.get(i).getHigh();
                maxLow = kLineEntities.get(i).getPeRatio();
                minLow = kLineEntities.get(i).getPeRatio();
            } else {
                if (maxHigh < kLineEntities.get(i).getHigh()) {
                    maxHigh = kLineEntities.get(i).getHigh();
                }
                if (minHigh > kLineEntities.get(i).getHigh()) {
                    minHigh = kLineEntities.get(i).getHigh();
                }

                if (maxLow < kLineEntities.get(i).getPeRatio()) {
                    maxLow = kLineEntities.get(i).getPeRatio();
                }

                if (minLow > kLineEntities.get(i).getPeRatio()) {
                    minLow = kLineEntities.get(i).getPeRatio();
                }
            }
        }

        // The labels are fixed session times, not taken from the data. Clearing first stops
        // repeated draws from appending duplicates.
        axisXtitles.clear();
        // pointOffset assumes the list is in time order, so that the first and last entries bound
        // every timestamp.
        startTime = kLineEntities.get(0).getTimestamp();
        stopTime = kLineEntities.get(kLineEntities.size() - 1).getTimestamp();

        String time930 = "09:30";
        String time1030 = "10:30";
        String time1130 = "11:30/13:00";
        String time1400 = "14:00";
        String time1500 = "15:00";
        axisXtitles.add(time930);
        axisXtitles.add(time1030);
        axisXtitles.add(time1130);
        axisXtitles.add(time1400);
        axisXtitles.add(time1500);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        Logger.log(TAG, "onDraw");
        super.onDraw(canvas);
        // Nothing is drawn, not even the grid, until a non-empty list has been set.
        if (kLineEntities == null || kLineEntities.size() == 0) return;
        try {
            // prepareData runs first so the ranges come from the current list. drawHorizontalGrid
            // must come before drawArea because it sets leftAxisMin and leftAxisMax.
            prepareData();
            drawHorizontalGrid(canvas);
            drawVerticalGrid(canvas);
            drawArea(canvas);
            if (crosshairVisible) {
                drawCrosshair(canvas);
            }
        } catch (Exception e) {
            // An exception skips the remaining steps for this frame, so part of the chart can be
            // missing until the next draw.
            e.printStackTrace();
        }
    }

    public MoveListener getMoveListener() {
        return moveListener;
    }

    public void setMoveListener(MoveListener moveListener) {
        this.moveListener = moveListener;
    }

    /**
     * The result is what MoveListener.onMove receives. Here it is null unless a subclass overrides
     * this method.
     */
    public StockQuote getTouchEntity() {
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        // ACTION_MASK removes the pointer index bits, so multi-touch events still match these
        // cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                crosshairVisible = true;
                postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
                crosshairVisible = false;
                postInvalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                crosshairVisible = true;
                if (moveListener != null) {
                    moveListener.onMove(getTouchEntity());
                }
                postInvalidate();
                break;
        }
        // Returning true for every event keeps this view receiving the rest of the gesture,
        // including the ACTION_UP that hides the crosshair.
        return true;
    }

    protected void drawCrosshair(Canvas canvas) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        //设置画笔粗细
        paint.setStrokeWidth(1);
        paint.setColor(Color.BLACK);
        // Draws only a vertical line at the touch x, running the height of the plot area; touchY
        // is not used here.
        canvas.drawLine(touchX, axisYtopHeight, touchX, axisYtopHeight + plotHeight(), paint);
    }

    /**
     * Builds one Path for the filled area and draws the price line segment by segment in the same
     * loop. The path starts on the plot bottom under the first point, rises to it and follows each
     * point. It then drops back to the bottom at the last segment's x and closes.
     */
    protected void drawArea(Canvas canvas) {
        if (kLineEntities == null || kLineEntities.size() == 0) return;
        Path mPath = new Path();
        Paint mPaintArea = new Paint();
        mPaintArea.setStyle(Paint.Style.FILL);
        mPaintArea.setColor(areaColor);
        mPaintArea.setAlpha(areaAlpha);
        Paint mPaintLine = new Paint();
        mPaintLine.setStyle(Paint.Style.FILL);
        mPaintLine.setColor(lineColor);
        mPaintLine.setStrokeWidth(lineStrokeWidth);
        mPaintLine.setAntiAlias(true);
        mPaintLine.setFlags(Paint.ANTI_ALIAS_FLAG);
        //前一个点X坐标
        float previousX = 0;
        //前一个点Y坐标
        float previousY = 0;
        //区域Path需要用到最后一个点，画线过程中多次赋值
        float effectLineEndX = 0;
        for (int i = 0; i < kLineEntities.size(); i++) {
            StockQuote mKLineEntity = kLineEntities.get(i);
            float offset = pointOffset(i);

            float endX = axisXleftWidth + offset;

            double value = mKLineEntity.getHigh();
            //按数值在左侧坐标范围内的比例计算Y坐标
            double valueAboveMin = value - leftAxisMin;
            // Maps the price linearly onto the plot. With leftAxisMin 9.5, leftAxisMax 10.5,
            // plotHeight 200, view height 260 and bottom margin 40, a high of 10.0 lands at y =
            // 260 - 40 - 0.5*200/1.0 = 120, the middle of the plot.
            float endY = (float) getHeight() - axisYbottomHeight - (float) (valueAboveMin * plotHeight() / (leftAxisMax - leftAxisMin));
            // A previousX of 0 is taken to mean that no point has been placed yet, so there is
            // nothing to join a segment to.
            if (previousX == 0) {
                //起点Y坐标
                float startY = plotHeight() + axisYtopHeight;
                mPath.moveTo(endX, startY);
                mPath.lineTo(endX, endY);
            } else {
                mPath.lineTo(endX, endY);
                canvas.drawLine(previousX, previousY, endX, endY, mPaintLine);
                // Remembered so the closing edge of the area can drop straight down from the last
                // segment drawn.
                effectLineEndX = endX;
            }
            previousX = endX;
            previousY = endY;
        }
        //结尾点坐标
        mPath.lineTo(effectLineEndX, plotHeight() + axisYtopHeight);
        mPath.close();
        canvas.drawPath(mPath, mPaintArea);
    }

    protected void drawHorizontalGrid(Canvas canvas) {
        if (kLineEntities == null || kLineEntities.size() == 0) return;
        if (axisXtitles == null || axisXtitles.size() == 0) return;
        double maxDeviation = Math.max(Math.abs(maxHigh - previousClose), Math.abs(minHigh - previousClose));
        // A latitudeLineNumber below 2 makes this 0, and the divisions below then produce infinite
        // steps.
        int horizontalGridOffset = latitudeLineNumber / 2;
        double evaluationDeviation = maxDeviation / horizontalGridOffset;
        //留出margin
        maxHigh = maxHigh + evaluationDeviation / 2;
        minHigh = minHigh - evaluationDeviation / 2;

        double deviationMax = Math.abs(maxHigh - previousClose);

        double deviationMin = Math.abs(minHigh - previousClose);
        double deviationMax1 = Math.max(deviationMax, deviationMin);

        double evaluationDeviation1 = deviationMax1 / horizontalGridOffset;
        // Counting down from the widened high puts the bottom line as far below previousClose as
        // the top is above it. When the low side is farther away, the scale starts at minHigh
        // instead, and the top lands the same distance above previousClose.
        double left1StartValue = maxHigh - evaluationDeviation1 * (latitudeLineNumber - 1);
        if (deviationMin > deviationMax) {
            left1StartValue = minHigh;
        }
        //与previousClose相等的刻度线下标
        int closeLineIndex = -1;
        //每次重绘重新生成左右两侧标题
        axisYleftTitles.clear();
        axisYrightTitles.clear();
        for (int i = 0; i < latitudeLineNumber; i++) {
            double value = left1StartValue + (i * evaluationDeviation1);
            axisYleftTitles.add(formatValue(value));
            if (i == 0) {
                leftAxisMin = value;
            }
            if (i == latitudeLineNumber - 1) {
                leftAxisMax = value;
            }
            // The line within half a step of previousClose becomes the dashed close line. If no
            // line qualifies, closeLineIndex stays -1 and every label takes latitudeFontColorTop.
            if (Math.abs(value - previousClose) <= evaluationDeviation1 / 2) {
                closeLineIndex = i;
            }
            // previousClose must be set to a non-zero value through setClosed; otherwise these
            // percentages are not finite.
            double percentage = (value - previousClose) / previousClose;
            percentage = percentage * 100;
            axisYrightTitles.add(formatValue(percentage) + "%");
        }

        int y_count = latitudeLineNumber;
        float height = plotHeight();
        //1.绘制线
        Paint paint = new Paint();
        paint.setColor(latitudeColor);
        paint.setStrokeWidth(strokeWidth);

        //2.绘制字
        //得到画笔
        Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint1.setColor(latitudeFontColor);
        paint1.setTextSize(latitudeFontSize);
        float xleft = axisXleftWidth;
        float yTop = super.getHeight() - axisYbottomHeight;
        float yDivers = 0;
        if (y_count > 1) {
            yDivers = height / (y_count - 1);
        }
        for (int i = 0; i < y_count; i++) {
            float xRight = super.getWidth() - axisXrightWidth;
            float yHeight = yTop - (i * yDivers);
            // 2.画线
            if (closeLineIndex == i) {
                Paint effectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                effectPaint.setStyle(Paint.Style.STROKE);
                effectPaint.setColor(effectColor);
                effectPaint.setStrokeWidth(strokeWidth);
                effectPaint.setPathEffect(pathEffect);


                //画直线
                Path mPath = new Path();
                mPath.moveTo(xleft, yHeight);
                mPath.lineTo(xRight, yHeight);
                canvas.drawPath(mPath, effectPaint);
            } else {
                canvas.drawLine(xleft, yHeight, xRight, yHeight, paint);
            }
            // The index grows with value, so labels above the close line (higher prices) use
            // latitudeFontColorTop and those below use latitudeFontColorBottom.
            if (i > closeLineIndex) {
                paint1.setColor(latitudeFontColorTop);
            } else if (i == closeLineIndex) {
                paint1.setColor(latitudeFontColor);
            } else if (i < closeLineIndex) {
                paint1.setColor(latitudeFontColorBottom);
            }
            // 3.画字
            String title = axisYleftTitles.get(i);
            float measureText = paint1.measureText(title);
            FontMetricsInt metricsInt = paint1.getFontMetricsInt();
            //  计算文字高度
            int fontWordHeight = metricsInt.bottom - metricsInt.top;
            // top=数字方框上边线y坐标  bottom=数字方框下边线y坐标

            // left=数字方框左边线x坐标  right=数字方框右边线x坐标
            Rect r = new Rect((int) (xleft - measureText - commonPadding), (int) (yHeight - fontWordHeight / 2), (int) xleft, (int) (yHeight + fontWordHeight / 2));

            //使文字在其区域内完全居中
            // (rectangle height - text height)/2= （-top +bottom)/2
            int baseLineY = r.top + (r.bottom - r.top - metricsInt.bottom + metricsInt.top) / 2 - metricsInt.top;
            // 文字水平居中
            paint1.setTextAlign(Align.CENTER);
            canvas.drawText(title, r.centerX(), baseLineY, paint1);
            // 3.画字
            String rightTitle = axisYrightTitles.get(i);

            float rightMeasureText = paint1.measureText(rightTitle);
            FontMetricsInt rightMetricsInt = paint1.getFontMetricsInt();
            // top=数字方框上边线y坐标  bottom=数字方框下边线y坐标
            //  计算文字高度
            int rightFontWordHeight = rightMetricsInt.bottom - rightMetricsInt.top;
            // The right percentage box starts commonPadding past the plot edge and is exactly as
            // wide as its text, so centring the text in it amounts to left-aligning it there.
            Rect rightRect = new Rect((int) ((xRight + commonPadding)), (int) (yHeight - rightFontWordHeight / 2), (int) ((xRight + commonPadding + rightMeasureText)), (int) (yHeight + rightFontWordHeight / 2));
            //使文字在其区域内完全居中
            // (rectangle height - text height)/2= （-top +bottom)/2
            int rightBaseLineY = rightRect.top + (rightRect.bottom - rightRect.top - rightMetricsInt.bottom + rightMetricsInt.top) / 2 - rightMetricsInt.top;
            // 文字水平居中
            paint1.setTextAlign(Align.CENTER);
            canvas.drawText(rightTitle, rightRect.centerX(), rightBaseLineY, paint1);
        }

    }

    /**
     * Draws longitudeLineNumber evenly spaced vertical lines from the left to the right plot edge.
     * Title baselines sit on the view's bottom edge, which is the plot bottom plus the bottom
     * margin.
     */
    protected void drawVerticalGrid(Canvas canvas) {
        if (kLineEntities == null || kLineEntities.size() == 0) return;
        if (axisXtitles == null || axisXtitles.size() == 0) return;
        int x_lineNumber = longitudeLineNumber;
        float height = plotHeight();
        //1.绘制线
        Paint paint = new Paint();
        paint.setColor(longitudeColor);

        paint.setStrokeWidth(strokeWidth);
        //2.绘制字
        //得到画笔
        Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint1.setColor(longitudeFontColor);

        paint1.setTextSize(longitudeFontSize);
        float xleft = axisXleftWidth;
        float yTop = axisYtopHeight;
        float xDivers = 0;
        if (x_lineNumber > 1) {
            xDivers = plotWidth() / (x_lineNumber - 1);
        }
        for (int i = 0; i < x_lineNumber; i++) {
            float xlineLeft = xleft + (i * xDivers);
            float ylineTop = yTop;
            float ylineBottom = yTop + height;
            //画线
            canvas.drawLine(xlineLeft, ylineTop, xlineLeft, ylineBottom, paint);

            // In realTime mode only the first, middle and last lines get titles, using the first
            // three titles. With 5 lines, the middle index is (5+1)/2-1 = 2.
            if (realTime) {
                //画X底部标题

                String xTitle = null;
                if (i == 0) {
                    xTitle = axisXtitles.get(0);//09:30
                }
                if (i == (longitudeLineNumber + 1) / 2 - 1) {
                    xTitle = axisXtitles.get(1);//10:30
                }
                if (i == longitudeLineNumber - 1) {
                    xTitle = axisXtitles.get(2);//11:30/13:00
                }

                if (xTitle != null) { //仅首、中、尾线处有标题
                    float measureText = paint1.measureText(xTitle);

                    // The first title is left-aligned to its line and the last right-aligned, so
                    // neither runs past the plot edges; the others are centred.
                    float xleft_text = xlineLeft - measureText / 2;
                    if (i == 0) {
                        xleft_text = xlineLeft;
                    }
                    if (i == x_lineNumber - 1) {
                        xleft_text = xlineLeft - measureText;
                    }
                    float textLineTop = ylineBottom + axisYbottomHeight;

                    // 3.画字
                    canvas.drawText(xTitle, xleft_text, textLineTop, paint1);
                }
            } else {
                if (i < axisXtitles.size()) {
                    String xTitle = axisXtitles.get(i);

                    float measureText = paint1.measureText(xTitle);
                    float xleft_text = xlineLeft - measureText / 2;

                    if (i == 0) {
                        xleft_text = xlineLeft;
                    }
                    if (i == x_lineNumber - 1) {
                        xleft_text = xlineLeft - measureText;
                    }
                    float textLineTop = ylineBottom + axisYbottomHeight;

                    // 3.画字
                    canvas.drawText(xTitle, xleft_text, textLineTop, paint1);
                } else {
                    // Running out of titles ends the method, so any later vertical lines are not
                    // drawn either.
                    return;
                }
            }


        }
    }

    /** 第 index 个点距数据区左边的距离：按时间在起止区间内的比例 */
    protected float pointOffset(int index) {
        // For example, start 0, stop 240 and timestamp 60 give a quarter of plotWidth. Equal start
        // and stop, as with a single quote, return 0 rather than dividing by zero.
        return stopTime == startTime ? 0 : plotWidth() * (kLineEntities.get(index).getTimestamp() - startTime) / (stopTime - startTime);
    }

    public List<StockQuote> getKLineEntities() {
        return kLineEntities;
    }

    /**
     * Keeps the caller's list, not a copy, and the list is re-scanned on every draw.
     * postInvalidate allows this to be called off the UI thread.
     */
    public void setTimesList(List<StockQuote> kLineEntities) {
        this.kLineEntities = kLineEntities;
        postInvalidate();
    }

    public double getMinValue() {
        return minHigh;
    }

    /**
     * A value set here is replaced by prepareData on the next draw whenever the list is non-empty;
     * the same holds for setMaxValue.
     */
    public void setMinValue(double minHigh) {
        this.minHigh = minHigh;
    }

    public double getMaxValue() {
        return maxHigh;
    }

    public void setMaxValue(double maxHigh) {
        this.maxHigh = maxHigh;
    }

    public double getClosed() {
        return previousClose;
    }

    /**
     * The reference price for the scale, the dashed line and the percentage titles. No redraw is
     * requested.
     */
    public void setClosed(double previousClose) {
        this.previousClose = previousClose;
    }

    public int getAreaColor() {
        return areaColor;
    }

    public void setAreaColor(int areaColor) {
        this.areaColor = areaColor;
    }

    public int getEffectColor() {
        return effectColor;
    }

    public void setEffectColor(int effectColor) {
        this.effectColor = effectColor;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public int getAreaAlpha() {
        return areaAlpha;
    }

    public void setAreaAlpha(int areaAlpha) {
        this.areaAlpha = areaAlpha;
    }

    public PathEffect getPathEffect() {
        return pathEffect;
    }

    public void setPathEffect(PathEffect pathEffect) {
        this.pathEffect = pathEffect;
    }

    public int getLatitudeFontColorTop() {
        return latitudeFontColorTop;
    }

    public void setLatitudeFontColorTop(int latitudeFontColorTop) {
        this.latitudeFontColorTop = latitudeFontColorTop;
    }

    public int getLatitudeFontColorBottom() {
        return latitudeFontColorBottom;
    }

    public void setLatitudeFontColorBottom(int latitudeFontColorBottom) {
        this.latitudeFontColorBottom = latitudeFontColorBottom;
    }

    public float getLineStrokeWidth() {
        return lineStrokeWidth;
    }

    public void setLineStrokeWidth(float lineStrokeWidth) {
        this.lineStrokeWidth = lineStrokeWidth;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public String getStopTimeStr() {
        return stopTimeStr;
    }

    public void setStopTimeStr(String stopTimeStr) {
        this.stopTimeStr = stopTimeStr;
    }

    public String getMiddleTimeStr() {
        return middleTimeStr;
    }

    public void setMiddleTimeStr(String middleTimeStr) {
        this.middleTimeStr = middleTimeStr;
    }

    public boolean isRealTime() {
        return realTime;
    }

    /**
     * Changes only which vertical-line titles are drawn, and does not request a redraw.
     */
    public void setRealTime(boolean realTime) {
        this.realTime = realTime;
    }

    /**
     * Called from onTouchEvent on each ACTION_MOVE with the result of getTouchEntity.
     */
    public interface MoveListener {
        void onMove(StockQuote needle);
    }
}
