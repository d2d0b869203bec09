/*
 * Shows two child pages, CeLueFragment and FenXiShiFragment, in a pager under two text tabs,
 * keeping tab selection and the current page in step both ways. Tab taps go through
 * StrategyTabClickListener and AnalysisTabClickListener, which swap selectedTab and move the
 * pager. Swipes arrive in onPageSelected, which does the same swap and records selectedIndex. When
 * the fragment becomes visible again, it reopens the recorded page and refreshes the me button.
 */
package com.common.app.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.app.R;
import com.common.app.adapter.FragmentListPagerAdapter;
import com.common.app.net.Logger;
import com.common.app.view.MyViewPager;

import java.util.ArrayList;

public class StrategyFragment extends MeFragment implements ViewPager.OnPageChangeListener {

    public static final String TAG = "StrategyFrag";
    /**
     * These fields are package-visible so that the tab listeners can swap selectedTab and move the
     * pager directly.
     */
    MyViewPager viewPager;
    TextView tabStrategy = null;
    TextView tabAnalysis = null;
    TextView selectedTab = null;
    View rootView = null;
    /**
     * It is static, so it is shared by all instances and outlives a view. onCreateView resets it
     * to 0.
     */
    public static int selectedIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_stragegy, null);
        // The views must be found before initPager uses viewPager, and both must come before the
        // first page is set.
        initViews(rootView);
        initPager();
        selectedIndex = 0;
        viewPager.setCurrentItem(selectedIndex);
        setupMeButton(rootView);
        return rootView;
    }

    private void initPager() {
        ArrayList<Fragment> list = new ArrayList<Fragment>();
        list.add(new CeLueFragment());
        list.add(new FenXiShiFragment());
        if (viewPager != null) {
            viewPager.setTouchEnabled(true);
            // The child fragment manager makes the two pages children of this fragment rather than
            // of the activity.
            FragmentListPagerAdapter fragPager = new FragmentListPagerAdapter(getChildFragmentManager(), list);
            viewPager.setAdapter(fragPager);
            viewPager.setOnPageChangeListener(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug(TAG, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(TAG, "onResume");
    }

    void initViews(View rootView) {
        viewPager = (MyViewPager) rootView.findViewById(R.id.viewPager);
        tabStrategy = (TextView)rootView.findViewById(R.id.tv_fragstragegy_strgegy);
        tabAnalysis = (TextView)rootView.findViewById(R.id.tv_fragstragegy_fenxishi);

        // The strategy tab starts selected, matching page 0. From here on selectedTab is non-null,
        // which the listeners and onPageSelected rely on.
        selectedTab = tabStrategy;
        selectedTab.setSelected(true);

        tabStrategy.setOnClickListener(new StrategyTabClickListener(this));
        tabAnalysis.setOnClickListener(new AnalysisTabClickListener(this));
    }



    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Only positions 0 and 1 exist in the two-page adapter; any other value changes neither
        // selection nor selectedIndex.
        if (position == 0) {
            selectedIndex = 0;
            selectedTab.setSelected(false);
            selectedTab = tabStrategy;
            selectedTab.setSelected(true);
            Logger.i(TAG, "onPageSelected====" + position);
        } else if (position == 1) {
            selectedIndex = 1;
            selectedTab.setSelected(false);

            selectedTab = tabAnalysis;
            selectedTab.setSelected(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser){
        super.onVisibilityChanged(isVisibleToUser);
        Logger.debug(TAG, "isVisible="+isVisibleToUser);
        // Visibility may change before onCreateView has run, while viewPager is still null;
        // nothing is done then.
        if(viewPager!=null){
            if(isVisibleToUser) {
                // Reopens the remembered page and checks the stored user again, so the me icon
                // reflects a login made while the tab was hidden.
                viewPager.setCurrentItem(selectedIndex);
                setupMeButton(rootView);
            }
        }

    }

}
