/*
 * Returns a Drawable for an image URL from a static map that all instances share, or starts an
 * image-loader request and returns null. The URL is stored with a null value before loading, so
 * later calls return that null without a second request. On success the entry becomes a
 * BitmapDrawable and the callback receives it.
 */
package com.common.app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 为 Html 里的图片取 Drawable。缓存为全进程共用：已取过（或取失败）的地址直接返回结果，不再回调，
 * 回调里刷新列表时不会反复加载。
 */
public class AsyncImageLoader {
	private static final Map<String, Drawable> cache = new HashMap<String, Drawable>();

	public interface ImageLoadCallback {
		void imageLoaded(Drawable drawable, String url);
	}

	/** 有缓存则返回，否则后台加载并返回 null，加载成功后在主线程回调 */
	public Drawable loadDrawable(final Context context, final String url, String id, final ImageLoadCallback callback) {
		if (cache.containsKey(url)) {
			return cache.get(url);
		}
		// Marking the URL first means a row redrawn while its image loads does not start another
		// request.
		cache.put(url, null);
		ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
				cache.put(url, new BitmapDrawable(context.getResources(), bitmap));
				callback.imageLoaded(cache.get(url), url);
			}
		});
		return null;
	}
}
