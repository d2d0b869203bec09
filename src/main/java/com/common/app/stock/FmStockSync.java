/*
 * Starts the background stock-list sync and records the list version it last finished in the
 * private "local_stock_db" preferences under key "version".
 */
package com.common.app.stock;

import android.content.Context;
import android.content.SharedPreferences;

public class FmStockSync {

	public static final String TAG = "FMStockProvider";

	/**
	 * 开始同步股票基础数据
	 */
	public static void startSync(Context context) {
		new FmStockSyncThread(context).start();
	}

	public static void saveVersion(Context context, String version) {
		SharedPreferences sp = context.getSharedPreferences("local_stock_db",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("version", version);
		// commit() writes synchronously.
		editor.commit();
	}

}
