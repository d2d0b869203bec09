/*
 * Opens FenXIShiDetailAct for a tapped row of FenXiShiFragment's list, passing that row's
 * FenXiShiData as the "object" extra.
 */
package com.common.app.home;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.common.app.activity.FenXIShiDetailAct;
import com.common.app.entity.FenXiShiData;

class FenXiShiItemClickListener implements AdapterView.OnItemClickListener {
    final FenXiShiFragment owner;
    FenXiShiItemClickListener(FenXiShiFragment fenXiShiFragment) {
        owner = fenXiShiFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

        // Header rows take the first positions, so any tap below this index is on a header and is
        // ignored; with two headers, position 2 is the first data row.
        int startIndex = owner.listView.getHeaderViewsCount();
        if (position >= startIndex) {
            Adapter adapter = adapterView.getAdapter();
            // The position is not shifted, because the header-wrapping adapter returned for a
            // ListView with headers counts headers the same way.
            FenXiShiData item = (FenXiShiData) adapter.getItem(position);
            Intent intent = new Intent(owner.getActivity(), FenXIShiDetailAct.class);
            intent.putExtra("object", item);
            owner.startActivity(intent);
        }
    }
}
