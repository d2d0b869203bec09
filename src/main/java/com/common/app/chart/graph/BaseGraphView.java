/*
 * Holds the layout and styling state shared by chart views: four margins that frame the plot area,
 * grid line counts and colours, axis label font sizes and colours, and the three title lists that
 * subclasses fill before drawing. plotWidth and plotHeight work out the drawable area from the
 * current view size minus those margins, so they only mean something after layout. formatValue and
 * roundToTwoDecimals give the two-decimal, half-up rounding used for axis labels. The setters only
 * assign fields and never request a redraw, so a change shows on the next draw.
 */
package com.common.app.chart.graph;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BaseGraphView extends View {
    protected float strokeWidth = 1;//线的宽度
    protected int longitudeFontSize = 20;//经度文字大小
    protected int latitudeFontSize = 20;//纬度文字大小
    /**
     * Colour fields hold packed ARGB ints, in the form android.graphics.Color and Paint.setColor
     * use.
     */
    protected int longitudeFontColor = -1;//经度文字颜色
    protected int latitudeFontColor = -1;//纬度文字颜色
    protected int latitudeColor = -7829368;//纬度颜色
    protected int longitudeColor = -7829368;//经度颜色
    /**
     * The four margins start at 0, which makes the plot area the whole view; subclasses draw axis
     * titles inside them.
     */
    protected int axisXleftWidth; //X左侧坐标
    protected int axisXrightWidth; //X右侧坐标
    protected int axisYtopHeight; //Y顶部坐标
    protected int axisYbottomHeight; //Y底部坐标
    /**
     * Counts of vertical and horizontal grid lines, with both edges of the plot area included.
     */
    protected int longitudeLineNumber = 5;//经度线条数
    protected int latitudeLineNumber = 5;//纬度线条数

    /**
     * The setters keep the caller's list object rather than a copy. A subclass that clears and
     * refills these lists on each draw therefore also changes the list that was passed in.
     */
    protected List<String> axisXtitles = new ArrayList<>();
    protected List<String> axisYleftTitles = new ArrayList<>();
    protected List<String> axisYrightTitles = new ArrayList<>();
    protected int commonPadding = 5;

    public static final int DEFAULT_SIZE = 20;//标题文字默认大小
    public static final int NO_COLOR = Color.WHITE;//标题背景默认颜色
    public static final int DEFAULT_GRID_COLOR = Color.GRAY;//网格默认颜色

    public BaseGraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseGraphView(Context context) {
        super(context);

    }

    public List<String> getAxisXtitles() {
        return axisXtitles;
    }

    public void setAxisXtitles(List<String> axisXtitles) {
        this.axisXtitles = axisXtitles;
    }

    public List<String> getAxisYleftTitles() {
        return axisYleftTitles;
    }

    public void setAxisYleftTitles(List<String> axisYleftTitles) {
        this.axisYleftTitles = axisYleftTitles;
    }

    public List<String> getAxisYrightTitles() {
        return axisYrightTitles;
    }

    public void setAxisYrightTitles(List<String> axisYrightTitles) {
        this.axisYrightTitles = axisYrightTitles;
    }

    /**
     * A 400-pixel-wide view with margins 60 and 80 gives 260. Before layout getWidth() is 0, so
     * the result can be negative.
     */
    protected float plotWidth() {
        float width = super.getWidth() - axisXleftWidth - axisXrightWidth;
        return width;
    }

    protected float plotHeight() {
        float height = super.getHeight() - axisYtopHeight - axisYbottomHeight;
        return height;
    }

    public int getCommonPadding() {
        return commonPadding;
    }

    public void setCommonPadding(int commonPadding) {
        this.commonPadding = commonPadding;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public int getLongitudeFontSize() {
        return longitudeFontSize;
    }

    public void setLongitudeFontSize(int normFontSize) {
        this.longitudeFontSize = normFontSize;
    }

    public int getLatitudeFontSize() {
        return latitudeFontSize;
    }

    public void setLatitudeFontSize(int latitudeFontSize) {
        this.latitudeFontSize = latitudeFontSize;
    }

    public int getLongitudeFontColor() {
        return longitudeFontColor;
    }

    public void setLongitudeFontColor(int longitudeFontColor) {
        this.longitudeFontColor = longitudeFontColor;
    }

    public int getLatitudeFontColor() {
        return latitudeFontColor;
    }

    public void setLatitudeFontColor(int latitudeFontColor) {
        this.latitudeFontColor = latitudeFontColor;
    }

    public int getLatitudeColor() {
        return latitudeColor;
    }

    public void setLatitudeColor(int latitudeColor) {
        this.latitudeColor = latitudeColor;
    }

    public int getLongitudeColor() {
        return longitudeColor;
    }

    public void setLongitudeColor(int longitudeColor) {
        this.longitudeColor = longitudeColor;
    }

    public int getAxisXleftWidth() {
        return axisXleftWidth;
    }

    public void setAxisXleftWidth(int axisXleftWidth) {
        this.axisXleftWidth = axisXleftWidth;
    }

    public int getAxisXrightWidth() {
        return axisXrightWidth;
    }

    public void setAxisXrightWidth(int axisXrightWidth) {
        this.axisXrightWidth = axisXrightWidth;
    }

    public int getAxisYtopHeight() {
        return axisYtopHeight;
    }

    public void setAxisYtopHeight(int axisYtopHeight) {
        this.axisYtopHeight = axisYtopHeight;
    }

    public int getAxisYbottomHeight() {
        return axisYbottomHeight;
    }

    public void setAxisYbottomHeight(int axisYbottomHeight) {
        this.axisYbottomHeight = axisYbottomHeight;
    }

    public int getLongitudeLineNumber() {
        return longitudeLineNumber;
    }

    public void setLongitudeLineNumber(int longitudeLineNumber) {
        this.longitudeLineNumber = longitudeLineNumber;
    }

    public int getLatitudeLineNumber() {
        return latitudeLineNumber;
    }

    public void setLatitudeLineNumber(int latitudeLineNumber) {
        this.latitudeLineNumber = latitudeLineNumber;
    }

    /**
     * Values of 1000 or more become whole numbers through the truncating cast, so 1234.99 gives
     * "1234". Smaller values, negatives included, are rounded half-up and printed with exactly two
     * decimals, so 12.345 gives "12.35" and 0.5 gives "0.50".
     */
    public String formatValue(double value) {
        String result;
        try {
            if (value >= 1000) {
                // A double above the int range saturates at Integer.MAX_VALUE in this cast, and
                // positive infinity prints that way.
                result = ((int) value) + "";
            } else {
                // BigDecimal.valueOf goes through Double.toString, so rounding acts on the
                // shortest decimal form of the double. NaN and negative infinity throw
                // NumberFormatException here and end up in the catch block.
                BigDecimal bigDecimal = BigDecimal.valueOf(value);
                bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                double doubleValueby2 = bigDecimal.doubleValue();
                DecimalFormat df = new DecimalFormat("######0.00");
                result = df.format(doubleValueby2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback for the non-finite values that BigDecimal rejects; %.2f prints these as
            // "NaN" or "-Infinity".
            result = String.format("%.2f", value);
        }
        return result;
    }

    /**
     * Uses the same half-up rounding as formatValue but returns a number. For example, 2.675
     * becomes 2.68 because valueOf sees "2.675" and not the binary value just below it. A
     * non-finite input is returned unchanged after the exception is printed.
     */
    public double roundToTwoDecimals(double value) {
        double result = value;
        try {
            BigDecimal bigDecimal = BigDecimal.valueOf(value);
            bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            result = bigDecimal.doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
