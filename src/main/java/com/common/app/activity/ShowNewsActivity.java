/*
 * Fetches one news item by the id passed in the intent and shows it as generated HTML in a
 * WebView. Each onStart runs GetNewsDetailTask, which loads the item off the main thread, keeps it
 * in detailItem and hands it to LoadData. LoadData rewrites the body HTML, adds a stylesheet and a
 * title and byline, and loads the result into the WebView. The font button flips a persisted
 * big-font flag and rebuilds the page from the cached item. The WebView client blocks every
 * navigation and, once a page finishes, injects script that attaches click handlers to its images.
 */
package com.common.app.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.common.app.R;
import com.common.app.config.AppSettings;
import com.common.app.net.NewsService;
import com.common.app.crypto.DateUtils;
import com.common.app.crypto.StringUtils;
import com.common.app.entity.HomeNewsDetailItem;

import java.util.Date;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 新闻显示
 */
public class ShowNewsActivity extends BaseActivity {

	private WebView mWebView;

	private final int CHECK_HEIGHT = 1000;

	private Button chageFontSize;

	/**
	 * Set to true in onPageFinished once the generated page has loaded.
	 */
	Boolean flag = false;

	ShowNewsActivity mContext;

	HashMap<Integer, String> matchtype = null;

	public static Handler handler = new Handler();

	private int newid;

	private String mId;

	private TextView title;

