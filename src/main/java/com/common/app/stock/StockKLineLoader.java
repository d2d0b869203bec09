/*
 * Fetches chart data from the quote service and turns it into StockQuote, FiveDaysKline,
 * StockNewData or Product lists. Except getKLineList, which takes its URL and parameters from the
 * caller, each request method adds the stock code and a seconds timestamp to RequestSigner's base
 * parameters, signs them into "token", and performs a GET through HttpClient. The JSON "data"
 * array is read only when "success" is true. The three chart methods return an empty list when
 * there is no response or no success, and null when the request or parsing throws. Intraday times
 * arrive without a date and are stamped with today's date.
 */
package com.common.app.stock;

import android.content.Context;

import com.common.app.chart.StockQuote;
import com.common.app.entity.FiveDaysKline;
import com.common.app.entity.Product;
import com.common.app.entity.StockNewData;
import com.common.app.entity.response.CommonResponse4List;
import com.common.app.http.HttpClient;
import com.common.app.crypto.DateUtils;
import com.common.app.crypto.JsonUtil;
import com.common.app.web.RequestSigner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * K线图数据加载
 */
public class StockKLineLoader {

	public static final String PERIOD_MINUTE = "MINUTE";
	public static final String PERIOD_FIVE_DAY = "FIVEDAY";
	public static final String PERIOD_DAY = "DAY";
	public static final String PERIOD_WEEK = "WEEK";
	public static final String PERIOD_MONTH = "MONTH";
	/**
	 * Request parameter name that carries the stock code.
	 */
	public static final String KEY_CODE = "code";

