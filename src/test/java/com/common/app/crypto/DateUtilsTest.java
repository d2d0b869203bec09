package com.common.app.crypto;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

/** Parsing and converting the servers' date strings; bad input throws unchecked. */
public class DateUtilsTest {

	@Test
	public void parsesAndConverts() {
		Calendar c = Calendar.getInstance();
		c.setTime(DateUtils.parse("2015-11-17 09:30", "yyyy-MM-dd HH:mm"));
		assertEquals(2015, c.get(Calendar.YEAR));
		assertEquals(Calendar.NOVEMBER, c.get(Calendar.MONTH));
		assertEquals(9 * 60 + 30, c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE));
		assertEquals("2015-11-17", DateUtils.convert("20151117", "yyyyMMdd", "yyyy-MM-dd"));
		assertEquals("2015-11-17 14:05", DateUtils.convert("2015-11-17 1405", "yyyy-MM-dd HHmm", "yyyy-MM-dd HH:mm"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void badInputThrowsUnchecked() {
		DateUtils.parse("2015/11/17", "yyyyMMdd");
	}
}
