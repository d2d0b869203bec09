package com.common.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.common.app.Jobs;
import com.common.app.R;
import com.common.app.activity.CeLueDetailAct;
import com.common.app.activity.FenXIShiDetailAct;
import com.common.app.activity.InvestListActivity;
import com.common.app.activity.MainAct;
import com.common.app.activity.ShowNewsActivity;
import com.common.app.activity.market.ProductDetailAct;
import com.common.app.activity.market.StockSearchAct;
import com.common.app.activity.video.VideoActivity;
import com.common.app.entity.CeLueData;
import com.common.app.entity.FenXiShiData;
import com.common.app.entity.HomeNewsItem;
import com.common.app.pulltorefresh.PullToRefreshBase;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The Home tab, news detail and list, the Strategy tab with its strategies, analysts and their details. */
@RunWith(RobolectricTestRunner.class)
public class HomeStrategyJobsTest {

	@Before
	public void setUp() {
		Jobs.server();
	}

	/** The n-th list under the view once it holds at least rows rows. */
	static ListView list(final View root, final int n, final int rows) {
		// A one-element array, because the anonymous Callable cannot assign a local; the list is
		// looked up again on every poll.
		final ListView[] out = new ListView[1];
		Jobs.await(new Callable<Boolean>() {
			public Boolean call() {
				out[0] = (ListView) Jobs.lists(root).get(n);
				return count(out[0]) >= rows;
			}
		});
		return out[0];
	}

	static int count(ListView l) {
		// Data rows only, with headers and footers subtracted; a list with no adapter yet counts
		// as empty.
		return l.getAdapter() == null ? 0 : l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
	}

	static Object row(ListView l, int row) {
		// Row indexes count data rows only; the header count is added to get the adapter position.
		return l.getItemAtPosition(l.getHeaderViewsCount() + row);
	}

	static Intent click(Activity a, ListView l, int row) {
		int pos = l.getHeaderViewsCount() + row;
		// Returns the activity started by the click, or null when the click started none.
		l.performItemClick(l.getAdapter().getView(pos, null, l), pos, l.getAdapter().getItemId(pos));
		return shadowOf(a).getNextStartedActivity();
	}

