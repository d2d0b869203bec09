/*
 * Read-only link record with a title, link, picture path, kind, publish time as text and source,
 * with getters only.
 */
package com.common.app.entity;

/**
 * 链接(活动、个股新闻)
 */
public class TextLinkInfo {

	private String title;
	private String link;
	private String pic_path;
	private String kind;
	private String pub_time;
	private String source;

	public String getTitle() {
		return title;
	}
	public String getLink() {
		return link;
	}
	public String getPic_path() {
		return pic_path;
	}
	public String getKind() {
		return kind;
	}
	public String getPub_time() {
		return pub_time;
	}
	public String getSource() {
		return source;
	}
}
