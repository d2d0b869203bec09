/*
 * Read-only income statement record whose every figure, rates and totals included, is held as a
 * String. Callers parse the numbers themselves and must cope with empty or non-numeric text. There
 * are no setters.
 */
package com.common.app.entity.stock;

/**
 * 财务(利润表)
 */
public class DesCaiwu {

	private String updateDate;
	private String perEarnings;
	private String incomeRate;
	private String expenditureRate;
	private String profitRate;
	private String totalIncome;
	private String totalExpenditure;
	private String netProfit;
	private String otherIncome;
	private String totalOtherIncome;

	public String getUpdateDate() {
		return updateDate;
	}
	public String getPerEarnings() {
		return perEarnings;
	}
	public String getIncomeRate() {
		return incomeRate;
	}
	public String getExpenditureRate() {
		return expenditureRate;
	}
	public String getProfitRate() {
		return profitRate;
	}
	public String getTotalIncome() {
		return totalIncome;
	}
	public String getTotalExpenditure() {
		return totalExpenditure;
	}
	public String getNetProfit() {
		return netProfit;
	}
	public String getOtherIncome() {
		return otherIncome;
	}
	public String getTotalOtherIncome() {
		return totalOtherIncome;
	}
}
