// Quotes for the API stand-in (ApiServer): about three months of daily bars generated from a seed per stock, and
// every quote figure derived from them.
package com.common.app.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import static com.common.app.stub.ApiServer.map;
import static com.common.app.stub.ApiServer.need;
import static com.common.app.stub.ApiServer.num;

class Market {
	static final String[] FLOWS = {"超大单", "大单", "中单", "小单"};

	static class Stock {
		String code, name, sector;
		double shares, eps;
		JsonArray info;
		double[][] bars; // open, high, low, close, volume, amount
	}

	final List<Stock> stocks = new ArrayList<Stock>();
	final List<String> sectors = new ArrayList<String>();
	final List<String> days = new ArrayList<String>(); // weekdays, yyyyMMdd, oldest first, the last is today

	Market(JsonArray seed) {
		Calendar c = Calendar.getInstance();
		while (days.size() < 66) {
			if (c.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY && c.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
				days.add(0, new SimpleDateFormat("yyyyMMdd").format(c.getTime()));
			}
			c.add(Calendar.DATE, -1);
		}
		for (JsonElement e : seed) {
			Stock s = new Stock();
			s.info = e.getAsJsonArray();
			s.code = s.info.get(0).getAsString();
			s.name = s.info.get(1).getAsString();
			s.sector = s.info.get(2).getAsString();
			s.shares = s.info.size() > 4 ? s.info.get(4).getAsDouble() : 0;
			s.eps = s.info.size() > 5 ? s.info.get(5).getAsDouble() : 0;
			Random r = new Random(s.code.hashCode());
			double close = s.info.get(3).getAsDouble();
			s.bars = new double[days.size()][];
			for (int i = 0; i < days.size(); i++) {
				double prev = close, open = round(prev * (1 + r.nextGaussian() * 0.006));
				close = round(prev * (1 + Math.max(-0.1, Math.min(0.1, r.nextGaussian() * 0.02))));
				double vol = Math.round((s.shares > 0 ? s.shares * 5e5 : 2e8) * (0.5 + r.nextDouble()));
				s.bars[i] = new double[] {open, round(Math.max(open, close) * (1 + r.nextDouble() * 0.01)),
						round(Math.min(open, close) * (1 - r.nextDouble() * 0.01)), close, vol, Math.round(vol * (open + close) / 2)};
			}
			if (s.shares > 0 && !sectors.contains(s.sector)) {
				sectors.add(s.sector);
			}
			stocks.add(s);
		}
	}

