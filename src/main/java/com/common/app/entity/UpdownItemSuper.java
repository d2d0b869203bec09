/*
 * Read-only ranking group: a name, a typeCode and the list of products in the group, with getters
 * only.
 */
package com.common.app.entity;

import java.util.List;

/**
 * 涨跌排行分组
 */
public class UpdownItemSuper {

	private String name;
	private String typeCode;
	private List<Product> data;

	public String getName() {
		return name;
	}
	public String getTypeCode() {
		return typeCode;
	}
	public List<Product> getData() {
		return data;
	}
}
