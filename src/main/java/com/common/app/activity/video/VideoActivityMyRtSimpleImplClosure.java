package com.common.app.activity.video;

class VideoActivityMyRtSimpleImplClosure
  implements Runnable
{
  final VideoActivity.MyRtSimpleImpl impl;

  VideoActivityMyRtSimpleImplClosure(VideoActivity.MyRtSimpleImpl paramMyRtSimpleImpl)
  {
    this.impl = paramMyRtSimpleImpl;
  }

  public void run()
  {
    if ((this.impl.activity.loadingView != null) && (this.impl.activity.loadingView.getVisibility() == 0))
      this.impl.activity.loadingView.setVisibility(8);
    this.impl.activity.loadingImage.setVisibility(8);
    this.impl.activity.loadingEmpty.setVisibility(8);
    if ((this.impl.activity.videoView != null) && (this.impl.activity.videoView.getVisibility() == 8))
    {
      if (this.impl.activity.simpleImpl != null)
        this.impl.activity.simpleImpl.unDisplayVideo();
      this.impl.getRtSdk().audioCloseSpeaker(null);
    }
  }
}
