/*
 * Runs a product sync for OptionalFragment on its own thread, then schedules a handler message if
 * the fragment is not detached and is visible. MSG_RETRY is posted at once and MSG_REFRESH after
 * the configured refresh time.
 */
package com.common.app.home;

import com.common.app.config.AppSettings;
import com.common.app.net.Logger;

class DelayedStartThread extends Thread {
    final OptionalFragment owner;
    final int mode;

    DelayedStartThread(OptionalFragment optionalFragment, int what) {
        owner = optionalFragment;
        mode = what;
    }

    @Override
    public void run() {
        Logger.debug("OptionalFrag", "startThread run");
        // The sync comes before the visibility check, so it runs even when no message follows.
        owner.syncProducts();
        if (!owner.isDetached() && owner.isVisibleToUser) {
            int refreshTime = AppSettings.getInstance(owner.getActivity()).getRefreshTime();
            // a refresh time of -1 turns automatic refreshing off
            if(refreshTime != -1) {
                if(mode==OptionalFragment.MSG_RETRY) {
                    owner.handler.sendEmptyMessage(mode);
                }
                if(mode==OptionalFragment.MSG_REFRESH) {
                    int freshTime = AppSettings.getInstance(owner.getActivity()).getRefreshTime();
                    // Seconds become milliseconds: a refresh time of 5 posts the message after
                    // 5000 ms.
                    owner.handler.sendEmptyMessageDelayed(mode, freshTime * 1000);
                }
            }

        }
    }
}
