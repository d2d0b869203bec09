/*
 * Drives the Live tab, the video room and the Message tab through Robolectric, with every test
 * starting and ending logged off, because setUp calls Jobs.server and logoff, and logoff is also
 * the @After method. Asynchronous results are awaited with until, which moves the main looper's
 * clock forward by a fixed step before each check so that delayed work can fire. showing builds on
 * until to wait for a text to appear. clickRow and room turn taps and route strings into Intents,
 * which the tests then launch with Robolectric.buildActivity. login fills in and submits the login
 * dialog.
 */
package com.common.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.common.app.Jobs;
import com.common.app.R;
import com.common.app.activity.MainAct;
import com.common.app.activity.MainMessageDetailAct;
import com.common.app.activity.MessageReadDetailActivity;
import com.common.app.activity.video.VideoActivity;
import com.common.app.crypto.RouteIntents;
import com.common.app.dao.UserInfoDao;
import com.common.app.http.HttpClient;
import com.common.app.net.UserService;
import com.common.app.stub.ApiServer;
import com.common.app.view.MyViewPager;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Live tab (messages, Q&A), the video room and the Message tab, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LiveMessageJobsTest {
	/**
	 * Base URL that tests append endpoint paths to, such as user/logoff or video/room.
	 */
	static final String API = "http://api.example:81/API/";

	@Before
	public void setUp() {
		Jobs.server();
		// Logging off here as well as after the test keeps a session from an earlier test out of
		// this one.
		logoff();
	}

	@After
	public void logoff() {
		// Logs off directly over HttpClient rather than through the UI, and ignores the response.
		HttpClient.get(RuntimeEnvironment.getApplication(), API + "user/logoff");
	}

	/** Jobs.await, letting the clock run (pull-to-refresh starts after a delay). */
	static void until(final long stepMs, final Callable<Boolean> condition) {
		Jobs.await(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// Idling before the check lets posted and delayed callbacks run, so with a 100 ms
				// step each check moves the clock on by 100 ms.
				shadowOf(Looper.getMainLooper()).idleFor(stepMs, TimeUnit.MILLISECONDS);
				return condition.call();
			}
		});
	}

	/**
	 * Waits in 100 ms clock steps until the text appears among those Jobs.texts collects from the
	 * view.
	 */
	static void showing(final View view, final String text) {
		until(100, new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.texts(view).contains(text);
			}
		});
	}

	/**
	 * Clicks the first data row by skipping the header views, so with one header pos is 1. The row
	 * view comes from the adapter so that the click carries a real view. Returns the Intent the
	 * activity started in response, or null if it started none.
	 */
	static Intent clickRow(Activity main, ListView list) {
		int pos = list.getHeaderViewsCount();
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, list.getAdapter().getItemId(pos));
		return shadowOf(main).getNextStartedActivity();
	}

	/**
	 * Needs a dialog that holds the user_name, password and btnPos views; pressing the positive
	 * button submits the login.
	 */
	static void login(Dialog dialog, String mobile, String password) {
		((EditText) dialog.findViewById(R.id.user_name)).setText(mobile);
		((EditText) dialog.findViewById(R.id.password)).setText(password);
		dialog.findViewById(R.id.btnPos).performClick();
	}

	/**
	 * The room URL is URL-encoded so that its own ? and = do not split the outer livevideo query,
	 * and RouteIntents turns the whole route into an Intent.
	 */
	static Intent room(int id) throws Exception {
		return RouteIntents.parseRouteIntent(RuntimeEnvironment.getApplication(),
				"obnovik://livevideo?url=" + URLEncoder.encode(API + "video/room?id=" + id, "utf-8"));
	}

	@Test
	public void j18_j19_liveTabMessagesOpenDetailWithQuotes() {
		MainAct main = Jobs.main(MainAct.TAB_ONLIVE);
		View tab = main.findViewById(android.R.id.tabcontent);
		// Waiting for a known message to load ensures the pager and lists exist before they are
		// inspected.
		showing(tab, "银行板块放量，关注浦发银行");
		MyViewPager pager = Jobs.first(tab, MyViewPager.class);
		assertEquals(0, pager.getCurrentItem());
		// Tapping the second title moves the pager to page 1 and selects that title, and tapping
		// the first title returns it to page 0.
		main.findViewById(R.id.tv_title_two).performClick();
		assertEquals(1, pager.getCurrentItem());
		assertTrue(main.findViewById(R.id.tv_title_two).isSelected());
		main.findViewById(R.id.tv_title_one).performClick();
		assertEquals(0, pager.getCurrentItem());

		// The first list in the tab holds the messages, and tapping its first row must start the
		// read-detail screen.
		Intent next = clickRow(main, Jobs.lists(tab).get(0));
		assertEquals(MessageReadDetailActivity.class.getName(), next.getComponent().getClassName());
		// Robolectric only records the started Intent, so the detail screen is built from it here.
		final Activity detail = Robolectric.buildActivity(MessageReadDetailActivity.class, next).setup().get();
		final TextView rate = (TextView) detail.findViewById(R.id.lin_container_names).findViewById(R.id.txt_company_value);
		// The quote loads asynchronously, so the test waits for the rate text to end with a
		// percent sign before checking the message, stock name and code.
		until(100, new Callable<Boolean>() {
			public Boolean call() {
				return rate != null && rate.getText().toString().endsWith("%");
			}
		});
		assertTrue(Jobs.texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("银行板块放量，关注浦发银行", "浦发银行", "600000")));
	}

	@Test
	public void j20_askNeedsLoginRefusesEmptyAndShowsNewQuestion() {
		Context ctx = RuntimeEnvironment.getApplication();
		// Registers a fresh account with the SMS code the server issued, then clears the saved
		// user and logs off, so asking must first show the login dialog.
		UserService.sendSmsCode(ctx, "13955556666");
		UserService.register(ctx, ApiServer.SMS.get("13955556666"), "pw6666");
		new UserInfoDao(ctx).clear();
		logoff();
		MainAct main = Jobs.main(MainAct.TAB_ONLIVE);
		main.findViewById(R.id.tv_title_two).performClick();
		// The second list in the tab holds the questions.
		final View talks = Jobs.lists(main.findViewById(android.R.id.tabcontent)).get(1);
		showing(talks, "恒瑞医药怎么看？");
		main.findViewById(R.id.btn_ask).performClick();
		final Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		login(dialog, "13955556666", "pw6666");
		// The dialog closing marks the end of a successful login.
		until(100, new Callable<Boolean>() {
			public Boolean call() {
				return !dialog.isShowing();
			}
		});
		// With the input empty, asking is refused with a toast. After text is entered, the
		// question shows up in the list and a success toast follows.
		main.findViewById(R.id.btn_ask).performClick();
		assertEquals("请输入问题内容", ShadowToast.getTextOfLatestToast());
		((EditText) main.findViewById(R.id.edit_ask)).setText("中国平安能加仓吗？");
		main.findViewById(R.id.btn_ask).performClick();
		showing(talks, "中国平安能加仓吗？");
		assertEquals("提问成功，请等待老师回答", ShadowToast.getTextOfLatestToast());
	}

	// stopped room; room needing login: login dialog, join, full screen, controls, mute; the periodic check sees a logout
	@Test
	public void j21_videoRoomStoppedLoginJoinControlsAndCheck() throws Exception {
		// Room 2 is expected to be stopped, so the cover stays shown, a toast appears and playback
		// never starts.
		final VideoActivity stopped = Robolectric.buildActivity(VideoActivity.class, room(2)).setup().get();
		until(100, new Callable<Boolean>() {
			public Boolean call() {
				return stopped.findViewById(R.id.loadingImage).isShown() && ShadowToast.getTextOfLatestToast() != null;
			}
		});
		assertEquals("直播已结束", ShadowToast.getTextOfLatestToast());
		assertFalse(stopped.getRtSdk().isAsPlaying());
		stopped.finish();

		// Room 1 needs a login. The toast from room 2 is still the latest one, so the wait skips
		// it until a different toast appears.
		final VideoActivity video = Robolectric.buildActivity(VideoActivity.class, room(1)).setup().get();
		final View cover = video.findViewById(R.id.loadingImage);
		until(100, new Callable<Boolean>() {
			public Boolean call() {
				return cover.isShown() && !"直播已结束".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertEquals("请登录后观看", ShadowToast.getTextOfLatestToast());
		// Logging in through the latest dialog must start playback, hide the cover and load the
		// room's chat page in the web view.
		login(ShadowDialog.getLatestDialog(), "13800138000", "123456");
		until(100, new Callable<Boolean>() {
			public Boolean call() {
				return video.getRtSdk().isAsPlaying() && !cover.isShown();
			}
		});
		assertTrue(shadowOf((WebView) video.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("/page/chat?room=1"));

		// Full screen toggles between landscape with the web view hidden and portrait with the web
		// view shown.
		video.findViewById(R.id.btn_fullscreen).performClick();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, video.getRequestedOrientation());
		assertFalse(video.findViewById(R.id.webview).isShown());
		video.findViewById(R.id.btn_fullscreen).performClick();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, video.getRequestedOrientation());
		assertTrue(video.findViewById(R.id.webview).isShown());
		View controls = video.findViewById(R.id.controlLayout);
		// Each tap on the video view toggles the control bar.
		video.findViewById(R.id.gsvideoview).performClick();
		assertFalse(controls.isShown());
		video.findViewById(R.id.gsvideoview).performClick();
		assertTrue(controls.isShown());
		TextView mute = (TextView) video.findViewById(R.id.control_btn_close);
		// Each mute tap swaps the top compound drawable, which is identified by the resource it
		// was created from.
		mute.performClick();
		assertEquals(R.drawable.video_speaker_normal, shadowOf(mute.getCompoundDrawables()[1]).getCreatedFromResId());
		mute.performClick();
		assertEquals(R.drawable.video_speaker_open, shadowOf(mute.getCompoundDrawables()[1]).getCreatedFromResId());

		// Logging off on the server and clearing the saved user mimics a logout. The room's
		// periodic check must then stop playback, show the cover and raise the login dialog. Steps
		// of 1000 ms give that check time to run.
		HttpClient.get(video, API + "user/logoff");
		new UserInfoDao(video).clear();
		until(1000, new Callable<Boolean>() {
			public Boolean call() {
				return !video.getRtSdk().isAsPlaying() && cover.isShown() && ShadowDialog.getLatestDialog().isShowing();
			}
		});
	}

	@Test
	public void j35_messageTabOpensDetail() {
		// Waits for a known notice on the Message tab, opens it, and checks that the detail screen
		// shows its title and read count.
		MainAct main = Jobs.main(MainAct.TAB_MESSAGE);
		View tab = main.findViewById(android.R.id.tabcontent);
		showing(tab, "系统升级通知");
		Intent next = clickRow(main, Jobs.lists(tab).get(0));
		assertEquals(MainMessageDetailAct.class.getName(), next.getComponent().getClassName());
		Activity detail = Robolectric.buildActivity(MainMessageDetailAct.class, next).setup().get();
		assertTrue(Jobs.texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("系统升级通知", "阅读量:10")));
	}
}
