/*
 * Shows related-news TextLinkInfo rows: an HTML-rendered title, and a subtitle made of the publish
 * time, two spaces and the source.
 */
package com.common.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.common.app.R;
import com.common.app.crypto.StringUtils;
import com.common.app.crypto.ViewUtils;
import com.common.app.entity.TextLinkInfo;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 
 * 新闻适配器。
 */

@SuppressLint("SimpleDateFormat")
public class RelatedNewsAdapter extends ArrayAdapter<TextLinkInfo> {
	
	List<TextLinkInfo> items;
	Context context;
	private SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");

	public RelatedNewsAdapter(Context context, int textViewResourceId,
			List<TextLinkInfo> items) {
		super(context, textViewResourceId, items);
		this.items = items;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_stock_releative_news, null);
		}

		TextLinkInfo item = items.get(position);

		TextView tv_name = ViewUtils.findView(convertView, R.id.tv_name);

		TextView tv_subname = ViewUtils.findView(convertView, R.id.tv_subname);

		if (tv_name != null) {
			// A null title becomes empty text; tags and entities in the title are rendered by
			// Html.fromHtml.
			tv_name.setText(Html.fromHtml(StringUtils.valueOrDefault(item.getTitle(), "")));
		}

		if (tv_subname != null) {
			// The source goes through Html.fromHtml but is then joined into a plain String. As a
			// result, entities are decoded but styling spans are dropped.
			tv_subname.setText(StringUtils.valueOrDefault(item.getPub_time(), "")+ "  "+
					Html.fromHtml(StringUtils.valueOrDefault(item.getSource(), "")));
		}
		return convertView;
	}
}
