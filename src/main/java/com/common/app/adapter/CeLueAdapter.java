/*
 * Binds a list of CeLueData records to rows of layout_celue_item for a ListView. getView inflates
 * a row only when no recycled view is offered, caches its child views in a CeLueViewHolder stored
 * as the row's tag, and then overwrites every bound view from the record at that position. Avatar
 * clicks are handed to a TeacherClickListener and stock-name clicks to a StockClickListener; both
 * are built with this adapter and the row's data.
 */
package com.common.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.app.R;
import com.common.app.crypto.DateUtils;
import com.common.app.crypto.NumberFormatter;
import com.common.app.crypto.StringUtils;
import com.common.app.entity.CeLueData;
import com.common.app.imageloader.ImageOptions;
import com.common.app.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CeLueAdapter extends ArrayAdapter<CeLueData> {

    /** 要绑定到 ListView 上的数据 **/
    List<CeLueData> items;
    Context context;

    public CeLueAdapter(Context context, int resource, List<CeLueData> items) {
        super(context, resource, items);
        this.items = items;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CeLueViewHolder holder;
        // A new row is inflated with a null parent, and each child is looked up once; keeping the
        // holder as the tag lets later calls for a recycled row skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_celue_item, null);
            holder = new CeLueViewHolder();
            holder.qiangtuiIcon = (ImageView) convertView.findViewById(R.id.img_isqiangtui);
            holder.kind = (TextView) convertView.findViewById(R.id.text_kind);
            holder.income = (TextView) convertView.findViewById(R.id.text_income);
            holder.title = (TextView) convertView.findViewById(R.id.text_celue_title);
            holder.stock1 = (TextView) convertView.findViewById(R.id.text_stock_1);
            holder.stock2 = (TextView) convertView.findViewById(R.id.text_stock_2);
            holder.stock3 = (TextView) convertView.findViewById(R.id.text_stock_3);
            holder.stock4 = (TextView) convertView.findViewById(R.id.text_stock_4);
            holder.teacherName = (TextView) convertView.findViewById(R.id.text_teachername);
            holder.publishTime = (TextView) convertView.findViewById(R.id.text_publishtime);
            holder.label = (TextView) convertView.findViewById(R.id.tv_lable);
            holder.teacherIcon = (CircleImageView) convertView.findViewById(R.id.img_teacher_icon);
            holder.stockLayout = (LinearLayout) convertView.findViewById(R.id.stock_ll);
            convertView.setTag(holder);
        } else {
            holder = (CeLueViewHolder) convertView.getTag();
        }
        // Each branch below sets both the shown and the hidden state, because a recycled row still
        // carries the previous record's visibility and text.
        CeLueData data = items.get(position);
        // 根据 data 设置各种 view 及给各view添加数据
        // 是否强推
        if (data.is_qiangtui()) {
            holder.qiangtuiIcon.setVisibility(View.VISIBLE);
        } else {
            holder.qiangtuiIcon.setVisibility(View.GONE);
        }
        holder.kind.setText(data.getKind());
        holder.title.setText(data.getTitle());
        // 收益率
        if (data.getIncome() == 0) {
            // An income of exactly 0 counts as no figure: the text is blanked and the label
            // becomes INVISIBLE, which keeps its space so the row layout does not shift.
            holder.income.setText("");
            holder.label.setVisibility(View.INVISIBLE);
        } else {
            // Any other income goes through formatFixedDecimals with 2 as the decimal count, and a
            // percent sign is appended.
            holder.income.setText(NumberFormatter.formatFixedDecimals(data.getIncome(), 2) + "%");
            holder.label.setVisibility(View.VISIBLE);
        }
        // 头像
        if (holder.teacherIcon != null) {
            // The image request passes icon_person_default as its placeholder option; both avatar
            // steps run only when the layout supplied that view.
            ImageLoader.getInstance().displayImage(data.getTeacher_image(), holder.teacherIcon,
                    ImageOptions.create(context, R.drawable.icon_person_default));
        }
        // 点击头像打开分析师详情
        if (holder.teacherIcon != null) {
            holder.teacherIcon.setOnClickListener(new TeacherClickListener(this, data));
        }
        // Stocks are shown only when both the comma-separated names and the codes are non-empty;
        // otherwise the whole stock strip is GONE.
        if (StringUtils.isEmpty(data.getStock_names()) || StringUtils.isEmpty(data.getStock_codes())) {
            holder.stockLayout.setVisibility(View.GONE);
        } else {
            // Names and codes are paired by index, so the i-th code goes with the i-th name; the
            // listener receives both arrays and the index.
            String[] name_arr = data.getStock_names().split(",");
            final String[] code_arr = data.getStock_codes().split(",");
            int count = name_arr.length;
            // Each child slot is first reset, then filled from name i, or made INVISIBLE when
            // there are fewer names than slots. Example: names "A,B" with four children shows A
            // and B and leaves two blank slots that keep their width.
            for (int i = 0; i < holder.stockLayout.getChildCount(); i++) {
                holder.stockLayout.setVisibility(View.VISIBLE);
                TextView child = (TextView) holder.stockLayout.getChildAt(i);
                child.setText("");
                child.setVisibility(View.VISIBLE);
                if (i >= name_arr.length) {
                    child.setVisibility(View.INVISIBLE);
                } else {
                    child.setText(name_arr[i]);
                    child.setOnClickListener(new StockClickListener(this, i, code_arr, name_arr));
                }
            }
        }
        holder.teacherName.setText(data.getTeacher_name());
        // create_time is turned into text with String.valueOf before DateUtils.formatTime, and the
        // result follows the 更新于 prefix.
        holder.publishTime.setText("更新于  "
                + DateUtils.formatTime(String.valueOf(data.getCreate_time())));
        return convertView;
    }

    /** 列表项中的控件 类 */
    class CeLueViewHolder {
        ImageView qiangtuiIcon;// 是否强推的图标
        TextView kind;// 策略的类别
        TextView income;// 策略的收益率
        TextView title;// 策略标题
        TextView stock1;// 策略对应的股票
        TextView stock2;// 策略对应的股票
        TextView stock3;// 策略对应的股票
        TextView stock4;// 策略对应的股票
        TextView teacherName;// 作者名
        TextView publishTime;// 更新时间
        TextView label;// 收益率旁的标签
        LinearLayout stockLayout;
        CircleImageView teacherIcon;// 头像
    }

}
