package com.common.app.activity.video;

import android.os.Handler;
import android.os.Message;

import com.common.app.R;

class VideoActivityClosure7 extends Handler
{
  final VideoActivity activity;

  VideoActivityClosure7(VideoActivity paramVideoActivity)
  {
    this.activity = paramVideoActivity;
  }

  public void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    if (paramMessage.what == 0)
    {
      // collapse the video area down to the title height
      if (this.activity.videoLayoutParams != null)
      {
        this.activity.videoLayoutParams.height = this.activity.context.getResources().getDimensionPixelSize(R.dimen.app_title_height);
        this.activity.videoLayoutParams.weight = 0.0F;
        this.activity.videoLayout.setLayoutParams(this.activity.videoLayoutParams);
      }
      this.activity.controlLayout.setVisibility(8);
      this.activity.videoView.setVisibility(8);
    }
    else
    {
      if (paramMessage.what != 1)
        return;
      // grow the video area step by step until it reaches full weight
      if (this.activity.videoLayoutParams != null)
      {
        this.activity.videoLayoutParams.weight = this.activity.videoLayoutParams.weight + 0.08F;
        if (this.activity.videoLayoutParams.weight < 1.0F)
          this.activity.myHandler.sendEmptyMessage(1);
        else
        {
          this.activity.videoLayoutParams.weight = 1.0F;
          this.activity.controlLayout.setVisibility(0);
        }
        this.activity.videoLayout.setLayoutParams(this.activity.videoLayoutParams);
      }
    }
  }
}
