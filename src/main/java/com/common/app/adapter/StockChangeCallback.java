/*
 * Shows a stock's change rate in one TextView when StockNewDataLoader reports it. A rate
 * containing "--" is shown as "--"; otherwise the percent sign is stripped, the number is parsed,
 * the background is tinted by its sign and the value is written back with two decimals.
 */
package com.common.app.adapter;

import android.widget.TextView;

import com.common.app.R;
import com.common.app.crypto.NumberFormatter;
import com.common.app.stock.StockNewDataLoader;

class StockChangeCallback implements StockNewDataLoader.StockCallback {
	final TextView txt_company_value;
	final MessageReadAdapter adapter;

	StockChangeCallback(MessageReadAdapter adapter, TextView txt_company_value) {
		this.adapter = adapter;
		this.txt_company_value = txt_company_value;
	}

	@Override
	public void stockCallback(String stockcode, String rate, String color) {
		try {
			if (null != txt_company_value) {
				if (rate != null && rate.contains("--")) {
					this.txt_company_value.setText("--");
				} else {

					// 设置背景颜色
					double changerate = Double
							.parseDouble(rate.replace("%", ""));
					// A rate of exactly zero sets no background, so a reused view keeps its
					// earlier colour.
					if (changerate > 0) {
						this.txt_company_value.setBackgroundColor(adapter.context.getResources()
									.getColor(R.color.color_opt_gt));
					}
					if (changerate < 0) {
						this.txt_company_value.setBackgroundColor(adapter.context.getResources()
									.getColor(R.color.color_opt_lt));
					}
					// For example, "-1.234%" parses to -1.234, gets the color_opt_lt background,
					// and is formatted to 2 places before "%" is added.
					this.txt_company_value.setText(NumberFormatter
							.formatFixedDecimals(changerate, 2) + "%");
				}
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}
}
