/*
 * Immutable pair of a candle index and a price, used as one point on the chart.
 */
package com.common.app.chart;

/** 图上的一个点：K线下标与价格。 */
public class ChartPoint {

	private int index;
	private double value;

	public ChartPoint(int index, double value) {
		this.index = index;
		this.value = value;
	}

	public int getIndex() {
		return index;
	}

	public double getValue() {
		return value;
	}
}
