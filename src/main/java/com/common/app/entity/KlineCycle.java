/*
 * Immutable option made of a name plus either a refresh time or an indicator code. Each
 * two-argument constructor leaves the other field null or 0, so the code-only form gets time 0.
 */
package com.common.app.entity;

/**
 * 选项：刷新频率(time 秒，-1 不刷新，-2 分组标题)或指标类型(code)
 */
public class KlineCycle {

	private String name;
	private String code;
	private int time;

	public KlineCycle(String name, int time) {
		this(name, null, time);
	}

	public KlineCycle(String name, String code) {
		this(name, code, 0);
	}

	public KlineCycle(String name, String code, int time) {
		this.name = name;
		this.code = code;
		this.time = time;
	}

	public String getName() {
		return name;
	}
	public String getCode() {
		return code;
	}
	public int getTime() {
		return time;
	}
}
