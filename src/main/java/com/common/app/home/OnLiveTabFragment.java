/*
 * Shows a two-page pager, a message list and a talk page, under two title TextViews that act as
 * tabs. Clicking a title flips the pager, and TabPageListener answers page changes by moving the
 * selected title and recording the page in the static currentPage. onCreateView must run initViews
 * before initTabs, because initTabs reads viewPager and the page listener needs selectedTitle
 * already set. currentPage is reset to 0 on each view creation and reapplied whenever the fragment
 * becomes visible again.
 */
package com.common.app.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.app.R;
import com.common.app.activity.MainAct;
import com.common.app.adapter.FragmentListPagerAdapter;
import com.common.app.onlive.OnliveMessageListFragment;
import com.common.app.onlive.OnliveTalkFragment;
import com.common.app.view.MyViewPager;

import java.util.ArrayList;

public class OnLiveTabFragment extends MeFragment implements View.OnClickListener {

    /**
     * Static, so every instance shares it; TabPageListener writes it and onVisibilityChanged reads
     * it back to restore the page.
     */
    public static int currentPage = 0;
    /**
     * Only this title is marked selected; onClick and TabPageListener both deselect it before
     * pointing it at the new title.
     */
    TextView selectedTitle = null;
    private MainAct mainActivity;

    TextView titleOne, titleTwo;

    MyViewPager viewPager;
    View rootView = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_onlive, null);
        initViews(rootView);
        initTabs();
        currentPage = 0;
        viewPager.setCurrentItem(currentPage);
        setupMeButton(rootView);

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity is not MainAct.
        mainActivity = (MainAct) activity;
    }

    private void initTabs() {

        ArrayList<Fragment> fragList = new ArrayList<Fragment>();
        Fragment fragOne = new OnliveMessageListFragment();
        Fragment fragTwo = new OnliveTalkFragment();


        fragList.add(fragOne);
        fragList.add(fragTwo);

        if (viewPager != null) {
            viewPager.setTouchEnabled(true);
            // The child fragment manager makes the two pages belong to this fragment rather than
            // to the activity.
            FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragList);
            viewPager.setAdapter(adapter);

            viewPager.setOnPageChangeListener(new TabPageListener(this));
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);

        // The null check skips visibility callbacks that arrive before onCreateView has found the
        // pager.
        if (viewPager != null && isVisibleToUser) {
            setupMeButton(rootView);
            viewPager.setCurrentItem(currentPage);
        }
    }


    public void initViews(View rootView) {

        viewPager = (MyViewPager) rootView.findViewById(R.id.viewPager);

        titleOne = (TextView) rootView.findViewById(R.id.tv_title_one);
        titleOne.setOnClickListener(this);
        titleOne.setSelected(true);
        selectedTitle = titleOne;

        titleTwo = (TextView) rootView.findViewById(R.id.tv_title_two);
        titleTwo.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_one:
            case R.id.tv_title_two:
                // A click on the title that is already selected does nothing. Otherwise the page
                // flips: from item 0, |0 - 1| = 1, and from item 1, |1 - 1| = 0.
                if (selectedTitle != v) {

                    selectedTitle.setSelected(false);
                    selectedTitle = (TextView) v;
                    selectedTitle.setSelected(true);

                    // 只有两页，切换到另一页
                    viewPager.setCurrentItem(Math.abs(viewPager.getCurrentItem() - 1));

                }
                break;
            default:
                break;
        }
    }
}
