/*
 * Draws a paired bar chart of income and net-profit rates, one slot per DesProfit, with bars
 * rising from a baseline at half the view height. onDraw skips a null or empty list. Otherwise it
 * finds the shared scale, the largest absolute rate, before drawBaseline and drawBars, which
 * divides by it. Height shows a rate's magnitude and colour its sign, so negative rates also rise,
 * in colorDown. Each bar's name is stacked one character per line below the baseline, followed by
 * the item's eight-character title split over two lines.
 */
package com.common.app.chart.des;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.common.app.crypto.NumberFormatter;
import com.common.app.entity.stock.DesProfit;

import java.util.List;

public class ProfitUpView extends View {

    private List<DesProfit> desProfitList;
    private double maxValue;

    private int tempWidth = 5;
    private int colorUp = 0xFFFF0000;
    private int colorDown = 0xFF00FF00;
    private int rectWidth = 20;
    private float textSize = 12.0f;
    private float textSizeTime = 14.0f;

    public ProfitUpView(Context context) {
        super(context);
    }

    public ProfitUpView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public ProfitUpView(Context context, AttributeSet attrs, int defStyle){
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

            // Seeded from the first item's two rates, so nothing from an earlier draw carries
            // over.
            if(i == 0)
            {
                maxValue = Math.abs(desProfit.getIncomeRate());

                if(maxValue < Math.abs(desProfit.getProfitRate())){
                    maxValue = Math.abs(desProfit.getProfitRate());
                }
            }
            else
            {
                if(maxValue < Math.abs(desProfit.getIncomeRate())){
                    maxValue =  Math.abs(desProfit.getIncomeRate());
                }
                if(maxValue < Math.abs(desProfit.getProfitRate())) {
                    maxValue = Math.abs(desProfit.getProfitRate());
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
        // space is found by integer division before becoming a float, e.g. width 500 with 3 items
        // gives 166. When a slot is narrower than two bars plus the gap, the bar width shrinks to
        // (space - 3*gap)/2 with integer halving: space 40 gives 25/2 = 12. The shrunken width
        // stays in rectWidth for later draws.
        if(space < getBarSlotWidth()){
            rectWidth = (int)(space - tempWidth * 3)/2;
        }

        for(int i = 0; i < desProfitList.size(); i++)
        {
            DesProfit desProfit = desProfitList.get(i);

            //条柱子左上角
            float left = (float)i * space + space / 2 - getBarSlotWidth() / 2;

            //营业收入柱子
            float top = baselineY()- getBarHeight() * (float)Math.abs(desProfit.getIncomeRate()) / (float)maxValue;

            // Bar top is the baseline minus barHeight*|rate|/maxValue, so the largest magnitude
            // reaches the full bar height; a rate of exactly 0 counts as down.
            if (desProfit.getIncomeRate() > 0)
            {
                paint.setColor(colorUp);
            }
            else
            {
                paint.setColor(colorDown);
            }

            canvas.drawRect(left, top, left + rectWidth, baselineY(), paint);

            // The percentage is right-aligned to the bar's right edge and drawn half a text size
            // above its top, in the bar colour.
            String percent = NumberFormatter.formatFixedDecimals(desProfit.getIncomeRate(), 2) + "%";
            canvas.drawText(percent, left + rectWidth - paint.measureText(percent) , top - textSize/2, paint);

            Paint.FontMetrics fm = paint.getFontMetrics();
            // The name characters stack downward from the baseline, one line height apart and
            // shifted left by half the text size, so each sits roughly centred under the bar.
            float titleHeight = fm.bottom - fm.top;
            for (int j = 0; j < "营业收入".length(); j++) {
                canvas.drawText("营业收入".substring(j, j + 1), left + rectWidth / 2 - textSize / 2, baselineY() + (j + 1) * titleHeight, paint);
            }

            String time1 = null;
            String time2 = null;
            // Only an eight-character title is split into two four-character lines; a title of any
            // other length is not drawn.
            if(desProfit.getTitle().length() == 8) {
                time1 = desProfit.getTitle().substring(0, 4);
                time2 = desProfit.getTitle().substring(4, 8);
            }

            // The two title lines go one and two lines below the stacked characters, pushed down a
            // further textSizeTime, and are centred on the slot rather than on a bar.
            if(time1 != null) {
                canvas.drawText(time1, i * space + space / 2 - paintTime.measureText(time1) / 2,
                        baselineY() + ("营业收入".length() + 1) * titleHeight + textSizeTime, paintTime);
                canvas.drawText(time2, i * space + space / 2 - paintTime.measureText(time2) / 2,
                        baselineY() + ("营业收入".length() + 2) * titleHeight + textSizeTime, paintTime);
            }

            //净利润柱子
            float left2 = left + rectWidth + tempWidth;
            // The profit bar starts one gap right of the income bar and uses the same maxValue, so
            // both bars share one scale.
            float top2 = baselineY()- getBarHeight() * (float)Math.abs(desProfit.getProfitRate()) / (float)maxValue;

            if (desProfit.getProfitRate() > 0)
            {
                paint.setColor(colorUp);
            }
            else
            {
                paint.setColor(colorDown);
            }

            canvas.drawRect(left + rectWidth + tempWidth, top2, left + rectWidth + tempWidth + rectWidth, baselineY(), paint);

            String percent2 = NumberFormatter.formatFixedDecimals(desProfit.getProfitRate(), 2) + "%";
            // Unlike the income label, this percentage is left-aligned to its bar's left edge.
            canvas.drawText(percent2, left + rectWidth + tempWidth, top2 - textSize/2, paint);

            for(int k=0; k < "净利润".length(); k++)
            {
                canvas.drawText("净利润".substring(k, k+1), left2 + rectWidth/2 - textSize/2, baselineY() + (k+1) * titleHeight, paint);
            }
        }
    }

    float getBarHeight()
    {
        // Half the height (integer division) minus two text sizes plus 10, e.g. height 400 and
        // text size 12 give 200 - 24 + 10 = 186.
        return (float)(getHeight() / 2 - textSize * 2 + 10);
    }

    float baselineY()
    {
        return getHeight()/2;
    }

    int getBarSlotWidth(){
        // One bar pair is two bars plus the gap, 45 px with the defaults.
        return rectWidth * 2 + tempWidth;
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
