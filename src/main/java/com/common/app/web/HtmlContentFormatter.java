package com.common.app.web;

/** Makes images in HTML content fit and center in a WebView. */
public class HtmlContentFormatter {

	public static String centerImages(String html) {
		return "<style>img{max-width:100%;height:auto;display:block;margin:0 auto;}</style>" + html;
	}
}
