/*
 * Shows a stock's capital-flow breakdown as a pie chart and a bar view. DesZijinLoadTask delivers
 * a list of DesProfit entries. updatePieChart merges the first four entries into up to four
 * slices, and updateRectView hands the whole list to the bar view. progressBar is shown and hidden
 * by the task.
 */
package com.common.app.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.app.R;
import com.common.app.chart.des.DesPieChart;
import com.common.app.chart.des.ZijinRectView;
import com.common.app.entity.stock.DesProfit;
import com.common.app.home.MeFragment;
import com.common.app.crypto.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 资金流向
 *
 */
public class DesZijinFragment extends MeFragment {
    public static final String TAG = "DesZijinFrag";

    View progressBar = null;

    DesPieChart pieChart = null;
    ZijinRectView rectView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_stock_des_zijin, null);
        initViews(rootView);

        loadData();
        return rootView;
    }

    void initViews(View rootView) {
        progressBar = rootView.findViewById(R.id.appprogressbar);
        pieChart = (DesPieChart) rootView.findViewById(R.id.pieChart);
        rectView = (ZijinRectView) rootView.findViewById(R.id.zijinRectView);
    }

    void loadData() {
        new DesZijinLoadTask(this).execute();
    }

    /**
     * Entries 0 and 1 count as main flows and entries 2 and 3 as other flows; entries past index 3
     * are ignored. With fewer than four entries the pie gets an empty list. Example: inflows 100,
     * 50, 30, 20 and outflows 80, 40, 10, 5 give main in 150, other in 50, other out 15 and main
     * out 120.
     */
    void updatePieChart(List<DesProfit> result) {
        if (null == result) {
            return;
        }

        // Slices are added in the order main in, other in, other out, main out, and any slice
        // whose total is zero or negative is left out.
        List<DesProfit> pieList = new ArrayList<>();
        if (result.size() >= 4) {
            // 主力流入：前两项流入之和
            DesProfit item = new DesProfit();
            item.setColor(getResources().getColor(R.color.des_zijin_main_in));
            item.setTitle(getResources().getString(R.string.des_zijin_main_in));
            double val = 0;
            val += result.get(0).getInflow();
            val += result.get(1).getInflow();
            item.setValue(val);
            if (item.getValue() > 0) {
                pieList.add(item);
            }

            // 其他流入：后两项流入之和
            item = new DesProfit();
            item.setColor(getResources().getColor(R.color.des_zijin_other_in));
            item.setTitle(getResources().getString(R.string.des_zijin_other_in));
            val = 0;
            val += result.get(2).getInflow();
            val += result.get(3).getInflow();
            item.setValue(val);
            if (item.getValue() > 0) {
                pieList.add(item);
            }

            // 其他流出：后两项流出之和
            item = new DesProfit();
            item.setColor(getResources().getColor(R.color.des_zijin_other_out));
            item.setTitle(getResources().getString(R.string.des_zijin_other_out));
            val = 0;
            val += result.get(2).getFlowOut();
            val += result.get(3).getFlowOut();
            item.setValue(val);
            if (item.getValue() > 0) {
                pieList.add(item);
            }

            // 主力流出：前两项流出之和
            item = new DesProfit();
            item.setColor(getResources().getColor(R.color.des_zijin_main_out));
            item.setTitle(getResources().getString(R.string.des_zijin_main_out));
            val = 0;
            val += result.get(0).getFlowOut();
            val += result.get(1).getFlowOut();
            item.setValue(val);
            if (item.getValue() > 0) {
                pieList.add(item);
            }
        }
        pieChart.setData(pieList);
        pieChart.postInvalidate();
    }

    /**
     * Bars are 40dp wide. Rising values use the main-inflow colour and falling values the
     * main-outflow colour, matching the pie slices. Both text sizes are 12dp.
     */
    void updateRectView(List<DesProfit> result) {
        if (null == result) {
            return;
        }
        if (null != rectView) {
            rectView.setDesProfitList(result);
            rectView.setRectWidth(DensityUtils.dipToPx(getActivity(), 40.0F));
            rectView.setColorDown(getResources().getColor(R.color.des_zijin_main_out));
            rectView.setColorUp(getResources().getColor(R.color.des_zijin_main_in));
            rectView.setTextSize(DensityUtils.dipToPx(getActivity(), 12.0F));
            rectView.setTextSizeTime(DensityUtils.dipToPx(getActivity(), 12.0F));

            rectView.postInvalidate();
        }
    }
}
