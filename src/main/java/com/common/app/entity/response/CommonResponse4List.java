/*
 * Generic list response that can be read and written as JSON. fromJson and toJson both build their
 * type from CommonResponse4List.class and cls through LoginResponse.type, so a list written by
 * toJson can be read back by fromJson with the same cls. The setters let callers assemble a
 * response before serializing it.
 */
package com.common.app.entity.response;

import com.google.gson.Gson;

import java.util.List;

/**
 * 行情接口返回 {"success":bool,"data":[T]}
 */
public class CommonResponse4List<T> {

	private boolean success;
	private List<T> data;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public List<T> getData() {
		return data;
	}

	public void setData(List<T> data) {
		this.data = data;
	}

	public static <T> CommonResponse4List<T> fromJson(String jsonString, Class<T> cls) {
		return new Gson().fromJson(jsonString, LoginResponse.type(CommonResponse4List.class, cls));
	}

	public String toJson(Class<T> cls) {
		return new Gson().toJson(this, LoginResponse.type(CommonResponse4List.class, cls));
	}
}
