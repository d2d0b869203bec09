/*
 * Mutable record for one day of the five-day chart: the previous close in price, a date string,
 * and that day's minute points as StockQuote objects.
 */
package com.common.app.entity;

import com.common.app.chart.StockQuote;

import java.util.List;

/**
 * 五日线的一天：昨收、日期和分时点
 */
public class FiveDaysKline {

	private double price;
	private String strDate;
	private List<StockQuote> entityList;

	public double getPrice() {
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public String getStrDate() {
		return strDate;
	}
	public void setStrDate(String strDate) {
		this.strDate = strDate;
	}
	public List<StockQuote> getEntityList() {
		return entityList;
	}
	/**
	 * Stores the caller's list as given, without copying it.
	 */
	public void setEntityList(List<StockQuote> entityList) {
		this.entityList = entityList;
	}
}
