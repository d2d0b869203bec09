package com.common.app.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** J49: the demo prints the JSON of ten users, then the count read back from it. */
public class CommonResponseDemoTest {

	@Test
	public void printsTenUsersThenTen() throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			CommonResponseDemo.main(new String[0]);
		} finally {
			System.setOut(old);
		}
		String[] lines = out.toString("UTF-8").trim().split("\n");
		assertEquals(2, lines.length);
		JsonObject json = JsonParser.parseString(lines[0]).getAsJsonObject();
		assertTrue(json.get("success").getAsBoolean());
		assertEquals(10, json.getAsJsonArray("data").size());
		assertEquals("10", lines[1].trim());
	}
}
