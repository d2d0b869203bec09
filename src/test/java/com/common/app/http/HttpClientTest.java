package com.common.app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/** Every request goes to api.host with the same path and query; the session cookie is kept across requests. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
	private HttpServer server;

	@After
	public void tearDown() {
		System.clearProperty("api.host");
		if (server != null) server.stop(0);
	}

	@Test
	public void rewritesHostKeepsPathQueryAndCookies() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws java.io.IOException {
				String cookie = ex.getRequestHeaders().getFirst("Cookie");
				if (ex.getRequestURI().getPath().equals("/missing")) {
					ex.sendResponseHeaders(404, -1);
					return;
				}
				boolean kept = cookie != null && cookie.contains("hcsid=1");
				if (!kept) ex.getResponseHeaders().add("Set-Cookie", "hcsid=1; Path=/");
				byte[] body = (ex.getRequestURI().getRawPath() + "?" + ex.getRequestURI().getRawQuery() + " " + kept).getBytes("UTF-8");
				ex.sendResponseHeaders(200, body.length);
				OutputStream out = ex.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		System.setProperty("api.host", "127.0.0.1:" + server.getAddress().getPort());

		String first = HttpClient.get(null, "http://api.example:81/API/user/login", Collections.singletonMap("mobile", "张 1"));
		assertEquals("/API/user/login?mobile=%E5%BC%A0+1 false", first);
		assertEquals("/stockapi/a.htm?x=1 true", HttpClient.get("http://quotes.example/stockapi/a.htm?x=1"));
		assertNull(HttpClient.get("http://quotes.example/missing"));
		System.setProperty("api.host", "127.0.0.1:1");
		assertNull(HttpClient.get(null, "http://app.example:81/API/appinfo"));
	}
}
