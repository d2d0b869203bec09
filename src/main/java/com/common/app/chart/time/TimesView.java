/*
 * Minute chart view that sets its margins and font sizes in pixels from the screen density, sets
 * fixed label colors, and maps point indexes evenly across 240 slots. Touch events reach the
 * parent only after setTouchEnable(true).
 */
package com.common.app.chart.time;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.common.app.chart.graph.CurrentMinuteView;

/** 分时图：09:30-15:00 共 240 分钟，点按下标排开，围绕昨收画价格与涨跌幅刻度；横屏时可触摸显示竖线。 */
public class TimesView extends CurrentMinuteView {

	/**
	 * Starts false, so touch is off by default.
	 */
	private boolean touchEnable;

	public TimesView(Context context) {
		super(context);
		init();
	}

	public TimesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TimesView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// Sizes are given in dp and multiplied by the density. Example: at density 2, the left
		// axis becomes 80 px wide.
		float density = getResources().getDisplayMetrics().density;
		axisXleftWidth = (int) (40 * density);
		axisXrightWidth = (int) (45 * density);
		axisYtopHeight = (int) (8 * density);
		axisYbottomHeight = (int) (14 * density);
		latitudeFontSize = (int) (10 * density);
		longitudeFontSize = (int) (10 * density);
		latitudeFontColor = 0xFF999999;
		longitudeFontColor = 0xFF999999;
		latitudeFontColorTop = 0xFFE73C3C;
		latitudeFontColorBottom = 0xFF2DB24A;
	}

	public void setTouchEnable(boolean touchEnable) {
		this.touchEnable = touchEnable;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When touch is disabled, this returns false without calling the parent, so the event is
		// not consumed.
		return touchEnable && super.onTouchEvent(event);
	}

	@Override
	protected float pointOffset(int index) {
		// Example: index 120 falls at the middle of the plot width and index 240 at its right
		// edge.
		return plotWidth() * index / 240;
	}
}
