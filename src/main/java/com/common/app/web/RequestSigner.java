/*
 * Builds request parameters for the quote servers, signs them and appends them to a URL. newParams
 * starts an ordered map with the device type and the app version. sign hashes the parameters in
 * key order together with a fixed key, and appendParams writes them into the query string in map
 * order. sign leaves out any token entry, so its result can be stored under that key and the same
 * parameters still give the same signature.
 */
package com.common.app.web;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import android.content.Context;

import com.common.app.config.AppSettings;

/** Common params and token for the quote servers. */
public class RequestSigner {
	private static final String SECRET = "obnovik";

	public static Map<String, String> newParams(Context context) {
		// LinkedHashMap keeps insertion order, which appendParams follows when it writes the
		// query.
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("deviceType", "1");
		params.put("version", AppSettings.getInstance(context).getAppVersion());
		return params;
	}

	/** md5 of the params sorted by key ("k=v&..." without token) plus the secret */
	public static String sign(Context context, Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		// TreeMap sorts the keys, so the order of the given map does not change the result; token
		// is skipped. Example: deviceType=1, version=2.0 and a token give
		// deviceType=1&version=2.0&key= followed by SECRET.
		for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
			if (!"token".equals(e.getKey())) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
		}
		sb.append("key=").append(SECRET);
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			// Masking with 0xff and formatting with %02x writes each byte as two lowercase hex
			// digits, giving 32 characters in all.
			for (byte b : digest) hex.append(String.format("%02x", b & 0xff));
			return hex.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** url + "?" (or "&") + the params URL-encoded in UTF-8, in map order */
	public static String appendParams(String url, Map<String, String> params) {
		StringBuilder sb = new StringBuilder(url);
		// Uses & when the URL already has a query part.
		char sep = url.indexOf('?') < 0 ? '?' : '&';
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				sb.append(sep).append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
				sep = '&';
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return sb.toString();
	}
}
