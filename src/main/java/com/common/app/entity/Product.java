/*
 * Models one quoted security as a serializable bean that ORMLite can persist, with price and
 * trading figures kept as strings. Setters store raw values. The getters for price, change, change
 * rate, open, close, high and low pass the value through NumberFormatter.formatFixedString with 2
 * before returning it. parseChange and parseChangeRate compute the price move and percent move
 * from those formatted price and close values, not from the stored change fields. Both fall back
 * to zero strings on zero or unparseable input.
 */
package com.common.app.entity;

import com.common.app.crypto.NumberFormatter;
import com.common.app.crypto.StringUtils;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

@SuppressWarnings("serial")
public class Product implements Serializable {
	
	/**
	 * Matches the name of the code field, so callers can refer to that column through this
	 * constant.
	 */
	public static final String UID = "code";
	public static final String TYPE_GEGU = "0";
	public static final String TYPE_ZHISHU = "1";
	
	/**
	 * ORMLite assigns this key when a row is created, so it stays 0 on objects that have not been
	 * stored.
	 */
	@DatabaseField(generatedId = true)
	private long localId;
	@DatabaseField
	private int drag; // 是否拖动 0:否，1:是
	@DatabaseField
	private String name;// "name":名字,
	
	private String cityNetRate; // 市场净流入
	private String swing; // 振幅
	
	@DatabaseField
	private String changeRate;//  "changeRate":涨跌幅,
	@DatabaseField
	private String change; // "change":涨跌值,
	@DatabaseField
	private String type;// "type":种类,
	@DatabaseField
	private String price; // "price":当前价格,
	@DatabaseField
	private String code; // "code":代码,
	@DatabaseField
	private String id;// "id":id,
	private String typeCode; // "typeCode":种类代码,o-股票，1-指数
	@DatabaseField
	private String dateTime; // "dateTime":'','"date":
	@DatabaseField
	private String turnoverRate;// "turnoverRate":换手率,
	@DatabaseField
	private String totalValue;// "totalValue":总市值,
	@DatabaseField
	private String peRate;// "peRate":市盈率,
	@DatabaseField
	private String lowPrice;// "lowPrice":最低价,
	@DatabaseField
	private String highPrice;// "highPrice":最高价,
	@DatabaseField
	private String volumn;// "volumn":成交量"
	@DatabaseField
	private String volumnPrice;//成交金额"
	@DatabaseField
	private String closePrice;// "closePrice":昨收
	@DatabaseField
	private String openPrice;// "openPrice":今开
	@DatabaseField
	private String circulationValue;// "circulationValue":流通市值
	
	public int getDrag() {
		return drag;
	}
	public void setDrag(int drag) {
		this.drag = drag;
	}
	public long getLocalId() {
		return localId;
	}
	public void setLocalId(long localId) {
		this.localId = localId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getChangeRate() {
		// Only the returned value goes through formatFixedString; the field itself keeps the raw
		// string passed to setChangeRate.
		return NumberFormatter.formatFixedString(changeRate, 2);
	}
	public void setChangeRate(String changeRate) {
		this.changeRate = changeRate;
	}
	public String getChange() {
		return NumberFormatter.formatFixedString(change, 2);
	}
	public void setChange(String change) {
		this.change = change;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getPrice() {
		return NumberFormatter.formatFixedString(price, 2);
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTypeCode() {
		return typeCode;
	}
	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}
	public String getDateTime() {
		return dateTime;
	}
	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
	public String getTurnoverRate() {
		return turnoverRate;
	}
	public void setTurnoverRate(String turnoverRate) {
		this.turnoverRate = turnoverRate;
	}
	public String getHighPrice() {
		return NumberFormatter.formatFixedString(highPrice, 2);
	}
	public void setHighPrice(String highPrice) {
		this.highPrice = highPrice;
	}
	public String getLowPrice() {
		return NumberFormatter.formatFixedString(lowPrice, 2);
	}
	public void setLowPrice(String lowPrice) {
		this.lowPrice = lowPrice;
	}

	public String getVolumn() {
		return volumn;
	}
	public void setVolumn(String volumn) {
		this.volumn = volumn;
	}

	public String getVolumnPrice() {
		return volumnPrice;
	}
	//成交金额''
	public void setVolumnPrice(String volumnPrice) {
		this.volumnPrice = volumnPrice;
	}

	public String getClosePrice() {
		return NumberFormatter.formatFixedString(closePrice,2);
	}
	public void setClosePrice(String closePrice) {
		this.closePrice = closePrice;
	}
	public String getOpenPrice() {
		return NumberFormatter.formatFixedString(openPrice, 2);
	}
	public void setOpenPrice(String openPrice) {
		this.openPrice = openPrice;
	}
	public String getCirculationValue() {
		return circulationValue;
	}
	public void setCirculationValue(String circulationValue) {
		this.circulationValue = circulationValue;
	}
	public String getTotalValue() {
		return totalValue;
	}
	public void setTotalValue(String totalValue) {
		this.totalValue = totalValue;
	}
	public String getPeRate() {
		return peRate;
	}
	public void setPeRate(String peRate) {
		this.peRate = peRate;
	}
	/**
	 * 计算涨跌价
	 * @return 
	 */
	public String parseChange(){
		String result;
		try {
			String changePrice;
			// A price of zero short-circuits to "0.00". Otherwise the close is subtracted: price
			// 10.50 and close 10.00 give 0.5, which is passed to formatFixedDecimals with 2. A
			// close that valueOrDefault replaces with "0" makes the result the price itself.
			if(Double.parseDouble(StringUtils.valueOrDefault(getPrice(), "0")) == 0){
				changePrice = "0.00";
			}else{
				changePrice = NumberFormatter.formatFixedDecimals(
						Double.parseDouble(StringUtils.valueOrDefault(getPrice(), "0")) 
						- Double.parseDouble(StringUtils.valueOrDefault(getClosePrice(), "0")), 2);
			}
			result = changePrice;
		} catch (NumberFormatException e) {
			e.printStackTrace();
			result = "0.00";
		}
		return result;
	}
	/**
	 * 计算涨跌幅
	 * @return 百分比
	 */
	public String parseChangeRate(){
		String result;
		try {
			String changePercent;
			// Checking the close for zero is what guards the division below. With doubles,
			// dividing by 0 gives Infinity or NaN rather than an exception, so the catch would not
			// handle it.
			if(Double.parseDouble(StringUtils.valueOrDefault(getPrice(), "0")) == 0
					|| Double.parseDouble(StringUtils.valueOrDefault(getClosePrice(), "0")) == 0){
				changePercent = "0.00%";
			}else{
				// For example, price 11.00 and close 10.00 give (11 - 10) / 10 * 100 = 10, which
				// formatFixedDecimals formats with 2 before "%" is appended.
				changePercent = NumberFormatter.formatFixedDecimals(
						(Double.parseDouble(StringUtils.valueOrDefault(getPrice(), "0")) 
								- Double.parseDouble(StringUtils.valueOrDefault(getClosePrice(), "0")))
						/Double.parseDouble(StringUtils.valueOrDefault(getClosePrice(), "0")) * 100, 2)+"%";
			}
			result = changePercent;
		} catch (NumberFormatException e) {
			e.printStackTrace();
			result = "0.00%";
		}
		return result;
	}
	
	public String getCityNetRate() {
		return cityNetRate;
	}
	public void setCityNetRate(String cityNetRate) {
		this.cityNetRate = cityNetRate;
	}
	public String getSwing() {
		return swing;
	}
	public void setSwing(String swing) {
		this.swing = swing;
	}
	
}
