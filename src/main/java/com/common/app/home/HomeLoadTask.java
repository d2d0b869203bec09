package com.common.app.home;

import com.common.app.image.BaseLoadTask;
import com.common.app.net.LastUpdateUtil;

class HomeLoadTask extends BaseLoadTask<Void, Void, Void> {

    final OptionalFragment owner;
    HomeLoadTask(OptionalFragment optionalFragment) {
        owner = optionalFragment;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        owner.loadData();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        //显示时间
        LastUpdateUtil.updateLastUpdatedLabel(owner.listView);
        owner.listView.onPullUpRefreshComplete();
        owner.listView.onPullDownRefreshComplete();
        owner.updateViews();
    }
}