	Object route(String path, Map<String, String> p) {
		switch (path) {
		case "search.htm":
			return map("success", true, "data", "v" + Integer.toHexString(dictionary().hashCode()));
		case "fmstocks.htm":
			return dictionary();
		case "stockIndexList.htm": {
			List<Object> l = new ArrayList<Object>();
			for (Stock s : stocks) {
				if (s.shares == 0) {
					l.add(product(s, s.code));
				}
			}
			return ok(l);
		}
		case "tradeUpDownList.htm": {
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			for (int k = 0; k < sectors.size(); k++) {
				List<Map<String, Object>> members = ranked("up", String.valueOf(k + 1));
				double sum = 0;
				for (Map<String, Object> m : members) {
					sum += value(m, "changeRate");
				}
				Map<String, Object> lead = members.get(0);
				l.add(map("trade", sectors.get(k), "tradeTypeId", String.valueOf(k + 1), "tradeRate", f(sum / members.size()),
						"name", lead.get("name"), "change", lead.get("change"), "changeRate", lead.get("changeRate")));
			}
			sort(l, "tradeRate", -1);
			return ok(l);
		}
		case "upDownList.htm":
			if (p.containsKey("typeCode")) {
				return ok(page(ranked(p.get("typeCode"), null), p));
			}
			return ok(new Object[] {group("涨幅榜", "up"), group("跌幅榜", "down"), group("振幅榜", "swingup")});
		case "tradeList.htm":
			return ok(page(ranked("up", need(p, "typeId")), p));
		case "stockNewData.htm": {
			List<Object> l = new ArrayList<Object>();
			for (String code : need(p, "code").split(",")) {
				Map<String, Object> m = product(stock(code), code);
				Random r = new Random(code.hashCode());
				double price = value(m, "price");
				for (int i = 1; i <= 5; i++) {
					m.put("buy_" + i, f(price - 0.01 * (i - 1)));
					m.put("sell_" + i, f(price + 0.01 * i));
					m.put("buy_" + i + "_s", String.valueOf(1 + r.nextInt(2000)));
					m.put("sell_" + i + "_s", String.valueOf(1 + r.nextInt(2000)));
				}
				l.add(m);
			}
			return ok(l);
		}
		case "stockminute.htm": {
			Stock s = stock(need(p, "code"));
			int n = days.size() - 1;
			List<Object> l = new ArrayList<Object>();
			for (double[] m : minutes(s, n)) {
				l.add(map("datetime", String.format("%02d:%02d", (int) m[0] / 100, (int) m[0] % 100), "price", m[1], "volumn", (long) m[2],
						"volumnPrice", (long) m[3], "color", m[1] > s.bars[n - 1][3] ? 1 : 0));
			}
			return ok(l);
		}
		case "stockFiveDays.htm": {
			Stock s = stock(need(p, "code"));
			List<Object> l = new ArrayList<Object>();
			for (int i = days.size() - 1; i >= days.size() - 5; i--) {
				StringBuilder sb = new StringBuilder();
				long vol = 0, amount = 0;
				for (double[] m : minutes(s, i)) {
					vol += (long) m[2];
					amount += (long) m[3];
					sb.append(sb.length() > 0 ? "^" : "").append(String.format("%04d~%s~%d~%d", (int) m[0], f(m[1]), vol, amount));
				}
				l.add(map("date", days.get(i).substring(2), "prec", s.bars[i - 1][3], "data", sb.toString()));
			}
			return ok(l);
		}
		case "stockDays.htm":
		case "stockweeks.htm":
		case "stockMonths.htm":
			return ok(bars(stock(need(p, "code")), "DwM".indexOf(path.charAt(5))));
		case "stockmainforce.php": {
			Stock s = stock(need(p, "code"));
			List<Object> l = new ArrayList<Object>();
			for (double[] flow : flows(s)) {
				l.add(map("title", FLOWS[l.size()], "inflow", flow[0], "flowOut", flow[1]));
			}
			return ok(l);
		}
		case "stockprofits.php": {
			Stock s = listed(need(p, "code"));
			Random r = new Random(s.code.hashCode() * 7L);
			double net = s.shares * s.eps * 1e4, income = net * (4 + r.nextDouble() * 4), other = income * 0.02 * r.nextDouble();
			return ok(map("updateDate", (Calendar.getInstance().get(Calendar.YEAR) - 1) + "-12-31", "perEarnings", f(s.eps),
					"incomeRate", f(r.nextGaussian() * 15), "expenditureRate", f(r.nextGaussian() * 15), "profitRate", f(net / income * 100),
					"totalIncome", f(income), "totalExpenditure", f(income - net * 1.25), "netProfit", f(net), "otherIncome", f(other),
					"totalOtherIncome", f(other * 1.5)));
		}
		case "stockcompany.php": {
			Stock s = listed(need(p, "code"));
			Random r = new Random(s.code.hashCode() * 11L);
			List<Object> l = new ArrayList<Object>();
			for (int y = Calendar.getInstance().get(Calendar.YEAR) - 4; y < Calendar.getInstance().get(Calendar.YEAR); y++) {
				l.add(map("title", y + "1231", "incomeRate", round(r.nextGaussian() * 15), "profitRate", round(r.nextGaussian() * 20)));
			}
			return ok(map("companyName", s.info.get(6), "marketDate", s.info.get(7), "newTotalMoney",
					f(s.bars[days.size() - 1][3] * s.shares * 1e4), "plateName", s.sector, "mainBusiness", s.info.get(8), "data", l));
		}
		}
		throw new ApiServer.Fail("没有该接口: " + path);
	}

