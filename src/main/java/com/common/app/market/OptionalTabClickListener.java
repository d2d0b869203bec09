/*
 * Handles a tap on the optional tab: moves the highlight to optionalTab, shows the edit-options
 * view and shows pager page 1.
 */
package com.common.app.market;

import android.view.View;

class OptionalTabClickListener implements View.OnClickListener {
    final MarketFragment fragment;

    OptionalTabClickListener(MarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.selectedTab.setSelected(false);
        fragment.selectedTab = fragment.optionalTab;
        fragment.editOptionsView.setVisibility(View.VISIBLE);
        fragment.selectedTab.setSelected(true);
        fragment.viewPager.setCurrentItem(1);
    }
}
