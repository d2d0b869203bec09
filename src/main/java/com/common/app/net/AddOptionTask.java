/*
 * Adds one product to the user's list on the server, using a background thread while a progress
 * dialog is shown. onPreExecute shows the dialog on the UI thread. doInBackground sends the
 * request and reduces the reply to a Boolean. onPostExecute passes that Boolean to handleResult,
 * which dismisses the dialog and notifies the callback only on success.
 */
package com.common.app.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.common.app.entity.Product;
import com.common.app.http.HttpClient;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

final class AddOptionTask extends AsyncTask<Void, Void, Boolean> {

	final ProgressDialog dialog;
	final Product product;
	final Context context;
	final Handler.Callback callback;
	
	AddOptionTask(ProgressDialog dialog, Product product, Context context, Handler.Callback callback) {
		this.dialog = dialog;
		this.product = product;
		this.context = context;
		this.callback = callback;
	}
	
	@Override
	protected Boolean doInBackground(Void... params) {
		return addOption(params);
	}	
	

	@Override
	protected void onPostExecute(Boolean res) {		
		handleResult(res);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		dialog.show();
	}

	/**
	 * Sends the product's code and name as query parameters. Success means the reply parses as
	 * JSON whose "status" equals "success"; an empty reply, any other status or any exception
	 * gives false.
	 */
	protected Boolean addOption(Void... params) {		
		Map<String, String> requestParams = new LinkedHashMap<String, String>();		
		requestParams.put("stock_code", product.getCode());
		requestParams.put("stock_name", product.getName());
		try {			
			String res = HttpClient.get(context, "http://api.example:81/API/selfstock/add", requestParams);
			Logger.debug(UserService.TAG, "userAddOption=====" + res);
			if (!TextUtils.isEmpty(res)) {
				JSONObject jo = new JSONObject(res);
				if (jo != null && jo.has("status") && "success".equals(jo.get("status"))) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return false;
	}

	/**
	 * On failure the callback is never invoked, so callers only hear about success. The dialog is
	 * dismissed in both cases, and a message with what 0 and obj true is delivered on success.
	 */
	protected void handleResult(Boolean result) {
		super.onPostExecute(result);
		try {
			dialog.dismiss();				
			
			if (result != null && result && callback != null) {
				Message msg = new Message();
				msg.obj = result;
				msg.what = 0;
				callback.handleMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