	/**
	 * 获取周期线图/日周线
	 * 
	 * @param context
	 * @param url
	 * @param params
	 * @return
	 */
	public static List<StockQuote> getKLineList(Context context, String url, Map<String, String> params) {
		List<StockQuote> list = new ArrayList<StockQuote>();
		try {
			String result = HttpClient.get(context, url, params);
			if (result == null)
				return list;
			JSONObject json = new JSONObject(result);
			if (JsonUtil.getBoolean(json, "success", false)) {
				JSONArray array = json.getJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
					JSONObject jsonData = array.getJSONObject(i);
					StockQuote stockData = new StockQuote();
					// The record's "id" is stored as the update time.
					stockData.setUpdateTime(JsonUtil.getLong(jsonData, "id", 0));
					stockData.setLow(JsonUtil.getDouble(jsonData, "heightPrice", 0)); // 最高
					stockData.setClose(JsonUtil.getDouble(jsonData, "lowPrice", 0)); // 最低
					stockData.setHigh(JsonUtil.getDouble(jsonData, "openPrice", 0)); // 今开
					stockData.setOpen(JsonUtil.getDouble(jsonData, "closePrice", 0)); // 收盘
					stockData.setVolume(JsonUtil.getDouble(jsonData, "volumn", 0));
					stockData.setAmount(JsonUtil.getDouble(jsonData, "volPrice", 0));
					stockData.setPrice(JsonUtil.getDouble(jsonData, "yestodayClosePrice", 0));// 昨收
					String time = JsonUtil.getString(jsonData, "datetime", "");
					// A yyyyMMdd value is reformatted to yyyy-MM-dd for the name and parsed for
					// the timestamp; if it does not parse, the quote is still added without
					// either.
					try {
						String date = DateUtils.convert(time, "yyyyMMdd", "yyyy-MM-dd");
						stockData.setTimestamp(DateUtils.parse(time, "yyyyMMdd").getTime());
						stockData.setName(date);
					} catch (Exception e) {
						e.printStackTrace();
					}
					list.add(stockData);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}

	/**
	 * 分钟线
	 * 
	 * @param context
	 * @param productId
	 *            股票代码
	 * @return
	 */
	public static List<StockQuote> getMinuteLineList(Context context, String productId) {
		List<StockQuote> list = new ArrayList<StockQuote>();
		try {
			Map<String, String> params = RequestSigner.newParams(context);
			params.put(StockKLineLoader.KEY_CODE, productId);
			// The timestamp must be put before signing so that the token covers it.
			params.put("t", System.currentTimeMillis() / 1000 + "");
			params.put("token", RequestSigner.sign(context, params));
			String url = "http://quotes.example/stockapi/stockminute.htm";
			String result = HttpClient.get(context, url, params);
			if (result == null) return list;
			JSONObject json = new JSONObject(result);
			if (JsonUtil.getBoolean(json, "success", false)) {
				JSONArray array = json.getJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
					JSONObject jsonData = array.getJSONObject(i);
					StockQuote stockData = new StockQuote();
					stockData.setHigh(JsonUtil.getDouble(jsonData, "price", 0));
					stockData.setVolume(JsonUtil.getDouble(jsonData, "volumn", 0));
					stockData.setAmount(JsonUtil.getDouble(jsonData, "volumnPrice", 0));
					// The server's "color" value is kept as the level.
					stockData.setLevel(JsonUtil.getInt(jsonData, "color", 0));

					// 以当前日期拼接服务端返回的时分
					String time = JsonUtil.getString(jsonData, "datetime", "");
					// The server sends only the time of day, such as "09:31", which is prefixed
					// here with today's date.
					time = DateUtils.format(new Date(), "yyyy-MM-dd") + " " + time;
					try {
						// Converting to the same pattern only checks that the text parses; on
						// failure the point is still added with no name or timestamp.
						time = DateUtils.convert(time, "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm");
						stockData.setTimestamp(DateUtils.parse(time, "yyyy-MM-dd HH:mm").getTime());
						stockData.setName(time);
					} catch (Exception e) {
						e.printStackTrace();
					}
					list.add(stockData);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}

	/**
	 * 五日线
	 * 
	 * @param context
	 * @param productId
	 *            股票代码
	 * @return
	 */
	public static List<FiveDaysKline> getFiveDayKlineList(Context context, String productId) {
		List<FiveDaysKline> list = new ArrayList<FiveDaysKline>();
		try {
			Map<String, String> params = RequestSigner.newParams(context);
			params.put(StockKLineLoader.KEY_CODE, productId);
			params.put("t", System.currentTimeMillis() / 1000 + "");
			params.put("token", RequestSigner.sign(context, params));
			String url = "http://quotes.example/stockapi/stockFiveDays.htm";
			String result = HttpClient.get(context, url, params);
			if (result == null) return list;
			JSONObject json = new JSONObject(result);
			if (JsonUtil.getBoolean(json, "success", false)) {
				JSONArray array = json.getJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
					JSONObject jsonData = array.getJSONObject(i);
					FiveDaysKline data = new FiveDaysKline();
					// The "prec" value is used as the previous close that parseFiveDayPoints
					// compares each price against.
					data.setPrice(JsonUtil.getDouble(jsonData, "prec", 0));
					String time = JsonUtil.getString(jsonData, "date", "");
					// A yyMMdd date is shortened to MM-dd; unlike the other loaders, a value that
					// fails here aborts the whole call, which then returns null.
					time = DateUtils.convert(time, "yyMMdd", "MM-dd");
					data.setStrDate(time);
					String points = JsonUtil.getString(jsonData, "data", "");
					data.setEntityList(parseFiveDayPoints(points,data.getPrice()));
					// Inserting at index 0 reverses the server's order of days.
					list.add(0, data);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}

	/**
	 * 解析分时线点
	 * 
	 * @param points
	 * @param preClose
	 * @return
	 */
	private static List<StockQuote> parseFiveDayPoints(String points,double preClose) {
		// Points are separated by "^" and fields by "~" as HHmm time, price, cumulative volume and
		// cumulative amount. Volume and amount become per-point differences, so
		// "0931~10.5~1000~10500^0932~10.6~1500~15800" gives the second point volume 500 and amount
		// 5300. The first point is tagged "reDraw", and level becomes 1 when the price exceeds
		// preClose. A malformed point ends parsing and the points parsed so far are returned; an
		// empty string yields an empty list.
		List<StockQuote> list = new ArrayList<StockQuote>();
		try {
			String[] pointArray = points.split("\\^");
			double lastVolumn = 0;
			double lastAmount = 0;
			for (int i = 0; i < pointArray.length; i++) {
				String point = pointArray[i];
				StockQuote stockData = new StockQuote();
				if (i == 0) {
					stockData.setIndustry("reDraw");
				}
				String[] temp = point.split("\\~");
				// 以当前日期拼接服务端返回的时分
				String time = DateUtils.format(new Date(), "yyyy-MM-dd") + " " + temp[0];
				try {
					String dateTime = DateUtils.convert(time, "yyyy-MM-dd HHmm", "yyyy-MM-dd HH:mm");
					stockData.setTimestamp(DateUtils.parse(dateTime, "yyyy-MM-dd HH:mm").getTime());
					stockData.setName(dateTime);
				} catch (Exception e) {
					e.printStackTrace();
				}
				stockData.setHigh(Double.parseDouble(temp[1]));
				// 成交量、成交额为累计值，取与上一点的差值
				if (i == 0) {
					stockData.setVolume(Double.parseDouble(temp[2]));
					stockData.setAmount(Double.parseDouble(temp[3]));
				} else {
					stockData.setVolume(Double.parseDouble(temp[2]) - lastVolumn);
					stockData.setAmount(Double.parseDouble(temp[3]) - lastAmount);
				}
				// Raw cumulative values are kept so that the next point subtracts totals, not
				// differences.
				lastVolumn = Double.parseDouble(temp[2]);
				lastAmount = Double.parseDouble(temp[3]);
				if (stockData.getHigh() > preClose){
					stockData.setLevel(1);
				}
				list.add(stockData);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Returns the parsed "data" items as StockNewData, or null when there is no response, the list
	 * is empty, or anything throws.
	 */
	public static List<StockNewData> getStockNewDataList(Context context, String code) {
		try {
			Map<String, String> params = RequestSigner.newParams(context);
			params.put(StockKLineLoader.KEY_CODE, code);
			params.put("t", System.currentTimeMillis() / 1000 + "");
			params.put("token", RequestSigner.sign(context, params));
			String url = "http://quotes.example/stockapi/stockNewData.htm";
			String result = HttpClient.get(context, url, params);
			if (result == null)
				return null;
			CommonResponse4List list = CommonResponse4List.fromJson(result, StockNewData.class);
			if (list != null && list.getData() != null && list.getData().size() > 0) {
				return list.getData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Uses the same endpoint as getStockNewDataList but parses the items as Product, with the same
	 * null cases.
	 */
	public static List<Product> getProductList(Context context, String code) {
		try {
			Map<String, String> params = RequestSigner.newParams(context);
			params.put(StockKLineLoader.KEY_CODE, code);
			params.put("t", System.currentTimeMillis() / 1000 + "");
			params.put("token", RequestSigner.sign(context, params));
			String url = "http://quotes.example/stockapi/stockNewData.htm";
			String result = HttpClient.get(context, url, params);
			if (result == null)
				return null;
			CommonResponse4List list = CommonResponse4List.fromJson(result, Product.class);
			if (list != null && list.getData() != null && list.getData().size() > 0) {
				return list.getData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Prints a DateUtils.convert check to standard output; printf adds no line break.
	 */
	public static void main(String[] args) {
		String time = DateUtils.format(new Date(), "yy") + "151117";
		try {
			String datatime = DateUtils.convert(time, "yyyyMMdd", "MM-dd");
			System.out.printf("time=" + time + "  " + datatime);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
