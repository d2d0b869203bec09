/*
 * Fetches the about page for type "gywm" from the app info endpoint, pulls its "content" string
 * out of the JSON in the background, and loads it into the WebView as HTML. A network or parse
 * error, or an empty content value, leaves the WebView blank.
 */
package com.common.app.activity.setting;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.common.app.R;
import com.common.app.activity.BaseActivity;
import com.common.app.crypto.JsonUtil;
import com.common.app.http.HttpClient;

import org.json.JSONObject;

public class AboutUsAct extends BaseActivity {
	WebView webContent;
	AboutUsAct context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_aboutus);
	}

	@Override
	public void initViews() {
		webContent = (WebView) findViewById(R.id.web_content);
		setAppCommonTitle("关于我们");
		// The fetch starts only after webContent is assigned, because onPostExecute writes into
		// it.
		getData();
	}

	@Override
	public void initListener() {
	}
	
	void getData() {
		AsyncTask<Void,Void,String> task = new AsyncTask<Void,Void,String>(){
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					String url = String.format(
							"http://app.example:81/API/appinfo?type=%1$s",
							"gywm");
					String json = HttpClient.get(context, url);
					if (json != null) {
						JSONObject obj = new JSONObject(json);
						// A missing "content" key yields an empty string, which onPostExecute
						// treats the same as a failure.
						return JsonUtil.getString(obj, "content", "");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onProgressUpdate(Void... values) {
				super.onProgressUpdate(values);
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				if (!TextUtils.isEmpty(result)) {
					// The HTML is loaded with a null base URL as UTF-8 text.
					webContent.loadDataWithBaseURL(null, result, "text/html",
							"utf-8", null);
				}
			}
		};task.execute();
	}
}
