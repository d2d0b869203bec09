/*
 * Hosts a two-page market screen: a MyViewPager whose page 0 is MarketContentFragment and page 1
 * is OptionalFragment, with two tab TextViews beside it. onCreateView inflates the layout, binds
 * views and listeners, builds the pages, then resets to page 0. The static currentTab is the page
 * restored whenever this fragment becomes visible. setUserVisibleHint passes visibility on to the
 * current child page and marks the other page hidden.
 */
package com.common.app.market;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.app.R;
import com.common.app.adapter.FragmentListPagerAdapter;
import com.common.app.home.MeFragment;
import com.common.app.home.OptionalFragment;
import com.common.app.net.Logger;
import com.common.app.view.MyViewPager;

import java.util.ArrayList;

public class MarketFragment extends MeFragment {
    TextView optionalTab = null;
    TextView marketTab = null;
    TextView selectedTab = null;
    TextView editOptionsView;
    MyViewPager viewPager;
    OptionalFragment optionalFragment = null;
    MarketContentFragment marketFragment = null;
    View rootView = null;
    /**
     * Static, so it is shared by every instance; 0 is the market page and 1 the optional page,
     * matching the order initPages adds them.
     */
    public static int currentTab = 0;
    public static final String TAG = "MarketFragment";

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_market, null);
        bindViews(rootView);
        // Must follow bindViews, because initPages installs the adapter only when viewPager has
        // already been looked up.
        initPages();
        // Each newly created view starts on the market page, discarding whatever tab was stored
        // before.
        currentTab = 0;
        viewPager.setCurrentItem(currentTab);
        setupMeButton(rootView);
        return rootView;
    }

    private void initPages() {
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        optionalFragment = new OptionalFragment();
        marketFragment = new MarketContentFragment();
        // The market page is page 0 and is shown first, so it is marked visible from the start.
        marketFragment.setUserVisibleHint(true);
        // Adding order fixes the page indices that currentTab and setUserVisibleHint compare
        // against.
        fragments.add(marketFragment);
        fragments.add(optionalFragment);
        if (viewPager != null) {
            viewPager.setTouchEnabled(true);
            // The child fragment manager makes both pages nested fragments owned by this fragment.
            FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(
                getChildFragmentManager(), fragments);
            viewPager.setAdapter(adapter);
            viewPager.setOnPageChangeListener(new MarketPageChangeListener(this));
        }
    }

    void bindViews(View rootView) {
        viewPager = (MyViewPager) rootView.findViewById(R.id.viewPager);
        editOptionsView = (TextView) rootView.findViewById(R.id.market_edit_options);
        if (editOptionsView != null) {
            editOptionsView.setOnClickListener(new EditOptionalClickListener(this));
        }
        optionalTab = (TextView) rootView.findViewById(R.id.tv_optional);
        marketTab = (TextView) rootView.findViewById(R.id.tv_market);
        // The market tab starts highlighted, matching page 0 chosen in onCreateView.
        selectedTab = marketTab;
        selectedTab.setSelected(true);
        optionalTab.setOnClickListener(new OptionalTabClickListener(this));
        marketTab.setOnClickListener(new MarketTabClickListener(this));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.i("tester", "onFragmentVisible==market==" + isVisibleToUser);
        try {
            // viewPager is still null before onCreateView runs, so an earlier hint only reaches
            // the super call.
            if (viewPager != null) {
                if (isVisibleToUser) {
                    setupMeButton(rootView);
                    if (isVisibleToUser) {
                        viewPager.setCurrentItem(currentTab);
                    }
                    // For example, currentTab 1 leaves page 1 current, so the optional page gets
                    // true and the market page false; any other index makes the market page the
                    // visible one.
                    if (viewPager.getCurrentItem() == 1 && optionalFragment != null) {
                        optionalFragment.setUserVisibleHint(true);
                        marketFragment.setUserVisibleHint(false);
                    } else {
                        optionalFragment.setUserVisibleHint(false);
                        marketFragment.setUserVisibleHint(true);
                    }
                } else {
                    // When this fragment is hidden, both child pages are told they are hidden.
                    optionalFragment.setUserVisibleHint(false);
                    marketFragment.setUserVisibleHint(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
