/*
 * Gives Html image tags in talk text a drawable for each source, using a new AsyncImageLoader
 * whose callback refreshes the adapter once loading ends. The drawable the loader returns right
 * away gets bounds of at least 10 by 10.
 */
package com.common.app.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.common.app.image.AsyncImageLoader;

class TalkImageGetter implements Html.ImageGetter {
	final TalkListAdapter adapter;
	TextView textView;

	TalkImageGetter(TalkListAdapter adapter) {
		this.adapter = adapter;
		this.textView = null;
	}

	@Override
	public Drawable getDrawable(String source) {
		Drawable drawable = null;
		try {
			AsyncImageLoader imageLoader = new AsyncImageLoader();
			drawable = imageLoader.loadDrawable(adapter.context, source, null,
					new DrawableLoadCallback(this));
			int width = 0;
			int height = 0;
			if (null != drawable) {
				width = drawable.getIntrinsicWidth();
				height = drawable.getIntrinsicHeight();
			}
			// For example, a 4x30 image gets bounds of 10x30. A null drawable throws here and is
			// caught, so null is returned.
			drawable.setBounds(0, 0, (width < 10 ? 10 : width),
					(height < 10 ? 10 : height));
			
			return drawable;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return drawable;
	}
}
