/*
 * Renders watchlist Product rows with the stock name, a code split into an exchange badge and the
 * rest, a change-rate button coloured by price movement, and the current price.
 */
package com.common.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.common.app.R;
import com.common.app.crypto.StringUtils;
import com.common.app.crypto.ViewUtils;
import com.common.app.entity.Product;

import java.util.List;

/**
 * 自选股票列表适配器。
 */
public class OptionalStockAdapter extends ArrayAdapter<Product> {

	List<Product> items;
	Context context;

	public OptionalStockAdapter(Context context, int textViewResourceId,
			List<Product> items) {
		super(context, textViewResourceId, items);
		this.items = items;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_optional, null);
		}
		Product product = items.get(position);
		TextView title = ViewUtils.findView(convertView, R.id.title);
		TextView symbol = ViewUtils.findView(convertView, R.id.symbol);
		TextView symbol_head = ViewUtils.findView(convertView, R.id.symbol_head);

		TextView selling_rate = ViewUtils.findView(convertView, R.id.selling_rate);
		Button btn_rate = ViewUtils.findView(convertView, R.id.change_rate);

		title.setText(product.getName());
		String codeString =  product
				.getCode();
		// Codes longer than two characters split after the second one: "sh600000" gives badge "SH"
		// in the selected colour and symbol "600000". An "sz" prefix gets its own colour, and any
		// other prefix gets a third colour. Codes of two characters or fewer are shown whole with
		// no badge.
		if(!TextUtils.isEmpty(codeString)){
			// The badge is hidden first, so a recycled row does not keep an old badge when the
			// code is too short to split.
			symbol_head.setVisibility(View.GONE);
			if(codeString.length()>2){
				String sub[] = {codeString.substring(0, 2), codeString.substring(2)};
				if("sh".equalsIgnoreCase(sub[0])){
					symbol_head.setText(sub[0].toUpperCase());
					symbol_head.setBackgroundColor(context.getResources().getColor(R.color.pd_bottom_btn_selected));
				}else if("sz".equalsIgnoreCase(sub[0])){
					symbol_head.setText(sub[0].toUpperCase());
					symbol_head.setBackgroundColor(context.getResources().getColor(R.color.color_opt_gt_25));
				}else{
					symbol_head.setText(sub[0].toUpperCase());
					symbol_head.setBackgroundColor(context.getResources().getColor(R.color.color_08bebc));
				}
				symbol_head.setVisibility(View.VISIBLE);
				symbol.setText(sub[1]);
			}else{
				symbol.setText(codeString);
			}
		}
		// A missing price or close price counts as "0". For example, 10.5 − 10.2 = 0.3 gives a red
		// button, while zero or a negative change gives green.
		double changeAmount = Double.parseDouble(StringUtils.valueOrDefault(product
				.getPrice(), "0"))
				- Double.parseDouble(StringUtils.valueOrDefault(product
						.getClosePrice(), "0"));

		if (btn_rate != null) {
			btn_rate.setText(product.parseChangeRate());
		}
		if (changeAmount > 0) {
			btn_rate.setBackgroundResource(R.drawable.common_round_red);
		} else {
			btn_rate.setBackgroundResource(R.drawable.common_round_green);
		}
		// Shows "--" when the price is missing.
		selling_rate.setText(StringUtils.valueOrDefault(product
				.getPrice(), "--"));

		return convertView;
	}

}
