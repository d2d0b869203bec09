/*
 * Holds twelve fields of one record as a mutable Serializable bean, with a getter and a setter for
 * each. No setter validates its argument, so a null string is stored and returned as given. Fields
 * never set keep Java defaults: null, 0, 0.0f or false.
 */
package com.common.app.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or renaming a member changes that value, and copies serialized before the change then
 * fail to load.
 */
public class CeLueData implements Serializable {
	private String content;
	/**
	 * A float keeps about seven significant digits, so setIncome(1234567.89f) stores 1234567.875.
	 */
	private float income;
	private String teacher_name;
	private boolean is_qiangtui;
	private long create_time;
	private String kind;
	private int teacher_id;
	private String stock_names;
	private int id;
	private String title;
	private String stock_codes;
	private String teacher_image;

	
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public float getIncome() {
		return income;
	}
	public void setIncome(float income) {
		this.income = income;
	}
	public String getTeacher_name() {
		return teacher_name;
	}
	public void setTeacher_name(String teacher_name) {
		this.teacher_name = teacher_name;
	}
	/**
	 * Unlike the other getters, this one has the field's own name and no get or is prefix before
	 * it.
	 */
	public boolean is_qiangtui() {
		return is_qiangtui;
	}
	public void setIs_qiangtui(boolean is_qiangtui) {
		this.is_qiangtui = is_qiangtui;
	}
	public long getCreate_time() {
		return create_time;
	}
	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}
	public String getKind() {
		return kind;
	}
	public void setKind(String kind) {
		this.kind = kind;
	}
	public int getTeacher_id() {
		return teacher_id;
	}
	public void setTeacher_id(int teacher_id) {
		this.teacher_id = teacher_id;
	}
	public String getStock_names() {
		return stock_names;
	}
	public void setStock_names(String stock_names) {
		this.stock_names = stock_names;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getStock_codes() {
		return stock_codes;
	}
	public void setStock_codes(String stock_codes) {
		this.stock_codes = stock_codes;
	}
	public String getTeacher_image() {
		return teacher_image;
	}
	public void setTeacher_image(String teacher_image) {
		this.teacher_image = teacher_image;
	}
	
	
	
}
