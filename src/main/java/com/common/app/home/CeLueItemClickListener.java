/*
 * Opens CeLueDetailAct for a tapped row of CeLueFragment's list, passing that row's CeLueData as
 * the "object" extra.
 */
package com.common.app.home;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.common.app.activity.CeLueDetailAct;
import com.common.app.entity.CeLueData;

class CeLueItemClickListener implements AdapterView.OnItemClickListener {
    final CeLueFragment owner;
    CeLueItemClickListener(CeLueFragment celueFragment) {
        owner = celueFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Positions count header rows too, so taps on headers are ignored; for example, with one
        // header the first data row is position 1.
        int startIndex = owner.listView.getHeaderViewsCount();
        if (position >= startIndex) {
            Adapter adapter = adapterView.getAdapter();

            // The raw position is used because, for a ListView with headers, getAdapter returns
            // the wrapping adapter, which counts headers the same way.
            CeLueData item = (CeLueData) adapter.getItem(position);
            Intent intent = new Intent(owner.getActivity(), CeLueDetailAct.class);
            intent.putExtra("object", item);
            owner.startActivity(intent);
        }
    }
}
