/*
 * Moves the strategy pager to its second page when the analysis tab is tapped, first unselecting
 * whichever tab was selected.
 */
package com.common.app.home;

import android.view.View;

class AnalysisTabClickListener implements View.OnClickListener {
    final StrategyFragment owner;
    AnalysisTabClickListener(StrategyFragment strategyFragment) {
        owner = strategyFragment;
    }

    @Override
    public void onClick(View view) {
        owner.selectedTab.setSelected(false);
        owner.selectedTab = owner.tabAnalysis;
        owner.selectedTab.setSelected(true);
        // If the page changes, onPageSelected repeats the same tab swap.
        owner.viewPager.setCurrentItem(1);
    }
}
