/*
 * Serializable message record with getters only: title, summary, image, source, view count and
 * content. Unlike the news items, pub_time is held as a long number rather than as text.
 */
package com.common.app.entity;

import java.io.Serializable;

/**
 * 消息
 */
@SuppressWarnings("serial")
public class MainMessageData implements Serializable {

	private String title;
	private String summary;
	private String image;
	private String source;
	private long pub_time;
	private int views;
	private String content;

	public String getTitle() {
		return title;
	}
	public String getSummary() {
		return summary;
	}
	public String getImage() {
		return image;
	}
	public String getSource() {
		return source;
	}
	public long getPub_time() {
		return pub_time;
	}
	public int getViews() {
		return views;
	}
	public String getContent() {
		return content;
	}
}
