/*
 * Reads and writes user preferences through one shared instance that holds the most recently
 * supplied Context. Nearly every getter and setter opens the private "user_info" SharedPreferences
 * file, reads or commits one key, and falls back to a hard-coded default when that key was never
 * written, so values persist across restarts. getRefreshTime combines the two stored refresh
 * intervals with the current network type and uses -1 to mean no automatic refresh. Other helpers
 * check a weekday trading window, report the package version and manifest channel code, and clear
 * a separate "setting" file.
 */
package com.common.app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.common.app.crypto.DateUtils;
import com.common.app.crypto.NetworkUtils;

import java.util.Date;

/**
 * @description user settings management
 */
public class AppSettings {
	public static final String SETTINGS_NAME = "AppSetting";

	public static final int INTERVAL_WIFI_DEFAULT = 4;
	public static final int INTERVAL_MOBILE_DEFAULT = 6;

	public static final int INTERVAL_NONE = 1;

	/**
	 * Created lazily on the first getInstance call and then reused; every getter and setter reads
	 * preferences through its context field.
	 */
	private static AppSettings instance;
	private Context context;

	private AppSettings(Context context) {
		this.context = context;
	}

	public static AppSettings getInstance(Context context) {
		if (instance == null) {
			instance = new AppSettings(context);
		} else {
			// The existing instance is kept but its Context is replaced, so every holder of the
			// singleton works through whichever Context was passed last until another call swaps
			// it again.
			instance.context = context;
		}
		return instance;
	}

	public void setRefreshTimeWifi(int t) {//wifi
		// All user preferences here share the "user_info" file in private mode. commit() writes
		// synchronously on the calling thread, and its boolean success result is ignored.
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("RefreshTimeWifi", t);
		editor.commit();
	}

	public int getRefreshTimeWifi() {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		// Returns 5 when nothing is stored, so getRefreshTime treats the Wi-Fi interval as set
		// unless -1 was saved explicitly.
		return sp.getInt("RefreshTimeWifi", 5);
	}

	public void setRefreshTime234G(int t) {//2G,3G,4G
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("RefreshTime234G", t);
		editor.commit();
	}

	public int getRefreshTime234G() {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		// Unlike the Wi-Fi getter, the mobile interval stays off until a value is stored.
		return sp.getInt("RefreshTime234G", -1);// -1不自动刷新
	}

	/**
	 * Returns a literal 4 regardless of stored preferences or network state.
	 */
	public int defaultRefreshInterval() {
		return 4;
	}

	public boolean isTradingTime() {
		boolean isTradingTime = false;
		int weekDay = DateUtils.getWeekDay();
		if (weekDay != 0 && weekDay != 6) {// 0,6正好是周六日

			// Today's bounds are rebuilt on each call from the formatted date plus fixed times.
			// Weekends return false before any parsing happens.
			String curDateString = DateUtils.format(new Date(),"yyyy-MM-dd");

			long startTime = DateUtils.parse(curDateString + " 09:30","yyyy-MM-dd HH:mm").getTime();

			long endTime = DateUtils.parse(curDateString + " 15:00","yyyy-MM-dd HH:mm").getTime();

			// Both ends are inclusive. Because the parsed bounds have minute precision,
			// 15:00:00.000 still counts, while one millisecond later does not.
			if (System.currentTimeMillis() >= startTime&& System.currentTimeMillis() <= endTime) {
				isTradingTime = true;

			}
		}
		return isTradingTime;
	}

	/***
	 * 有网络时按当前网络类型（WiFi 或移动网络）返回对应的刷新间隔，未设置或无网络时返回 -1
	 **/
	public int getRefreshTime() {
		// Example: with nothing stored, on Wi-Fi the guard passes because the Wi-Fi getter returns
		// 5, so the result is 5. On mobile the 234G getter returns -1, so the result stays -1. A
		// connection that is neither Wi-Fi nor mobile also leaves -1.
		int refreshTime = -1;
		// The network-type checks are skipped when both stored intervals are -1. Each getter is
		// read again from preferences, not cached.
		if (NetworkUtils.isConnected(context)
				&& (getRefreshTimeWifi() != -1 || getRefreshTime234G() != -1)) {
			if (NetworkUtils.isWifi(context)) {// WIFI
				if (getRefreshTimeWifi() != -1) {
					refreshTime = getRefreshTimeWifi();
				}
			} else if (NetworkUtils.isMobile(context)) {
				if (getRefreshTime234G() != -1) {
					refreshTime = getRefreshTime234G();
				}
			}
		}
		return refreshTime;
	}

	/**
	 * 推送消息
	 */
	public boolean isPushEnabled() {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		return sp.getBoolean("pushenable", true);// 默认推送是开的
	}

	public void setPushEnabled(boolean enable) {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("pushenable", enable);
		editor.commit();
	}

	public boolean isTextBigFont() {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		return sp.getBoolean("textBigFont", false);
	}

