/*
 * Opens the rank list screen for a product when its view is clicked, passing the product's name
 * and type code as intent extras.
 */
package com.common.app.adapter;

import android.content.Intent;
import android.view.View;

import com.common.app.activity.market.StockRanklistAct;
import com.common.app.entity.Product;

class RanklistClickListener implements View.OnClickListener {

    final ProductListAdapter adapter;
    final Product product;

    RanklistClickListener(ProductListAdapter adapter, Product product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.context, StockRanklistAct.class);
        // The extra keys are plain strings, and the receiving screen has to use the same names.
        intent.putExtra("name", product.getName());
        intent.putExtra("typeCode", product.getTypeCode());
        adapter.context.startActivity(intent);
    }
}
