// Stand-in for the Umeng update SDK's UmengUpdateAgent: no update server, every check answers "no update" (1).
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
	private static UmengUpdateListener listener;

	public static void update(Context context) {
		// The listener is called at once on the caller's thread, while Umeng's agent answers only
		// after its network check.
		if (listener != null) {
			listener.onUpdateReturned(1, null);
		}
	}

	public static void setUpdateAutoPopup(boolean autoPopup) {
	}

	public static void setUpdateListener(UmengUpdateListener l) {
		listener = l;
	}

	public static void showUpdateDialog(Context context, UpdateResponse info) {
	}
}
