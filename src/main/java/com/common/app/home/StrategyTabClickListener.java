/*
 * Returns the strategy pager to its first page when the strategy tab is tapped, first unselecting
 * whichever tab was selected.
 */
package com.common.app.home;

import android.view.View;

class StrategyTabClickListener implements View.OnClickListener {

    final StrategyFragment owner;
    StrategyTabClickListener(StrategyFragment strategyFragment) {
        owner = strategyFragment;
    }

    @Override
    public void onClick(View view) {
        owner.selectedTab.setSelected(false);
        owner.selectedTab = owner.tabStrategy;
        owner.selectedTab.setSelected(true);
        // If the page changes, onPageSelected repeats this swap and sets selectedIndex to 0.
        owner.viewPager.setCurrentItem(0);
    }
}
