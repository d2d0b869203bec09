/*
 * Launches SettingActivity from MeFragment's host activity when the me button that setupMeButton
 * wired is tapped.
 */
package com.common.app.home;

import android.content.Intent;
import android.view.View;

import com.common.app.activity.setting.SettingActivity;

class MeSettingClickListener implements View.OnClickListener {
    final MeFragment owner;
    MeSettingClickListener(MeFragment meFragment) {
        owner = meFragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.getActivity(), SettingActivity.class);
        owner.getActivity().startActivity(intent);
    }
}
