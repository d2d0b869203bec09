/*
 * Shows a FiveDaysView chart that takes touch input only in landscape. The chart's touch state is
 * set from the orientation when the view is created and again on each configuration change the
 * fragment receives. Each view creation also starts a new FiveDaysLoadTask for the chart data.
 */
package com.common.app.kline;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.app.R;
import com.common.app.chart.time.FiveDaysView;
import com.common.app.home.MeFragment;

public class FiveDaysFragment extends MeFragment {

    FiveDaysView chartView;
    View loadingView;

    /**
     * The bundle is stored as fragment arguments, which Android keeps when it recreates the
     * fragment.
     */
    public static FiveDaysFragment newInstance(Bundle bundle) {
        FiveDaysFragment fragment = new FiveDaysFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_fivedayskline, null);
        chartView = (FiveDaysView) fragmentView.findViewById(R.id.fiveDaysView);
        if (Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation) {
            chartView.setTouchEnable(true);
        } else {
            chartView.setTouchEnable(false);
        }
        loadingView = fragmentView.findViewById(R.id.layoutLoding);
        // Runs after chartView and loadingView are found, and runs again each time the view is
        // recreated.
        loadKlineData();

        return fragmentView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Checks the orientation of the screen
        if (Configuration.ORIENTATION_LANDSCAPE == newConfig.orientation) {
            chartView.setTouchEnable(true);
        } else {
            chartView.setTouchEnable(false);
        }
    }

    void loadKlineData() {
        // Each call builds a fresh task object, so repeated loads never reuse an old one.
        new FiveDaysLoadTask(this).execute();
    }
}
