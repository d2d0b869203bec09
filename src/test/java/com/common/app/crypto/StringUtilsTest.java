package com.common.app.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Phone and password checks (StringUtils) and default values (StringUtils2). */
public class StringUtilsTest {

	@Test
	public void phoneAndPasswordChecks() {
		assertTrue(StringUtils.isMobile("13911112222"));
		assertTrue(StringUtils.isMobile("19911112222"));
		assertFalse(StringUtils.isMobile("12911112222"));
		assertFalse(StringUtils.isMobile("1391111222"));
		assertFalse(StringUtils.isMobile("139111122223"));
		assertFalse(StringUtils.isMobile(null));
		assertTrue(StringUtils.isPasswordValid("abc123"));
		assertFalse(StringUtils.isPasswordValid("abc12"));
		assertFalse(StringUtils.isPasswordValid("abc 123"));
		assertFalse(StringUtils.isPasswordValid("12345678901234567"));
		assertTrue(StringUtils.isEmpty("  "));
	}

	@Test
	public void emptyAndNullTakeTheDefault() {
		assertEquals("0", StringUtils2.valueOrDefault("", "0"));
		assertEquals("0", StringUtils2.valueOrDefault(null, "0"));
		assertEquals("12.5", StringUtils2.valueOrDefault("12.5", "0"));
		assertEquals(2.35, StringUtils2.round(2.345, 2), 0);
	}
}
