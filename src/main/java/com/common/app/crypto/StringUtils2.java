package com.common.app.crypto;

import java.math.BigDecimal;
import java.math.RoundingMode;

import com.common.app.web.HtmlContentFormatter;

/** Default values: null and "" both count as missing. */
public class StringUtils2 {

	public static String valueOrDefault(String value, String def) {
		return value == null || value.length() == 0 ? def : value;
	}

	/** 消息正文：去掉固定宽高，图片居中适应屏宽 */
	public static String processContent(String html, String def) {
		if (html == null) return def;
		return HtmlContentFormatter.centerImages(html.replaceAll("(?i)\\s(width|height)\\s*=\\s*\"[^\"]*\"", ""));
	}

	public static double round(double v, int scale) {
		return BigDecimal.valueOf(v).setScale(scale, RoundingMode.HALF_UP).doubleValue();
	}
}
