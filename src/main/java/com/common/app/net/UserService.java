/*
 * Static entry points for account actions (login, registration, password reset, SMS codes,
 * questions) and for the user's product list, plus launchers for this package's AsyncTask classes.
 * Request methods call HttpClient on the calling thread and return the raw or parsed reply; they
 * catch and print exceptions instead of throwing. verifyLoginAsync, logoutAsync, addOptionAsync
 * and deleteOptionsAsync start a task and return false at once. Results reach callers only through
 * the Handler.Callback given to addOptionAsync or deleteOptionsAsync.
 */
package com.common.app.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.common.app.dao.UserInfoDao;
import com.common.app.entity.Product;
import com.common.app.entity.UserInfo;
import com.common.app.entity.response.LoginResponse;
import com.common.app.http.HttpClient;
import com.common.app.crypto.StringUtils;
import com.umeng.message.UmengRegistrar;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserService {
	public static final String KEY_DEVICE_ID = "deviceId";
	public static final String KEY_DEVICE_TYPE = "deviceType";
	/**
	 * Sent as deviceType by login, register and resetPassword.
	 */
	public static final String DEVICE_TYPE_ANDROID = "1";	
	
	/**
	 * Log tag shared with several task classes in this package.
	 */
	public static String TAG = "UserService";	
	
	/** 用户登录验证 */
	public static LoginResponse<UserInfo> login(Context context, String mobile, String password) {
		LoginResponse<UserInfo> res = null;
		Map<String, String> params = new LinkedHashMap<String, String>();
		if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(password)) {
			return res;
		}
		params.put("mobile", mobile);
		params.put("password", password);
		String deviceToken = UmengRegistrar.getRegistrationId(context);
		if (deviceToken != null) {
			params.put("deviceToken", deviceToken);
		}
		String deviceId = StringUtils.getDeviceId(context);
		params.put(KEY_DEVICE_ID, deviceId);
		params.put(KEY_DEVICE_TYPE, DEVICE_TYPE_ANDROID);
		try {			
			String userLogin = HttpClient.post(context, "https://api.example/API/user/login", params);
			if (!TextUtils.isEmpty(userLogin)) {
				res = LoginResponse.fromJson(userLogin, UserInfo.class);
				// Returns the parsed response whatever its status. Only a "success" status stores
				// the returned user locally through UserInfoDao, and an exception after parsing
				// still returns the parsed response.
				if (res != null && "success".equals(res.getStatus())) {
					UserInfo user = res.getUser();
                    UserInfoDao dao = new UserInfoDao(context);
                    dao.save(user);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
	
	/** 检验手机号是否存在 */
	public static String checkMobile(Context context, String mobile) {
		String res = null;
		Map<String, String> params = new LinkedHashMap<String, String>();
		// Returns the raw reply body for the caller to interpret; an empty mobile or an exception
		// gives null.
		if (!TextUtils.isEmpty(mobile)) {
			params.put("mobile", mobile);
			try {			
				res = HttpClient.get(context, "http://api.example:81/API/user/mobile/check", params);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return res;
	}
	
	/** 发送短信验证码 */
	public static String sendSmsCode(Context context, String mobile) {
		String res = null;
		Map<String, String> params = new LinkedHashMap<String, String>();
		if (!TextUtils.isEmpty(mobile)) {
			params.put("mobile", mobile);
			try {			
				res = HttpClient.get(context, "http://api.example:81/API/user/sms/send", params);
				Logger.i(TAG, "res=");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return res;
	}
	
	/** 用户注册 */
	public static LoginResponse<UserInfo> register(Context context, String smsCode, String password) {
		LoginResponse<UserInfo> res = null;
		Map<String, String> params = new LinkedHashMap<String, String>();
		// Works like login: an empty smsCode or password gives null, and a "success" reply stores
		// the user. The SMS code is sent in place of the mobile number.
		if (TextUtils.isEmpty(smsCode) || TextUtils.isEmpty(password)) {
			return res;
		}
		params.put("smsCode", smsCode);
		params.put("password", password);
		String deviceToken = UmengRegistrar.getRegistrationId(context);
		if (deviceToken != null) {
			params.put("deviceToken", deviceToken);
		}
		String deviceId = StringUtils.getDeviceId(context);
		params.put(KEY_DEVICE_ID, deviceId);
		params.put(KEY_DEVICE_TYPE, DEVICE_TYPE_ANDROID);
		try {			
			String userReg = HttpClient.post(context, "https://api.example/API/user/reg", params);			
			Logger.debug(TAG, "userReg=====" + userReg);
			if (!TextUtils.isEmpty(userReg)) {
				res = LoginResponse.fromJson(userReg, UserInfo.class);
				if (res != null && "success".equals(res.getStatus())) {
					UserInfo user = res.getUser();
                    UserInfoDao dao = new UserInfoDao(context);
                    dao.save(user);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
	
	/** 重设密码 */
	public static String resetPassword(Context context, String smsCode, String password) {
		String res = null;
		Map<String, String> params = new LinkedHashMap<String, String>();
		// Unlike login and register, sends no device token, and returns the raw reply without
		// parsing it.
		if (TextUtils.isEmpty(smsCode) || TextUtils.isEmpty(password)) {
			return res;
		}
		params.put("smsCode", smsCode);
		params.put("password", password);
		String deviceId = StringUtils.getDeviceId(context);
		params.put(KEY_DEVICE_ID, deviceId);
		params.put(KEY_DEVICE_TYPE, DEVICE_TYPE_ANDROID);
		try {			
			res = HttpClient.post(context, "https://api.example/API/user/password/reset", params);
			Logger.debug(TAG, "userForgetPwd=====" + res);
		} catch (Exception e) {
			e.printStackTrace();
		} 			
		return res;
	}
		
	/** 异步校检用户登录状态 */
	public static boolean verifyLoginAsync(Context context, UserInfo user) {
		// The task's result is never passed back here, so the false below says nothing about the
		// login state.
		UserLoginTask task = new UserLoginTask(user, context);
		task.execute();
		return false;
	}
	
	/** 用户提问 */
	public static String addQuestion(Context context, String question) {
		String res = null;
		Map<String, String> params = new LinkedHashMap<String, String>();
		// An empty question returns null without a request. Otherwise the raw reply is returned.
		if (TextUtils.isEmpty(question)) {
			return res;
		}
		params.put("ask", question);
		try {			
			res = HttpClient.get(context, "http://api.example:81/API/ask/add", params);
			Logger.debug(TAG, "userAsk=====" + res);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
	
	/** 异步注销 */
	public static boolean logoutAsync(Context context) {
		LogoutTask task = new LogoutTask(context);
		task.execute();
		return false;
	}

	public static List<Product> fetchProducts(Context context) {
		List<Product> res = null;
		Map<String, String> params = new LinkedHashMap<String, String>();
		try {			
			// Returns null for an empty reply or any request or parse failure. Returns a possibly
			// empty list when the reply has no "list" key.
			String userOptions = HttpClient.get(context, "http://api.example:81/API/selfstock/list", params);			
			res = parseProducts(userOptions);
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return res;
	}

	public static void syncOptionsAsync(Context context, boolean fetchFirst) {
		SyncOptionsTask task = new SyncOptionsTask(context, fetchFirst);
		task.execute();
	}
	
	/**
	 * Empty data gives null. Otherwise it returns a non-null list with one Product per array
	 * element, in order, with name and code set only when their keys exist. Malformed JSON throws
	 * to the caller.
	 */
	public static List<Product> parseProducts(String data) throws Exception {		
		List<Product> res = null;		
		if (TextUtils.isEmpty(data)) {
			return res;
		}		
		res = new ArrayList<Product>();
		JSONObject jo = new JSONObject(data);
		if (jo != null && jo.has("list")) {
			// "list" is read as a string and parsed again, so the value may be a JSON array or
			// text that holds one.
			String listText = jo.getString("list");
			JSONArray ja = new JSONArray(listText);
			if (ja != null) {
				for (int i=0; i<ja.length(); i++) {
					Product product = new Product();	
					JSONObject jop = ja.getJSONObject(i);
					if (jop.has("stock_name")) {
						product.setName(StringUtils.valueOrDefault(jop.getString("stock_name"),""));
					}
					if (jop.has("stock_code")) {
						product.setCode(jop.getString("stock_code"));
					}					
					res.add(product);
				}
			}
		}		
		return res;
	}
	
	/** 异步添加自选 */
	public static boolean addOptionAsync(Context context, Product product, Handler.Callback callback) {
		// A null product starts nothing. The false return does not reflect the outcome, which
		// reaches callers only through callback and only on success.
		if (product != null) {
			ProgressDialog dialog = new ProgressDialog(context);
			dialog.setMessage("同步中...");
			AddOptionTask task = new AddOptionTask(dialog, product, context, callback);
			task.execute();
		}
		return false;
	}
	
	/** 异步删除自选 */
	public static boolean deleteOptionsAsync(Context context, List<Product> products, Handler.Callback callback) {
		// Only a null list starts nothing. An empty list still starts a task and shows the dialog,
		// and deleteOptions then reports success at once.
		if (products != null) {
			ProgressDialog dialog = new ProgressDialog(context);
			dialog.setMessage("同步中...");
			DeleteOptionsTask task = new DeleteOptionsTask(dialog, context, products, callback);
			task.execute();
		}
		return false;
	}
	
	/** 删除自选 */
	public static boolean deleteOptions(Context context, List<Product> products) {		
		// Deletes products one at a time from the front of the list. Each product is removed from
		// the caller's list once the server confirms it, and then the method recurses on the rest,
		// so recursion depth grows with list size. An empty list gives true. A null list, a null
		// element or a failed delete gives false and leaves that product and those after it in the
		// list. For example, with three products where the second fails, the first is removed, two
		// remain and the result is false.
		if (products == null) {
			return false;
		}
		if (products.size() == 0) {
			return true;
		}
		Product product = products.get(0);
		if (product == null) {
			return false;
		}
		Map<String, String> params = new LinkedHashMap<String, String>();		
		params.put("stock_code", product.getCode());
		try {			
			String res = HttpClient.get(context, "http://api.example:81/API/selfstock/delete", params);
			Logger.debug(TAG, "userDel======" + res);
			if (!TextUtils.isEmpty(res)) {
				JSONObject jo = new JSONObject(res);
				if (jo != null && jo.has("status") && "success".equals(jo.get("status"))) {									
					products.remove(product);
					return deleteOptions(context, products);
				}				
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return false;		
	}
	
	
}
