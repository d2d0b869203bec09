/*
 * Asks the server to end the current session on a background thread, sending no request
 * parameters. The reply counts as success only when its JSON "status" is "success". No
 * onPostExecute override exists, so the Boolean goes to AsyncTask's default no-op handler and no
 * caller learns the outcome.
 */
package com.common.app.net;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.common.app.http.HttpClient;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

final class LogoutTask extends AsyncTask<Void, Void, Boolean> {

	final Context context;

	LogoutTask(Context context) {
		this.context = context;
	}
	
	@Override
	protected Boolean doInBackground(Void... params) {
		return logout(params);
	}
	
	protected Boolean logout(Void... params) {			
		Map<String, String> requestParams = new LinkedHashMap<String, String>();
		try {			
			String userLogout = HttpClient.get(context, "http://api.example:81/API/user/logoff", requestParams);			
			Logger.debug(UserService.TAG, "userLogout=====" + userLogout);
			if (!TextUtils.isEmpty(userLogout)) {
				JSONObject jo = new JSONObject(userLogout);
				if (jo != null && jo.has("status") && "success".equals(jo.get("status"))) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

}