	/** A finger drag on the list's pull-to-refresh parent, down (from < to) or up. */
	static void drag(ListView l, float from, float to) {
		// The touch goes to the pull-to-refresh parent, not to the list itself.
		View v = (View) l.getParent();
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, from, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, to, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 100, to, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 100, to, 0));
	}

	static String started(Intent i) {
		return i.getComponent().getClassName();
	}

	static String web(Activity a, int id) {
		return shadowOf((WebView) a.findViewById(id)).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void j10_homeTabShowsButtonsAndNews() {
		MainAct main = Jobs.main(MainAct.TAB_HOME);
		ListView news = list(main.findViewById(android.R.id.tabcontent), 0, 2);
		assertEquals("白酒板块午后异动", ((HomeNewsItem) row(news, 0)).getTitle());
		// Adapter position 0 is the header with the quick buttons and the more link; the news rows
		// come after it.
		View header = news.getAdapter().getView(0, null, news);
		LinearLayout quick = (LinearLayout) header.findViewById(R.id.lin_home_items);
		assertEquals("视频直播", Jobs.texts(quick).get(0));
		quick.getChildAt(0).performClick();
		assertEquals(VideoActivity.class.getName(), started(shadowOf(main).getNextStartedActivity()));
		Intent open = click(main, news, 0);
		assertEquals(ShowNewsActivity.class.getName(), started(open));
		// The news id is passed as a string extra.
		assertEquals("2", open.getStringExtra("id"));
		header.findViewById(R.id.txt_more).performClick();
		assertEquals(InvestListActivity.class.getName(), started(shadowOf(main).getNextStartedActivity()));
		main.findViewById(R.id.btn_search).performClick();
		assertEquals(StockSearchAct.class.getName(), started(shadowOf(main).getNextStartedActivity()));
	}

	/** From here on the AsyncTasks wait in the list until the test runs them. */
	static List<Runnable> hold() {
		final List<Runnable> held = new ArrayList<Runnable>();
		// Tasks are queued instead of run, so the test decides when their results arrive relative
		// to the activity's lifecycle.
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			public void execute(Runnable r) {
				held.add(r);
			}
		});
		return held;
	}

	@Test
	public void j10_homeDataArrivingAfterLeavingIsDropped() {
		List<Runnable> held = hold();
		ActivityController<MainAct> main = Robolectric.buildActivity(MainAct.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		// The real executor is back in place before the held tasks run.
		ShadowPausedAsyncTask.overrideExecutor(null);
		main.pause().stop().destroy(); // the user leaves before the Home data arrives
		// There is no assertion: the test passes as long as delivering the results to the
		// destroyed activity throws nothing.
		for (Runnable r : held) {
			r.run();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void j11_newsDetailFontSizeToggleIsKept() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowNewsActivity.class).putExtra("id", "1").putExtra("title", "两市早盘震荡走高");
		final ShowNewsActivity news = Robolectric.buildActivity(ShowNewsActivity.class, intent).setup().get();
		Jobs.await(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf((WebView) news.findViewById(R.id.webview)).getLastLoadDataWithBaseURL() != null;
			}
		});
		assertTrue(web(news, R.id.webview).contains("<p style='color:#343c48'>沪指早盘震荡走高"));
		assertTrue(web(news, R.id.webview).contains("font-size:16px"));
		news.findViewById(R.id.btn_changesize).performClick();
		assertTrue(web(news, R.id.webview).contains("font-size:18px"));
		// A fresh activity for the same news starts at 18px, so the size choice outlives the
		// activity; the last click sets it back to 16px.
		final ShowNewsActivity again = Robolectric.buildActivity(ShowNewsActivity.class, intent).setup().get();
		Jobs.await(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf((WebView) again.findViewById(R.id.webview)).getLastLoadDataWithBaseURL() != null;
			}
		});
		assertTrue(web(again, R.id.webview).contains("font-size:18px"));
		again.findViewById(R.id.btn_changesize).performClick();
		assertTrue(web(again, R.id.webview).contains("font-size:16px"));
	}

	@Test
	@Config(qualifiers = "h640dp") // the four rows fit, so each drag up pulls
	public void j12_investListPullDownTwoDaysPullUpEarlierDays() {
		InvestListActivity a = Robolectric.buildActivity(InvestListActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		final ListView l = list(a.getWindow().getDecorView(), 0, 4);
		assertEquals("两市早盘震荡走高", ((HomeNewsItem) row(l, 1)).getTitle());
		assertEquals("医药板块全天走弱", ((HomeNewsItem) row(l, 2)).getTitle());
		for (int i = 0; i < 2; i++) {
			// from > to is a drag up, which loads earlier days at the end of the list; the clock
			// then runs a second for the load.
			drag(l, 400, 10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		// After two pulls up the list holds at least five rows, the fifth being older news.
		list(a.getWindow().getDecorView(), 0, 5);
		assertEquals("周末要闻汇总", ((HomeNewsItem) row(l, 4)).getTitle());
		// A drag down reloads from the start, back to the four rows of the first load.
		drag(l, 10, 400);
		Jobs.await(new Callable<Boolean>() {
			public Boolean call() {
				return count(l) == 4;
			}
		});
	}

	@Test
	public void j13_strategyTabSwitchesPagesByTabsAndSwipe() {
		MainAct main = Jobs.main(MainAct.TAB_STRATYGE);
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) main.findViewById(R.id.viewPager);
		View strategies = main.findViewById(R.id.tv_fragstragegy_strgegy);
		View analysts = main.findViewById(R.id.tv_fragstragegy_fenxishi);
		assertTrue(strategies.isSelected());
		analysts.performClick();
		assertEquals(1, pager.getCurrentItem());
		assertTrue(analysts.isSelected() && !strategies.isSelected());
		// Moving the pager directly also updates the tab selection, so tabs and pager are tied
		// both ways.
		pager.setCurrentItem(0);
		assertTrue(strategies.isSelected() && !analysts.isSelected());
	}

	@Test
	public void j14_strategiesListOpenDetailAnalystAndStock() {
		MainAct main = Jobs.main(MainAct.TAB_STRATYGE);
		final ListView l = list(main.findViewById(R.id.viewPager), 0, 3);
		assertEquals("创新药迎来拐点", ((CeLueData) row(l, 0)).getTitle());
		Intent detail = click(main, l, 0);
		assertEquals(CeLueDetailAct.class.getName(), started(detail));
		assertEquals(3, ((CeLueData) detail.getSerializableExtra("object")).getId());
		// The view for data row 0 is built fresh to reach its inner buttons, which start
		// activities of their own beside the row click.
		View item = l.getAdapter().getView(l.getHeaderViewsCount(), null, l);
		item.findViewById(R.id.img_teacher_icon).performClick();
		Intent teacher = shadowOf(main).getNextStartedActivity();
		assertEquals(FenXIShiDetailAct.class.getName(), started(teacher));
		assertEquals("2", teacher.getStringExtra("id"));
		assertEquals("恒瑞医药", ((TextView) item.findViewById(R.id.text_stock_1)).getText().toString());
		item.findViewById(R.id.text_stock_1).performClick();
		assertEquals(ProductDetailAct.class.getName(), started(shadowOf(main).getNextStartedActivity()));
		// a pull down after paging on starts again from page 1
		final Object frag = ((android.support.v4.app.FragmentPagerAdapter) ((android.support.v4.view.ViewPager) main.findViewById(R.id.viewPager)).getAdapter()).getItem(0);
		((PullToRefreshBase.OnRefreshListener<?>) frag).onPullUpToRefresh(null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		drag(l, 10, 400);
		// page is back to 1 right after the drag, before the reload has finished.
		assertEquals(1, (int) ReflectionHelpers.getField(frag, "page"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Once the reload is done the list holds just the three rows of page 1, not the rows paged
		// on before.
		assertEquals(3, count(list(main.findViewById(R.id.viewPager), 0, 3)));
		// The refresh is over before the offline pull up below is started.
		Jobs.await(new Callable<Boolean>() {
			public Boolean call() {
				return ((View) l.getParent()).findViewById(R.id.pull_to_refresh_header_progressbar).getVisibility() != View.VISIBLE;
			}
		});
		Jobs.offline(new Runnable() { // a next page that fails adds nothing
			public void run() {
				((PullToRefreshBase.OnRefreshListener<?>) frag).onPullUpToRefresh(null);
			}
		});
		// The failed page leaves the three rows as they were.
		assertEquals(3, count(l));
	}

	@Test
	public void j15_analystsListRefreshesWithoutRepeatsAndOpensDetail() {
		MainAct main = Jobs.main(MainAct.TAB_STRATYGE);
		main.findViewById(R.id.tv_fragstragegy_fenxishi).performClick();
		final ListView l = list(main.findViewById(R.id.viewPager), 1, 2);
		assertEquals("王明", ((FenXiShiData) row(l, 0)).getName());
		drag(l, 10, 400);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Jobs.await(new Callable<Boolean>() {
			public Boolean call() {
				return ((View) l.getParent()).findViewById(R.id.pull_to_refresh_header_progressbar).getVisibility() != View.VISIBLE;
			}
		});
		// A pull-down refresh replaces the two analysts instead of appending them again.
		assertEquals(2, count(l));
		Intent open = click(main, l, 0);
		assertEquals(FenXIShiDetailAct.class.getName(), started(open));
		// This detail gets the whole analyst object, while the icon tap in the strategy list
		// passes only an id.
		assertEquals("王明", ((FenXiShiData) open.getSerializableExtra("object")).getName());
	}

	@Test
	public void j16_strategyDetailShowsAnalystStocksAndIntroToggle() {
		MainAct main = Jobs.main(MainAct.TAB_STRATYGE);
		Intent intent = click(main, list(main.findViewById(R.id.viewPager), 0, 3), 1);
		// the answers come after the first layout, as on a device (the intro toggle measures lines)
		List<Runnable> held = hold();
		// setup runs while the answers are held, so the first layout happens with no data.
		final CeLueDetailAct a = Robolectric.buildActivity(CeLueDetailAct.class, intent).setup().get();
		ShadowPausedAsyncTask.overrideExecutor(null);
		for (Runnable r : held) {
			r.run();
		}
		final LinearLayout stocks = (LinearLayout) a.findViewById(R.id.lin_container_names);
		// Waits until both the analyst name and the second stock's price are filled in.
		Jobs.await(new Callable<Boolean>() {
			public Boolean call() {
				return "王明".equals(((TextView) a.findViewById(R.id.text_teachername)).getText().toString())
						&& ((TextView) stocks.getChildAt(1).findViewById(R.id.txt_company_price)).getText().length() > 0;
			}
		});
		assertEquals("银行股估值修复", ((TextView) a.findViewById(R.id.text_celue_detailtitle)).getText().toString());
		assertTrue(web(a, R.id.web_celue_detailcontent).contains("低估值银行股"));
		assertEquals("浦发银行", ((TextView) stocks.getChildAt(0).findViewById(R.id.txt_company)).getText().toString());
		stocks.getChildAt(0).performClick();
		assertEquals(ProductDetailAct.class.getName(), started(shadowOf(a).getNextStartedActivity()));
		TextView intro = (TextView) a.findViewById(R.id.text_teacher_description);
		// The more arrow is shown because the intro is cut at three lines.
		assertEquals(View.VISIBLE, a.findViewById(R.id.imgMore).getVisibility());
		assertEquals(3, intro.getLineCount());
		intro.performClick();
		// After the clock runs 100 ms the click has expanded the intro beyond three lines.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(intro.getLineCount() > 3);
		// A click on the analyst block collapses the intro back to three lines.
		a.findViewById(R.id.teacherInfoView).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(3, intro.getLineCount());
	}

	@Test
	public void j16_strategyDetailFailureIsShown() {
		CeLueData data = new CeLueData();
		data.setId(99); // no such strategy: the server answers an error
		final Intent intent = new Intent(RuntimeEnvironment.getApplication(), CeLueDetailAct.class).putExtra("object", data);
		Robolectric.buildActivity(CeLueDetailAct.class, intent).setup();
		Jobs.await(new Callable<Boolean>() {
			public Boolean call() {
				return "获取数据失败".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// Cleared so the next assertion cannot pass on the toast left by the server error.
		ShadowToast.reset();
		Jobs.offline(new Runnable() {
			public void run() {
				Robolectric.buildActivity(CeLueDetailAct.class, intent).setup();
			}
		});
		// Offline, the same failure toast is shown.
		assertEquals("获取数据失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void j17_analystDetailShowsHeaderAndStrategies() {
		Intent teacher = new Intent(RuntimeEnvironment.getApplication(), FenXIShiDetailAct.class).putExtra("id", "1");
		final FenXIShiDetailAct a = Robolectric.buildActivity(FenXIShiDetailAct.class, teacher).setup().get();
		ListView l = list(a.getWindow().getDecorView(), 0, 2);
		// count leaves out the analyst header, which is adapter position 0 and holds the analyst
		// name.
		assertEquals(2, count(l));
		assertEquals("银行股估值修复", ((CeLueData) row(l, 0)).getTitle());
		assertTrue(Jobs.texts(l.getAdapter().getView(0, null, l)).contains("王明"));
		// Data row 1 opens a strategy detail as well.
		assertEquals(CeLueDetailAct.class.getName(), started(click(a, l, 1)));
	}
}
