/*
 * Exercises the settings screen, sub-settings, info pages, activity list, question list, login,
 * registration and password reset against the stub ApiServer. The tests check toasts, started
 * intents, and what the server and local DAOs hold afterwards. Each test begins logged off on the
 * server. Users are made with register(), which calls UserService directly and leaves the app
 * holding the new user. ApiServer.SMS supplies the code sent to each mobile, and ApiServer.QUERY
 * gives the last query string seen on a path, so tests can read codes and check what went into
 * URLs.
 */
package com.common.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.common.app.Jobs;
import com.common.app.R;
import com.common.app.activity.MoreActivityAct;
import com.common.app.activity.MyQuetionAct;
import com.common.app.activity.WebAct;
import com.common.app.activity.setting.AboutUsAct;
import com.common.app.activity.setting.KlinRefreshSetAct;
import com.common.app.activity.setting.MZSMAct;
import com.common.app.activity.setting.SettingActivity;
import com.common.app.activity.setting.SubSettingAct;
import com.common.app.activity.user.LoginActivity;
import com.common.app.activity.user.ReginputPhoneAct;
import com.common.app.activity.user.ReginputValicodeAct;
import com.common.app.config.AppSettings;
import com.common.app.crypto.RouteIntents;
import com.common.app.dao.ProductDao;
import com.common.app.dao.UserInfoDao;
import com.common.app.entity.Product;
import com.common.app.http.HttpClient;
import com.common.app.net.UserService;
import com.common.app.stub.ApiServer;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The user centre, its settings and pages, login, register and forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class UserSettingsJobsTest {
	/**
	 * Prefix for every API request the tests make directly.
	 */
	static final String API = "http://api.example:81/API/";
	/**
	 * Added to the clock value in newMobile so that two numbers made within the same 10 ms still
	 * differ.
	 */
	static int seq;
	Context ctx;

	@Before
	public void setUp() {
		Jobs.server();
		ctx = RuntimeEnvironment.getApplication();
		// Logging off at the server first means no session carries over from an earlier test.
		HttpClient.get(ctx, API + "user/logoff");
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		// A null intent means a plain intent for the class. setup() takes the activity through
		// create, start and resume.
		return Robolectric.buildActivity(type, intent == null ? new Intent(RuntimeEnvironment.getApplication(), type) : intent).setup().get();
	}

	static Intent next(Activity a) {
		// Takes the next started intent off the shadow's queue, so repeated calls return
		// successive intents, or null once none is left.
		return shadowOf(a).getNextStartedActivity();
	}

	static String newMobile() {
		// The result is always 11 digits: "137" followed by the value mod 100000000 padded to
		// eight. For example, clock/10 of 1234567890123 with seq 0 gives 67890123, so
		// "13767890123".
		return String.format("137%08d", (System.currentTimeMillis() / 10 + seq++) % 100000000);
	}

	/** Registers a new user through the server (the app then holds it as logged in); returns the mobile. */
	String register() {
		String mobile = newMobile();
		// The code that sendSmsCode produced is read back from ApiServer.SMS. Registration with
		// pw1234 must report "success", and later logins reuse that password.
		UserService.sendSmsCode(ctx, mobile);
		assertEquals("success", UserService.register(ctx, ApiServer.SMS.get(mobile), "pw1234").getStatus());
		return mobile;
	}

	static void awaitToast(final String text) {
		Jobs.await(new Callable<Boolean>() {
			public Boolean call() {
				// Only the latest toast is compared, so the expected text must be the most recent
				// one shown.
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** The last request on path carried neither password nor sms code in its URL. */
	static void notInUrl(String path) {
		// Looks up the query string the stub recorded for that path, and shows it as the message
		// if either key appears.
		String query = ApiServer.QUERY.get(path);
		assertFalse(query, query.contains("password") || query.contains("smsCode"));
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	static String content(String type) throws Exception {
		// Fetches an info page's content straight from the server, to compare with what the
		// screens render.
		return new JSONObject(HttpClient.get(API + "appinfo?type=" + type)).getString("content");
	}

	@Test
	public void j36_settingRowsLoginPanelAndLogout() throws Exception {
		SettingActivity a = open(SettingActivity.class, null);
		// Logged out, the status label reads "未登录\n点击登录" across two lines.
		assertEquals("未登录\n点击登录", ((TextView) a.findViewById(R.id.login_statue)).getText().toString());
		click(a, R.id.ll_myquestion);
		// The questions row is refused while logged out: a toast asks for login and no activity
		// starts.
		awaitToast("请登录后查看！");
		assertNull(next(a));
		// rows and to are parallel arrays, so each row click must start the class at the same
		// index.
		int[] rows = { R.id.ll_user_login, R.id.ll_getbackpassword, R.id.ll_openaccount, R.id.ll_moreactivity, R.id.ll_aboutus, R.id.ll_mzsm, R.id.ll_setting };
		Class<?>[] to = { LoginActivity.class, ReginputPhoneAct.class, WebAct.class, MoreActivityAct.class, AboutUsAct.class, MZSMAct.class, SubSettingAct.class };
		for (int i = 0; i < rows.length; i++) {
			click(a, rows[i]);
			assertEquals(to[i].getName(), next(a).getComponent().getClassName());
		}
		register();
		// The screen is opened again after registering and must now offer to log out.
		a = open(SettingActivity.class, null);
		assertTrue(((TextView) a.findViewById(R.id.login_statue)).getText().toString().endsWith("点击注销登录"));
		click(a, R.id.ll_myquestion);
		assertEquals(MyQuetionAct.class.getName(), next(a).getComponent().getClassName());
		click(a, R.id.ll_user_login);
		// Confirming the dialog's positive button logs out, which clears the local user and
		// restores the logged-out label.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		awaitToast("注销成功");
		assertFalse(new UserInfoDao(ctx).hasUser());
		assertEquals("未登录\n点击登录", ((TextView) a.findViewById(R.id.login_statue)).getText().toString());
		Jobs.await(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// The server must also treat the session as ended, answering the stock list with
				// the message "请先登录".
				return "请先登录".equals(new JSONObject(HttpClient.get(API + "selfstock/list")).optString("message"));
			}
		});
	}

	@Test
	public void j7_j37_subSettingPushSwitchRowsAndUpdateCheck() {
		SubSettingAct a = open(SubSettingAct.class, null);
		// The push flag is read first so the click is checked as a toggle, whatever its starting
		// value.
		boolean push = AppSettings.getInstance(a).isPushEnabled();
		click(a, R.id.iv_show_pic);
		assertEquals(!push, AppSettings.getInstance(a).isPushEnabled());
		click(a, R.id.ll_kline_refresh);
		// The refresh row and the chart-type row open the same screen, told apart by type 0 and
		// type 1.
		assertEquals(0, next(a).getIntExtra("type", -1));
		click(a, R.id.ll_kline_type);
		assertEquals(1, next(a).getIntExtra("type", -1));
		// The version label is "V" followed by the app version from AppSettings.
		assertEquals("V" + AppSettings.getInstance(a).getAppVersion(), ((TextView) a.findViewById(R.id.tv_version)).getText().toString());
		click(a, R.id.ll_version);
		awaitToast("已经是最新版本！");
	}

	static boolean pick(ListView list, int pos) {
		// Clicks position pos, then builds a fresh row view for it and reports whether its check
		// mark is visible.
		list.performItemClick(null, pos, pos);
		return list.getAdapter().getView(pos, null, list).findViewById(R.id.iv_show_pic).getVisibility() == View.VISIBLE;
	}

	@Test
	public void j38_klineRefreshAndSubChartSavedAndChecked() {
		// Type 0 lists refresh intervals, and the chosen values are stored in AppSettings as
		// seconds.
		ListView list = (ListView) open(KlinRefreshSetAct.class, new Intent(ctx, KlinRefreshSetAct.class).putExtra("type", 0)).findViewById(R.id.listview);
		assertTrue(pick(list, 3)); // 2G/3G/4G 5秒
		assertTrue(pick(list, 12)); // Wi-Fi 10秒
		AppSettings s = AppSettings.getInstance(ctx);
		assertEquals(5, s.getRefreshTime234G());
		assertEquals(10, s.getRefreshTimeWifi());
		// Type 1 lists sub-chart indicators. Position 2 is checked and stored, and is read back
		// later as NORM_MACD.
		list = (ListView) open(KlinRefreshSetAct.class, new Intent(ctx, KlinRefreshSetAct.class).putExtra("type", 1)).findViewById(R.id.listview);
		assertTrue(pick(list, 2));
		assertFalse(pick(list, 0)); // section label: no change
		// a label row's view taken again for an ordinary row shows that row
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(View.VISIBLE, list.getAdapter().getView(1, row, list).findViewById(R.id.rl_content).getVisibility());
		assertEquals("NORM_MACD", s.getKlineNormalSubChart());
	}

	static String shownHtml(final Activity a, int webId) {
		// Waits until the WebView has been given HTML through loadDataWithBaseURL, then returns
		// that HTML.
		final WebView web = (WebView) a.findViewById(webId);
		Jobs.await(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(web).getLastLoadDataWithBaseURL() != null;
			}
		});
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void j39_aboutUsAndDisclaimerShowServerHtml() throws Exception {
		// Each page must render exactly the content the server returns for its type.
		assertEquals(content("gywm"), shownHtml(open(AboutUsAct.class, null), R.id.web_content));
		assertEquals(content("mzsm"), shownHtml(open(MZSMAct.class, null), R.id.web_content));
	}

	static ListView rows(Activity a, final int count) {
		// The ListView inside the pull-refresh view is found with Jobs.first, then the adapter
		// count is awaited.
		final ListView list = Jobs.first(a.findViewById(R.id.pull_refresh_list), ListView.class);
		Jobs.await(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() == count;
			}
		});
		return list;
	}

	@Test
	public void j40_moreActivitiesListedAndOpenWeb() throws Exception {
		// Page 1 is fetched directly so the list can be checked against the server's total and
		// first item.
		JSONObject page = new JSONObject(HttpClient.get(API + "special/list?pno=1"));
		final MoreActivityAct a = open(MoreActivityAct.class, null);
		ListView list = rows(a, page.getInt("total"));
		JSONObject first = page.getJSONArray("list").getJSONObject(0);
		// The first row's texts must include the first item's title. Clicking that row starts
		// WebAct with the item's link and title.
		assertTrue(Jobs.texts(list.getAdapter().getView(0, null, list)).contains(first.getString("title")));
		list.performItemClick(null, 0, 0);
		Intent web = next(a);
		assertEquals(first.getString("link"), web.getStringExtra("url"));
		assertEquals(first.getString("title"), web.getStringExtra("title"));
		Jobs.offline(new Runnable() { // a next page that fails adds nothing
			public void run() {
				a.onPullUpToRefresh(null);
			}
		});
		// The count must still equal the server's total after the failed pull.
		assertEquals(page.getInt("total"), list.getAdapter().getCount());
	}

	@Test
	public void j41_myQuestionsNeedLoginThenPageOnPullUp() throws Exception {
		String mobile = register();
		// Clearing only the local user leaves the app logged out while the account still exists.
		// Opening the questions screen then finishes it and starts login.
		new UserInfoDao(ctx).clear();
		MyQuetionAct q = open(MyQuetionAct.class, null);
		assertTrue(q.isFinishing());
		// Login is opened with the intent the questions screen started. After success, login
		// starts MyQuetionAct again with the intent held in back.
		LoginActivity login = open(LoginActivity.class, next(q));
		((EditText) login.findViewById(R.id.user_name)).setText(mobile);
		((EditText) login.findViewById(R.id.password)).setText("pw1234");
		click(login, R.id.btn_login);
		awaitToast("登录成功");
		Intent back = next(login);
		assertEquals(MyQuetionAct.class.getName(), back.getComponent().getClassName());
		for (int i = 1; i <= 11; i++) {
			// Eleven questions are added, so a first page of ten leaves one for the next page. The
			// newest comes first.
			UserService.addQuestion(ctx, "问题" + i);
		}
		q = open(MyQuetionAct.class, back);
		ListView list = rows(q, 10);
		assertTrue(Jobs.texts(list.getAdapter().getView(0, null, list)).contains("问题11"));
		View pull = q.findViewById(R.id.pull_refresh_list);
		// Selecting the last row and idling the main looper puts the list at its end before the
		// drag.
		list.setSelection(9); // scrolled to the end, then pulled up
		ShadowLooper.idleMainLooper();
		float[] ys = { 400, 10, 10, 10 };
		int[] acts = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < ys.length; i++) {
			// A down at y 400 followed by moves to y 10, 10 ms apart, drags the finger up 390 px
			// on the pull-refresh view, which must fetch page 2.
			pull.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, acts[i], 100, ys[i], 0));
		}
		rows(q, 11);
		// Row 10 holds the oldest question, the one added first.
		assertTrue(Jobs.texts(list.getAdapter().getView(10, null, list)).contains("问题1"));
		final MyQuetionAct shown = q;
		Jobs.offline(new Runnable() { // a next page that fails adds nothing
			public void run() {
				shown.onPullUpToRefresh(null);
			}
		});
		assertEquals(11, list.getAdapter().getCount());
	}

	@Test
	public void j42_webActShowsUrlOrAppinfoContent() throws Exception {
		Intent intent = new Intent(ctx, WebAct.class).putExtra("title", "活动").putExtra("url", "http://app.example:81/page/special1");
		WebAct w = open(WebAct.class, intent);
		assertEquals("活动", ((TextView) w.findViewById(R.id.appCommonTitle_tv)).getText().toString());
		// With a url extra, the WebView loads that URL and the title extra becomes the page title.
		assertEquals("http://app.example:81/page/special1", shadowOf((WebView) w.findViewById(R.id.webview)).getLastLoadedUrl());
		SettingActivity s = open(SettingActivity.class, null);
		click(s, R.id.ll_openaccount);
		// The open-account row starts WebAct, whose rendered HTML must equal the server's content
		// for its type.
		assertEquals(content("zxkh"), shownHtml(open(WebAct.class, next(s)), R.id.webview));
		// Type 1 with a url naming an unknown type must end in the toast "获取数据失败".
		open(WebAct.class, new Intent(ctx, WebAct.class).putExtra("type", 1).putExtra("url", API + "appinfo?type=none"));
		awaitToast("获取数据失败");
	}

	@Test
	public void j43_loginRefusesEmptyAndWrongThenSyncsMyStocks() throws Exception {
		String mobile = register();
		// The server list gets sz000520 while the user is logged in. After logging off and
		// clearing locally, sh600000 exists only in the local ProductDao.
		HttpClient.get(API + "selfstock/add?stock_code=sz000520");
		HttpClient.get(API + "user/logoff");
		new UserInfoDao(ctx).clear();
		Product mine = new Product();
		mine.setCode("sh600000");
		mine.setName("浦发银行");
		new ProductDao(ctx).save(mine);
		LoginActivity a = open(LoginActivity.class, null);
		EditText user = (EditText) a.findViewById(R.id.user_name), pwd = (EditText) a.findViewById(R.id.password);
		// tries and says are parallel arrays: an empty user, an empty password and then a wrong
		// password, each with its own toast.
		String[][] tries = { { "", "" }, { mobile, "" }, { mobile, "bad123" } };
		String[] says = { "用户名不能为空", "密码不能为空", "手机号或密码错误" };
		for (int i = 0; i < tries.length; i++) {
			user.setText(tries[i][0]);
			pwd.setText(tries[i][1]);
			click(a, R.id.btn_login);
			awaitToast(says[i]);
		}
		pwd.setText("pw1234");
		click(a, R.id.btn_login);
		awaitToast("登录成功");
		// The login request must carry neither the password nor a code in its query string.
		notInUrl("/API/user/login");
		assertTrue(a.isFinishing());
		assertTrue(new UserInfoDao(ctx).hasUser());
		Jobs.await(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// After login the two sides merge: the server list gains the local sh600000, and
				// the local store gains the server's sz000520.
				return HttpClient.get(API + "selfstock/list").contains("sh600000") && new ProductDao(ctx).getByCode("sz000520") != null;
			}
		});
	}

	@Test
	public void j43_loginRoutedWithActionThatNamesNoScreen() {
		String mobile = register();
		// The route intent carries action=home, and login must still finish its screen after
		// success.
		LoginActivity a = open(LoginActivity.class, RouteIntents.parseRouteIntent(ctx, "obnovik://login?action=home"));
		((EditText) a.findViewById(R.id.user_name)).setText(mobile);
		((EditText) a.findViewById(R.id.password)).setText("pw1234");
		click(a, R.id.btn_login);
		awaitToast("登录成功");
		assertTrue(a.isFinishing());
	}

	/** The phone screen accepts the mobile and the code screen has sent its sms. */
	static ReginputValicodeAct codeScreen(final String mobile, String forget) {
		Context ctx = RuntimeEnvironment.getApplication();
		// forget is passed as the forget_pwd extra: null for registration and "forget_pwd" for a
		// reset.
		final ReginputPhoneAct p = open(ReginputPhoneAct.class, new Intent(ctx, ReginputPhoneAct.class).putExtra("forget_pwd", forget));
		((EditText) p.findViewById(R.id.et_phonenumber)).setText(mobile);
		click(p, R.id.btn_register);
		Jobs.await(new Callable<Boolean>() {
			public Boolean call() {
				// peekNextStartedActivity leaves the intent queued, so next(p) below can still
				// take it.
				return shadowOf(p).peekNextStartedActivity() != null;
			}
		});
		ReginputValicodeAct v = open(ReginputValicodeAct.class, next(p));
		Jobs.await(new Callable<Boolean>() {
			public Boolean call() {
				// The code screen sends its SMS itself, and an entry in ApiServer.SMS shows that
				// it has.
				return ApiServer.SMS.containsKey(mobile);
			}
		});
		return v;
	}

	@Test
	public void j44_registerPhoneThenSmsCode() {
		ReginputPhoneAct p = open(ReginputPhoneAct.class, null);
		EditText phone = (EditText) p.findViewById(R.id.et_phonenumber);
		// A five-digit number is refused with a toast.
		phone.setText("12345");
		click(p, R.id.btn_register);
		awaitToast("请输入正确的手机号！");
		// This number must be reported as already registered.
		phone.setText("13800138000");
		click(p, R.id.btn_register);
		awaitToast("该号码已经注册!");
		String mobile = newMobile();
		ReginputValicodeAct v = codeScreen(mobile, null);
		Button get = (Button) v.findViewById(R.id.get_code);
		// After sending, the get-code button is disabled and shows the seconds left, which must
		// drop after three seconds of main-looper time.
		assertFalse(get.isEnabled());
		int left = Integer.parseInt(get.getText().toString());
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertTrue(Integer.parseInt(get.getText().toString()) < left);
		((EditText) v.findViewById(R.id.et_valicode)).setText("x");
		((EditText) v.findViewById(R.id.et_pwd)).setText("pw1234");
		// The wrong code "x" is refused with "验证码错误".
		click(v, R.id.btn_register);
		awaitToast("验证码错误");
		((EditText) v.findViewById(R.id.et_valicode)).setText(ApiServer.SMS.get(mobile));
		// The code from ApiServer.SMS registers the new mobile. The screen then finishes and holds
		// the new mobile as the current user.
		click(v, R.id.btn_register);
		awaitToast("注册成功");
		// The registration request's URL must carry neither the password nor the code.
		notInUrl("/API/user/reg");
		assertTrue(v.isFinishing());
		assertEquals(mobile, new UserInfoDao(v).getCurrentUser().getMobile());
	}

	@Test
	public void j45_forgottenPasswordResetThenLogin() {
		ReginputPhoneAct p = open(ReginputPhoneAct.class, new Intent(ctx, ReginputPhoneAct.class).putExtra("forget_pwd", "forget_pwd"));
		((EditText) p.findViewById(R.id.et_phonenumber)).setText(newMobile());
		click(p, R.id.btn_register);
		// A fresh mobile is refused as not registered when resetting.
		awaitToast("该号码未注册!");
		String mobile = register();
		// The registration code is removed, so the wait in codeScreen only passes once the reset
		// code has been sent.
		ApiServer.SMS.remove(mobile);
		ReginputValicodeAct v = codeScreen(mobile, "forget_pwd");
		((EditText) v.findViewById(R.id.et_valicode)).setText(ApiServer.SMS.get(mobile));
		((EditText) v.findViewById(R.id.et_pwd)).setText("new5678");
		click(v, R.id.btn_register);
		// After the reset toast, the code screen starts login, and the new password must log in
		// through UserService.
		awaitToast("密码修改成功");
		notInUrl("/API/user/password/reset");
		assertEquals(LoginActivity.class.getName(), next(v).getComponent().getClassName());
		assertEquals("success", UserService.login(ctx, mobile, "new5678").getStatus());
	}
}
