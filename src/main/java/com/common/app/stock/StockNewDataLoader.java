/*
 * Loads the latest quote for a stock code off the calling thread and delivers it through
 * StockCallbackHandler. Results are cached by code as soft references, which StockNewDataTask
 * fills and loadStockNewData reads before queuing a fetch.
 */
package com.common.app.stock;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.common.app.entity.StockNewData;

import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class StockNewDataLoader {
	public static final String TAG = "MessageReleatStockAsyncLoader";

	private static StockNewDataLoader instance = null;
	Map<String, SoftReference<StockNewData>> cache = null;

	private BlockingQueue<Runnable> taskQueue = null;
	private ThreadPoolExecutor executor = null;

	public StockNewDataLoader() {
		cache = new ConcurrentHashMap<String, SoftReference<StockNewData>>();
		taskQueue = new LinkedBlockingQueue<Runnable>();
		// With an unbounded queue the pool never grows past its ten core threads; further tasks
		// wait in the queue.
		executor = new ThreadPoolExecutor(10, 15, 0L, TimeUnit.SECONDS, taskQueue);
	}

	public static StockNewDataLoader getInstance() {
		if (instance == null) {
			instance = new StockNewDataLoader();
		}
		return instance;
	}

	public void clearCache() {
		if (cache != null)
			cache.clear();
	}

	public void loadStockNewData(Context context, String code, StockCallback callback) {
		if (code == null)
			return;
		try {
			// Created on the calling thread, so that thread needs a Looper and is the one that
			// receives the callback.
			Handler handler = new StockCallbackHandler(this, callback, code);
			if (cache.containsKey(code)) {
				SoftReference<StockNewData> ref = cache.get(code);
				// The garbage collector may have cleared the entry; a null value falls through to
				// a fresh fetch.
				StockNewData data = ref.get();
				if (data != null) {
					Message message = new Message();
					message.obj = data;
					handler.sendMessage(message);
					return;
				}
			}
			executor.execute(new StockNewDataTask(this, context, code, handler));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public interface StockCallback {
		void stockCallback(String code, String changeRate, String price);
	}
}
