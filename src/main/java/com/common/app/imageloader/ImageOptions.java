package com.common.app.imageloader;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/** universal-image-loader 的显示选项：加载中、失败、无地址时显示占位图，缓存在内存和磁盘 */
public class ImageOptions {

	public static DisplayImageOptions create(Context context, int placeholderResId) {
		return new DisplayImageOptions.Builder().showImageOnLoading(placeholderResId)
				.showImageForEmptyUri(placeholderResId).showImageOnFail(placeholderResId)
				.cacheInMemory(true).cacheOnDisk(true).build();
	}
}
