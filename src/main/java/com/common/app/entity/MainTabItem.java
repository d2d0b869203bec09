/*
 * Immutable bottom tab description: a tag, title, subtitle and a Class object, all set once in the
 * constructor and exposed through getters.
 */
package com.common.app.entity;

/**
 * 主界面底部标签
 */
public class MainTabItem {

	private String tag;
	private String title;
	private String subTitle;
	private Class<?> clazz;

	public MainTabItem(String tag, String title, String subTitle, Class<?> clazz) {
		this.tag = tag;
		this.title = title;
		this.subTitle = subTitle;
		this.clazz = clazz;
	}

	public String getTag() {
		return tag;
	}
	public String getTitle() {
		return title;
	}
	public String getSubTitle() {
		return subTitle;
	}
	public Class<?> getClazz() {
		return clazz;
	}
}
