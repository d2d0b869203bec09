/*
 * Sends messages on to OptionalFragment: MSG_RETRY and MSG_REFRESH both reload the local data, and
 * MSG_REFRESH then starts a background load with its own code. Any other code is ignored. Built
 * with the no-argument Handler constructor, so messages run on the thread that created it.
 */
package com.common.app.home;

import android.os.Handler;
import android.os.Message;

/** 自选页消息：MSG_RETRY 重新显示本地数据，MSG_REFRESH 显示后再在后台刷新 */
class OptionalMessageHandler extends Handler {
    final OptionalFragment fragment;

    OptionalMessageHandler(OptionalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case OptionalFragment.MSG_RETRY:
                fragment.reloadLocalData();
                break;
            case OptionalFragment.MSG_REFRESH:
                fragment.reloadLocalData();
                fragment.loadInBackground(OptionalFragment.MSG_REFRESH);
                break;
            default:
                break;
        }
    }
}