	/**
	 * Decides whether LoadData adds the title heading; nothing in this class assigns it after this
	 * line.
	 */
	private boolean nameNeed = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_news);
		mContext = this;
		this.initView();
	}

	@Override
	public void initViews() {

	}

	@Override
	public void initListener() {

	}

	public void initView() {
		InitWebView();
		chageFontSize = (Button) findViewById(R.id.btn_changesize);
		
		String title = StringUtils.valueOrDefault(getIntent().getStringExtra("title"), "资讯");
		setAppCommonTitle(title);
		// Read here and used only by the task started in onStart.
		mId = getIntent().getStringExtra("id");

		// The button may be missing from the layout, so the listener is attached only when it is
		// found.
		if (chageFontSize != null) {
			chageFontSize.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					// Flips the persisted flag and re-renders the cached item at the new size;
					// before the first load finishes detailItem is null, so LoadData changes
					// nothing on screen.
					if (!AppSettings.getInstance(mContext).isTextBigFont()) {
						AppSettings.getInstance(mContext).setTextBigFont(true);
						LoadData(detailItem, true);
					} else {
						AppSettings.getInstance(mContext).setTextBigFont(false);
						LoadData(detailItem, false);
					}

				}
			});
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		if (AppSettings.getInstance(mContext).isTextBigFont()) {
		}
	}

	public void back(View v) {
		finish();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every onStart, so coming back from the background fetches and renders the item
		// again.
		GetNewsDetailTask getNewsDetailTask = new GetNewsDetailTask();
		getNewsDetailTask.execute(new String[] { mId });

	}

	/**
	 * Holds the last non-null result; it is written in onPostExecute on the main thread and read
	 * by the font button.
	 */
	HomeNewsDetailItem detailItem = null;

	class GetNewsDetailTask extends AsyncTask<String, Void, HomeNewsDetailItem> {

		protected void onPreExecute() {
			// Shown before the request and hidden in onPostExecute, whatever the result.
			showNetLoadingProgressDialog("请稍候......");
		}

		@Override
		protected HomeNewsDetailItem doInBackground(String... args) {
			// Runs off the main thread; args[0] is mId, which is null when the intent had no "id"
			// extra.
			return NewsService.getNewsDetail(mContext, args[0]);
		}

		protected void onPostExecute(HomeNewsDetailItem item) {
			hideNetLoadingProgressDialog();
			// A null result leaves detailItem and the page already shown unchanged.
			if (item != null) {
				detailItem = item;
				LoadData(item, AppSettings.getInstance(mContext).isTextBigFont());
			}

		}
	}

	final void LoadData(HomeNewsDetailItem item, boolean isBigSize) {

		String _content = "";
		if (item != null) {
			// The first regex removes style attributes whose value ends in px, so
			// style="width:640px" goes but style="font-size:14px;color:red" stays; bare <p> tags
			// and white text are then given the dark text colour.
			_content = StringUtils.valueOrDefault(item.getContent(), "").replaceAll("style=\"[^\"]*px\"", "")
					.replaceAll("<p>", "<p style='color:" + "#343c48" + "'>")
					.replaceAll("style='color:white'", "style='color:" + "#343c48" + "'");

			
		}

		StringBuilder mStrBuilder = new StringBuilder();
		String webHTML = "";
		// The two stylesheets differ only in the body font size: 16px normally and 18px for big
		// font.
		if (!isBigSize) {
			webHTML = "<style type='text/css'> img{ border:0;margin:0;max-width:100%;"
					+ "width:100%;text-align:center;    vertical-align:middle;"
					+ "overflow:hidden;}body{padding:5;font-size:16px; font-family:'微软雅黑';font-style: normal;color:"
					+ "#343c48" + ";}a:link {text-decoration:none;color:black;}\n"
					+ "a:hover {text-decoration:none;color:red;}\n"
					+ "a:active {text-decoration:none;color:red;}\n"
					+ "a:visited {text-decoration:none;color:gray;}</style>";
			mStrBuilder.append(webHTML);
		} else {
			webHTML = "<style type='text/css'> img{ border:0;margin:0;max-width:100%;"
					+ "width:100%;text-align:center;    vertical-align:middle;"
					+ "overflow:hidden;}body{padding:5;font-size:18px; font-family:'微软雅黑';font-style: normal; color:"
					+ "#343c48" + ";}a:link {text-decoration:none;color:black;}\n"
					+ "a:hover {text-decoration:none;color:red;}\n"
					+ "a:active {text-decoration:none;color:red;}\n"
					+ "a:visited {text-decoration:none;color:gray;}</style>";
			mStrBuilder.append(webHTML);
		}

		if (item != null) {
			String title = StringUtils.valueOrDefault(item.getTitle(), "");
			if (nameNeed) {
				mStrBuilder.append("<h4 style='color:#343c48'>" + title + "</br></h4>");
			}
			// The byline heading holds the author, date, source and view count, each added only
			// when present.
			mStrBuilder.append("<h5 style='color:" + "#469cff" + "'>");

			if (!TextUtils.isEmpty(item.getAuthor())) {
				mStrBuilder.append("文&nbsp;/&nbsp;" + item.getAuthor());
				mStrBuilder.append("&nbsp;&nbsp;&nbsp;");
			}
			String pudDate = item.getPub_time();

			mStrBuilder.append("<font color=\"" + "black" + "\">");
			// An all-digit value with no leading zero is read as epoch milliseconds, e.g.
			// "1500000000000" becomes a yyyy-MM-dd HH:mm:ss string; any other value is written as
			// it is.
			if (!TextUtils.isEmpty(pudDate) && pudDate.matches("^[1-9]\\d*$")) {// 纯数字时间戳转为日期格式
				pudDate = DateUtils.format(new Date(Long.parseLong(pudDate)), "yyyy-MM-dd HH:mm:ss");
				mStrBuilder.append(pudDate);
				mStrBuilder.append("</font>");
			} else {
				mStrBuilder.append(pudDate);
				mStrBuilder.append("</font>");
			}

			if (!TextUtils.isEmpty(item.getSource())) {
				mStrBuilder.append("&nbsp;&nbsp;" + item.getSource());
				mStrBuilder.append("&nbsp;&nbsp;&nbsp;");
			}

			// The read count appears only when it is above zero.
			if (item.getViews() > 0) {
				mStrBuilder.append("&nbsp;&nbsp;" + item.getViews() + " 次阅读");
				mStrBuilder.append("&nbsp;&nbsp;&nbsp;");
			}
			mStrBuilder.append("</h5>").append(_content).append("</br>").append("</br>");

			// The base URL lets relative links and images in the content resolve against that
			// host; nothing is loaded when item is null.
			mWebView.loadDataWithBaseURL("http://news.example:81", mStrBuilder.toString(), "text/html", "utf-8", null);
		}
	}

	/**
	 * 移除html中所有的img标签
	 */
	public String matchPic(String url) {
		// Returns "" for null; otherwise removes each img tag that has a quoted src.
		Matcher m;
		if (url == null)
			return "";
		// Group 1 captures the src value, but only the whole matched tag is used.
		String regex = "<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>";// 获取img标签正则
		Pattern p = Pattern.compile(regex);
		m = p.matcher(url);
		// The matcher still scans the original string, so reassigning url does not disturb it, and
		// replace removes every identical copy of a tag at once.
		while (m.find()) {
			url = url.replace(m.group(), "");
		}
		return url;
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void InitWebView() {
		// Must run before any LoadData call; initView calls it first.
		mWebView = (WebView) findViewById(R.id.webview);
		mWebView.setDrawingCacheEnabled(true);
		mWebView.setBackgroundColor(Color.TRANSPARENT);
		mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new MyWebViewClient());
	}

	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {// 拦截页面内的所有跳转
			// Returning true stops the WebView from loading any URL, so links tapped in the
			// article do nothing.
			return true;
		}

		@Override
		@SuppressLint("SetJavaScriptEnabled")
		public void onPageFinished(WebView view, String url) {
			// JavaScript is switched on again at page start and page finish.
			view.getSettings().setJavaScriptEnabled(true);

			super.onPageFinished(view, url);
			// html加载完成之后，添加监听图片的点击js函数
			addImageClickListner();
			// Allows the images in the page to be fetched from the network once loading is done.
			mWebView.getSettings().setBlockNetworkImage(false);
			flag = true;
		}

		@Override
		@SuppressLint("SetJavaScriptEnabled")
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			view.getSettings().setJavaScriptEnabled(true);

			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
	}

	/**
	 * Runs a javascript: URL in the current page that sets an onclick on each img, passing its src
	 * to pop_window.imagelistner.openImage; it needs the finished page so the img elements exist.
	 */
	private void addImageClickListner() {
		// 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去
		mWebView.loadUrl("javascript:(function(){"
				+ "var objs = document.getElementsByTagName(\"img\"); "
				+ "for(var i=0;i<objs.length;i++) " + " {" + "    objs[i].onclick=function()"
				+ "      {" + "          pop_window.imagelistner.openImage(this.src);" + "      }" + "  }"
				+ "})()");
	}

}