	public void setTextBigFont(boolean enable) {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("textBigFont", enable);
		editor.commit();
	}

	/**
	 * @Description K线普通副图，默认 "NORM_VOLUMN"
	 */
	public String getKlineNormalSubChart() {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		// Any string can be stored by the setter below; nothing checks it against known chart
		// names.
		return sp.getString("KlineNormalSubChart", "NORM_VOLUMN");
	}

	public void setKlineNormalSubChart(String chart) {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("KlineNormalSubChart", chart);
		editor.commit();
	}

	/**
	 * @Description SMA 均线 设置,BOLL 布林,KDJ 指标 ,MACD 指标,  RSI 指标,组成存储
	 */
	public void setSmaParam1(int param) {
		// Each indicator parameter is its own int key. When unset, the getters return SMA 5/10/20,
		// EMA 20, BOLL 20 and 2, MACD 12/26/9, KDJ 9 and RSI 6/12/24. No range check is made, so
		// zero or negative values are stored as given.
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("SmaParam1", param);
		editor.commit();
	}

	public int getSmaParam1() {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		return sp.getInt("SmaParam1", 5);
	}

	public void setSmaParam2(int param) {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("SmaParam2", param);
		editor.commit();
	}

	public int getSmaParam2() {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		return sp.getInt("SmaParam2", 10);
	}

	public void setSmaParam3(int param) {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("SmaParam3", param);
		editor.commit();
	}

	public int getSmaParam3() {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		return sp.getInt("SmaParam3", 20);
	}

	public void setEmaParam(int param) {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("EmaParam", param);
		editor.commit();
	}

	public int getEmaParam() {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		return sp.getInt("EmaParam", 20);

	}

	// boll
	public void setBollTParam(int param) {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// The BOLL keys are stored as "BoolTParam" and "BoolKParam". The setter, the getter and
		// any existing saved data must all use the identical spelling, or stored values stop being
		// found.
		editor.putInt("BoolTParam", param);
		editor.commit();
	}

	public int getBollTParam() {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		return sp.getInt("BoolTParam", 20);

	}

	public void setBollKParam(int param) {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("BoolKParam", param);
		editor.commit();
	}

	public int getBollKParam() {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		return sp.getInt("BoolKParam", 2);

	}

	// macd 指标
	public void setMacdTParam1(int param) {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("MacdTParam1", param);
		editor.commit();
	}

	public int getMacdTParam1() {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		return sp.getInt("MacdTParam1", 12);
	}

	public void setMacdTParam2(int param) {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("MacdTParam2", param);
		editor.commit();
	}

	public int getMacdTParam2() {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		return sp.getInt("MacdTParam2", 26);
	}

	public void setMacdKParam(int param) {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("MacdKParam", param);
		editor.commit();
	}

	public int getMacdKParam() {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		return sp.getInt("MacdKParam", 9);
	}

	// KDJ
	public void setKdjParam(int param) {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("KdjParam", param);
		editor.commit();
	}

	public int getKdjParam() {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		return sp.getInt("KdjParam", 9);
	}

	// RSI
	public void setRsiParam1(int param) {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("RsiParam1", param);
		editor.commit();
	}

	public int getRsiParam1() {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		return sp.getInt("RsiParam1", 6);
	}

	public void setRsiParam2(int param) {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("RsiParam2", param);
		editor.commit();
	}

	public int getRsiParam2() {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		return sp.getInt("RsiParam2", 12);
	}

	public void setRsiParam3(int param) {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("RsiParam3", param);
		editor.commit();
	}

	public int getRsiParam3() {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		return sp.getInt("RsiParam3", 24);
	}

	/**
	 * 清除 "setting" 中的数据
	 */
	public void clearSettings() {
		// Clears only the "setting" file. Every key written elsewhere in this class lives in
		// "user_info" and is left untouched.
		SharedPreferences sp = context.getSharedPreferences("setting",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		editor.commit();
	}

	/**
	 * @Description 带版本
	 * */
	public String getAppVersion() {
		// The result is versionName, a dot, then versionCode, so name 2.1 with code 35 gives
		// "2.1.35". On an exception, whatever was assigned so far is returned; that is the empty
		// string when the package lookup itself fails.
		String version = "";
		PackageManager packageManager = context.getPackageManager();
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(
					context.getPackageName(), 0);
			version = packageInfo != null ? packageInfo.versionName : "";
			version += "." + packageInfo.versionCode;
        } catch (Exception e) {
        }

		return version;
	}

	/**
	 * @Description 获取渠道号
	 */
	public String getChannelCode() {

		try {
			// Reads the INSDK_CHANNEL meta-data entry from the manifest. A missing entry gives
			// null and falls through to "other". An exception, such as one from an absent
			// meta-data bundle, is caught and also yields "other".
			ApplicationInfo applicationInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);

			String channel = applicationInfo.metaData
					.getString("INSDK_CHANNEL");
			if (channel != null && channel.trim().length() > 0) {
				return channel;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return "other";
	}
}
