/*
 * Extends Product with twenty String fields: buy_1 to buy_5 and sell_1 to sell_5, each paired with
 * an _s field of the same number. Every accessor stores or returns the raw string with no parsing
 * or formatting, unlike the formatting getters in TradeUpDown. Callers therefore convert to
 * numbers themselves and must handle null for any field left unset. The state inherited from
 * Product is not touched here.
 */
package com.common.app.entity;

/**
 * 个股   大盘的数据
 */
public class StockNewData extends Product {
	
	/**
	 * Buy fields run from 1 to 5, and each number has a plain field and an _s field. Adding a
	 * number means adding two fields and four accessors.
	 */
	private String buy_1_s;
	private String buy_1;
	private String buy_2_s;
	private String buy_2;
	private String buy_3_s;
	private String buy_3;
	private String buy_4_s;
	private String buy_4;
	private String buy_5_s;
	private String buy_5;
	
	/**
	 * The sell fields follow the same numbering and pairing as the buy fields above.
	 */
	private String sell_1_s;
	private String sell_1;
	private String sell_2_s;
	private String sell_2;
	private String sell_3_s;
	private String sell_3;
	private String sell_4_s;
	private String sell_4;
	private String sell_5_s;
	private String sell_5;
	/**
	 * Getters hand back the same String objects the setters stored. A value such as "10.50" stays
	 * "10.50" and never becomes "10.5".
	 */
	public String getBuy_1_s() {
		return buy_1_s;
	}
	public void setBuy_1_s(String buy_1_s) {
		this.buy_1_s = buy_1_s;
	}
	public String getBuy_1() {
		return buy_1;
	}
	public void setBuy_1(String buy_1) {
		this.buy_1 = buy_1;
	}
	public String getBuy_2_s() {
		return buy_2_s;
	}
	public void setBuy_2_s(String buy_2_s) {
		this.buy_2_s = buy_2_s;
	}
	public String getBuy_2() {
		return buy_2;
	}
	public void setBuy_2(String buy_2) {
		this.buy_2 = buy_2;
	}
	public String getBuy_3_s() {
		return buy_3_s;
	}
	public void setBuy_3_s(String buy_3_s) {
		this.buy_3_s = buy_3_s;
	}
	public String getBuy_3() {
		return buy_3;
	}
	public void setBuy_3(String buy_3) {
		this.buy_3 = buy_3;
	}
	public String getBuy_4_s() {
		return buy_4_s;
	}
	public void setBuy_4_s(String buy_4_s) {
		this.buy_4_s = buy_4_s;
	}
	public String getBuy_4() {
		return buy_4;
	}
	public void setBuy_4(String buy_4) {
		this.buy_4 = buy_4;
	}
	public String getBuy_5_s() {
		return buy_5_s;
	}
	public void setBuy_5_s(String buy_5_s) {
		this.buy_5_s = buy_5_s;
	}
	public String getBuy_5() {
		return buy_5;
	}
	public void setBuy_5(String buy_5) {
		this.buy_5 = buy_5;
	}
	public String getSell_1_s() {
		return sell_1_s;
	}
	public void setSell_1_s(String sell_1_s) {
		this.sell_1_s = sell_1_s;
	}
	public String getSell_1() {
		return sell_1;
	}
	public void setSell_1(String sell_1) {
		this.sell_1 = sell_1;
	}
	public String getSell_2_s() {
		return sell_2_s;
	}
	public void setSell_2_s(String sell_2_s) {
		this.sell_2_s = sell_2_s;
	}
	public String getSell_2() {
		return sell_2;
	}
	public void setSell_2(String sell_2) {
		this.sell_2 = sell_2;
	}
	public String getSell_3_s() {
		return sell_3_s;
	}
	public void setSell_3_s(String sell_3_s) {
		this.sell_3_s = sell_3_s;
	}
	public String getSell_3() {
		return sell_3;
	}
	public void setSell_3(String sell_3) {
		this.sell_3 = sell_3;
	}
	public String getSell_4_s() {
		return sell_4_s;
	}
	public void setSell_4_s(String sell_4_s) {
		this.sell_4_s = sell_4_s;
	}
	public String getSell_4() {
		return sell_4;
	}
	public void setSell_4(String sell_4) {
		this.sell_4 = sell_4;
	}
	public String getSell_5_s() {
		return sell_5_s;
	}
	public void setSell_5_s(String sell_5_s) {
		this.sell_5_s = sell_5_s;
	}
	/**
	 * Like every getter in this class, returns null when its setter was never called.
	 */
	public String getSell_5() {
		return sell_5;
	}
	public void setSell_5(String sell_5) {
		this.sell_5 = sell_5;
	}
	
	
	
	
	
}
