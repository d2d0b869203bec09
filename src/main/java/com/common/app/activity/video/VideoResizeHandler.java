/*
 * Resizes the video area in response to handler messages. A close message collapses it to the
 * title height and hides the video and controls. Each open message raises the layout weight one
 * step and posts another message until full size is reached.
 */
package com.common.app.activity.video;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.common.app.R;

class VideoResizeHandler extends Handler
{
  final VideoActivity activity;

  VideoResizeHandler(VideoActivity activity)
  {
    this.activity = activity;
  }

  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    if (msg.what == VideoActivity.VIDEO_CLOSE_ANIM)
    {
      // collapse the video area down to the title height
      if (this.activity.videoLayoutParams != null)
      {
        // Weight 0 lets the fixed pixel height set the size. Without params, the views are still
        // hidden.
        this.activity.videoLayoutParams.height = this.activity.context.getResources().getDimensionPixelSize(R.dimen.app_title_height);
        this.activity.videoLayoutParams.weight = 0.0F;
        this.activity.videoLayout.setLayoutParams(this.activity.videoLayoutParams);
      }
      this.activity.controlLayout.setVisibility(View.GONE);
      this.activity.videoView.setVisibility(View.GONE);
    }
    else
    {
      if (msg.what != VideoActivity.VIDEO_OPEN_ANIM)
        return;
      // grow the video area step by step until it reaches full weight
      if (this.activity.videoLayoutParams != null)
      {
        // From weight 0, the steps reach 0.96 after twelve messages, and the thirteenth reaches
        // about 1.04. That value is clamped to 1.0 before the controls reappear.
        this.activity.videoLayoutParams.weight = this.activity.videoLayoutParams.weight + 0.08F;
        if (this.activity.videoLayoutParams.weight < 1.0F)
          this.activity.myHandler.sendEmptyMessage(VideoActivity.VIDEO_OPEN_ANIM);
        else
        {
          this.activity.videoLayoutParams.weight = 1.0F;
          this.activity.controlLayout.setVisibility(View.VISIBLE);
        }
        this.activity.videoLayout.setLayoutParams(this.activity.videoLayoutParams);
      }
    }
  }
}
