/*
 * Fills rows of item_home_list from HomeNewsItem records, showing an optional publish time, the
 * kind split over two lines as a heading, and the title as the content. Views are looked up
 * through ViewUtils.findView on every call instead of being cached in a holder.
 */
package com.common.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.common.app.R;
import com.common.app.crypto.StringUtils;
import com.common.app.crypto.ViewUtils;
import com.common.app.entity.HomeNewsItem;

import java.text.SimpleDateFormat;
import java.util.List;

/****
 * 首页新闻列表中的ADAPTER
 */
public class HomeNewsAdapter extends ArrayAdapter<HomeNewsItem> {
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /** 是否显示时间数据 */
    private boolean showTime = false;
    List<HomeNewsItem> items;
    Context context;

    public HomeNewsAdapter(Context context, int textViewResourceId, List<HomeNewsItem> items,
            boolean showTime) {
        super(context, textViewResourceId, items);
        this.items = items;
        this.context = context;
        this.showTime = showTime;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {

            convertView = View.inflate(context, R.layout.item_home_list, null);
        }
        HomeNewsItem item = items.get(position);

        TextView txt_title = ViewUtils.findView(convertView, R.id.txt_title);

        TextView text_Content = ViewUtils.findView(convertView, R.id.txt_content);

        TextView text_Time = ViewUtils.findView(convertView, R.id.txt_time);

        if (item.isShouldTime()) {
            // Time visibility follows each item's isShouldTime flag, and a missing pub_time
            // becomes an empty string.
            text_Time.setVisibility(View.VISIBLE);
            text_Time.setText(StringUtils.valueOrDefault(item.getPub_time(), ""));
        } else {
            text_Time.setVisibility(View.GONE);
        }
        String titleStr = StringUtils.valueOrDefault(item.getKind(), "");
        // The kind is split at its midpoint into two lines, and a leading space is added first
        // when its trimmed length is odd. Example: "ABC" becomes " ABC", length 4, giving " A" and
        // "BC"; a four-character kind splits two and two.
        if (titleStr.trim().length() % 2 != 0) {
            titleStr = " " + titleStr;
        }
        txt_title.setText(titleStr.substring(0, titleStr.length() / 2) + "\n"
                + titleStr.substring(titleStr.length() / 2, titleStr.length()));
        text_Content.setText(item.getTitle());
        return convertView;

    }

}
