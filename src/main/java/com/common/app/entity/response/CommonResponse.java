/*
 * Generic response holder. fromJson passes CommonResponse.class and cls to LoginResponse.type to
 * get the type that Gson parses into, so data is read as cls.
 */
package com.common.app.entity.response;

import com.google.gson.Gson;

/**
 * 行情接口返回 {"success":bool,"data":T}
 */
public class CommonResponse<T> {

	private boolean success;
	private T data;

	public boolean isSuccess() {
		return success;
	}

	public T getData() {
		return data;
	}

	public static <T> CommonResponse<T> fromJson(String jsonString, Class<T> cls) {
		return new Gson().fromJson(jsonString, LoginResponse.type(CommonResponse.class, cls));
	}
}
