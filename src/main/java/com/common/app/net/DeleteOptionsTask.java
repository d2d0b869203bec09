/*
 * Deletes a list of products on a background thread behind a progress dialog, passing the work to
 * UserService.deleteOptions, which removes each deleted product from the list it was given. The
 * dialog is shown before the work and dismissed afterwards. The callback gets a message with what
 * 0 and obj true only when every deletion succeeded.
 */
package com.common.app.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.common.app.entity.Product;

import java.util.List;

final class DeleteOptionsTask extends AsyncTask<Void, Void, Boolean> {

	final ProgressDialog dialog;
	final Context context;
	final List<Product> products;
	final Handler.Callback callback;
	
	DeleteOptionsTask(ProgressDialog dialog, Context context, List<Product> products, Handler.Callback callback) {
		this.dialog = dialog;
		this.context = context;
		this.products = products;
		this.callback = callback;
	}
	
	@Override
	protected Boolean doInBackground(Void... params) {
		return deleteOptions(params);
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

	protected Boolean deleteOptions(Void... params) {		
		return UserService.deleteOptions(context, products);
	}

	/**
	 * A failed or partial delete dismisses the dialog without calling back, and the list then
	 * still holds the products that were not deleted.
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
