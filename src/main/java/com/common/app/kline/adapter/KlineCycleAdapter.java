/*
 * Adapts a list of KlineCycle choices in one of two modes: refresh-interval choices (mode 0) or
 * k-line sub chart choices (mode 1). Each row is either a section label or a selectable name, and
 * a check image marks the entry matching the current AppSettings value. Every visibility is set
 * again on each call because recycled rows keep their previous state.
 */
package com.common.app.kline.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.app.R;
import com.common.app.config.AppSettings;
import com.common.app.crypto.StringUtils;
import com.common.app.crypto.ViewUtils;
import com.common.app.entity.KlineCycle;

import java.util.List;

public class KlineCycleAdapter extends ArrayAdapter<KlineCycle> {
	List<KlineCycle> items;
	Context context;
	// 0: refresh interval choices, 1: k-line sub chart choices
	int mode;
	/**
	 * items is kept as the same list the base ArrayAdapter holds, and getView reads positions from
	 * it.
	 */
	public KlineCycleAdapter(Context context, int resource,List<KlineCycle> items,int mode) {
		super(context, resource, items);
		this.items = items;
		this.context = context;
		this.mode =mode;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_kline_refresh, null);
		}

		KlineCycle cycle = items.get(position);
		
		TextView tv_lable = ViewUtils.findView(convertView,R.id.tv_lable);
		TextView tv_name = ViewUtils.findView(convertView,R.id.tv_name);
		ImageView iv_show_pic = ViewUtils.findView(convertView,R.id.iv_show_pic);
		RelativeLayout rl_content = ViewUtils.findView(convertView,R.id.rl_content);
		if (tv_lable!=null) {
			// Hidden first, then shown only for header entries: time -2 in mode 0, or code
			// "NORM_CLEAR" in mode 1.
			tv_lable.setVisibility(View.GONE);
			tv_lable.setText(StringUtils.valueOrDefault(cycle.getName(), ""));
			
			if (mode==0&&cycle.getTime()==-2) {
				tv_lable.setVisibility(View.VISIBLE);
			}else if(mode==1&&"NORM_CLEAR".equals(cycle.getCode())){
				tv_lable.setVisibility(View.VISIBLE);
			}
			
		}
		if (iv_show_pic!=null) {
			iv_show_pic.setVisibility(View.GONE);
			// In mode 0 an entry is checked when its code is "WIFI" and its time equals the stored
			// WIFI refresh time, or its code is "NOTWIFI" and its time equals the stored
			// mobile-network refresh time; e.g. a stored WIFI time of 5 checks the WIFI entry with
			// time 5.
			if (mode==0&&(AppSettings.getInstance(context).getRefreshTimeWifi()==cycle.getTime()&&"WIFI".equals(cycle.getCode())||
					AppSettings.getInstance(context).getRefreshTime234G()==cycle.getTime()&&"NOTWIFI".equals(cycle.getCode()))) {
				iv_show_pic.setVisibility(View.VISIBLE);
			}else if (mode==1&&AppSettings.getInstance(context).getKlineNormalSubChart().equals(cycle.getCode())) {
				iv_show_pic.setVisibility(View.VISIBLE);
			}
			
		}
		if (tv_name!=null) {
			tv_name.setVisibility(View.VISIBLE);
			// Label rows hide the content block, so only the label shows.
			if (tv_lable!=null&&tv_lable.getVisibility()==View.VISIBLE) {
				rl_content.setVisibility(View.GONE);
			}else {
				rl_content.setVisibility(View.VISIBLE);
			}
			tv_name.setText(StringUtils.valueOrDefault(cycle.getName(), ""));
		}
		return convertView;

	}


}
