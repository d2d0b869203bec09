package com.common.app.crypto;

import android.content.Context;
import android.provider.Settings;

/** String checks and small HTML conversions. */
public class StringUtils {

	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** 中国大陆手机号：11位，1[3-9]开头 */
	public static boolean isMobile(String s) {
		return s != null && s.matches("1[3-9]\\d{9}");
	}

	/** 6-16位，不含空白 */
	public static boolean isPasswordValid(String s) {
		return s != null && s.matches("\\S{6,16}");
	}

	/** 行情列表里无typeCode的是个股行，有的是分组标题 */
	public static boolean isStockType(String typeCode) {
		return isEmpty(typeCode);
	}

	public static String replace(String text, String search, String repl) {
		return text == null ? null : text.replace(search, repl);
	}

	public static String toHtmlBody(String s) {
		return "<html><head><meta charset=\"utf-8\"></head><body>" + (s == null ? "" : s) + "</body></html>";
	}

	/** 纯文本换行转成<br>，保留其中的html标签 */
	public static String toHtml(String s) {
		return s == null ? "" : s.replace("\r\n", "<br>").replace("\n", "<br>");
	}

	/** 去掉<style>块和style属性 */
	public static String cleanHtml(String s) {
		if (s == null) return null;
		return s.replaceAll("(?is)<style[^>]*>.*?</style>", "").replaceAll("(?i)\\sstyle\\s*=\\s*\"[^\"]*\"", "").trim();
	}
}
