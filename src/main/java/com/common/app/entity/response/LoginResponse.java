/*
 * Holds a login reply (status, message, a token and a user of caller-chosen type T) and converts
 * it to and from JSON with Gson. fromJson and toJson both pass a hand-built parameterized type,
 * LoginResponse of cls, so Gson knows the concrete class of user at run time instead of losing it
 * to erasure.
 */
package com.common.app.entity.response;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class LoginResponse<T> {
	private String to_ken;

	public String getTo_ken() {
		return to_ken;
	}

	public void setTo_ken(String to_ken) {
		this.to_ken = to_ken;
	}

	public static final String STATUS_SUCCESS = "success";

	private String status;
	private String message;
	private T user;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public T getUser() {
		return user;
	}

	public void setUser(T user) {
		this.user = user;
	}

	/**
	 * Without the parameterized type Gson would see only the raw class and could not build user as
	 * cls; the raw return type leaves callers to cast.
	 */
	public static LoginResponse fromJson(String jsonString, Class cls) {
		return new Gson().fromJson(jsonString, type(LoginResponse.class, cls));
	}

	public String toJson(Class<T> cls) {
		return new Gson().toJson(this, type(LoginResponse.class, cls));
	}

	static ParameterizedType type(final Class raw, final Type... args) {

		return new ParameterizedType() {
			public Type getRawType() {
				return raw;
			}

			public Type[] getActualTypeArguments() {
				return args;
			}

			// Null owner fits a top-level class.
			public Type getOwnerType() {
				return null;
			}
		};
	}
}
