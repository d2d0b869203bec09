/*
 * Binds FenXiShiData records to rows of layout_fenxishi_item with the same recycle-and-holder
 * pattern: a row is inflated and its five views cached in a FenXiShiViewHolder tag only when no
 * convertView is offered. Each call then overwrites the avatar, name, rank, income and description
 * from the record at that position, so nothing carries over from a recycled row.
 */
package com.common.app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.common.app.R;
import com.common.app.crypto.StringUtils;
import com.common.app.entity.FenXiShiData;
import com.common.app.imageloader.ImageOptions;
import com.common.app.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/****
 * 分析师列表所需的Adapter
 */
public class FenXiShiAdapter extends ArrayAdapter<FenXiShiData> {

    private ImageLoader imageLoader;
    /** 要绑定到 ListView 上的数据 **/
    List<FenXiShiData> items;
    Context context;

    public FenXiShiAdapter(Context context, int resource, List<FenXiShiData> items) {
        super(context, resource, items);
        this.context = context;
        this.items = items;
        // The ImageLoader singleton is fetched once here and reused for every row.
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FenXiShiViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_fenxishi_item, null);
            holder = new FenXiShiViewHolder();
            holder.teacherIcon = (CircleImageView) convertView.findViewById(R.id.img_teacher_icon);
            holder.teacherName = (TextView) convertView.findViewById(R.id.text_teachername);
            holder.rank = (TextView) convertView.findViewById(R.id.text_teacherrank);
            holder.income = (TextView) convertView.findViewById(R.id.text_teacher_income);
            holder.description = (TextView) convertView.findViewById(R.id.text_teacher_description);
            convertView.setTag(holder);
        } else {
            holder = (FenXiShiViewHolder) convertView.getTag();
        }
        FenXiShiData data = items.get(position);
        // The logo loads into the reused avatar view, with icon_person_default passed as the
        // placeholder option.
        imageLoader.displayImage(data.getLogo(), holder.teacherIcon,
                ImageOptions.create(context, R.drawable.icon_person_default));
        holder.teacherName.setText(data.getName());
        holder.rank.setText(data.getRank());
        // max_income is concatenated as it is, so its string form decides the digits; the label
        // and the value sit on two lines.
        holder.income.setText("策略平均收益率\n" + data.getMax_income() + "%");
        // The intro is passed through cleanHtml and replaced by an empty string when that gives no
        // value; any markup left is rendered as styled text by Html.fromHtml.
        holder.description.setText(Html.fromHtml(StringUtils.valueOrDefault(
                StringUtils.cleanHtml(data.getIntro()), "")));
        return convertView;
    }

    /**** Item 中的控件 holder */
    class FenXiShiViewHolder {
        CircleImageView teacherIcon;
        TextView teacherName;// 老师的名字
        TextView rank;// 老师的等级
        TextView income;// 老师策略的平均收益率
        TextView description;// 老师的简介
    }

}
