/*
 * Holder for one drawable line: its points, its color, and a display flag that starts true and has
 * no setter here.
 */
package com.common.app.chart.entity;

import java.util.List;

/** 一条指标线：数据点、颜色、是否显示。 */
public class ChartSeries<T> {

	private List<T> lineData;
	private int lineColor;
	private boolean display = true;

	public ChartSeries(int lineColor, List<T> lineData) {
		this.lineColor = lineColor;
		this.lineData = lineData;
	}

	public List<T> getLineData() {
		return lineData;
	}

	public int getLineColor() {
		return lineColor;
	}

	public boolean isDisplay() {
		return display;
	}
}
