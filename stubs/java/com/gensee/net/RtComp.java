// Stand-in for the Gensee SDK's RtComp: answers onInited, or onErr(-1) without domain or room number, on the main thread.
package com.gensee.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.gensee.entity.InitParam;

public class RtComp {

	public interface Callback {
		void onInited(String rtParam);

		void onErr(int errCode);
	}

	private final Callback callback;

	public RtComp(Context context, Callback callback) {
		this.callback = callback;
	}

	public void setbAttendeeOnly(boolean attendeeOnly) {
	}

	public void initWithGensee(final InitParam param) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (TextUtils.isEmpty(param.getDomain()) || TextUtils.isEmpty(param.getNumber())) {
					callback.onErr(-1);
				} else {
					callback.onInited(param.getDomain() + "/" + param.getNumber());
				}
			}
		});
	}
}
