/*
 * Binds a list of home-page message entries to rows that show a thumbnail, title, publish time and
 * summary. getView inflates a row layout only when no recycled view is offered, caches its child
 * views in a holder stored as the view tag, and then fills the holder from the entry at that
 * position. The thumbnail loads asynchronously through the shared image loader, with a large
 * loading placeholder shown meanwhile.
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
import com.common.app.entity.MainMessageData;
import com.common.app.imageloader.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Date;
import java.util.List;

/****
 * 主页最新消息 adapter
 */
public class MainMessageAdapter extends ArrayAdapter<MainMessageData> {

    /** 要绑定到 ListView 上的数据 **/
    List<MainMessageData> items;
    Context context;
    private ImageLoader imageLoader;

    public MainMessageAdapter(Context context, int resource, List<MainMessageData> items) {
        super(context, resource, items);
        // This is the same list the superclass holds, so getView reads the entries that
        // ArrayAdapter counts.
        this.items = items;
        this.context = context;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MainMessageViewHolder holder;
        // Recycled rows reuse the holder from their tag, which avoids repeated findViewById calls.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_main_message_item, null);
            holder = new MainMessageViewHolder();
            holder.logo = (ImageView) convertView.findViewById(R.id.img_mainmessage_logo);
            holder.title = (TextView) convertView.findViewById(R.id.text_mainmessage_title);
            holder.time = (TextView) convertView.findViewById(R.id.text_mainmessage_time);
            holder.summary = (TextView) convertView.findViewById(R.id.text_mainmessage_summary);
            convertView.setTag(holder);
        } else {
            holder = (MainMessageViewHolder) convertView.getTag();
        }
        MainMessageData data = items.get(position);
        imageLoader.displayImage(data.getImage(), holder.logo,
                ImageOptions.create(context, R.drawable.img_loading_large));
        holder.title.setText(data.getTitle());
        holder.summary.setText(data.getSummary());
        // Date reads the publish time as epoch milliseconds, and the row shows it to the minute.
        holder.time.setText(DateUtils.format(new Date(data.getPub_time()), "yyyy-MM-dd HH:mm"));
        return convertView;
    }

    /*** 列表项中的控件 */
    class MainMessageViewHolder {
        ImageView logo;// 文章对应的缩略图
        TextView title;// 文章的标题
        TextView time;// 文章发布的时间
        TextView summary;// 文章的概括
    }

}
