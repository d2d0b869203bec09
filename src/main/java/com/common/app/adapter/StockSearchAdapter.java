/*
 * Renders stock search results (Fmstock). Each row shows the name, the code split into an exchange
 * badge and the rest, and either an "added" label or an add button. The choice depends on whether
 * ProductDao already holds the code. The add button gets an AddStockClickListener bound to this
 * adapter and the row's entity. Any exception during binding is printed, and the row is returned
 * as it stands.
 */
package com.common.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.common.app.R;
import com.common.app.crypto.ViewUtils;
import com.common.app.dao.ProductDao;
import com.common.app.entity.stock.Fmstock;

import java.util.List;

/**
 * 搜索适配器。
 */
public class StockSearchAdapter extends ArrayAdapter<Fmstock> {
    List<Fmstock> items;
    Context context;
    /**
     * Created once in the constructor and queried on every getView to check whether the row's
     * stock is already stored.
     */
    ProductDao store;

    public StockSearchAdapter(Context context, int textViewResourceId,
                              List<Fmstock> items) {
        super(context, textViewResourceId, items);
        this.items = items;
        this.context = context;
        store = new ProductDao(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A failure anywhere in binding is printed, and the row may be returned only partly
        // filled.
        try {

            if (convertView == null) {
                convertView = View
                        .inflate(context, R.layout.item_stock_search, null);
            }
            Fmstock entity = items.get(position);
            TextView title = ViewUtils.findView(convertView, R.id.title);
            TextView symbol = ViewUtils.findView(convertView, R.id.symbol);
            TextView symbol_head = ViewUtils.findView(convertView, R.id.symbol_head);

            TextView tv_add = ViewUtils.findView(convertView, R.id.tv_add);
            TextView btn_add = ViewUtils.findView(convertView, R.id.ic_add);

            title.setText(entity.getName());
            String codeString = entity.getCode();
            if (!TextUtils.isEmpty(codeString)) {
                symbol_head.setVisibility(View.GONE);
                // Same prefix rules as the watchlist rows: "sh" and "sz" get their own badge
                // colours, and any other prefix gets a third colour.
                if (codeString.length() > 2) {
                    String sub[] = {codeString.substring(0, 2), codeString.substring(2)};
                    if ("sh".equalsIgnoreCase(sub[0])) {
                        symbol_head.setText(sub[0].toUpperCase());
                        symbol_head.setBackgroundColor(context.getResources().getColor(R.color.pd_bottom_btn_selected));
                    } else if ("sz".equalsIgnoreCase(sub[0])) {
                        symbol_head.setText(sub[0].toUpperCase());
                        symbol_head.setBackgroundColor(context.getResources().getColor(
                                R.color.color_opt_gt_25));
                    } else {
                        symbol_head.setText(sub[0].toUpperCase());
                        symbol_head.setBackgroundColor(context.getResources().getColor(R.color.color_08bebc));
                    }
                    symbol_head.setVisibility(View.VISIBLE);
                    symbol.setText(sub[1]);
                } else {
                    symbol.setText(codeString);
                }
            }

            // Defaults are reset before the lookup, so a recycled row does not keep the previous
            // entity's state.
            tv_add.setVisibility(View.GONE);
            btn_add.setVisibility(View.VISIBLE);

            // A non-null result means the code is already stored, so the "added" label replaces
            // the add button.
            if (store.getByCode(entity.getCode()) != null) {
                tv_add.setVisibility(View.VISIBLE);
                btn_add.setVisibility(View.GONE);
            }

            // The listener is replaced on every bind, so it always refers to the entity currently
            // shown in this row.
            btn_add.setOnClickListener(new AddStockClickListener(this, entity));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

}
