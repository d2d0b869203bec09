/*
 * Mutable holder for one chart point, reused for candles, minute prices, MACD bars and indicator
 * values. Which field holds which price depends on the chart, as the class comment sets out, so
 * the getters must be read through that mapping and not by their names.
 */
package com.common.app.chart;

/**
 * 行情点(K线、分时、五日)。K线由 StockKLineLoader 填充：low=最高，close=最低，high=今开，open=收盘；
 * 分时/五日 high=价格。指标点的值放在 marketCap。
 */
public class StockQuote {

	private String name;
	private String industry;
	private long timestamp;
	private long updateTime;
	/**
	 * For candles the names do not match the contents. IndicatorCalculator reads closes from open,
	 * highs from low and lows from close, and MACD bars put positive values in low and negative
	 * values in close.
	 */
	private double high;
	private double low;
	private double open;
	private double close;
	private double volume;
	private double amount;
	private double price;
	private int level;
	/**
	 * Holds the single value of an indicator point written by IndicatorCalculator.points; other
	 * fields of such a point stay at their defaults.
	 */
	private double marketCap;
	/**
	 * No setter is declared for this field, so a new instance reports 0.0.
	 */
	private double peRatio;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setIndustry(String industry) {
		this.industry = industry;
	}
	public long getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}
	public double getHigh() {
		return high;
	}
	public void setHigh(double high) {
		this.high = high;
	}
	public double getLow() {
		return low;
	}
	public void setLow(double low) {
		this.low = low;
	}
	public double getOpen() {
		return open;
	}
	public void setOpen(double open) {
		this.open = open;
	}
	public double getClose() {
		return close;
	}
	public void setClose(double close) {
		this.close = close;
	}
	public double getVolume() {
		return volume;
	}
	public void setVolume(double volume) {
		this.volume = volume;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public double getMarketCap() {
		return marketCap;
	}
	public void setMarketCap(double marketCap) {
		this.marketCap = marketCap;
	}
	public double getPeRatio() {
		return peRatio;
	}
}
