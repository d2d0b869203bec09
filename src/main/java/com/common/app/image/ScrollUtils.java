package com.common.app.image;

public class ScrollUtils {

	/** 快速滑动时不暂停加载图片？总是暂停 */
	public static boolean skipPauseOnFling() {
		return false;
	}
}
