/*
 * Keeps OnLiveTabFragment's title selection and its static currentPage in step with the pager when
 * pages change by swiping or by setCurrentItem.
 */
package com.common.app.home;

import android.support.v4.view.ViewPager;

class TabPageListener implements ViewPager.OnPageChangeListener {
    final OnLiveTabFragment fragment;

    TabPageListener(OnLiveTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

        // Positions other than 0 and 1 change nothing. The swap order matches onClick: the old
        // title is deselected first, then the new one is selected.
        if (position == 0) {
            OnLiveTabFragment.currentPage = 0;
            fragment.selectedTitle.setSelected(false);
            fragment.selectedTitle = fragment.titleOne;
            fragment.selectedTitle.setSelected(true);
        } else if (position == 1) {
            OnLiveTabFragment.currentPage = 1;
            fragment.selectedTitle.setSelected(false);
            fragment.selectedTitle = fragment.titleTwo;
            fragment.selectedTitle.setSelected(true);
        }

    }

    @Override
    public void onPageScrollStateChanged(int value) {
    }
}
