/*
 * Builds list rows for TextLinkInfo items, each showing a picture, title, kind and publish time.
 * Rows are recycled with the ViewHolder pattern: a new row inflates item_more_events once and
 * keeps its child views in its tag, and a reused row reads them back from that tag.
 */
package com.common.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.app.R;
import com.common.app.crypto.DateUtils;
import com.common.app.entity.TextLinkInfo;
import com.common.app.imageloader.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Date;
import java.util.List;

public class MoreEventsAdapter extends ArrayAdapter<TextLinkInfo> {
	/**
	 * The same list given to the ArrayAdapter constructor; getView reads items from it by
	 * position.
	 */
	List<TextLinkInfo> items;
	Context context;
	ImageLoader imageLoader;


	public MoreEventsAdapter(Context context, int textViewResourceId,
			List<TextLinkInfo> items) {
		super(context, textViewResourceId, items);
		this.items = items;
		this.context = context;
		// Shared loader instance; displayImage loads each row's pic_path into its logo view.
		this.imageLoader = ImageLoader.getInstance();

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_more_events,
					null);

			viewHolder = new ViewHolder();
			viewHolder.logo = (ImageView) convertView
					.findViewById(R.id.img_mainmessage_logo);

			viewHolder.title = (TextView) convertView
					.findViewById(R.id.text_mainmessage_title);

			viewHolder.time = (TextView) convertView
					.findViewById(R.id.text_mainmessage_time);

			viewHolder.summary = (TextView) convertView
					.findViewById(R.id.text_mainmessage_summary);

			convertView.setTag(viewHolder);
		} else {
			// A recycled row already carries its ViewHolder from the branch above, so findViewById
			// is skipped.
			viewHolder = (ViewHolder) convertView.getTag();
		}

		TextLinkInfo item = items.get(position);
		imageLoader.displayImage(item.getPic_path(), viewHolder.logo,
				ImageOptions.create(context, R.drawable.img_loading_large));
		viewHolder.title.setText(item.getTitle());
		viewHolder.summary.setText(item.getKind());
		// pub_time is parsed as epoch milliseconds, so it must be a decimal string; any other text
		// makes Long.parseLong throw.
		viewHolder.time.setText(DateUtils.format(
				new Date(Long.parseLong(item.getPub_time())), "yyyy-MM-dd HH:mm"));
		return convertView;
	}

	/**
	 * Holds one row's four child views so that recycled rows can be refilled without looking them
	 * up again.
	 */
	class ViewHolder {
		ImageView logo;
		TextView title;
		TextView summary;
		TextView time;
	}

}
