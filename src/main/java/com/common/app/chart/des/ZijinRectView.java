/*
 * Draws a money-flow chart with one bar per DesProfit. Inflow rises above a baseline at half the
 * view height in colorUp, and outflow hangs below it in colorDown. onDraw skips a null or empty
 * list. It then takes the largest absolute inflow or outflow as one scale for both directions, so
 * equal amounts draw equal lengths. Each bar carries its truncated amounts, and the item title
 * runs along the bottom edge of the view.
 */
package com.common.app.chart.des;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.common.app.entity.stock.DesProfit;

import java.util.List;

public class ZijinRectView extends View {

    private List<DesProfit> desProfitList;
    private double maxValue;

    private int tempWidth = 5;
    private int colorUp = 0xFFFF0000;
    private int colorDown = 0xFF00FF00;
    private int rectWidth = 20;
    private float textSize = 12.0f;
    private float textSizeTime = 14.0f;

    public ZijinRectView(Context context) {
        super(context);
    }

    public ZijinRectView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public ZijinRectView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(desProfitList == null || desProfitList.size() == 0)
            return;

        computeMaxValue();
        drawBaseline(canvas);
        drawBars(canvas);
    }

    void computeMaxValue()
    {
        for(int i=0; i < desProfitList.size(); i++)
        {
            DesProfit desProfit = desProfitList.get(i);

            if(i == 0)
            {
                // Seeded from the first item, so no value from an earlier draw carries over;
                // maxValue stays 0 only when every amount is 0.
                maxValue = Math.abs(desProfit.getInflow());

                if(maxValue < Math.abs(desProfit.getFlowOut())){
                    maxValue = Math.abs(desProfit.getFlowOut());
                }
            }
            else
            {
                if(maxValue < Math.abs(desProfit.getInflow())){
                    maxValue =  Math.abs(desProfit.getInflow());
                }
                if(maxValue < Math.abs(desProfit.getFlowOut())) {
                    maxValue = Math.abs(desProfit.getFlowOut());
                }
            }
        }
    }

    /*
    绘制基准线
     */
    void drawBaseline(Canvas canvas)
    {
        Paint paint = new Paint();
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(1);
        canvas.drawLine(0, baselineY(), getWidth(), baselineY(), paint);
    }

    /*
    绘制条状图
     */
    void drawBars(Canvas canvas)
    {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(2);

        Paint paintTime = new Paint();
        paintTime.setStyle(Paint.Style.FILL);
        paintTime.setColor(Color.BLACK);
        paintTime.setTextSize(textSizeTime);
        paintTime.setFlags(Paint.ANTI_ALIAS_FLAG);
        paintTime.setStrokeWidth(2);

        //条柱子的间隔宽度
        float space = getWidth() / desProfitList.size();
        // If a slot (width over item count, by integer division) is narrower than a bar, the width
        // becomes (space - 15)/2 with integer halving, e.g. space 18 gives 3/2 = 1. The new width
        // stays in rectWidth.
        if(space < getBarWidth()){
            rectWidth = (int)(space - tempWidth * 3)/2;
        }

        for(int i = 0; i < desProfitList.size(); i++)
        {
            DesProfit desProfit = desProfitList.get(i);

            //条柱子左上角
            float left = (float)i * space + space / 2 - getBarWidth() / 2;

            //资金流入柱子
            float top = baselineY()- getBarHeight() * (float)Math.abs(desProfit.getInflow()) / (float)(maxValue == 0 ? 1 : maxValue);

            // A zero maxValue is replaced by 1 before dividing, and a bar shorter than 1 px is
            // stretched to 1 px, so a zero inflow still shows a thin line.
            if(baselineY() - top < 1){
                top = baselineY() - 1;
            }

            paint.setColor(colorUp);

            canvas.drawRect(left, top, left + rectWidth, baselineY(), paint);


            // The cast drops the fraction toward zero: 12.9 prints 12, -3.7 prints -3. The amount
            // is centred above the bar in colorUp.
            String amount = "" + (int)desProfit.getInflow();
            canvas.drawText(amount, left + rectWidth/2 - paint.measureText(amount)/2 , top - textSize/2, paint);

            //资金流出部分
            float bottomY = baselineY() + getBarHeight() * (float)Math.abs(desProfit.getFlowOut()) / (float)(maxValue == 0 ? 1 : maxValue);

            // Outflow grows downward on the same scale, with the same 1 px minimum.
            if(bottomY - baselineY() < 1){
                bottomY = baselineY() + 1;
            }
            paint.setColor(colorDown);

            canvas.drawRect(left, baselineY(), left + rectWidth, bottomY, paint);

            amount = "" + (int)desProfit.getFlowOut();
            paint.setColor(Color.BLACK);
            // Its amount is drawn in black, with its baseline one text size below the bar's
            // bottom.
            canvas.drawText(amount, left + rectWidth/2 - paint.measureText(amount)/2 , textSize + bottomY, paint);

            String title = desProfit.getTitle();
            if(title != null) {
                float fontWidth = paintTime.measureText(title);
                // The title's baseline sits half a line height above the view's bottom, centred on
                // the bar.
                float titleHeight = paintTime.getFontMetrics().bottom - paintTime.getFontMetricsInt().top;

                paint.setColor(Color.BLACK);
                canvas.drawText(title, left + rectWidth/2 - fontWidth/2, getHeight() - titleHeight/2, paintTime);
            }
        }
    }

    float getBarHeight()
    {
        // Leaves four text sizes for labels: height 400 and text size 12 give 200 - 48 + 10 = 162.
        return (float)(getHeight() / 2 - textSize * 4 + 10);
    }

    float baselineY()
    {
        return getHeight()/2;
    }

    int getBarWidth(){
        // A slot holds a single bar, so its width is just rectWidth.
        return rectWidth;
    }

    public List<DesProfit> getDesProfitList() {
        return desProfitList;
    }

    public void setDesProfitList(List<DesProfit> desProfitList) {
        this.desProfitList = desProfitList;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    public int getTempWidth() {
        return tempWidth;
    }

    public void setTempWidth(int tempWidth) {
        this.tempWidth = tempWidth;
    }

    public int getColorUp() {
        return colorUp;
    }

    public void setColorUp(int colorUp) {
        this.colorUp = colorUp;
    }

    public int getColorDown() {
        return colorDown;
    }

    public void setColorDown(int colorDown) {
        this.colorDown = colorDown;
    }

    public int getRectWidth() {
        return rectWidth;
    }

    public void setRectWidth(int rectWidth) {
        this.rectWidth = rectWidth;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getTextSizeTime() {
        return textSizeTime;
    }

    public void setTextSizeTime(float textSizeTime) {
        this.textSizeTime = textSizeTime;
    }
}
