// Stand-in for the Gensee SDK's RtSdk: playing from a join until leave; the speaker calls do nothing.
package com.gensee.room;

public class RtSdk {
	boolean playing;

	public void audioOpenSpeaker(Object onTaskRet) {
	}

	public void audioCloseSpeaker(Object onTaskRet) {
	}

	public boolean isAsPlaying() {
		return playing;
	}
}
