// Stand-in for the Gensee SDK's RtSimpleImpl: a join always succeeds and starts the video; no video is rendered.
package com.gensee.room;

import android.content.Context;

import com.gensee.routine.State;
import com.gensee.routine.UserInfo;
import com.gensee.view.GSVideoView;

public abstract class RtSimpleImpl {
	private final RtSdk rtSdk = new RtSdk();

	public RtSdk getRtSdk() {
		return rtSdk;
	}

	public void setVideoView(GSVideoView videoView) {
	}

	public void unDisplayVideo() {
	}

	public void joinWithParam(String userData, String rtParam) {
		rtSdk.playing = true;
		// These callbacks run before this call returns, unlike the SDK, which has to reach its
		// server before it can report a join.
		onJoin(true);
		onRoomJoin(0, new UserInfo());
		onVideoStart();
	}

	public void leave(boolean close) {
		rtSdk.playing = false;
		onRelease(0);
	}

	public abstract Context onGetContext();

	protected abstract void onVideoStart();

	protected abstract void onVideoEnd();

	protected abstract void onRelease(int reason);

	public void onRoomJoin(int result, UserInfo self) {
	}

	public void onRoomPublish(State state) {
	}

	public void onJoin(boolean join) {
	}
}
