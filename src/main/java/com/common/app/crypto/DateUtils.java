/*
 * Wrappers over SimpleDateFormat in the default locale and time zone. Each call builds a new
 * formatter, so no formatter is shared, and parse failures are turned into
 * IllegalArgumentException.
 */
package com.common.app.crypto;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** Date formatting and parsing; parse errors are unchecked. */
public class DateUtils {

	public static String format(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}

	public static Date parse(String s, String pattern) {
		try {
			return new SimpleDateFormat(pattern).parse(s);
		} catch (ParseException e) {
			throw new IllegalArgumentException("bad date: " + s, e);
		}
	}

	public static String convert(String s, String fromPattern, String toPattern) {
		return format(parse(s, fromPattern), toPattern);
	}

	/** 0=周日 ... 6=周六 */
	public static int getWeekDay() {
		// DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives 0 to 6.
		return Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
	}

	/** 毫秒时间 -> MM-dd HH:mm */
	public static String formatTime(String ms) {
		// Throws NumberFormatException when ms is not a whole number.
		return format(new Date(Long.parseLong(ms)), "MM-dd HH:mm");
	}
}
