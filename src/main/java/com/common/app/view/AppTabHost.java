/*
 * FragmentTabHost that keeps the FragmentManager passed to setup, so that getFragment can look up
 * the fragment of a tab by its tag.
 */
package com.common.app.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;
import android.widget.TabHost;

/** 主界面的标签页：每个标签一个 Fragment，可按标签取回 */
public class AppTabHost extends FragmentTabHost {
	private FragmentManager fragmentManager;

	public AppTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setup(Context context, FragmentManager manager, int containerId) {
		super.setup(context, manager, containerId);
		// setup must run before getFragment, which reads this field.
		fragmentManager = manager;
	}

	public void addTabItem(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
		addTab(tabSpec, clss, args);
	}

	public Fragment getFragment(String tag) {
		// FragmentTabHost adds each tab's fragment under its tab spec tag, so this finds it by
		// that tag; while no fragment with that tag is in the manager, it gives null.
		return fragmentManager.findFragmentByTag(tag);
	}
}
