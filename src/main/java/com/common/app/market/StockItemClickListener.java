/*
 * Handles taps on the fragment's stock list, opening ProductDetailAct for the tapped Product only
 * when its type code is a stock type.
 */
package com.common.app.market;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.common.app.activity.market.ProductDetailAct;
import com.common.app.crypto.StringUtils;
import com.common.app.entity.Product;

class StockItemClickListener implements AdapterView.OnItemClickListener {
    final MarketContentFragment fragment;

    StockItemClickListener(MarketContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions below the header count belong to header views; with 2 headers, position 2 is
        // the first product.
        if (position >= fragment.listView.getHeaderViewsCount()) {
            // The adapter item at this position is expected to be a Product.
            Product product = (Product) parent.getAdapter().getItem(position);
            // Rows whose type code is not a stock type are ignored.
            if (StringUtils.isStockType(product.getTypeCode())) {
                Intent intent = new Intent(fragment.getActivity(), ProductDetailAct.class);
                intent.putExtra("object", product);
                fragment.startActivity(intent);
            }
        }
    }
}
