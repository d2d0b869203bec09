/*
 * Binds Product records to a market list that mixes two row kinds: a section header for products
 * that have a type code, and a quote row for the rest. getItemViewType and getViewTypeCount let
 * ListView recycle each kind separately, so getView picks a layout by type and can reuse a
 * convertView of the same layout. Views are looked up on every call, and each one is filled only
 * if the current layout contains it.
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
import com.common.app.entity.Product;

import java.util.List;

public class ProductListAdapter extends ArrayAdapter<Product> {
    int viewTypeCode = 0;
    int viewTypeContent = 1;
    /** 要绑定到 ListView 上的数据 **/
    List<Product> items;
    Context context;
    String mode;

    public ProductListAdapter(Context context, int resource, List<Product> items, String mode) {
        super(context, resource, items);
        this.items = items;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public int getItemViewType(int position) {
        Product product = getItem(position);
        // A non-empty typeCode marks a header row (type 0); an empty or missing one marks a
        // content row (type 1).
        if (StringUtils.valueOrDefault(product.getTypeCode(), "").length() > 0) {
            return viewTypeCode;
        } else {
            return viewTypeContent;
        }

    }

    @Override
    public int getViewTypeCount() {
        // Must match the two type values above, because ListView expects every type to be below
        // this count.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Because convertView comes from the same type's pool, only a newly inflated view
            // needs its layout chosen here.
            if (this.getItemViewType(position) == viewTypeCode) {
                convertView = View.inflate(context, R.layout.item_market_typecode, null);
            } else {
                convertView = View.inflate(context, R.layout.item_market_content, null);
            }
        }
        Product product = items.get(position);
        TextView tv_name = ViewUtils.findView(convertView, R.id.tv_name);
        View ll_more = ViewUtils.findView(convertView, R.id.ll_more);
        TextView tv_subname = ViewUtils.findView(convertView, R.id.tv_subname);
        TextView tv_price = ViewUtils.findView(convertView, R.id.tv_price);
        TextView tv_changeRate = ViewUtils.findView(convertView, R.id.tv_changeRate);

        if (tv_name != null) {
            tv_name.setText(StringUtils.valueOrDefault(product.getName(), ""));
        }
        if (ll_more != null) {
            // The more link gets a RanklistClickListener that carries this adapter and the
            // product.
            ll_more.setOnClickListener(new RanklistClickListener(this, product));
        }
        if (tv_subname != null) {
            tv_subname.setText(StringUtils.valueOrDefault(product.getCode(), ""));
        }
        if (tv_price != null) {
            tv_price.setText(StringUtils.valueOrDefault(product.getPrice(), ""));
        }
        if (tv_changeRate != null) {
            // In "swingup" mode the percentage comes from swing, otherwise from changeRate; both
            // branches work the same way.
            if (mode != null && mode.equals("swingup")) {
                try {
                    // A negative value is coloured color_opt_lt and shown as given with %, and
                    // anything else is coloured color_opt_gt with a + prefix. Example: "-1.2"
                    // shows "-1.2%" and "3.4" shows "+3.4%".
                    if (Double.parseDouble(StringUtils.valueOrDefault(product.getSwing(), "0")) < 0) {
                        tv_changeRate.setTextColor(context.getResources().getColor(
                                R.color.color_opt_lt));
                        tv_changeRate.setText(StringUtils.valueOrDefault(product.getSwing(), "")
                                + "%");
                    } else {
                        tv_changeRate.setTextColor(context.getResources().getColor(
                                R.color.color_opt_gt));
                        tv_changeRate.setText("+"
                                + StringUtils.valueOrDefault(product.getSwing(), "") + "%");
                    }
                } catch (Exception e) {
                    // A value that does not parse as a number is shown raw, without sign or
                    // percent, and the text colour is left as it was.
                    tv_changeRate.setText(StringUtils.valueOrDefault(product.getSwing(), ""));
                    e.printStackTrace();
                }
            } else {
                try {
                    if (Double.parseDouble(StringUtils.valueOrDefault(product.getChangeRate(), "0")) < 0) {
                        tv_changeRate.setTextColor(context.getResources().getColor(
                                R.color.color_opt_lt));
                        tv_changeRate.setText(StringUtils.valueOrDefault(product.getChangeRate(),
                                "")
                                + "%");
                    } else {
                        tv_changeRate.setTextColor(context.getResources().getColor(
                                R.color.color_opt_gt));
                        tv_changeRate.setText("+"
                                + StringUtils.valueOrDefault(product.getChangeRate(), "") + "%");
                    }
                } catch (Exception e) {
                    tv_changeRate.setText(StringUtils.valueOrDefault(product.getChangeRate(), ""));
                    e.printStackTrace();
                }
            }
        }

        return convertView;

    }

}
