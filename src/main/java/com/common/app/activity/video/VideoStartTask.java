package com.common.app.activity.video;

import android.view.View;

class VideoStartTask
  implements Runnable
{
  final VideoActivity.MyRtSimpleImpl impl;

  VideoStartTask(VideoActivity.MyRtSimpleImpl impl)
  {
    this.impl = impl;
  }

  public void run()
  {
    if ((this.impl.activity.loadingView != null) && (this.impl.activity.loadingView.getVisibility() == View.VISIBLE))
      this.impl.activity.loadingView.setVisibility(View.GONE);
    this.impl.activity.loadingImage.setVisibility(View.GONE);
    this.impl.activity.loadingEmpty.setVisibility(View.GONE);
    // If the video area is collapsed when playback starts, the video is not displayed and
    // audioCloseSpeaker is called.
    if ((this.impl.activity.videoView != null) && (this.impl.activity.videoView.getVisibility() == View.GONE))
    {
      if (this.impl.activity.simpleImpl != null)
        this.impl.activity.simpleImpl.unDisplayVideo();
      this.impl.getRtSdk().audioCloseSpeaker(null);
    }
  }
}
