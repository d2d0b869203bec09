/*
 * Opens StockSearchAct from OptionalFragment when the view this listener is set on is tapped,
 * passing no extras.
 */
package com.common.app.home;

import android.content.Intent;
import android.view.View;

import com.common.app.activity.market.StockSearchAct;

class SearchClickListener implements View.OnClickListener {
    final OptionalFragment owner;
    SearchClickListener(OptionalFragment optionalFragment) {
        owner = optionalFragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.getActivity(), StockSearchAct.class);
        owner.startActivity(intent);
    }
}
