/*
 * Checks on a background thread whether the server still accepts a stored user's token. It sends
 * the token and, when one is available, the push registration id. The outcome is a Boolean with no
 * onPostExecute override, so only the logged raw reply shows what happened.
 */
package com.common.app.net;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.common.app.entity.UserInfo;
import com.common.app.http.HttpClient;
import com.umeng.message.UmengRegistrar;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

final class UserLoginTask extends AsyncTask<Void, Void, Boolean> {

	final UserInfo user;
	final Context context;

	UserLoginTask(UserInfo user, Context context) {
		this.user = user;
		this.context = context;
	}
	
	@Override
	protected Boolean doInBackground(Void... params) {
		return checkLogin(params);
	}
	
	protected Boolean checkLogin(Void... params) {
		Boolean res = false;
		Map<String, String> requestParams = new LinkedHashMap<String, String>();		
		// A null user returns false before any request is made.
		if (user == null) {
			return res;
		}
		requestParams.put("to_ken", user.getTo_ken());
		String deviceToken = UmengRegistrar.getRegistrationId(context);
		// When the registrar returns null, deviceToken is left out instead of being sent empty.
		if (deviceToken != null) {
			requestParams.put("deviceToken", deviceToken);
		}
		try {			
			String userLoginSer = HttpClient.get(context, "http://api.example:81/API/user/login/to_ken", requestParams);
			Logger.debug(UserService.TAG, "userLoginSer=====" + userLoginSer);
			if (!TextUtils.isEmpty(userLoginSer)) {
				JSONObject jo = new JSONObject(userLoginSer);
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
