/*
 * Serializable fund-flow or profit item. Title, inflow, outflow and the two rates are numbers read
 * through getters, and only title has a setter among them. value and color have setters so the
 * screen can store what it computes for each item.
 */
package com.common.app.entity.stock;

import java.io.Serializable;

/**
 * 资金流向/利润项；value、color 由界面计算
 */
@SuppressWarnings("serial")
public class DesProfit implements Serializable {

	private String title;
	private double inflow;
	private double flowOut;
	private double incomeRate;
	private double profitRate;
	private double value;
	private int color;

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public double getInflow() {
		return inflow;
	}
	public double getFlowOut() {
		return flowOut;
	}
	public double getIncomeRate() {
		return incomeRate;
	}
	public double getProfitRate() {
		return profitRate;
	}
	public double getValue() {
		return value;
	}
	public void setValue(double value) {
		this.value = value;
	}
	public int getColor() {
		return color;
	}
	public void setColor(int color) {
		this.color = color;
	}
}
