package com.common.app.activity.video;

import android.content.DialogInterface;

class RoomReleaseExitListener implements DialogInterface.OnClickListener
{
  final RoomReleaseTask task;

  RoomReleaseExitListener(RoomReleaseTask task)
  {
    this.task = task;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    // Finishes the video page before dismissing the dialog.
    this.task.impl.activity.doMyfinish();
    dialog.dismiss();
  }
}
