/*
 * Read-only detail of one investment reference article: title, author, source, publish time as
 * text, view count and content, with getters only.
 */
package com.common.app.entity;

/**
 * 投资参考详情
 */
public class HomeNewsDetailItem {

	private String title;
	private String author;
	private String source;
	private String pub_time;
	private int views;
	private String content;

	public String getTitle() {
		return title;
	}
	public String getAuthor() {
		return author;
	}
	public String getSource() {
		return source;
	}
	public String getPub_time() {
		return pub_time;
	}
	public int getViews() {
		return views;
	}
	public String getContent() {
		return content;
	}
}
