/*
 * Fetches one stock's latest quote on the loader's pool: the code is mapped through
 * FmstockDao.findCode before the request, and the first returned item is cached under the original
 * code and sent to the handler. When nothing comes back, no message is sent, so the callback never
 * runs.
 */
package com.common.app.stock;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.common.app.dao.FmstockDao;
import com.common.app.entity.StockNewData;

import java.lang.ref.SoftReference;
import java.util.List;

class StockNewDataTask implements Runnable {

	final StockNewDataLoader loader;
	final Context context;
	final String code;
	final Handler handler;

	StockNewDataTask(StockNewDataLoader loader, Context context, String code, Handler handler) {
		this.loader = loader;
		this.context = context;
		this.code = code;
		this.handler = handler;
	}

	@Override
	public void run() {
		List<StockNewData> list = StockKLineLoader.getStockNewDataList(context, new FmstockDao(context).findCode(code));
		StockNewData data = null;
		if (list != null && list.size() > 0) {
			data = list.get(0);
		}
		if (data != null) {
			loader.cache.put(code, new SoftReference<StockNewData>(data));
			Message message = handler.obtainMessage(0, data);
			handler.sendMessage(message);
		}
	}
}
