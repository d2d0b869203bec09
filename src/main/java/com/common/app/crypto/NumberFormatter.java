/*
 * Static helpers that turn doubles into display strings: two- or three-decimal output with half-up
 * rounding, printf-style fixed scale, percent-stripped numeric strings, and scaling by powers of
 * ten with Chinese magnitude suffixes. Most of them catch any exception and return the value's
 * plain string form instead of throwing.
 */
package com.common.app.crypto;

import com.common.app.net.Logger;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * @description  number format tool
 */
public class NumberFormatter {

	public static String formatTwoDecimals(double dvalue) {
		String retstr = "";

		try {
			// Values of 1000 or more are truncated toward zero, not rounded, so 1234.99 gives
			// "1234". Smaller values, including every negative, are rounded half-up to two places,
			// so 0.125 gives "0.13".
			if (dvalue >= 1000) {
				retstr = (int) dvalue + "";
			} else {
				BigDecimal bDecimal = new BigDecimal(dvalue);
				bDecimal = bDecimal.setScale(2, RoundingMode.HALF_UP);
				DecimalFormat decimalFormat = new DecimalFormat("######0.00");
				retstr = decimalFormat.format(bDecimal.doubleValue());
			}
		} catch (Exception e) {
			e.printStackTrace();
			retstr = dvalue + "";
		}
		return retstr;
	}

	/***
	 * 根据double类型的值进行判断：小数位超过3位的，保留3位小数；大于等于1000且小数部分为0的，不保留小数位；
	 * 其余情况原样返回。
	 **/
	public static String formatSmart(double number) {
		String value = "" + number;
		try {
			// valueOf uses the double's shortest decimal form. 1.23456 has fraction "23456",
			// longer than three digits, so it becomes "1.235". 2000.0 has fraction "0" and becomes
			// "2000". 12.5 is returned as "12.5".
			value = BigDecimal.valueOf(number).toPlainString();
			if (value.contains(".")) {
				String values[] = value.split("\\.");
				if (values[1].length() > 3) {
					BigDecimal bigDecimal = new BigDecimal(number);
					bigDecimal = bigDecimal.setScale(3, RoundingMode.HALF_UP);
					DecimalFormat decimalFormat = new DecimalFormat(
							"######0.000");
					return decimalFormat.format(bigDecimal.doubleValue());

				} else {
					if (number >= 1000
							&& Integer.parseInt(values[1]) == 0) {
						return (int) number + "";
					}
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return value;
	}

	public static String formatFixedDecimals(double dvalue, int scale) {
		String retstr = "";

		try {
			if (Double.isNaN(dvalue)) {
				retstr = "--";
			} else {
				// The scale goes into a %.Nf pattern. A negative scale makes format throw, and the
				// caught exception returns the raw value as a string.
				String format = "%." + scale + "f";
				retstr = String.format(format, dvalue);
			}
		} catch (Exception e) {
			e.printStackTrace();
			retstr = dvalue + "";
		}
		return retstr;
	}

	// 去掉"%"后按指定小数位格式化
	public static String formatFixedString(String s,int scale){
		String restr = "";
		try {
			if (s==null){
                restr="";
            }else{
				// Every % is removed before parsing, so "3.14159%" with scale 2 gives "3.14"
				// without the sign. Null gives "", and unparsable text is returned unchanged.
				s=s.replace("%","");
                double dvalue = Double.parseDouble(s);
                restr=String.format("%." + scale + "f", dvalue);
            }
		} catch (Exception e) {
			e.printStackTrace();
			restr = s + "";
		}
		return restr;
	}

	/**
	 * @Description 此方法用于将数值转化为_手
	 */
	public static String formatChineseUnitHand(double dvalue) {
		DecimalFormat format = new DecimalFormat("0.00");
		format.setMaximumFractionDigits(2);// 设置保留
		double yi = Math.pow(10, 8);
		double zhaoyi = Math.pow(10, 12);
		Logger.log("tag", yi + "======" + zhaoyi);
		// Below 10^8 the value is divided by 10^4, below 10^12 by 10^8, and otherwise by 10^12,
		// always with two decimals. For example, 123456789 gives "1.23" plus the second suffix.
		// Negative values always take the first branch.
		if (dvalue < yi) {
			return format.format(dvalue / (Math.pow(10, 4))) + "万手";
		} else if (dvalue < zhaoyi) {
			return format.format(dvalue / (Math.pow(10, 8))) + "亿手";
		} else {
			return format.format(dvalue / (Math.pow(10, 12))) + "万亿手";
		}
	}

	public static String formatChineseUnit(double dvalue) {
		DecimalFormat format = new DecimalFormat("0.00");
		format.setMaximumFractionDigits(2);// 设置保留
		double yi = Math.pow(10, 8);
		double zhaoyi = Math.pow(10, 12);
		Logger.log("tag", yi + "======" + zhaoyi);
		// Uses the same scaling and thresholds as formatChineseUnitHand but drops the last
		// character of each suffix. For example, 50000 gives "5.00" plus the first suffix.
		if (dvalue < yi) {
			return format.format(dvalue / (Math.pow(10, 4))) + "万";
		} else if (dvalue < zhaoyi) {
			return format.format(dvalue / (Math.pow(10, 8))) + "亿";
		} else {
			return format.format(dvalue / (Math.pow(10, 12))) + "万亿";
		}
	}

}
