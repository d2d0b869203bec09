/*
 * Handles a tap on the market tab: moves the highlight to marketTab, hides the edit-options view
 * and shows pager page 0.
 */
package com.common.app.market;

import android.view.View;

class MarketTabClickListener implements View.OnClickListener {
    final MarketFragment fragment;

    MarketTabClickListener(MarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.selectedTab.setSelected(false);
        fragment.selectedTab = fragment.marketTab;
        fragment.editOptionsView.setVisibility(View.GONE);
        fragment.selectedTab.setSelected(true);
        fragment.viewPager.setCurrentItem(0);
    }
}
