/*
 * Specializes the minute chart for five days. Points are spaced over 5 × 241 slots instead of 240,
 * and the parent's x-axis labels are replaced by the list given through setxTitles.
 */
package com.common.app.chart.time;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/** 五日分时图：五天的点（每天 241 个）按下标排开，每天一格，格首标日期 MM-dd。 */
public class FiveDaysView extends TimesView {

	private List<String> xTitles = new ArrayList<String>();

	public FiveDaysView(Context context) {
		super(context);
		longitudeLineNumber = 6;
	}

	public FiveDaysView(Context context, AttributeSet attrs) {
		super(context, attrs);
		longitudeLineNumber = 6;
	}

	public FiveDaysView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		longitudeLineNumber = 6;
	}

	public void setxTitles(List<String> xTitles) {
		this.xTitles = xTitles;
	}

	@Override
	protected void prepareData() {
		super.prepareData();
		// Clearing after super.prepareData discards whatever labels the parent set, leaving only
		// xTitles in their given order.
		axisXtitles.clear();
		axisXtitles.addAll(xTitles);
	}

	@Override
	protected float pointOffset(int index) {
		// Example: index 241, the first point of day two, sits at about one fifth of the plot
		// width.
		return plotWidth() * index / (5 * 241);
	}
}
