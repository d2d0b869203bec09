/*
 * Covers the app shell under Robolectric: splash to main, the five tabs, double-back exit, the me
 * button, auto login, the stock dictionary sync, push notifications and route parsing. Each test
 * starts with Jobs.server and ends with Jobs.settle, so background work from one test finishes
 * before the next test builds its app. tabText reads a tab's indicator view through the TabHost
 * shadows. push starts the push service and returns the notification it added, found by comparing
 * against the notifications present before.
 */
package com.common.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.common.app.Jobs;
import com.common.app.R;
import com.common.app.activity.MainAct;
import com.common.app.activity.ShowNewsActivity;
import com.common.app.activity.WebAct;
import com.common.app.activity.WelcomAct;
import com.common.app.activity.setting.SettingActivity;
import com.common.app.activity.user.LoginActivity;
import com.common.app.crypto.RouteIntents;
import com.common.app.dao.FmstockDao;
import com.common.app.dao.UserInfoDao;
import com.common.app.entity.UserInfo;
import com.common.app.entity.stock.Fmstock;
import com.common.app.home.HomeTabFragment;
import com.common.app.home.StrategyFragment;
import com.common.app.http.HttpClient;
import com.common.app.net.UserService;
import com.common.app.push.AppPushNotificationReceiver;
import com.common.app.push.PushIntentService;
import com.common.app.stub.ApiServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** App shell: launch, tabs, back, "me" button, auto login, stock dictionary, push, routes (J7 is under j7_j37). */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {
	static final String API = "http://api.example:81/API/";
	/**
	 * A non-static field, so it is read again for each test instance JUnit creates.
	 */
	final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		Jobs.server();
	}

	/** The dictionary sync and the tabs' loads end before the next test's app is set up. */
	@After
	public void tearDown() {
		Jobs.settle();
	}

	static String tabText(MainAct main, String tag, int id) {
		TabHost host = (TabHost) main.findViewById(android.R.id.tabhost);
		// Finds the tab spec by its tag and reads the text of the view with the given id in that
		// tab's indicator.
		return ((TextView) shadowOf(shadowOf(host).getSpecByTag(tag)).getIndicatorAsView().findViewById(id)).getText().toString();
	}

	@Test
	public void j1_launchShowsSplashThenMainWithFiveTabs() {
		Activity welcome = Robolectric.buildActivity(WelcomAct.class).setup().get();
		// The splash shows the app title as its first text and starts nothing until two seconds
		// pass. It then starts main and finishes itself.
		assertEquals("股市通", Jobs.texts(welcome.findViewById(android.R.id.content)).get(0));
		assertNull(shadowOf(welcome).getNextStartedActivity());
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		Intent next = shadowOf(welcome).getNextStartedActivity();
		assertEquals(MainAct.class.getName(), next.getComponent().getClassName());
		assertTrue(welcome.isFinishing());
		MainAct main = Robolectric.buildActivity(MainAct.class, next).setup().get();
		// The three arrays are matched by index, so a tag's title and subtitle share its position.
		String[] tags = { MainAct.TAB_HOME, MainAct.TAB_STRATYGE, MainAct.TAB_ONLIVE, MainAct.TAB_MARKETS, MainAct.TAB_MESSAGE };
		String[] titles = { "首页", "策略", "直播", "行情", "消息" };
		String[] subtitles = { "HOME", "STRATEGY", "LIVE", "MARKET", "MESSAGE" };
		for (int i = 0; i < tags.length; i++) {
			assertEquals(titles[i], tabText(main, tags[i], R.id.tv_title));
			assertEquals(subtitles[i], tabText(main, tags[i], R.id.tv_subTitle));
		}
	}

	@Test
	public void j2_tabShowsItsFragmentAndTracksVisibility() {
		ActivityController<MainAct> c = Robolectric.buildActivity(MainAct.class).setup();
		MainAct main = c.get();
		TabHost host = (TabHost) main.findViewById(android.R.id.tabhost);
		Fragment home = main.getSupportFragmentManager().findFragmentByTag(MainAct.TAB_HOME);
		assertTrue(home instanceof HomeTabFragment);
		host.setCurrentTabByTag(MainAct.TAB_STRATYGE);
		// The tab switch needs an idle looper for its fragment transaction. Afterwards home is
		// detached and strategy is the visible fragment, and strategy's visibility hint follows
		// pause and resume.
		ShadowLooper.idleMainLooper();
		Fragment strategy = main.getSupportFragmentManager().findFragmentByTag(MainAct.TAB_STRATYGE);
		assertEquals(StrategyFragment.class, strategy.getClass());
		assertTrue(home.isDetached());
		assertTrue(strategy.getUserVisibleHint());
		c.pause();
		assertFalse(strategy.getUserVisibleHint());
		c.resume();
		assertTrue(strategy.getUserVisibleHint());
	}

	@Test
	public void j3_backTwiceWithinTwoSecondsExits() {
		MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back press shows a toast. After two seconds pass, the next press counts as a
		// new first press, so only the third press, right after it, finishes the activity.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		ShadowLooper.idleMainLooper();
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(main.isFinishing());
	}

	@Test
	public void j4_meButtonShowsLoginStateAndOpensSettings() {
		ActivityController<MainAct> c = Robolectric.buildActivity(MainAct.class).setup();
		View me = c.get().findViewById(R.id.btn_me);
		// The background is identified by its resource id: the plain icon while no user is saved,
		// and the logged-in icon once a UserInfo is saved and a pause-resume cycle refreshes the
		// button.
		assertEquals(R.drawable.icon_home_me, shadowOf(me.getBackground()).getCreatedFromResId());
		new UserInfoDao(app).save(new UserInfo());
		c.pause().resume();
		assertEquals(R.drawable.icon_home_me_logined, shadowOf(me.getBackground()).getCreatedFromResId());
		me.performClick();
		assertEquals(SettingActivity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void j5_autoLoginWithSavedToken() throws Exception {
		// Builds a 139 number with eight more digits taken from the clock. For a non-negative
		// nanoTime, the remainder plus 10^8 has nine digits, and dropping the leading 1 keeps
		// eight, so a remainder of 4321 gives 100004321 and then 00004321.
		String mobile = "139" + (System.nanoTime() % 100000000L + 100000000L + "").substring(1);
		UserService.sendSmsCode(app, mobile);
		assertEquals("success", UserService.register(app, ApiServer.SMS.get(mobile), "pw").getStatus());
		HttpClient.get(app, API + "user/logoff");
		// While logged off, the my-stocks list is refused, so a later success can only come from
		// main logging in with the saved token.
		assertEquals("请先登录", new JSONObject(HttpClient.get(app, API + "selfstock/list")).getString("message"));
		Robolectric.buildActivity(MainAct.class).setup();
		Jobs.await(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return "success".equals(new JSONObject(HttpClient.get(app, API + "selfstock/list")).getString("status"));
			}
		});
	}

	@Test
	public void j6_stockDictionarySyncedWithPinyinAtStart() {
		Robolectric.buildActivity(MainAct.class).setup();
		// The dictionary sync runs at start, and the wait ends once a search by pinyin initials
		// finds a result.
		Jobs.await(new Callable<Boolean>() {
			public Boolean call() {
				return new FmstockDao(app).search("gzmt") != null;
			}
		});
		Fmstock found = new FmstockDao(app).search("gzmt").get(0);
		assertEquals("贵州茅台", found.getName());
		assertEquals("sh600519", found.getCode());
	}

	Notification push(final String json) {
		final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// A copy of the notifications present before the service runs serves as the baseline for
		// finding the new one.
		final List<Notification> before = new ArrayList<Notification>(shadowOf(nm).getAllNotifications());
		// The push JSON travels in the body extra of the service's start Intent.
		Robolectric.buildService(PushIntentService.class, new Intent(app, PushIntentService.class).putExtra("body", json))
				.create().startCommand(0, 1);
		Jobs.await(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(nm).getAllNotifications().size() > before.size();
			}
		});
		List<Notification> now = new ArrayList<Notification>(shadowOf(nm).getAllNotifications());
		now.removeAll(before); // the manager keeps them by id, in no order
		return now.get(0);
	}

	@Test
	public void j8_pushNotifiesTapOpensRouteDismissCancels() {
		// The markup is stripped from the title, and the extra action route becomes the target
		// opened when the notification is tapped.
		Notification n = push("{\"body\":{\"title\":\"<b>午盘</b>点评\",\"text\":\"两市走高\"},"
				+ "\"extra\":{\"action\":\"obnovik://tzck/detail?id=3\"}}");
		assertEquals("午盘点评", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		// Tapping goes through the receiver, which then starts the news screen with the route's id
		// and gohome set.
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(AppPushNotificationReceiver.class.getName(), tap.getComponent().getClassName());
		new AppPushNotificationReceiver().onReceive(app, tap);
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(ShowNewsActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("3", started.getStringExtra("id"));
		assertTrue(started.getBooleanExtra("gohome", false));

		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Dismissing this push through its delete intent must cancel the notification stored under
		// the hash of its msg_id and must start nothing.
		n = push("{\"msg_id\":\"m2\",\"body\":{\"title\":\"收盘\",\"text\":\"\"}}");
		new AppPushNotificationReceiver().onReceive(app, shadowOf(n.deleteIntent).getSavedIntent());
		assertNull(shadowOf(nm).getNotification("m2".hashCode()));
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void j9_routesParseIntoScreenAndExtras() {
		// The route's query parameters become string extras.
		Intent i = RouteIntents.parseRouteIntent(app, "obnovik://login?action=home&x=1");
		assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("home", i.getStringExtra("action"));
		assertEquals("1", i.getStringExtra("x"));
		// openurl takes the rest of the string as the URL, decoding it when it is percent-encoded
		// and using it unchanged otherwise.
		i = RouteIntents.parseRouteIntent(app, "openurl://http%3A%2F%2Fa.cn%2Fp%3Fq%3D1");
		assertEquals(WebAct.class.getName(), i.getComponent().getClassName());
		assertEquals("http://a.cn/p?q=1", i.getStringExtra("url"));
		i = RouteIntents.parseRouteIntent(app, "location:home");
		assertEquals(MainAct.class.getName(), i.getComponent().getClassName());
		// An unknown host, a different scheme and an unknown host without a query all give null.
		assertNull(RouteIntents.parseRouteIntent(app, "obnovik://nowhere?a=1"));
		assertNull(RouteIntents.parseRouteIntent(app, "http://a.cn/"));
		assertNull(RouteIntents.parseRouteIntent(app, "obnovik://nowhere"));
		i = RouteIntents.parseRouteIntent(app, "openurl://http://a.cn/p?q=1");
		assertEquals("http://a.cn/p?q=1", i.getStringExtra("url"));
	}

	@Test
	public void j9_unknownRouteOpensNothing() {
		// Opening an unknown route starts no activity, and the call returns without throwing.
		RouteIntents.openRoute(app, "obnovik://nowhere?a=1");
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
