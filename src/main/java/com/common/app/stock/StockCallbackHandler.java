/*
 * Delivers a loaded StockNewData to a StockCallback on the thread whose Looper the handler was
 * created on, passing the stored code with the change rate and price, each defaulted to "0"
 * through StringUtils.valueOrDefault.
 */
package com.common.app.stock;

import android.os.Handler;
import android.os.Message;

import com.common.app.entity.StockNewData;
import com.common.app.crypto.StringUtils;

class StockCallbackHandler extends Handler {

	final StockNewDataLoader loader;
	final StockNewDataLoader.StockCallback callback;
	final String code;

	StockCallbackHandler(StockNewDataLoader loader, StockNewDataLoader.StockCallback callback, String code) {
		this.loader = loader;
		this.callback = callback;
		this.code = code;
	}

	@Override
	public void handleMessage(Message message) {
		StockNewData data = (StockNewData) message.obj;
		this.callback.stockCallback(this.code, 
				StringUtils.valueOrDefault(data.parseChangeRate(), "0"), 
				StringUtils.valueOrDefault(data.getPrice(), "0"));
	}
}