	/** The stock for a code, by its market prefix or by its digits alone. */
	Stock stock(String code) {
		for (Stock s : stocks) {
			if (s.code.equalsIgnoreCase(code)) {
				return s;
			}
		}
		for (Stock s : stocks) {
			if (s.code.substring(2).equals(code.replaceAll("[^0-9]", ""))) {
				return s;
			}
		}
		throw new ApiServer.Fail("没有该股票: " + code);
	}

	Stock listed(String code) {
		Stock s = stock(code);
		if (s.shares == 0) {
			throw new ApiServer.Fail("指数没有该资料");
		}
		return s;
	}

	String dictionary() {
		StringBuilder sb = new StringBuilder();
		for (Stock s : stocks) {
			sb.append(s.name).append(' ').append(s.code).append(s.shares > 0 ? " 0\n" : " 1\n");
		}
		return sb.toString();
	}

	Map<String, Object> product(Stock s, String code) {
		int n = days.size() - 1;
		double[] b = s.bars[n];
		double prev = s.bars[n - 1][3];
		Map<String, Object> m = map("id", s.code, "code", code, "name", s.name, "type", s.shares > 0 ? "0" : "1", "typeCode", "",
				"price", f(b[3]), "change", f(b[3] - prev), "changeRate", f((b[3] - prev) / prev * 100), "closePrice", f(prev),
				"openPrice", f(b[0]), "highPrice", f(b[1]), "lowPrice", f(b[2]), "volumn", f0(b[4]), "volumnPrice", f0(b[5]),
				"swing", f((b[1] - b[2]) / prev * 100), "dateTime", days.get(n));
		if (s.shares > 0) {
			double net = 0;
			for (double[] flow : flows(s)) {
				net += flow[0] - flow[1];
			}
			m.put("turnoverRate", f(b[4] / (s.shares * 0.8e8) * 100));
			m.put("totalValue", f0(b[3] * s.shares * 1e8));
			m.put("circulationValue", f0(b[3] * s.shares * 0.8e8));
			m.put("peRate", f(b[3] / s.eps));
			m.put("cityNetRate", f(net));
		}
		return m;
	}

	/** Stocks (of sector typeId when given) as products, ranked for up, down or swingup. */
	List<Map<String, Object>> ranked(String typeCode, String typeId) {
		List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
		for (Stock s : stocks) {
			if (s.shares > 0 && (typeId == null || typeId.equals(String.valueOf(sectors.indexOf(s.sector) + 1)))) {
				l.add(product(s, s.code));
			}
		}
		sort(l, "swingup".equals(typeCode) ? "swing" : "changeRate", "down".equals(typeCode) ? 1 : -1);
		return l;
	}

	Object group(String name, String typeCode) {
		List<Map<String, Object>> l = ranked(typeCode, null);
		return map("name", name, "typeCode", typeCode, "data", l.subList(0, Math.min(10, l.size())));
	}

	/** Page start (from 1) of count rows. */
	static List<?> page(List<?> l, Map<String, String> p) {
		int count = num(p, "count", 20), from = Math.min(l.size(), (num(p, "start", 1) - 1) * count);
		return l.subList(from, Math.min(l.size(), from + count));
	}

