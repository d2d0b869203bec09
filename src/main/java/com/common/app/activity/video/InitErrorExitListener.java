package com.common.app.activity.video;

import android.content.DialogInterface;

class InitErrorExitListener implements DialogInterface.OnClickListener
{
  final InitErrorTask task;

  InitErrorExitListener(InitErrorTask task)
  {
    this.task = task;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    // Finishes the video page before closing its dialog.
    this.task.activity.doMyfinish();
    dialog.dismiss();
  }
}
