/*
 * Binds message-center items to list rows. getView reuses or inflates a row and fills in the time
 * and summary. It then passes the comma-separated stock names and codes to renderStockNames, which
 * rebuilds the row's stock-name area as horizontal pairs of cells. Each cell gets a
 * StockNameClickListener that reads this adapter's context. Each cell also gets a quote request
 * through the StockNewDataLoader singleton, whose StockChangeCallback fills the cell's value text.
 * clear empties the list and also the loader's cache, so quotes are requested again after the data
 * is replaced.
 */
package com.common.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.app.R;
import com.common.app.crypto.DateUtils;
import com.common.app.crypto.ViewUtils;
import com.common.app.entity.MessageReadItem;
import com.common.app.stock.StockNewDataLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 消息中心适配器
 */

@SuppressLint("SimpleDateFormat")
public class MessageReadAdapter extends ArrayAdapter<MessageReadItem> {
	/**
	 * The same list reference passed to the superclass; getView reads rows from this field instead
	 * of from getItem.
	 */
	List<MessageReadItem> messages;
	/**
	 * Used to inflate rows, by the quote loader, and by StockNameClickListener to start the detail
	 * screen.
	 */
	Context context;
	private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

	public MessageReadAdapter(Context context, int textViewResourceId,
			List<MessageReadItem> items) {
		super(context, textViewResourceId, items);
		this.messages = items;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused; a new row is inflated without a parent.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_message_list,
					null);
		}

		MessageReadItem item = messages.get(position);

		TextView txtTime = ViewUtils.findView(convertView,
				R.id.txt_time);
		TextView txtContent = ViewUtils.findView(convertView,
				R.id.txt_content);
		LinearLayout lin_container_names = ViewUtils.findView(convertView, R.id.lin_container_names);
		
				
		// Row layouts without the name container skip stock rendering entirely.
		if (lin_container_names != null) {
			String stock_names = item.getStock_names();
			String stock_codes = item.getStock_codes();
			// Null or empty names hide the container, which also hides cells left over from the
			// previous item shown in a recycled row.
			if (TextUtils.isEmpty(stock_names)) {
				lin_container_names.setVisibility(View.GONE);
			} else {
				// Names and codes are paired by index, e.g. "A,B" with "600000,000001" gives
				// A→600000 and B→000001.
				String[] names = stock_names.split(",");
				String[] codes = stock_codes.split(",");
				String[] codes_rates;
				if (!TextUtils.isEmpty(item.getStock_codes_rate())) {
					 codes_rates = item.getStock_codes_rate()
							.split(",");
				}
				LayoutInflater inflater = LayoutInflater.from(context);
				//移除前面加载的动态布局
				renderStockNames(lin_container_names, inflater, names, codes);
			}
		}
		
		if (txtTime != null) {
			// create_time is treated as epoch milliseconds and shown as hour:minute.
			txtTime.setText(DateUtils.format(new Date(item.getCreate_time()),
					"HH:mm"));
		}
		if (txtContent != null) {
			txtContent.setText(item.getSummary());
		}

		return convertView;
	}

	@Override
	public void clear() {
		super.clear();
		// Clearing the cache means the next rows fetch fresh quotes instead of reusing values from
		// the old data.
		StockNewDataLoader.getInstance().clearCache();
	}

	/**
	 * 给动态布局的textview控件赋值
	 * 
	 * **/
	public void renderStockNames(LinearLayout lin_container_names,
			LayoutInflater inflater, String[] names, String[] codes) {
		if (lin_container_names != null) {
			// Views are removed first because a recycled row may still hold the previous item's
			// cells; the container's margins are then reset to zero.
			lin_container_names.removeAllViews();
			lin_container_names.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) lin_container_names
					.getLayoutParams();
			lp.setMargins(0, 0, 0, 0);
			lin_container_names.setLayoutParams(lp);
		}
		if (inflater != null) {
			if (names.length > 0) {
				LinearLayout ll = null;
				for (int i = 0; i < names.length; i++) {
					View layout = inflater.inflate(
							R.layout.item_message_list_names, null);
					// 名称
					final TextView txt_company = (TextView) layout
							.findViewById(R.id.txt_company);
					TextView txt_company_value = (TextView) layout
							.findViewById(R.id.txt_company_value);
					LinearLayout lin_company_name = (LinearLayout) layout
							.findViewById(R.id.lin_company_name);
					txt_company.setText(names[i]);
					// 点击跳转到详情
					layout.setOnClickListener(new StockNameClickListener(this, codes, i, names));
					
					// txt_company_value
					StockNewDataLoader.getInstance().loadStockNewData(
							context, codes[i], new StockChangeCallback(this, txt_company_value));
					// Even indexes start a new horizontal row, so each row holds two cells, e.g. 3
					// names give rows [0,1] and [2].
					if (i % 2 == 0) {
						// 当可以被2整除 创建一个布局对象
						LinearLayout.LayoutParams layPrm = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						ll = new LinearLayout(context);
						ll.setOrientation(LinearLayout.HORIZONTAL);
						ll.setLayoutParams(layPrm);

						// 每两个名称一行
						lin_container_names.addView(ll);
					}
					// ll is set at i == 0, so every cell goes into the row started at or just
					// before it.
					if (ll != null) {
						ll.addView(layout);
					}

				}
			}
		}
	}
}
