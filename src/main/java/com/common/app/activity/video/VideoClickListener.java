/*
 * Toggles VideoActivity's control layout on click, sliding it in from the left when it is not
 * visible and out to the left otherwise.
 */
package com.common.app.activity.video;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.common.app.R;

class VideoClickListener implements View.OnClickListener
{
  final VideoActivity activity;

  VideoClickListener(VideoActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    // The else below pairs with the visibility check, not the null check, so a null layout makes
    // the click do nothing.
    if (this.activity.controlLayout != null)
      if (this.activity.controlLayout.getVisibility() != View.VISIBLE)
      {
        this.activity.controlLayout.clearAnimation();
        this.activity.controlLayout.startAnimation(AnimationUtils.loadAnimation(this.activity.context, R.anim.in_from_left));
        this.activity.controlLayout.setVisibility(View.VISIBLE);
      }
    else
    {
      this.activity.controlLayout.clearAnimation();
      this.activity.controlLayout.startAnimation(AnimationUtils.loadAnimation(this.activity.context, R.anim.out_to_left));
      this.activity.controlLayout.setVisibility(View.GONE);
    }
  }
}
