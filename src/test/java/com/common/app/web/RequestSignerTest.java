package com.common.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

/** The token signs the params sorted by key, without the token itself; the url keeps the callers' order. */
public class RequestSignerTest {

	@Test
	public void signIgnoresOrderAndTokenAndUrlKeepsOrder() {
		Map<String, String> a = new LinkedHashMap<String, String>();
		a.put("code", "sz000520");
		a.put("t", "1700000000");
		Map<String, String> b = new LinkedHashMap<String, String>();
		b.put("t", "1700000000");
		b.put("code", "sz000520");
		String token = RequestSigner.sign(null, a);
		assertEquals(32, token.length());
		assertEquals(token, RequestSigner.sign(null, b));
		a.put("token", token);
		assertEquals(token, RequestSigner.sign(null, a));
		b.put("t", "1700000001");
		assertNotEquals(token, RequestSigner.sign(null, b));

		assertEquals("http://h/p?code=sz000520&t=1700000000&token=" + token, RequestSigner.appendParams("http://h/p", a));
		Map<String, String> c = new LinkedHashMap<String, String>();
		c.put("kind", "新闻 &");
		assertEquals("http://h/p?a=1&kind=%E6%96%B0%E9%97%BB+%26", RequestSigner.appendParams("http://h/p?a=1", c));
	}
}
