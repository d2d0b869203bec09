/*
 * Fetches stock data off the UI thread, then posts its message to the fragment's handler. Nothing
 * is posted when the fragment is detached or not visible, or when the refresh time is -1.
 */
package com.common.app.market;

import com.common.app.config.AppSettings;
import com.common.app.net.Logger;

class RefreshThread extends Thread {
    final MarketContentFragment fragment;
    final int what;

    RefreshThread(MarketContentFragment fragment, int what) {
        this.fragment = fragment;
        this.what = what;
    }

    @Override
    public void run() {
        Logger.debug(MarketContentFragment.TAG, "startThread run");
        // Data is fetched before the checks below, so it is loaded even when no follow-up message
        // is sent.
        fragment.fetchStockData();
        if (fragment.isDetached() || !fragment.visible || AppSettings.getInstance(
                fragment.getActivity()).getRefreshTime() == -1) {
            return;
        }
        if (what == MarketContentFragment.MSG_REFRESH) {
            fragment.handler.sendEmptyMessage(what);
        }
        // The refresh time is in seconds; for example, 5 delays the next auto-refresh by 5000 ms.
        if (what == MarketContentFragment.MSG_AUTO_REFRESH) {
            fragment.handler.sendEmptyMessageDelayed(what,
                    1000 * AppSettings.getInstance(
                            fragment.getActivity()).getRefreshTime());
        }
    }
}
