/*
 * Sends the full locally stored product list to the server on a background thread, and can first
 * merge in the server's own list. When fetchFirst is set, products from UserService.fetchProducts
 * are saved through ProductDao. Everything is then read back and sent in one "stocks" parameter.
 * No override here handles the Boolean result.
 */
package com.common.app.net;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.common.app.dao.ProductDao;
import com.common.app.entity.Product;
import com.common.app.http.HttpClient;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

final class SyncOptionsTask extends AsyncTask<Void, Void, Boolean> {

	final Context context;

	/** 是否先从服务器获取自选并存入数据库 */
	final boolean fetchFirst;
	
	SyncOptionsTask(Context context, boolean fetchFirst) {
		this.context = context;
		this.fetchFirst = fetchFirst;
	}
	
	@Override
	protected Boolean doInBackground(Void... params) {
		return syncOptions(params);
	}
	
	protected Boolean syncOptions(Void... params) {
		Boolean res = false;
		ProductDao productDao = new ProductDao(context);
		if (fetchFirst) {
			List<Product> serverProducts = UserService.fetchProducts(context);
			if (serverProducts != null && serverProducts.size() > 0) {
				for (Product product : serverProducts) {
					productDao.save(product);
				}
			}
		}
		List<Product> products = productDao.getAll();
		// Joins the entries as code|name separated by commas, with no trailing comma. For example,
		// products (c1, n1) and (c2, n2) give "c1|n1,c2|n2".
		StringBuffer buffer = new StringBuffer();
		if (products != null) {
			int size = products.size();
			for (int i=0; i<size; i++) {
				Product product = products.get(i);
				buffer.append(product.getCode()+"|"+product.getName());
				if (i!=size-1) {
					buffer.append(",");
				}
			}
		}
		
		String allUserOptions = buffer.toString();
		Logger.debug(UserService.TAG, "allUserOptions========" + allUserOptions);
		// An empty or null local list produces an empty string, so the task returns false without
		// contacting the server.
		if (TextUtils.isEmpty(allUserOptions)) {
			return res;
		}
		Map<String, String> requestParams = new LinkedHashMap<String, String>();
		requestParams.put("stocks", allUserOptions);
		
		try {			
			String updateUserOptionItems = HttpClient.get(context, "http://api.example:81/API/selfstock/update", requestParams);			
			Logger.debug(UserService.TAG, "updateUserOptionItems=====" + updateUserOptionItems);
			if (!TextUtils.isEmpty(updateUserOptionItems)) {
				JSONObject jo = new JSONObject(updateUserOptionItems);
				// Only a JSON "status" of "success" gives true; any other reply or exception falls
				// through to false.
				if (jo != null && jo.has("status") && "success".equals(jo.get("status"))) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

}
