/*
 * Toggles one row's flag in the edit adapter's checked array on click, mirrors it as the view's
 * selected state, then notifies the adapter's listener.
 */
package com.common.app.adapter;

import android.view.View;

class EditCheckListener implements View.OnClickListener {
    final ProductEditAdapter adapter;
    final int position;

    EditCheckListener(ProductEditAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.checked[position] = !adapter.checked[position];
        v.setSelected(adapter.checked[position]);
        // Called after the flip, so the listener sees the new state.
        adapter.listener.checkChange();
    }
}
