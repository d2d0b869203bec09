/*
 * Serializable record for one analyst, with getters only and no setters, so its fields have to be
 * filled from outside, for example by deserialization. rank and max_income are held as text, not
 * numbers.
 */
package com.common.app.entity;

import java.io.Serializable;

/**
 * 分析师
 */
@SuppressWarnings("serial")
public class FenXiShiData implements Serializable {

	private int id;
	private String name;
	private String logo;
	private String rank;
	private String max_income;
	private String intro;

	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getLogo() {
		return logo;
	}
	public String getRank() {
		return rank;
	}
	public String getMax_income() {
		return max_income;
	}
	public String getIntro() {
		return intro;
	}
}
