/*
 * Opens ProductDetailAct for the Product captured at construction, passing it under the "object"
 * key. That Product must be storable as an Intent extra, and the detail screen reads it back under
 * the same key.
 */
package com.common.app.market;

import android.content.Intent;
import android.view.View;

import com.common.app.activity.market.ProductDetailAct;
import com.common.app.entity.Product;

class ProductClickListener implements View.OnClickListener {
    final MarketContentFragment fragment;
    final Product product;

    ProductClickListener(MarketContentFragment fragment, Product product) {
        this.fragment = fragment;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), ProductDetailAct.class);
        intent.putExtra("object", product);
        fragment.startActivity(intent);

    }
}
