/*
 * Handles taps on rows of an OptionalFragment list by reading that fragment's listView, adapter
 * and mainActivity fields. The last row is a footer whose view tag chooses between the stock
 * search screen and the login screen. Any other row opens the product detail screen with the
 * adapter's Product attached.
 */
package com.common.app.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.common.app.activity.market.ProductDetailAct;
import com.common.app.activity.market.StockSearchAct;
import com.common.app.activity.user.LoginActivity;
import com.common.app.entity.Product;

class OptionalItemClickListener implements AdapterView.OnItemClickListener {
    final OptionalFragment fragment;

    OptionalItemClickListener(OptionalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last row is the footer. With 5 rows, position 4 takes this branch, and a tag equal
        // to "login" opens the search screen.
        if (position == fragment.listView.getCount() - 1) {
            if ("login".equals(view.getTag())) {
                Intent searchAct = new Intent(fragment.getActivity(), StockSearchAct.class);
                fragment.startActivity(searchAct);
            } else {
                Intent loginAct = new Intent(fragment.mainActivity, LoginActivity.class);
                fragment.mainActivity.startActivity(loginAct);
            }
        } else {
            // Positions below the last map straight to adapter items; the Product goes under the
            // "object" key.
            Product product = fragment.adapter.getItem(position);
            Intent i = new Intent(fragment.mainActivity, ProductDetailAct.class);
            i.putExtra("object", product);
            fragment.mainActivity.startActivity(i);
        }
    }
}
