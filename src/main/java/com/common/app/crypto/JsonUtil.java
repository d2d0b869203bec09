/*
 * Reads typed values from an org.json object without throwing. Each getter starts from the
 * caller's default and replaces it only when the object is non-null and has the key. On any
 * exception it prints the stack trace and returns the default.
 */
package com.common.app.crypto;

import org.json.JSONObject;

/**
 * JSON 取值工具：键不存在或解析出错时返回默认值
 */
public class JsonUtil {


	public static int getInt(JSONObject json, String key, int defaultValue) {

		int result = defaultValue;

		try {
			if (json != null) {
                if(json.has(key)){
                    // A value that cannot be read as an int, such as a non-numeric string, throws
                    // inside the try, so the default is returned instead.
                    result = json.getInt(key);
                }
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;

	}

	public static double getDouble(JSONObject json, String key, double defaultValue) {

        double result = defaultValue;

		try {
			if (json != null) {
                if(json.has(key)) {
                    result = json.getDouble(key);
                }
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;

	}

	public static long getLong(JSONObject json, String key, long defaultValue) {

		long result = defaultValue;

		try {
			if (json != null) {
                if(json.has(key))
                    result = json.getLong(key);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 值为 "null" 字符串时也返回默认值
	 */
	public static String getString(JSONObject json, String key, String defaultValue) {

		String result = defaultValue;

		try {
			if (json != null) {
				if(json.has(key)){
					String value = json.getString(key);
					// A stored value that reads "null" after trimming and ignoring case, such as "
					// NULL ", is treated like a missing key.
					if(value != null && !value.trim().equalsIgnoreCase("null")) {
						result = value;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	public static boolean getBoolean(JSONObject json, String key, boolean defaultValue) {

        boolean result = defaultValue;

		try {
			if (json != null) {
                if(json.has(key)){
				    result = json.getBoolean(key);
                }
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;

	}
}
