package com.common.app.activity.video;

import com.gensee.routine.State;

class VideoActivityMyRtSimpleImplClosure3
  implements Runnable
{
  final VideoActivity.MyRtSimpleImpl impl;
  final State state;

  VideoActivityMyRtSimpleImplClosure3(VideoActivity.MyRtSimpleImpl paramMyRtSimpleImpl, State paramState)
  {
    this.impl = paramMyRtSimpleImpl;
    this.state = paramState;
  }

  public void run()
  {
    byte value = this.state.getValue();
    this.impl.getRtSdk();
    switch (value)
    {
    case 1:
      if ((this.impl.activity.loadingView != null) && (this.impl.activity.loadingView.getVisibility() == 0))
        this.impl.activity.loadingView.setVisibility(8);
      this.impl.activity.loadingImage.setVisibility(8);
      this.impl.activity.loadingEmpty.setVisibility(8);
      break;
    default:
      break;
    }
  }
}
