/*
 * Shows a stock's profit-statement summary. The content is hidden at first, and DesCaiwuLoadTask
 * fetches the data in the background. On success the task calls showCaiwu, which reveals the
 * content and writes each figure with its unit. The task also shows and hides progressBar.
 */
package com.common.app.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.app.R;
import com.common.app.entity.stock.DesCaiwu;
import com.common.app.home.MeFragment;
import com.common.app.crypto.StringUtils;

/**
 * 财务分析
 *
 */
public class DesCaiwuFragment extends MeFragment {
    /**
     * Also used as the log tag by DesCaiwuLoadTask.
     */
    public static final String TAG = "DesCaiwuFrag";

    /**
     * rootView is kept so showCaiwu can look up its text views after the load finishes.
     */
    View rootView = null;
    View contentView = null;
    View progressBar = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_stock_des_caiwu, null);
        initViews(rootView);

        loadData();
        return rootView;
    }

    void initViews(View rootView) {
        progressBar = rootView.findViewById(R.id.appprogressbar);
        contentView = rootView.findViewById(R.id.contentView);
        // Stays hidden if the load fails, because only showCaiwu with a non-null result reveals
        // it.
        contentView.setVisibility(View.GONE);
    }

    void loadData() {
        new DesCaiwuLoadTask(this).execute();
    }

    /**
     * Null fields show "--" plus the unit, so a missing income rate reads "--%". A missing update
     * date gives "利润表()". Money totals carry 万元 and per-share earnings carry 元.
     */
    void showCaiwu(DesCaiwu result) {
        if (null != result) {
            contentView.setVisibility(View.VISIBLE);
            TextView textView;
            textView = rootView.findViewById(R.id.tv_title);
            textView.setText("利润表(" + StringUtils.valueOrDefault(result.getUpdateDate(), "") + ")");

            textView = rootView.findViewById(R.id.tv_perEarnings);
            textView.setText(StringUtils.valueOrDefault(result.getPerEarnings(), "--") + "元");

            textView = rootView.findViewById(R.id.tv_incomeRate);
            textView.setText(StringUtils.valueOrDefault(result.getIncomeRate(), "--") + "%");

            textView = rootView.findViewById(R.id.tv_expenditureRate);
            textView.setText(StringUtils.valueOrDefault(result.getExpenditureRate(), "--") + "%");

            textView = rootView.findViewById(R.id.tv_profitRate);
            textView.setText(StringUtils.valueOrDefault(result.getProfitRate(), "--") + "%");

            textView = rootView.findViewById(R.id.tv_totalIncome);
            textView.setText(StringUtils.valueOrDefault(result.getTotalIncome(), "--") + "万元");

            textView = rootView.findViewById(R.id.tv_totalExpenditure);
            textView.setText(StringUtils.valueOrDefault(result.getTotalExpenditure(), "--") + "万元");

            textView = rootView.findViewById(R.id.tv_netProfit);
            textView.setText(StringUtils.valueOrDefault(result.getNetProfit(), "--") + "万元");

            textView = rootView.findViewById(R.id.tv_otherIncome);
            textView.setText(StringUtils.valueOrDefault(result.getOtherIncome(), "--") + "万元");

            textView = rootView.findViewById(R.id.tv_totalOtherIncome);
            textView.setText(StringUtils.valueOrDefault(result.getTotalOtherIncome(), "--") + "万元");

        }
    }
}
