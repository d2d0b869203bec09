// Stand-in for the Umeng push SDK's PushAgent: keeps the merge setting, no push server.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
	private static PushAgent instance;
	private boolean mergeNotification = true;

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent();
		}
		return instance;
	}

	public void setDebugMode(boolean debug) {
	}

	public void setMergeNotificaiton(boolean merge) {
		mergeNotification = merge;
	}

	public boolean getMergeNotificaiton() {
		return mergeNotification;
	}

	public void enable() {
	}

	public void onAppStart() {
	}

	public void setPushIntentServiceClass(Class<? extends UmengBaseIntentService> cls) {
	}
}
