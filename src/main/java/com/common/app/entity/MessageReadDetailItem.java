/*
 * Carries one message record of ten fields, including summary, content, kind and the still_top
 * flag, as a mutable Serializable bean. Each setter stores its argument unchecked, and each getter
 * returns it unchanged.
 */
package com.common.app.entity;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, Java computes one from the class shape. Any change to a
 * member breaks reading instances serialized before that change.
 */
public class MessageReadDetailItem implements Serializable{
	
	private int id;
	private String content;
	private String stock_names;
	private String stock_codes;
	private int teacher_id;
	private long create_time;
	private String kind;
	/**
	 * Stays false until setStill_top is called. Its getter uses the is prefix rather than get.
	 */
	private boolean still_top;
	private String teacher_name;
	private String summary;
	
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public void setStill_top(boolean still_top) {
		this.still_top = still_top;
	}
	public void setTeacher_name(String teacher_name) {
		this.teacher_name = teacher_name;
	}
	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}
	public void setTeacher_id(int teacher_id) {
		this.teacher_id = teacher_id;
	}
	public void setKind(String kind) {
		this.kind = kind;
	}

	public void setStock_names(String stock_names) {
		this.stock_names = stock_names;
	}
	public void setId(int id) {
		this.id = id;
	}

	public void setContent(String content) {
		this.content = content;
	}
	public void setStock_codes(String stock_codes) {
		this.stock_codes = stock_codes;
	}
	public boolean isStill_top() {
		return still_top;
	}
	public String getTeacher_name() {
		return teacher_name;
	}
	public long getCreate_time() {
		return create_time;
	}
	public int getTeacher_id() {
		return teacher_id;
	}
	public String getKind() {
		return kind;
	}
	public String getStock_names() {
		return stock_names;
	}
	public int getId() {
		return id;
	}
	public String getContent() {
		return content;
	}
	public String getStock_codes() {
		return stock_codes;
	}
	
	
}
