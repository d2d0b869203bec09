/*
 * Static string helpers for input checks, HTML wrapping and cleanup, default values and decimal
 * rounding; none of them keeps state.
 */
package com.common.app.crypto;

import android.content.Context;
import android.provider.Settings;

import java.math.BigDecimal;
import java.math.RoundingMode;

import com.common.app.web.HtmlContentFormatter;

/** String checks, default values and small HTML conversions. */
public class StringUtils {

	public static boolean isEmpty(String s) {
		// Strings made only of whitespace count as empty.
		return s == null || s.trim().length() == 0;
	}

	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** 中国大陆手机号：11位，1[3-9]开头 */
	public static boolean isMobile(String s) {
		// matches requires the whole string to fit, so a country prefix or any spaces make the
		// check fail.
		return s != null && s.matches("1[3-9]\\d{9}");
	}

	/** 6-16位，不含空白 */
	public static boolean isPasswordValid(String s) {
		return s != null && s.matches("\\S{6,16}");
	}

	/** 行情列表里无typeCode的是个股行，有的是分组标题 */
	public static boolean isStockType(String typeCode) {
		// True for a null, empty or blank code.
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
		// Windows line breaks are replaced first, so \r\n becomes one <br> rather than a stray \r
		// before a <br>.
		return s == null ? "" : s.replace("\r\n", "<br>").replace("\n", "<br>");
	}

	/** 去掉<style>块和style属性 */
	public static String cleanHtml(String s) {
		if (s == null) return null;
		// (?is) makes matching ignore case and lets . cross lines, and .*? stops at the first
		// closing tag so separate blocks are removed one by one. Only double-quoted style
		// attributes are removed.
		return s.replaceAll("(?is)<style[^>]*>.*?</style>", "").replaceAll("(?i)\\sstyle\\s*=\\s*\"[^\"]*\"", "").trim();
	}

	/** null and "" both count as missing */
	public static String valueOrDefault(String value, String def) {
		// Unlike isEmpty, a blank string such as " " is returned as it is.
		return value == null || value.length() == 0 ? def : value;
	}

	/** 消息正文：去掉固定宽高，图片居中适应屏宽 */
	public static String processContent(String html, String def) {
		if (html == null) return def;
		// Removes double-quoted width and height attributes before centering images, so fixed
		// sizes no longer apply.
		return HtmlContentFormatter.centerImages(html.replaceAll("(?i)\\s(width|height)\\s*=\\s*\"[^\"]*\"", ""));
	}

	public static double round(double v, int scale) {
		// BigDecimal.valueOf uses the double's shortest decimal form, so 2.675 at scale 2 rounds
		// up to 2.68.
		return BigDecimal.valueOf(v).setScale(scale, RoundingMode.HALF_UP).doubleValue();
	}
}
