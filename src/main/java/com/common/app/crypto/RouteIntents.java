package com.common.app.crypto;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.common.app.activity.FenXIShiDetailAct;
import com.common.app.activity.MainAct;
import com.common.app.activity.MessageReadDetailActivity;
import com.common.app.activity.MyQuetionAct;
import com.common.app.activity.ShowNewsActivity;
import com.common.app.activity.WebAct;
import com.common.app.activity.user.LoginActivity;
import com.common.app.activity.user.ReginputPhoneAct;
import com.common.app.activity.video.VideoActivity;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RouteIntents {

	public static final String KEY_ACTION = "action";
	public static final String SCHEME_OBNOVIK = "obnovik://";
	public static final String SCHEME_OPENURL = "openurl://";

	public static final String ACTION_GOHOME = "gohome";
	public static final String ACTION_LOCATION = "location"; // "location:" prefix is an alias of SCHEME_OBNOVIK

	/**
	 * Filled in the static block below. The map is public and mutable, so entries added at runtime
	 * become routable. Keys must match the path text exactly, including "ask/list=me".
	 */
	public static Map<String, String> ROUTE_CLASS_MAP = new HashMap<String, String>();

	public static final String ROUTE_HOME = "home";
	public static final String ROUTE_LOGIN = "login";
	public static final String ROUTE_REGISTER = "register";
	public static final String ROUTE_WEBVIEW = "webView";
	public static final String ROUTE_ASK_LIST = "ask/list=me";
	public static final String ROUTE_FENXISHI_DETAIL = "fenxishi_detail";
	public static final String ROUTE_XXJD_DETAIL = "xxjd/detail";
	public static final String ROUTE_TZCK_DETAIL = "tzck/detail";
	public static final String ROUTE_LIVEVIDEO = "livevideo";

	static {
		ROUTE_CLASS_MAP.put(ROUTE_HOME, MainAct.class.getName());
		ROUTE_CLASS_MAP.put(ROUTE_LOGIN, LoginActivity.class.getName());
		ROUTE_CLASS_MAP.put(ROUTE_REGISTER,ReginputPhoneAct.class.getName());
		ROUTE_CLASS_MAP.put(ROUTE_WEBVIEW, WebAct.class.getName());
		ROUTE_CLASS_MAP.put(ROUTE_ASK_LIST,MyQuetionAct.class.getName());
		ROUTE_CLASS_MAP.put(ROUTE_FENXISHI_DETAIL, FenXIShiDetailAct.class.getName());
		ROUTE_CLASS_MAP.put(ROUTE_XXJD_DETAIL, MessageReadDetailActivity.class.getName());
		ROUTE_CLASS_MAP.put(ROUTE_TZCK_DETAIL, ShowNewsActivity.class.getName());
		ROUTE_CLASS_MAP.put(ROUTE_LIVEVIDEO, VideoActivity.class.getName());
	}

	public static void openRoute(Context context, String href) {
		Intent intent = parseRouteIntent(context, href);
		if (intent != null) {
			context.startActivity(intent);
		}
	}



	@SuppressWarnings("rawtypes")
	public static Intent buildRouteIntent(Context context, Class activityClass,
			String router, Map<String, String> params) {
		StringBuffer sBuffer;
		try {

			sBuffer = new StringBuffer();
			sBuffer.append(SCHEME_OBNOVIK);
			sBuffer.append(router);
			sBuffer.append("?");
			int idx = 0;
			Iterator<String> keyIt = params.keySet().iterator();
			while (keyIt.hasNext()) {
				if (idx > 0) {
					sBuffer.append("&");
				}
				String key = keyIt.next();
				sBuffer.append(key);
				sBuffer.append("=");
				sBuffer.append(params.get(key));
				idx++;
			}

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		Intent intent = new Intent();
		intent.setClass(context, activityClass);
		intent.putExtra(KEY_ACTION, sBuffer.toString());
		return intent;
	}

	/**
	 * @Description url=[scheme-path]?[key1=value1&key2=value2]
	 */
	public static Intent parseRouteIntent(Context context, String href) {
		Intent intent = null;
		if (href == null || href.trim().length() == 0) {
			return null;
		}

		try {
			href = href.trim();

			if (href.startsWith(SCHEME_OPENURL)) {
				href = StringUtils.replace(href, SCHEME_OPENURL,
						SCHEME_OBNOVIK + ROUTE_WEBVIEW + "?url=");

			}
			if (href.startsWith(ACTION_LOCATION + ":")) {
				href = StringUtils.replace(href, ACTION_LOCATION + ":",
						SCHEME_OBNOVIK);
			}
			if (!href.startsWith(SCHEME_OBNOVIK)) {
				return null;
			}
			// Strips the scheme and leaves the path plus any query, such as "webView?url=abc".
			String request = StringUtils.replace(href, SCHEME_OBNOVIK, "");

			String[] parts;
			String key;
			String value;
			if (request.contains("?")) {
				// Splits at the first ? only, so any later ? characters stay inside the query
				// text.
				parts = request.split("\\?", 2);
				intent = new Intent();
				String pagekey = parts[0].trim();
				if (ROUTE_CLASS_MAP.containsKey(pagekey)) {
					intent.setClassName(context, ROUTE_CLASS_MAP.get(pagekey));
				} else {
					return null;
				}

				if (parts.length > 1) {
					// scheme-path?key{0}=value{0}&key{1}=value{1}
					String[] params = parts[1].split("&");
					for (int i = 0; i < params.length; i++) {
						// Splits at the first = only, so a value may itself contain =, and a pair
						// with no = gets an empty value. A percent-encoded & inside a url value
						// survives the earlier & split because decoding happens per pair
						// afterwards.
						String[] paramArr = params[i].trim().split("=", 2);
						key = "";
						value = "";

						if (paramArr.length > 0) {
							key = paramArr[0].trim();
						}

						if (paramArr.length > 1) {
							value = paramArr[1].trim();
						}

						value = StringUtils.valueOrDefault(value, "");
						if (key.equalsIgnoreCase("url") && value.length() > 0) {
							value = URLDecoder.decode(value, "utf-8");
						}

						// Pairs with a blank key are dropped. For duplicate keys the last value
						// wins, because putExtra overwrites.
						if (key != null && key.trim().length() > 0) {
							intent.putExtra(key, value);
						}
					}// for..of
				}// if params length
			} else {
				// scheme-path
				intent = new Intent();
				// With no query, the whole remainder must exactly equal a map key. An unknown
				// route returns null instead of an empty intent.
				if (ROUTE_CLASS_MAP.containsKey(request)) {
					intent.setClassName(context, ROUTE_CLASS_MAP.get(request));
				} else {
					return null;
				}
			}
		} catch (Exception e) {
			// Any failure, such as a malformed percent escape in a url value, yields null.
			e.printStackTrace();
			intent = null;
		}
		return intent;
	}

	public static boolean isGoHome(Context context, Intent intent) {
		// Reads the boolean "gohome" extra and returns false when it is absent.
		return intent.getBooleanExtra(ACTION_GOHOME, false);
	}

	public static void launchApp(Context context, String appPackageName,
			String appMainClass, String downSrc) {

		PackageInfo packageInfo = null;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(
					appPackageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// When the package is not installed, an empty download source shows an install prompt
		// toast. Otherwise AppDownloader fetches downSrc with "app_trade" as the second argument.
		if (packageInfo == null) {
			if (StringUtils.isEmpty(downSrc)) {
				Toast.makeText(context.getApplicationContext(), "请安装后使用！", Toast.LENGTH_SHORT).show();
			} else {
				AppDownloader downloader = new AppDownloader(context);
				downloader.download(downSrc, "app_trade");
			}
		} else {
			try {
				Intent intent = new Intent();
				// The component pairs the installed package name with appMainClass. If that class
				// cannot be started, startActivity throws and an upgrade prompt toast is shown
				// instead.
				intent.setComponent(new ComponentName(
						packageInfo.packageName, appMainClass));
				context.startActivity(intent);
			} catch (Exception e) {
				Toast.makeText(context.getApplicationContext(), "请升级到最新版！", Toast.LENGTH_SHORT)
				.show();
				e.printStackTrace();
			}
		}
	}
}
