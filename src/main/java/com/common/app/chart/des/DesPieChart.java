/*
 * Draws a pie chart of a DesProfit list, with a leader line and a three-line label beside each
 * slice. Each onDraw takes the radius and centre from the view size. drawPieSlices then sums the
 * values, sweeps wedges clockwise from nine o'clock and places each label. Each label reads the
 * previous label's side and amount line to move away from it, so list order shapes the layout.
 * setData only stores the list; it is read at the next draw.
 */
package com.common.app.chart.des;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.common.app.entity.stock.DesProfit;

import java.util.List;

public class DesPieChart extends View {
    //defaults
    public static final int defaultRadius = 80;
    public static final int defaultColor = Color.RED;
    public static final int defaultBorderColor = Color.WHITE;

    public static final Point origin = new Point(0,0);
    private String title = "资金";

    private Point position = origin;
    private int radiusLength = defaultRadius;
    private int radiusColor = defaultColor;
    private int circleBorderColor = defaultBorderColor;
    private int textSize = 24;
    private List<DesProfit> data;


    public DesPieChart(Context context) {
        super(context);
    }

    public DesPieChart(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public DesPieChart(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Radius is a third of the shorter side times 0.8, e.g. 600x900 gives 600/3*0.8 = 160, and
        // the centre is half of each side; both overwrite whatever setRadiusLength or setPosition
        // stored.
        radiusLength = (int)((float)(super.getWidth() > super.getHeight() ? super.getHeight() : super.getWidth() )/ 3f * .8);
        position = new Point((int)((float)super.getWidth() / 2f), (int)((float)super.getHeight() / 2f));

        this.drawPieSlices(canvas);

    }



    protected void drawRadiusCircle(Canvas canvas){
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setAntiAlias(true);

        canvas.drawCircle(this.position.x, this.position.y, this.radiusLength, paint);
    }

    protected void drawPieSlices(Canvas canvas) {
        if (data != null) {

            double total = 0;

            for (int i = 0; i < data.size(); i++) {
                total += data.get(i).getValue();
            }

            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setAntiAlias(true);
            paint.setTextSize(textSize);

            Paint paintStroke = new Paint();
            paintStroke.setStyle(Paint.Style.STROKE);
            paintStroke.setFlags(Paint.ANTI_ALIAS_FLAG);
            paintStroke.setColor(radiusColor);
            paintStroke.setAntiAlias(true);

            double totalPercent = 0;
            double value = 0;
            // Canvas arcs are measured clockwise from three o'clock, so -180 starts the first
            // wedge at nine o'clock.
            float startAngle = -180;
            float fontAngle = 0;
            // lastX and positionY carry the previous label's elbow x and amount baseline into the
            // next iteration; both start at 0.
            float lastX = 0;
            float positionY = 0;

            for (int i = 0; i < data.size(); i++) {

                DesProfit item = data.get(i);

                paint.setColor(item.getColor());
                RectF boundBox = new RectF(position.x - radiusLength, position.y - radiusLength, position.x + radiusLength, position.y + radiusLength);

                // Sweeps are rounded to whole degrees and need not total 360: values 30 and 70
                // give 108 and 252, but seven equal values give 51 each, 357 in all.
                int sweepAngle = (int) Math.round(item.getValue() / total * 360);
                canvas.drawArc(boundBox, startAngle, sweepAngle, true, paint);

                value = item.getValue();
                totalPercent += value;

                //百分比数据
                float percent = (int) (value / total * 10000) / 100.0f;
                // The percent was truncated to two decimals and is shown with one: 1 of 3 gives
                // 3333.33, cut to 3333, then 33.33, printed as 33.3%.
                String percentStr = String.format("%.1f", percent) + "%";

                //标题
                String title = item.getTitle();
                if (title == null) {
                    title = "";
                }

                //文字的弧度角（文字贴着扇形角度）
                fontAngle = sweepAngle / 2 + startAngle;
                // The middle angle halves the sweep with integer division; with 90 minus it, sin
                // yields the cosine and cos the sine, so the points below follow the canvas's
                // clockwise, y-down angles.
                double rad = Math.toRadians(90 - fontAngle);

                //画两个坐标点
                float r1 = radiusLength * 1 + 10;
                // (x1,y1) sits 10 px outside the rim and (x2,y2) at 1.2 times the radius; x1 > x2
                // marks a leftward wedge only while 1.2r exceeds r + 10, that is for a radius
                // above 50.
                float r2 = radiusLength * 1.2f ;
                double nSin = Math.sin(rad);
                double nCos = Math.cos(rad);
                int x1 = Math.round(position.x + (float) (nSin * r1));
                int y1 = Math.round(position.y + (float) (nCos * r1));
                int x2 = Math.round(position.x + (float) (nSin * r2));
                int y2 = Math.round(position.y + (float) (nCos * r2));

                //画标题（线外）
                float itemCount = data.size();
                float ox = 30;
                int gap = 15;

                paint.setTextAlign(Paint.Align.LEFT);

                //左侧
                if (x1 > x2) {
                    // A leftward leader negates the tail ox and the text gap, so both extend to
                    // the left.
                    ox = -30;
                    gap = -15;

                    paint.setTextAlign(Paint.Align.LEFT);
                }

                //y坐标的调整（与上一项在同一侧时避免重叠）
                int y2new = (int) (y2 - itemCount / 2);
                // y2new was first raised by half the item count in pixels. A label moves only when
                // it is on the same side as the previous one. On the left, a label less than four
                // text sizes above the previous amount line jumps to seven above it, kept two text
                // sizes from the top. On the right, a label whose top is below that line drops to
                // seven under it, kept two from the bottom. With positionY still 0, a first label
                // on the left is pinned two text sizes from the top whenever y2new exceeds -4 text
                // sizes.
                if ((lastX > position.x && x2 > position.x) || (lastX < position.x && x2 < position.x)) {
                    if (lastX < position.x && x2 < position.x) {
                        if (textSize + y2new > positionY - textSize * 3) {
                            y2new = (int) positionY - textSize * 7;
                            if (y2new - textSize < 0) {
                                y2new = textSize * 2;
                            }
                        }
                    }
                    else {
                        if (y2new - textSize > positionY) {
                            y2new = (int) positionY + textSize * 7;
                            if (y2new + textSize > getHeight()) {
                                y2new = getHeight() - textSize * 2;
                            }
                        }
                    }
                }

                //引线
                canvas.drawLine(x1, y1, x2, y2new, paint);
                canvas.drawLine(x2, y2new, x2 + ox, y2new, paint);

                //加个圆点便于看得清
                canvas.drawCircle(x2 + ox, y2new, 4, paint);

                paint.setTextSize(textSize * 2);
                paint.setColor(item.getColor());
                int contentHeight = paint.getFontMetricsInt().bottom - paint.getFontMetricsInt().top;
                //百分比位置调整
                int textWidth = (int) paint.measureText(percentStr);
                // On the left, the percentage moves back by its own width so it ends at the tail.
                // The title above and the amount below reuse this x, spaced by the line height of
                // the doubled text size.
                int offsetWidth = 0;
                if (x1 > x2) {
                    offsetWidth = -textWidth;
                }
                canvas.drawText(percentStr, x2 + ox + gap + offsetWidth, y2new + textSize / 2, paint);


                paint.setTextSize(textSize);
                paint.setColor(Color.BLACK);
                canvas.drawText(title, x2 + ox + gap + offsetWidth, y2new - contentHeight / 2, paint);
                paint.setTextSize(textSize);
                paint.setColor(Color.BLACK);
                // Math.ceil returns a double, so the amount prints with a trailing .0, e.g. 12.3
                // shows as 13.0 before the unit.
                String content = Math.ceil(item.getValue()) + "万元";
                positionY = y2new - 0 + (contentHeight / 2) + 5;
                canvas.drawText(content, x2 + ox + gap + offsetWidth, positionY, paint);

                // lastX keeps the elbow x, not the tail end; startAngle moves on by the rounded
                // sweep so the wedges stay contiguous.
                lastX = x2;
                startAngle += sweepAngle;
            }

        }
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Point getPosition() {
        return position;
    }

    public void setPosition(Point position) {
        this.position = position;
    }

    public int getRadiusLength() {
        return radiusLength;
    }

    public void setRadiusLength(int radiusLength) {
        this.radiusLength = radiusLength;
    }

    public int getRadiusColor() {
        return radiusColor;
    }

    public void setRadiusColor(int radiusColor) {
        this.radiusColor = radiusColor;
    }

    public int getCircleBorderColor() {
        return circleBorderColor;
    }

    public void setCircleBorderColor(int circleBorderColor) {
        this.circleBorderColor = circleBorderColor;
    }

    public PointF getAnchorPoint(){
        return null;
    }

    public List<DesProfit> getData() {
        return data;
    }

    public void setData(List<DesProfit> data) {
        this.data = data;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
