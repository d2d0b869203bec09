package com.common.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.ag;
import android.support.v4.app.y;

import java.util.ArrayList;

public class FragmentListPagerAdapter extends ag {
	
	private ArrayList<Fragment> fragments = null ;
	
	public FragmentListPagerAdapter(y fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
		
	}

	@Override
	public int b() {
		return fragments.size();
	}

	@Override
	public Fragment a(int position) {
		if(position < fragments.size()) {
			return fragments.get(position) ;
		} else {
			return fragments.get(0) ;
		}
	}
	
}
