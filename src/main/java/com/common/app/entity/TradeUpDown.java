/*
 * Holds one row of six string fields. Three of its getters return formatted text rather than the
 * raw field.
 */
package com.common.app.entity;

import com.common.app.crypto.NumberFormatter;

import java.io.Serializable;

/**
 * 板块涨跌
 * @ClassName: TradeUpDown
 */
@SuppressWarnings("serial")
public class TradeUpDown implements Serializable {
	
	private String trade;
	private String tradeTypeId;// "tradeTypeId":行业代码,
	private String tradeRate;// "tradeRate":行业涨幅,
	private String name;// "name":行业或概念名称,
	private String changeRate;// "changeRate":涨跌幅,
	private String change;// "change":涨跌值,
	
	/**
	 * trade and tradeTypeId come back exactly as they were stored.
	 */
	public String getTrade() {
		return trade;
	}
	public void setTrade(String trade) {
		this.trade = trade;
	}
	public String getTradeTypeId() {
		return tradeTypeId;
	}
	public void setTradeTypeId(String tradeTypeId) {
		this.tradeTypeId = tradeTypeId;
	}
	/**
	 * Passes the stored string through NumberFormatter.formatFixedString with 2 on every call. So
	 * the text returned may differ from what setTradeRate received, while serialization keeps the
	 * raw value.
	 */
	public String getTradeRate() {
		return NumberFormatter.formatFixedString(tradeRate, 2);
	}
	public void setTradeRate(String tradeRate) {
		this.tradeRate = tradeRate;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getChangeRate() {
		return NumberFormatter.formatFixedString(changeRate, 2);
	}
	public void setChangeRate(String changeRate) {
		this.changeRate = changeRate;
	}
	/**
	 * Uses the same formatting with 2 as getTradeRate and getChangeRate.
	 */
	public String getChange() {
		return NumberFormatter.formatFixedString(change, 2);
	}
	public void setChange(String change) {
		this.change = change;
	}
	
	
	
}
