/*
 * Binds live-talk items to rows: the user name, the formatted ask time, the question, and an
 * optional answer. The question and answer are rendered as HTML with inline images supplied
 * through TalkImageGetter. The teacher image is loaded into a circular view with Universal Image
 * Loader. notifyDataSetChanged also records in lastRefreshTime when the data was last refreshed.
 */
package com.common.app.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.app.R;
import com.common.app.crypto.DateUtils;
import com.common.app.crypto.StringUtils;
import com.common.app.crypto.ViewUtils;
import com.common.app.entity.OnLiveTalkItem;
import com.common.app.imageloader.ImageOptions;
import com.common.app.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 直播中心消息适配器。
 */

@SuppressWarnings("deprecation")
public class TalkListAdapter extends ArrayAdapter<OnLiveTalkItem> {

	List<OnLiveTalkItem> items;
	Context context;
	ImageLoader imageLoader;
	/**
	 * Null until the first notifyDataSetChanged call, then epoch milliseconds of the latest call.
	 */
	private Long lastRefreshTime;

	/**
	 * One getter built with this adapter serves the inline images of both the question and the
	 * answer text.
	 */
	Html.ImageGetter imageGetter = new TalkImageGetter(this);

	public TalkListAdapter(Context context, int textViewResourceId,
			List<OnLiveTalkItem> items) {
		super(context, textViewResourceId, items);
		this.items = items;
		this.context = context;

		this.imageLoader = ImageLoader.getInstance();
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		lastRefreshTime = System.currentTimeMillis();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_talk_list, null);
		}
		OnLiveTalkItem msg = items.get(position);

		TextView txt_talk_name = ViewUtils.findView(convertView, R.id.txt_talk_name);
		TextView txt_talk_time = ViewUtils.findView(convertView, R.id.txt_talk_time);
		ImageView txt_talk_check = ViewUtils.findView(convertView, R.id.txt_talk_check);
		CircleImageView img_user_icon = ViewUtils.findView(convertView, R.id.img_user_icon);
		TextView txt_talk_content = ViewUtils.findView(convertView, R.id.txt_talk_content);
		TextView txt_talk_answer = ViewUtils.findView(convertView, R.id.txt_talk_answer);

		if (txt_talk_name != null) {
			txt_talk_name.setText(msg.getUser_name());
		}
		if (txt_talk_time != null) {
			// The ask time is converted to a string before being formatted by
			// DateUtils.formatTime.
			txt_talk_time.setText(DateUtils.formatTime(msg
					.getAsk_time() + ""));
		}
		if (txt_talk_content != null) {
			// A null question becomes empty text before conversion to HTML.
			String content = StringUtils.toHtml(StringUtils.valueOrDefault(msg.getAsk(),""));
			txt_talk_content.setText(Html.fromHtml(content, imageGetter, null));
		}
		if (txt_talk_answer != null) {
			// A null or empty answer hides the view, so the else branch must set it visible again
			// for recycled rows.
			if (TextUtils.isEmpty(msg.getAnswer())) {
				txt_talk_answer.setVisibility(View.GONE);
			} else {
				String answer = msg.getAnswer();

				// The teacher name is prefixed in a blue font tag, e.g. name "T" and answer "ok"
				// give "<font color='#469cff'>T : </font>ok" before conversion.
				String teacher_name = "<font color='#469cff'>"+msg.getTeacher_name()
						+ " : </font>";

				answer = StringUtils.toHtml(StringUtils.valueOrDefault(teacher_name + answer, ""));
				txt_talk_answer.setText(Html.fromHtml(answer, imageGetter, null));
				txt_talk_answer.setVisibility(View.VISIBLE);
			}
		}
		if(img_user_icon!=null){
			// Loads the teacher image URL, using the default person drawable through
			// ImageOptions.create.
			ImageLoader.getInstance().displayImage(msg.getTeacher_image(),img_user_icon,
					ImageOptions.create(context, R.drawable.icon_person_default));
		}
		return convertView;
	}

}
