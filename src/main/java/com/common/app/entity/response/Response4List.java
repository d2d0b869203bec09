/*
 * Read-only list response parsed through the same LoginResponse.type step as the other responses.
 * Only the list is kept, so Gson ignores a total field in the JSON.
 */
package com.common.app.entity.response;

import com.google.gson.Gson;

import java.util.List;

/**
 * 列表接口返回 {"total":int,"list":[T]}
 */
public class Response4List<T> {

	private List<T> list;

	public List<T> getList() {
		return list;
	}

	public static <T> Response4List<T> fromJson(String jsonString, Class<T> cls) {
		return new Gson().fromJson(jsonString, LoginResponse.type(Response4List.class, cls));
	}
}
