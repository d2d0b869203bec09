package com.common.app.activity.video;

import android.content.DialogInterface;

class RoomJoinExitListener implements DialogInterface.OnClickListener
{
  final RoomJoinTask task;

  RoomJoinExitListener(RoomJoinTask task)
  {
    this.task = task;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    // Leaves the video page, then closes the dialog.
    this.task.impl.activity.doMyfinish();
    dialog.dismiss();
  }
}
