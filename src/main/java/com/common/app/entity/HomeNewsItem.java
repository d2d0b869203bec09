/*
 * Read-only list row for an investment reference: id, kind, title, publish time as text and a
 * shouldTime flag, with getters only.
 */
package com.common.app.entity;

/**
 * 投资参考列表项
 */
public class HomeNewsItem {

	private String id;
	private String kind;
	private String title;
	private String pub_time;
	private boolean shouldTime;

	public String getId() {
		return id;
	}
	public String getKind() {
		return kind;
	}
	public String getTitle() {
		return title;
	}
	public String getPub_time() {
		return pub_time;
	}
	public boolean isShouldTime() {
		return shouldTime;
	}
}
