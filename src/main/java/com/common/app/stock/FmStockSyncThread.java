/*
 * Refreshes the local stock table from the quote server on a background thread. It compares the
 * stored list version with the server's, returning early when they match and the table already has
 * rows. Otherwise it clears the table, saves one Fmstock per downloaded line, and records the new
 * version only after the loop, in the same "local_stock_db" preferences that FmStockSync writes.
 */
package com.common.app.stock;

import android.content.Context;
import android.content.SharedPreferences;

import com.common.app.dao.FmstockDao;
import com.common.app.entity.stock.Fmstock;
import com.common.app.http.HttpClient;
import com.common.app.net.Logger;
import com.common.app.crypto.JsonUtil;
import com.common.app.crypto.PinyinUtil;
import com.common.app.crypto.StringUtils;
import com.common.app.web.RequestSigner;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

import org.json.JSONObject;

final class FmStockSyncThread extends Thread {

	final Context context;

	FmStockSyncThread(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		InputStream in = null;
		try {
			SharedPreferences sp = context.getSharedPreferences("local_stock_db", Context.MODE_PRIVATE);
			String version = sp.getString("version", "");
			String newVersion = null;
			Map<String, String> params = RequestSigner.newParams(context);
			// Seconds since the epoch; it is added before signing so the token covers it.
			params.put("t", System.currentTimeMillis() / 1000 + "");
			params.put("token", RequestSigner.sign(context, params));
			String url = RequestSigner.appendParams("http://quotes.example/stockapi/search.htm", params);
			String result = HttpClient.get(context, url);
			if (result == null) return;
			JSONObject json = new JSONObject(result);
			newVersion = JsonUtil.getString(json, "data", "");
			if (StringUtils.isEmpty(newVersion)) return;

			boolean isFirst = new FmstockDao(context).getFirst() == null;
			// An empty table forces a download even when the versions match.
			if (!isFirst && version.equals(newVersion))return;
			in = HttpClient.openStream(context, "http://quotes.example/stockapi/fmstocks.htm");
			if (in == null) return;

			FmstockDao fmstockDao = new FmstockDao(context);
			// If reading fails after this point, the table stays partly filled and the version is
			// not saved, so the next run downloads again.
			fmstockDao.deleteAll();
			InputStreamReader reader = new InputStreamReader(in);
			BufferedReader breader = new BufferedReader(reader);
			String line = null;
			long t = System.currentTimeMillis();
			Logger.log(FmStockSync.TAG, "start t=" + t);
			int count = 0;
			while ((line = breader.readLine()) != null) {
				try {
					count++;
					// Tokens are split on single spaces: the last is the code type, the one before
					// it is the code, and all earlier tokens are joined without spaces as the
					// name, so "A B 600000 sh" gives name "AB". A line with fewer than three
					// tokens throws, is skipped by the inner catch, and is still counted.
					String[] values = line.split(" ");
					String codeType = values[values.length - 1];
					String code = values[values.length - 2];
					String name = values[values.length - 3];
					if (values.length > 3) {
						name = "";
						for (int i = 0; i < values.length - 2; i++) {
							name += values[i];
						}
					}
					String pinyinShort = PinyinUtil.getShortPinyin(name);
					Logger.log(FmStockSync.TAG, "name=" + name + " pinyinShort=" + pinyinShort + " code=" + code + " codeType=" + codeType);
					fmstockDao.save(new Fmstock(name, code, codeType, pinyinShort));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			long endT = System.currentTimeMillis();
			Logger.log(FmStockSync.TAG, "count=" + count);
			Logger.log(FmStockSync.TAG, "endT t=" + endT);
			Logger.log(FmStockSync.TAG, "take time " + (endT - t) + " sec=" + (endT - t) / 1000);
			if (!StringUtils.isEmpty(newVersion)){
				FmStockSync.saveVersion(context, newVersion);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}

	}
}
