/*
 * Mutable gold line between two ChartPoints, each carrying a candle index and a price, plus a type
 * string and a horizontal-line flag. The points stay null until set, and type and showHorLine have
 * setters only.
 */
package com.common.app.chart.entity;

import com.common.app.chart.ChartPoint;

/** 黄金分割线：起点、终点。 */
public class GoldLineEntity {

	private String type;
	private ChartPoint startPoint;
	private ChartPoint endPoint;
	private boolean showHorLine;

	public void setType(String type) {
		this.type = type;
	}

	public ChartPoint getStartPoint() {
		return startPoint;
	}

	public void setStartPoint(ChartPoint startPoint) {
		this.startPoint = startPoint;
	}

	public ChartPoint getEndPoint() {
		return endPoint;
	}

	public void setEndPoint(ChartPoint endPoint) {
		this.endPoint = endPoint;
	}

	public void setShowHorLine(boolean showHorLine) {
		this.showHorLine = showHorLine;
	}
}
