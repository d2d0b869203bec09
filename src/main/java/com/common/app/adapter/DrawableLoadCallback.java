/*
 * Refreshes the owner's TalkListAdapter when any image that TalkImageGetter asked for finishes
 * loading; the drawable and URL are ignored.
 */
package com.common.app.adapter;

import android.graphics.drawable.Drawable;

import com.common.app.image.AsyncImageLoader;

class DrawableLoadCallback implements AsyncImageLoader.ImageLoadCallback {
	final TalkImageGetter owner;
	
	DrawableLoadCallback(TalkImageGetter owner) {
		this.owner = owner;
	}

	@Override
	public void imageLoaded(Drawable drawable, String url) {
		owner.adapter.notifyDataSetChanged();
	}
}
