/*
 * Scroll listener that pauses the activity's image fetcher during a fling and resumes it for every
 * other scroll state. ScrollUtils.skipPauseOnFling can keep loading active during flings. onScroll
 * is intentionally empty.
 */
package com.common.app.test;

import android.widget.AbsListView;

import com.common.app.image.ScrollUtils;

class ImageScrollListener implements AbsListView.OnScrollListener{

	final ImageFetcherActivity activity;
	
	ImageScrollListener(ImageFetcherActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
		// Pause image loading while flinging, resume otherwise
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
			if (!ScrollUtils.skipPauseOnFling()) {
				// This reads the activity's package-private imageFetcher field directly, so the
				// listener must stay in the same package.
				activity.imageFetcher.setPauseWork(true);
			}
		} else {
			activity.imageFetcher.setPauseWork(false);
		}
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

}
