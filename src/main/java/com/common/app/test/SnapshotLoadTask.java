/*
 * Background task that loads the next page of items for ImageFetcherActivity and appends it to the
 * activity's adapter. The page start is the adapter's row count when the task is built, put into
 * snapshotUrl in place of {start}. The JSON is read as a Response4List of Item; any exception is
 * logged and gives null, which adds nothing.
 */
package com.common.app.test;

import android.os.AsyncTask;

import com.common.app.entity.Item;
import com.common.app.entity.response.Response4List;
import com.common.app.http.HttpClient;
import com.common.app.net.Logger;

import java.util.List;

/** 取下一页截图，加到列表末尾 */
class SnapshotLoadTask extends AsyncTask<Void, Void, List<Item>> {
	final ImageFetcherActivity activity;
	final int start;

	SnapshotLoadTask(ImageFetcherActivity activity) {
		this.activity = activity;
		// Read at construction, not when the task runs.
		this.start = activity.adapter.getCount();
	}

	@Override
	protected List<Item> doInBackground(Void... params) {
		try {
			String json = HttpClient.get(activity, activity.snapshotUrl.replace("{start}", String.valueOf(start)));
			return Response4List.fromJson(json, Item.class).getList();
		} catch (Exception e) {
			Logger.e("SnapshotLoadTask", "" + e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(List<Item> items) {
		// 同一页可能被请求多次，只加一次
		if (items != null && start == activity.adapter.getCount()) {
			// Example: two tasks made at 20 rows both have start 20; the first adds its rows, so
			// the second sees a different count and drops its result.
			activity.adapter.addAll(items);
		}
	}
}
