package com.common.app.activity.video;

import android.view.View;

import com.gensee.routine.State;

class RoomPublishTask
  implements Runnable
{
  final VideoActivity.MyRtSimpleImpl impl;
  final State state;

  RoomPublishTask(VideoActivity.MyRtSimpleImpl impl, State state)
  {
    this.impl = impl;
    this.state = state;
  }

  public void run()
  {
    byte value = this.state.getValue();
    // Only state value 1 hides the loading views; every other state leaves them as they are.
    switch (value)
    {
    case 1:
      // loadingView is null-checked, but loadingImage and loadingEmpty must be non-null here.
      if ((this.impl.activity.loadingView != null) && (this.impl.activity.loadingView.getVisibility() == View.VISIBLE))
        this.impl.activity.loadingView.setVisibility(View.GONE);
      this.impl.activity.loadingImage.setVisibility(View.GONE);
      this.impl.activity.loadingEmpty.setVisibility(View.GONE);
      break;
    default:
      break;
    }
  }
}
