/*
 * Read-only image entry with a URL and integer width and height; it has getters only.
 */
package com.common.app.entity;

/**
 * 图片(ImageFetcherActivity 演示)
 */
public class Item {

	private String imageUrl;
	private int width;
	private int height;

	public String getImageUrl() {
		return imageUrl;
	}
	public int getWidth() {
		return width;
	}
	public int getHeight() {
		return height;
	}
}
