/*
 * ImageView that clips its normal drawing to the largest circle centered in the view and can draw
 * a ring over the edge. Border color and width come from the CircleImageView styled attributes and
 * are both 0 when unset; a zero width draws no ring.
 */
package com.common.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.common.app.R;

/** 圆形图片（头像），可带边框 */
public class CircleImageView extends ImageView {
	private final Path path = new Path();
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
		borderPaint.setColor(a.getColor(R.styleable.CircleImageView_view_borderColor, 0));
		borderPaint.setStrokeWidth(a.getDimension(R.styleable.CircleImageView_view_borderWidth, 0));
		borderPaint.setStyle(Paint.Style.STROKE);
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The radius is half the shorter side: a 100 x 80 view gives center (50, 40) and radius
		// 40.
		float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
		path.reset();
		path.addCircle(cx, cy, r, Path.Direction.CW);
		// The clip is saved and restored around super.onDraw, so the border drawn after it is not
		// clipped.
		canvas.save();
		canvas.clipPath(path);
		super.onDraw(canvas);
		canvas.restore();
		if (borderPaint.getStrokeWidth() > 0) {
			// Inset by half the stroke so the ring stays inside the circle: a width of 4 draws at
			// radius 38 and spans 36 to 40.
			canvas.drawCircle(cx, cy, r - borderPaint.getStrokeWidth() / 2, borderPaint);
		}
	}
}
