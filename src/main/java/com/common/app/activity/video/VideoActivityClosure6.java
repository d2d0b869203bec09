package com.common.app.activity.video;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.common.app.R;

class VideoActivityClosure6 implements View.OnClickListener
{
  final VideoActivity activity;

  VideoActivityClosure6(VideoActivity paramVideoActivity)
  {
    this.activity = paramVideoActivity;
  }

  public void onClick(View paramView)
  {
    if (this.activity.controlLayout != null)
      if (this.activity.controlLayout.getVisibility() != 0)
      {
        this.activity.controlLayout.clearAnimation();
        this.activity.controlLayout.startAnimation(AnimationUtils.loadAnimation(this.activity.context, R.anim.in_from_left));
        this.activity.controlLayout.setVisibility(0);
      }
    else
    {
      this.activity.controlLayout.clearAnimation();
      this.activity.controlLayout.startAnimation(AnimationUtils.loadAnimation(this.activity.context, R.anim.out_to_left));
      this.activity.controlLayout.setVisibility(8);
    }
  }
}
