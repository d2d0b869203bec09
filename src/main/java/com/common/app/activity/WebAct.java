package com.common.app.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.common.app.R;
import com.common.app.http.HttpClient;

import org.json.JSONObject;

/** 网页：标题为 extra title，显示 extra url 的页面；type 1 时 url 返回 {content:html}，显示其 content */
public class WebAct extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
	}

	@Override
	public void initViews() {
		setAppCommonTitle(getIntent().getStringExtra("title"));
		final WebView webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// a browser.
		webView.setWebViewClient(new WebViewClient());
		// Any type other than 1, including a missing extra, loads the url directly.
		if (getIntent().getIntExtra("type", 0) != 1) {
			webView.loadUrl(getIntent().getStringExtra("url"));
			return;
		}
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				try {
					// A network error, bad JSON or a missing "content" key all land in the catch
					// and return null.
					return new JSONObject(HttpClient.get(WebAct.this, getIntent().getStringExtra("url"))).getString("content");
				} catch (Exception e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(String html) {
				if (html == null) {
					showCusToast("获取数据失败");
					return;
				}
				// With a null base URL, relative links in the fetched html resolve against
				// about:blank.
				webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
			}
		}.execute();
	}

	@Override
	public void initListener() {
	}
}
