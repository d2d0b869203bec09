/*
 * ListView form of PullToRefreshBase. It supplies the inner ListView and tells the base class when
 * the list sits at its top or bottom edge, which decides whether a drag starts a pull.
 */
package com.common.app.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** 可下拉刷新、上拉加载的 ListView */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context) {
		return new ListView(context);
	}

	@Override
	protected boolean isReadyForPullDown() {
		ListView list = getRefreshableView();
		// && binds before ||, so an empty list is ready; otherwise the first row must be visible
		// with its top not above the top of the list.
		return list.getChildCount() == 0 || list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= 0;
	}

	@Override
	protected boolean isReadyForPullUp() {
		ListView list = getRefreshableView();
		int count = list.getChildCount();
		// An empty list is ready; otherwise the last item must be visible and its bottom must not
		// go past the height of the list.
		return count == 0 || list.getLastVisiblePosition() == list.getCount() - 1
				&& list.getChildAt(count - 1).getBottom() <= list.getHeight();
	}
}