	/** Day bars, or week / month bars aggregated from them, newest first. */
	List<Object> bars(Stock s, int cycle) {
		List<Object> l = new ArrayList<Object>();
		double[] g = null;
		double prev = s.bars[0][0];
		for (int i = 0; i < days.size(); i++) {
			double[] b = s.bars[i];
			if (g == null) {
				g = b.clone();
			} else {
				g[1] = Math.max(g[1], b[1]);
				g[2] = Math.min(g[2], b[2]);
				g[3] = b[3];
				g[4] += b[4];
				g[5] += b[5];
			}
			if (i == days.size() - 1 || !key(days.get(i), cycle).equals(key(days.get(i + 1), cycle))) {
				l.add(map("id", cal(days.get(i)).getTimeInMillis(), "datetime", days.get(i), "openPrice", g[0], "heightPrice", g[1],
						"lowPrice", g[2], "closePrice", g[3], "yestodayClosePrice", prev, "volumn", (long) g[4], "volPrice", (long) g[5]));
				prev = g[3];
				g = null;
			}
		}
		Collections.reverse(l); // newest first, as the app reads these lists
		return l;
	}

	static String key(String day, int cycle) {
		if (cycle == 2) {
			return day.substring(0, 6);
		}
		Calendar c = cal(day);
		c.add(Calendar.DATE, cycle == 1 ? -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7) : 0);
		return String.valueOf(c.getTimeInMillis());
	}

	/** The minutes 09:30-11:30, 13:01-15:00 of day i as {HHmm, price, volume, amount}: open, high and low (in either order), close. */
	List<double[]> minutes(Stock s, int i) {
		double[] b = s.bars[i];
		Random r = new Random(s.code.hashCode() + i);
		double[] knots = r.nextBoolean() ? new double[] {b[0], b[1], b[2], b[3]} : new double[] {b[0], b[2], b[1], b[3]};
		double[] w = new double[241];
		double sum = 0;
		for (int k = 0; k < 241; k++) {
			sum += w[k] = 0.5 + r.nextDouble();
		}
		List<double[]> l = new ArrayList<double[]>();
		for (int k = 0; k < 241; k++) {
			int seg = Math.min(2, k / 80), min = k <= 120 ? 570 + k : 660 + k;
			double price = knots[seg] + (knots[seg + 1] - knots[seg]) * (k - seg * 80) / 80.0 + (b[1] - b[2]) * 0.05 * r.nextGaussian();
			price = k == 240 ? b[3] : round(Math.max(b[2], Math.min(b[1], price)));
			double vol = Math.round(b[4] * w[k] / sum);
			l.add(new double[] {min / 60 * 100 + min % 60, price, vol, Math.round(vol * price)});
		}
		return l;
	}

	/** Today's money flow by order size, {inflow, outflow} in 万元. */
	List<double[]> flows(Stock s) {
		double amount = s.bars[days.size() - 1][5] / 1e4;
		Random r = new Random(s.code.hashCode() + days.size());
		List<double[]> l = new ArrayList<double[]>();
		for (double part : new double[] {0.2, 0.3, 0.3, 0.2}) {
			l.add(new double[] {round(amount * part * (0.4 + r.nextDouble() * 0.2)), round(amount * part * (0.4 + r.nextDouble() * 0.2))});
		}
		return l;
	}

	static Map<String, Object> ok(Object data) {
		return map("success", true, "data", data);
	}

	static void sort(List<Map<String, Object>> l, final String field, final int order) {
		Collections.sort(l, new Comparator<Map<String, Object>>() {
			public int compare(Map<String, Object> a, Map<String, Object> b) {
				return order * Double.compare(value(a, field), value(b, field));
			}
		});
	}

	static double value(Map<String, Object> m, String field) {
		return Double.parseDouble((String) m.get(field));
	}

	static Calendar cal(String day) {
		Calendar c = Calendar.getInstance();
		try {
			c.setTime(new SimpleDateFormat("yyyyMMdd").parse(day));
		} catch (ParseException e) {
			throw new ApiServer.Fail(e.toString());
		}
		return c;
	}

	static double round(double v) {
		return Math.round(v * 100) / 100.0;
	}

	static String f(double v) {
		return String.format(Locale.US, "%.2f", v);
	}

	static String f0(double v) {
		return String.format(Locale.US, "%.0f", v);
	}
}
