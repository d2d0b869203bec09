/*
 * Pages over the given fragment list, one page per entry; the list is held by reference, so
 * changes to it alter the page count.
 */
package com.common.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
	
	private ArrayList<Fragment> fragments = null ;
	
	public FragmentListPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
		
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		// Out-of-range positions fall back to the first fragment.
		if(position < fragments.size()) {
			return fragments.get(position) ;
		} else {
			return fragments.get(0) ;
		}
	}
	
}
