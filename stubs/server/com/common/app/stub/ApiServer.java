// Stand-in for the app's HTTP API (every *.example host the code names) on a loopback port: users and sessions, my
// stocks and questions kept while it runs, content from seed.json, quotes from Market. Run alone: ApiServer [port].
package com.common.app.stub;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer implements HttpHandler {
	static final String SEED = "stubs/server/com/common/app/stub/seed.json";
	static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
	/** SMS outbox: the last code sent to each mobile (the gateway it stands for can't be reached). */
	public static final Map<String, String> SMS = new ConcurrentHashMap<String, String>();
	/** The raw query of the last request on each path ("null" without one); a form POST's body is read as well. */
	public static final Map<String, String> QUERY = new ConcurrentHashMap<String, String>();

	static class Session {
		String mobile, code;
		JsonObject user;
	}

	static class Fail extends RuntimeException {
		Fail(String message) {
			super(message);
		}
	}

	final Map<String, Session> sessions = new HashMap<String, Session>();
	final Map<String, Map<String, String>> myStocks = new HashMap<String, Map<String, String>>();
	final List<JsonObject> asks = new ArrayList<JsonObject>();
	final Random random = new Random();
	String host;
	JsonObject seed;
	Market market;

	public static void main(String[] args) throws IOException {
		int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("API stand-in on 127.0.0.1:" + port + " (start the app with -Dapi.host=127.0.0.1:" + port + ")");
	}

	/** Starts the server (port 0: any free one) and returns its port. */
	public static int start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		ApiServer api = new ApiServer();
		api.host = "http://127.0.0.1:" + server.getAddress().getPort();
		api.load(new String(Files.readAllBytes(Paths.get(SEED)), "UTF-8"));
		server.createContext("/", api);
		server.start();
		return server.getAddress().getPort();
	}

	/** Reads the seed: $H becomes this server, "@days HH:mm" epoch ms relative to today. */
	void load(String text) {
		Matcher m = Pattern.compile("\"@(-?\\d+) (\\d\\d):(\\d\\d)\"").matcher(text.replace("$H", host));
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			Calendar c = Calendar.getInstance();
			c.add(Calendar.DATE, Integer.parseInt(m.group(1)));
			c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(m.group(2)));
			c.set(Calendar.MINUTE, Integer.parseInt(m.group(3)));
			c.set(Calendar.SECOND, 0);
			m.appendReplacement(sb, String.valueOf(c.getTimeInMillis() / 1000 * 1000));
		}
		m.appendTail(sb);
		seed = JsonParser.parseString(sb.toString()).getAsJsonObject();
		asks.addAll(all("asks"));
		market = new Market(seed.getAsJsonArray("stocks"));
	}

	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Object out;
		try {
			Map<String, String> p = new HashMap<String, String>();
			QUERY.put(path, String.valueOf(ex.getRequestURI().getRawQuery()));
			parse(ex.getRequestURI().getRawQuery(), p);
			parse(new String(ex.getRequestBody().readAllBytes(), "UTF-8"), p);
			out = route(ex, path, p);
		} catch (RuntimeException e) {
			out = map("status", "error", "success", false, "message", e instanceof Fail ? e.getMessage() : "请求有误: " + e);
		}
		byte[] body = out instanceof byte[] ? (byte[]) out : (out instanceof String ? (String) out : new GsonBuilder().disableHtmlEscaping().create().toJson(out)).getBytes("UTF-8");
		ex.getResponseHeaders().add("Content-Type", out instanceof byte[] ? "image/png" : out instanceof String
				? (path.startsWith("/page/") ? "text/html; charset=utf-8" : "text/plain; charset=utf-8") : "application/json; charset=utf-8");
		ex.sendResponseHeaders(200, body.length);
		OutputStream os = ex.getResponseBody();
		os.write(body);
		os.close();
	}

	static void parse(String query, Map<String, String> p) throws IOException {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int i = pair.indexOf('=');
			if (i > 0) {
				p.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
			}
		}
	}

	Object route(HttpExchange ex, String path, Map<String, String> p) {
		if (path.startsWith("/img/")) {
			return PNG;
		}
		if (path.startsWith("/page/")) {
			return "<html><body><h3>" + path.substring(6) + "</h3><p>" + host + path + "</p></body></html>";
		}
		if (path.startsWith("/stockapi/")) {
			return market.route(path.substring(10), p);
		}
		Session s = session(ex, path.startsWith("/API/user/"));
		switch (path) {
		case "/API/user/mobile/check":
			return ok("isReg", user(need(p, "mobile")) == null ? "0" : "1");
		case "/API/user/sms/send":
			s.mobile = need(p, "mobile");
			s.code = String.format("%06d", random.nextInt(1000000));
			SMS.put(s.mobile, s.code);
			System.out.println("[sms] " + s.mobile + " 验证码: " + s.code);
			return ok("message", "验证码已发送");
		case "/API/user/reg": {
			need(p, "password");
			checkCode(s, p);
			if (user(s.mobile) != null) {
				throw new Fail("该手机号已注册");
			}
			JsonObject u = new JsonObject();
			u.addProperty("id", seed.getAsJsonArray("users").size() + 1);
			u.addProperty("mobile", s.mobile);
			u.addProperty("nick", "股友" + s.mobile.substring(Math.max(0, s.mobile.length() - 4)));
			u.addProperty("password", p.get("password"));
			u.addProperty("image", host + "/img/avatar.png");
			u.addProperty("reg_time", System.currentTimeMillis());
			seed.getAsJsonArray("users").add(u);
			return login(s, u, "注册成功");
		}
		case "/API/user/password/reset": {
			need(p, "password");
			checkCode(s, p);
			JsonObject u = user(s.mobile);
			if (u == null) {
				throw new Fail("该手机号未注册");
			}
			u.addProperty("password", p.get("password"));
			return ok("message", "密码已重置");
		}
		case "/API/user/login": {
			JsonObject u = user(need(p, "mobile"));
			if (u == null || !u.get("password").getAsString().equals(p.get("password"))) {
				throw new Fail("手机号或密码错误");
			}
			u.addProperty("to_ken", Long.toHexString(random.nextLong()));
			return login(s, u, "登录成功");
		}
		case "/API/user/login/to_ken":
			for (JsonObject u : all("users")) {
				if (u.has("to_ken") && u.get("to_ken").getAsString().equals(need(p, "to_ken"))) {
					return login(s, u, "登录成功");
				}
			}
			throw new Fail("登录已过期，请重新登录");
		case "/API/user/logoff":
			s.user = null;
			return ok("message", "已注销");
		case "/API/selfstock/list": {
			List<Object> l = new ArrayList<Object>();
			for (Map.Entry<String, String> e : stocks(s).entrySet()) {
				l.add(map("stock_code", e.getKey(), "stock_name", e.getValue()));
			}
			return ok("list", l);
		}
		case "/API/selfstock/add":
			stocks(s).put(need(p, "stock_code"), p.containsKey("stock_name") ? p.get("stock_name") : "");
			return ok("message", "已添加自选");
		case "/API/selfstock/delete":
			if (stocks(s).remove(need(p, "stock_code")) == null) {
				throw new Fail("该股票不在自选中");
			}
			return ok("message", "已删除自选");
		case "/API/selfstock/update": {
			Map<String, String> m = stocks(s);
			m.clear();
			for (String item : need(p, "stocks").split(",")) {
				String[] a = item.split("\\|", 2);
				m.put(a[0], a.length > 1 ? a[1] : "");
			}
			return ok("message", "自选已同步");
		}
		case "/API/ask/add": {
			JsonObject u = me(s), a = new JsonObject();
			a.addProperty("id", asks.size() + 1);
			a.add("user_id", u.get("id"));
			a.add("user_name", u.get("nick"));
			a.addProperty("ask", need(p, "ask"));
			a.addProperty("ask_time", System.currentTimeMillis());
			a.addProperty("answer", "");
			a.addProperty("answer_time", 0);
			a.addProperty("teacher_id", 0);
			a.addProperty("is_check", false);
			asks.add(0, a);
			return ok("message", "提问成功，请等待老师回答");
		}
		case "/API/ask/list": {
			String uid = "me".equals(p.get("filter")) ? me(s).get("id").getAsString() : null;
			List<JsonObject> l = new ArrayList<JsonObject>();
			for (JsonObject a : asks) {
				if (uid == null || uid.equals(a.get("user_id").getAsString())) {
					l.add(withTeacher(a));
				}
			}
			return page(l, p, "pno");
		}
		case "/API/main/tzck/list": {
			String day = p.containsKey("date") ? p.get("date") : time(System.currentTimeMillis(), "yyyy-MM-dd");
			List<Object> l = new ArrayList<Object>();
			for (JsonObject n : all("news")) {
				if (day.equals(time(n.get("pub_time").getAsLong(), "yyyy-MM-dd"))) {
					l.add(map("id", n.get("id"), "title", n.get("title"), "kind", n.get("kind"), "pub_time", time(n.get("pub_time").getAsLong(), "HH:mm")));
				}
			}
			return map("total", l.size(), "list", l);
		}
		case "/API/main/tzck/detail":
			return byId("news", p);
		case "/API/button/list":
			return all("buttons");
		case "/API/live/list": {
			List<JsonObject> l = new ArrayList<JsonObject>();
			for (JsonObject m : all("live")) {
				m = m.deepCopy();
				StringBuilder price = new StringBuilder(), rate = new StringBuilder();
				for (String code : m.get("stock_codes").getAsString().split(",")) {
					Map<String, Object> q = market.product(market.stock(code), code);
					price.append(price.length() > 0 ? "," : "").append(q.get("price"));
					rate.append(rate.length() > 0 ? "," : "").append(q.get("changeRate"));
				}
				m.addProperty("stock_codes_price", price.toString());
				m.addProperty("stock_codes_rate", rate.toString());
				l.add(m);
			}
			return page(l, p, "pno");
		}
		case "/API/live/detail":
			return byId("live", p);
		case "/API/teacher/list": {
			List<JsonObject> l = all("teachers");
			return l.subList(0, Math.min(l.size(), num(p, "size", l.size())));
		}
		case "/API/teacher/detail":
			return byId("teachers", p);
		case "/API/tactics/list": {
			List<JsonObject> l = new ArrayList<JsonObject>();
			for (JsonObject t : all("tactics")) {
				if (!p.containsKey("teacherID") || p.get("teacherID").equals(t.get("teacher_id").getAsString())) {
					l.add(withTeacher(t));
				}
			}
			return page(l, p, "pno");
		}
		case "/API/tactics/detail":
			return withTeacher(byId("tactics", p));
		case "/API/special/list":
			return page(all("specials"), p, "pno");
		case "/API/message/list":
			return page(all("messages"), p, "pno");
		case "/API/appinfo": {
			JsonElement c = seed.getAsJsonObject("appinfo").get(need(p, "type"));
			if (c == null) {
				throw new Fail("没有该页面");
			}
			return map("status", "success", "content", c);
		}
		case "/API/stock/news": {
			String name = market.stock(need(p, "symbol")).name;
			List<JsonObject> l = new ArrayList<JsonObject>();
			for (JsonObject n : all("stocknews")) {
				if (n.get("kind").getAsString().equals(p.get("kind"))) {
					n = n.deepCopy();
					n.addProperty("title", n.get("title").getAsString().replace("{name}", name));
					n.addProperty("pub_time", time(n.get("pub_time").getAsLong(), "yyyy-MM-dd HH:mm"));
					l.add(n);
				}
			}
			return page(l, p, "page").get("list");
		}
		case "/API/video/room": {
			JsonObject r = byId("rooms", p);
			boolean in = s != null && s.user != null;
			Map<String, Object> m = map("status", "success", "errorcode", "0", "message", "", "roomName", r.get("roomName"), "imageurl", r.get("imageurl"),
					"chaturl", host + "/page/chat?room=" + r.get("id"), "checkurl", host + "/API/video/room?id=" + r.get("id"), "checkinterval", 30,
					"joinparam", map("domain", r.get("domain"), "roomNumber", r.get("roomNumber"), "watchPassword", r.get("watchPassword"),
							"nickName", in ? s.user.get("nick") : "游客"));
			// the room's links and join data come with an error too: the app joins with them once logged in
			if (r.get("needLogin").getAsBoolean() && !in) {
				m.putAll(map("status", "error", "errorcode", "1", "message", "请登录后观看"));
			} else if (r.get("stopped").getAsBoolean()) {
				m.putAll(map("status", "error", "errorcode", "2", "message", "直播已结束"));
			}
			return m;
		}
		case "/snapshotMovie": {
			if (!"getSnapshotMovie".equals(p.get("action"))) {
				throw new Fail("未知操作");
			}
			List<Object> l = new ArrayList<Object>();
			for (int i = num(p, "start", 0); i < Math.min(100, num(p, "start", 0) + num(p, "rows", 20)); i++) {
				l.add(map("imageUrl", host + "/img/snap" + i + ".png", "width", 200 + i % 5 * 40, "height", 200 + i % 7 * 30));
			}
			return map("total", 100, "list", l);
		}
		}
		throw new Fail("没有该接口: " + path);
	}

	Session session(HttpExchange ex, boolean create) {
		String cookie = ex.getRequestHeaders().getFirst("Cookie");
		Matcher m = Pattern.compile("SID=(\\w+)").matcher(cookie == null ? "" : cookie);
		Session s = m.find() ? sessions.get(m.group(1)) : null;
		if (s == null && create) {
			String id = Long.toHexString(random.nextLong());
			sessions.put(id, s = new Session());
			ex.getResponseHeaders().add("Set-Cookie", "SID=" + id + "; Path=/");
		}
		return s;
	}

	Map<String, Object> login(Session s, JsonObject u, String message) {
		if (!u.has("to_ken")) {
			u.addProperty("to_ken", Long.toHexString(random.nextLong()));
		}
		u.addProperty("last_login", System.currentTimeMillis());
		s.user = u;
		JsonObject shown = u.deepCopy();
		shown.remove("password");
		return ok("message", message, "to_ken", u.get("to_ken"), "user", shown);
	}

	void checkCode(Session s, Map<String, String> p) {
		if (s.code == null || !s.code.equals(p.get("smsCode"))) {
			throw new Fail("验证码错误");
		}
		s.code = null;
	}

	JsonObject user(String mobile) {
		for (JsonObject u : all("users")) {
			if (u.get("mobile").getAsString().equals(mobile)) {
				return u;
			}
		}
		return null;
	}

	static JsonObject me(Session s) {
		if (s == null || s.user == null) {
			throw new Fail("请先登录");
		}
		return s.user;
	}

	Map<String, String> stocks(Session s) {
		String id = me(s).get("id").getAsString();
		if (!myStocks.containsKey(id)) {
			myStocks.put(id, new LinkedHashMap<String, String>());
		}
		return myStocks.get(id);
	}

	JsonObject withTeacher(JsonObject rec) {
		rec = rec.deepCopy();
		for (JsonObject t : all("teachers")) {
			if (t.get("id").equals(rec.get("teacher_id"))) {
				rec.add("teacher_name", t.get("name"));
				rec.add("teacher_image", t.get("logo"));
			}
		}
		return rec;
	}

	List<JsonObject> all(String kind) {
		List<JsonObject> l = new ArrayList<JsonObject>();
		for (JsonElement e : seed.getAsJsonArray(kind)) {
			l.add(e.getAsJsonObject());
		}
		return l;
	}

	JsonObject byId(String kind, Map<String, String> p) {
		for (JsonObject o : all(kind)) {
			if (o.get("id").getAsString().equals(need(p, "id"))) {
				return o;
			}
		}
		throw new Fail("没有该内容");
	}

	/** One page of 10 (page number in key, from 1) with the total. */
	static Map<String, Object> page(List<?> l, Map<String, String> p, String key) {
		int from = Math.min(l.size(), (num(p, key, 1) - 1) * 10);
		return map("total", l.size(), "list", l.subList(from, Math.min(l.size(), from + 10)));
	}

	static String need(Map<String, String> p, String key) {
		String v = p.get(key);
		if (v == null || v.trim().isEmpty()) {
			throw new Fail("缺少参数 " + key);
		}
		return v.trim();
	}

	static int num(Map<String, String> p, String key, int def) {
		return p.containsKey(key) ? Integer.parseInt(p.get(key)) : def;
	}

	static String time(long ms, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(ms));
	}

	static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	static Map<String, Object> ok(Object... kv) {
		Map<String, Object> m = map("status", "success", "message", "操作成功");
		m.putAll(map(kv));
		return m;
	}
}
