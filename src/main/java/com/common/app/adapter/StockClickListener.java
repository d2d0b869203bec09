/*
 * Opens the product detail screen for one stock in a strategy item, picked by index from parallel
 * code and name arrays.
 */
package com.common.app.adapter;

import android.content.Intent;
import android.view.View;

import com.common.app.activity.market.ProductDetailAct;
import com.common.app.dao.FmstockDao;
import com.common.app.entity.Product;

class StockClickListener implements View.OnClickListener {
    final CeLueAdapter adapter;
    final int index;
    final String[] codes;
    final String[] names;

    StockClickListener(CeLueAdapter adapter, int index, String[] codes, String[] names) {
        this.adapter = adapter;
        this.index = index;
        this.codes = codes;
        this.names = names;
    }

    @Override
    public void onClick(View v) {
        // An index past either array's end makes the click do nothing.
        if (index < codes.length && index < names.length) {
            Product product = new Product();
            // The stored code comes from a database lookup keyed by the raw code, not from the raw
            // code itself.
            product.setCode(new FmstockDao(adapter.context).findCode(codes[index]));
            product.setName(names[index]);
            adapter.context.startActivity(new Intent(adapter.context, ProductDetailAct.class).putExtra("object",
                    product));

        }
    }
}
