/*
 * Read-only home shortcut with a title, an icon and an href string; it has getters only.
 */
package com.common.app.entity;

/**
 * 首页快捷入口：图标、标题和点击打开的路由(RouteIntents)
 */
public class HomeQuickItem {

	private String title;
	private String icon;
	private String href;

	public String getTitle() {
		return title;
	}
	public String getIcon() {
		return icon;
	}
	public String getHref() {
		return href;
	}
}
