/*
 * Turns messages from the refresh work into UI updates for MarketContentFragment. Index and trade
 * messages bind a header from the response already stored on the fragment. The auto-refresh
 * message reloads the up/down list and starts another refresh thread, which keeps the periodic
 * cycle going.
 */
package com.common.app.market;

import android.os.Handler;
import android.os.Message;

class MarketMessageHandler extends Handler {
    final MarketContentFragment fragment;

    MarketMessageHandler(MarketContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MarketContentFragment.MSG_INDEX_READY:
                // A null or unsuccessful response leaves the header unchanged.
                if (fragment.indexResponse != null && fragment.indexResponse.isSuccess()) {
                    fragment.bindIndexHeader(fragment.indexResponse.getData());
                }
                break;
            case MarketContentFragment.MSG_TRADE_READY:
                if (fragment.tradeResponse != null && fragment.tradeResponse.isSuccess()) {
                    fragment.bindTradeHeader(fragment.tradeResponse.getData());
                }
                break;
            case MarketContentFragment.MSG_AUTO_REFRESH:
                fragment.refreshUpDownList();
                // Re-arms the cycle: the new thread fetches data and may post this message again
                // after the refresh interval.
                fragment.startRefreshThread(MarketContentFragment.MSG_AUTO_REFRESH);
                break;
            default:
                break;
        }
    }
}
