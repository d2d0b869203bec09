/*
 * ViewPager whose swipe paging can be switched off with setTouchEnabled; it starts with paging
 * enabled.
 */
package com.common.app.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** 可关闭手势翻页的 ViewPager */
public class MyViewPager extends ViewPager {
	private boolean touchEnabled = true;

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// When paging is disabled, && skips the superclass, so the pager neither intercepts nor
		// handles touches, and its children still receive them.
		return touchEnabled && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return touchEnabled && super.onTouchEvent(ev);
	}
}
