/*
 * Carries the fraction of the maximum heap, 0.1 by default, that ImageWorker.addImageCache turns
 * into its cache size; the constructor arguments are not kept.
 */
package com.common.app.image;

import android.content.Context;

/** 图片内存缓存的设置 */
public class ImageCacheConfig {

	public static class Builder {
		float cacheSizePercent = 0.1f;

		public Builder(Context context, String cacheDirName) {
		}

		/** 可用内存中做缓存的比例 */
		public void setCacheSizePercent(float percent) {
			cacheSizePercent = percent;
		}
	}
}
