/*
 * Calls OptionalFragment.syncProducts in doInBackground, then in onPostExecute updates the
 * fragment's last-updated label, ends both refresh indicators on its list and reloads local data.
 */
package com.common.app.home;

import com.common.app.image.BaseLoadTask;
import com.common.app.net.LastUpdateUtil;

class OptionalSyncTask extends BaseLoadTask<Void, Void, Void> {

    final OptionalFragment owner;
    OptionalSyncTask(OptionalFragment optionalFragment) {
        owner = optionalFragment;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        owner.syncProducts();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        //显示时间
        LastUpdateUtil.updateLastUpdatedLabel(owner.refreshListView);
        owner.refreshListView.onPullUpRefreshComplete();
        owner.refreshListView.onPullDownRefreshComplete();
        // Called last, after the sync in doInBackground has returned.
        owner.reloadLocalData();
    }
}
