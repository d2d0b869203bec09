/*
 * Base view for charts that can be linked. Each chart keeps its own list of other charts, and
 * notifyChart passes a source chart to each linked one. By default bindChart only schedules a
 * redraw; an override can read state from the source.
 */
package com.common.app.chart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** 图表基类：联动图表（一个图的触摸点、偏移变化时通知其它图）与触摸开关。 */
public class BaseChart extends View {

	/**
	 * Never holds duplicates or this chart itself. Links are one-way: adding B to A's list does
	 * not add A to B's.
	 */
	private List<BaseChart> linkedCharts = new ArrayList<BaseChart>();
	protected boolean touchEnable;

	public BaseChart(Context context) {
		super(context);
	}

	public BaseChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setTouchEnable(boolean touchEnable) {
		this.touchEnable = touchEnable;
	}

	protected void addLinkedChart(BaseChart chart) {
		if (chart != null && chart != this && !linkedCharts.contains(chart)) {
			linkedCharts.add(chart);
		}
	}

	/** 把 chart 的状态推给所有联动图表 */
	public void notifyChart(BaseChart chart) {
		for (BaseChart linked : linkedCharts) {
			linked.bindChart(chart);
		}
	}

	/** 收到联动图表的状态 */
	public void bindChart(BaseChart chart) {
		// postInvalidate may be called from any thread, so a notification need not come from the
		// UI thread.
		postInvalidate();
	}
}
