/*
 * Keeps the two market tabs in step with the pager when a page is selected: page 1 selects the
 * optional tab and page 0 the market tab, while other positions change nothing.
 */
package com.common.app.market;

import android.support.v4.view.ViewPager;
import android.view.View;

class MarketPageChangeListener implements ViewPager.OnPageChangeListener {
    final MarketFragment fragment;

    MarketPageChangeListener(MarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Each branch moves the highlight off the old selectedTab and shows edit options only on
        // page 1. It also records the page in the static currentTab and swaps the visibility hints
        // of the two child fragments.
        if (position == 1) {
            MarketFragment.currentTab = 1;
            fragment.selectedTab.setSelected(false);
            fragment.selectedTab = fragment.optionalTab;
            fragment.editOptionsView.setVisibility(View.VISIBLE);
            fragment.selectedTab.setSelected(true);
            fragment.optionalFragment.setUserVisibleHint(true);
            fragment.marketFragment.setUserVisibleHint(false);
        } else if (position == 0) {
            MarketFragment.currentTab = 0;
            fragment.selectedTab.setSelected(false);
            fragment.selectedTab = fragment.marketTab;
            fragment.editOptionsView.setVisibility(View.GONE);
            fragment.selectedTab.setSelected(true);
            fragment.optionalFragment.setUserVisibleHint(false);
            fragment.marketFragment.setUserVisibleHint(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
