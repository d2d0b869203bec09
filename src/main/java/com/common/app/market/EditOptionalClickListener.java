/*
 * Opens EditOptionalActivity when the bound view is clicked, starting it from the activity that
 * hosts the given MarketFragment rather than from the fragment itself.
 */
package com.common.app.market;

import android.content.Intent;
import android.view.View;

import com.common.app.activity.market.EditOptionalActivity;

class EditOptionalClickListener implements View.OnClickListener {
    final MarketFragment fragment;

    EditOptionalClickListener(MarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), EditOptionalActivity.class);
        fragment.getActivity().startActivity(intent);
    }
}
