/*
 * Opens an analyst's detail screen from a strategy item, passing the item's teacher id as a string
 * extra.
 */
package com.common.app.adapter;

import android.content.Intent;
import android.view.View;

import com.common.app.activity.FenXIShiDetailAct;
import com.common.app.entity.CeLueData;

class TeacherClickListener implements View.OnClickListener {
    final CeLueAdapter adapter;
    final CeLueData data;

    TeacherClickListener(CeLueAdapter adapter, CeLueData data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        Intent teacherIntent = new Intent(adapter.context, FenXIShiDetailAct.class);
        teacherIntent.putExtra("id", "" + data.getTeacher_id());
        // If the detail screen is already in the task, the screens above it are closed; setFlags
        // also replaces any flags set earlier.
        teacherIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        adapter.context.startActivity(teacherIntent);
    }
}
