/*
 * Shows a stock's company basics and a profit bar chart. The content is hidden until
 * DesCompanyLoadTask delivers a non-null result. The task then calls showCompany, which reveals
 * and fills the text fields, and then updateProfitChart, which configures the chart and requests a
 * redraw. progressBar is shown and hidden by the task.
 */
package com.common.app.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.app.R;
import com.common.app.chart.des.ProfitUpView;
import com.common.app.entity.stock.DesCompany;
import com.common.app.home.MeFragment;
import com.common.app.crypto.DensityUtils;
import com.common.app.crypto.StringUtils;

/**
 * 基本面
 *
 */
public class DesCompanyFragment extends MeFragment {
    public static final String TAG = "DesJibenmianFrag";

    View rootView = null;
    View contentView = null;
    View progressBar = null;
    /**
     * May be null if the layout lacks the view, and updateProfitChart checks for that.
     */
    ProfitUpView profitChart = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_stock_des_jibenmian, null);
        initViews(rootView);

        loadData();
        return rootView;
    }

    void initViews(View rootView) {
        progressBar = rootView.findViewById(R.id.appprogressbar);
        contentView = rootView.findViewById(R.id.contentView);
        contentView.setVisibility(View.GONE);

        profitChart = (ProfitUpView) rootView.findViewById(R.id.profitupView);
    }

    void loadData() {
        new DesCompanyLoadTask(this).execute();
    }

    /**
     * Passes result.getData() to the chart as its profit list. Sizes are converted from dp to
     * pixels: bars 20dp, tempWidth 2dp, value text 8dp and time text 12dp. Falling values use
     * color_opt_lt and rising values use color_opt_gt. postInvalidate queues a redraw with the new
     * settings.
     */
    void updateProfitChart(DesCompany result) {
        if (null == result) {
            return;
        }
        if (null != profitChart) {
            profitChart.setDesProfitList(result.getData());
            profitChart.setRectWidth(DensityUtils.dipToPx(getActivity(), 20.0F));
            profitChart.setTempWidth(DensityUtils.dipToPx(getActivity(), 2.0F));
            profitChart.setColorDown(getResources().getColor(R.color.color_opt_lt));
            profitChart.setColorUp(getResources().getColor(R.color.color_opt_gt));
            profitChart.setTextSize(DensityUtils.dipToPx(getActivity(), 8.0F));
            profitChart.setTextSizeTime(DensityUtils.dipToPx(getActivity(), 12.0F));

            profitChart.postInvalidate();
        }
    }

    /**
     * Text fields with null values show "--"; only the total market value gets the 万元 suffix.
     */
    void showCompany(DesCompany result) {
        if (null != result) {
            contentView.setVisibility(View.VISIBLE);
            TextView textView;
            textView = rootView.findViewById(R.id.tv_companyName);
            textView.setText(StringUtils.valueOrDefault(result.getCompanyName(), "--"));

            textView = rootView.findViewById(R.id.tv_marketDate);
            textView.setText(StringUtils.valueOrDefault(result.getMarketDate(), "--"));

            textView = rootView.findViewById(R.id.tv_newTotalMoney);
            textView.setText(StringUtils.valueOrDefault(result.getNewTotalMoney(), "--") + "万元");

            textView = rootView.findViewById(R.id.tv_plateName);
            textView.setText(StringUtils.valueOrDefault(result.getPlateName(), "--"));

            textView = rootView.findViewById(R.id.tv_mainBusiness);
            textView.setText(StringUtils.valueOrDefault(result.getMainBusiness(), "--"));
        }
    }
}
