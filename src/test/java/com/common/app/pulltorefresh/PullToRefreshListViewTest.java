/*
 * Drives a PullToRefreshListView inside a Robolectric activity with synthetic touch drags, and
 * checks which refresh callback fires and how tall the header and footer become. setUp gives the
 * view a three-row adapter and a listener that appends "down" or "up" to calls. It then attaches
 * the view and drains the main looper, so layout has run before any test starts. All three tests
 * share the drag helper and read the layout heights of children 0 and 2 as header and footer.
 */
package com.common.app.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 下拉刷新列表：首次加载、下拉刷新、上拉加载更多、完成后收起 */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListViewTest {
	private PullToRefreshListView view;
	/**
	 * Callback names in the order they fired; tests compare the whole list, so an extra or
	 * repeated callback fails them.
	 */
	private final List<String> calls = new ArrayList<String>();

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Built in code with no attributes, so defaults apply; the tests rely on pull-to-refresh
		// starting on and pull-to-load starting off.
		view = new PullToRefreshListView(activity, null);
		view.getRefreshableView().setAdapter(new ArrayAdapter<String>(activity,
				android.R.layout.simple_list_item_1, new String[] { "a", "b", "c" }));
		view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				calls.add("down");
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				calls.add("up");
			}
		});
		activity.setContentView(view);
		// Runs the posted layout passes so the header and footer children exist and carry layout
		// params before a test reads them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * One gesture: DOWN at fromY, two MOVEs to toY, then UP, all at x 100 with event times 0 to 30
	 * ms; toY above fromY pulls the header, below pulls the footer.
	 */
	private void drag(float fromY, float toY) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, toY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 100, toY, 0));
	}

	private int headerHeight() {
		// A collapsed header reports 0 here, because the tests read the height from its layout
		// params.
		return view.getChildAt(0).getLayoutParams().height;
	}

	private int footerHeight() {
		return view.getChildAt(2).getLayoutParams().height;
	}

	@Test
	public void firstLoadStartsAfterTheDelayAndCompleteHidesTheHeader() {
		view.doPullRefreshing(true, 200);
		// After 100 of the 200 ms delay, the start has not run yet, so no callback may have fired.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(calls.isEmpty());
		// The second 100 ms reaches the 200 ms delay, so onPullDownToRefresh fires exactly once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(Arrays.asList("down"), calls);
		assertTrue(headerHeight() > 0);
		drag(10, 400); // 刷新中不再触发
		assertEquals(1, calls.size());
		view.onPullDownRefreshComplete();
		// Checked without running the looper, so the header must already be 0 when
		// onPullDownRefreshComplete returns.
		assertEquals(0, headerHeight());
	}

	@Test
	public void pullDownRefreshesOnlyPastTheHeaderAndWhenEnabled() {
		// A 50 px drag (10 to 60) stays short of the header, so nothing fires and the header
		// springs back to 0.
		drag(10, 60);
		assertTrue(calls.isEmpty());
		assertEquals(0, headerHeight());
		// With refresh turned off, even the 390 px drag that fires below must do nothing.
		view.setPullRefreshEnabled(false);
		drag(10, 400);
		assertTrue(calls.isEmpty());
		view.setPullRefreshEnabled(true);
		drag(10, 400);
		assertEquals(Arrays.asList("down"), calls);
	}

	@Test
	public void pullUpLoadsMoreOnlyWhenEnabled() {
		// Pulling up from 400 to 10 fires nothing while loading is still off by default.
		drag(400, 10);
		assertTrue(calls.isEmpty());
		view.setPullLoadEnabled(true);
		drag(400, 10);
		assertEquals(Arrays.asList("up"), calls);
		// The footer stays open while loading, until onPullUpRefreshComplete collapses it to 0
		// without the looper running.
		assertTrue(footerHeight() > 0);
		view.onPullUpRefreshComplete();
		assertEquals(0, footerHeight());
	}
}
