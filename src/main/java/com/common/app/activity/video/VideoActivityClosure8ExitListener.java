package com.common.app.activity.video;

import android.content.DialogInterface;

class VideoActivityClosure8ExitListener implements DialogInterface.OnClickListener
{
  final VideoActivityClosure8 closure;

  VideoActivityClosure8ExitListener(VideoActivityClosure8 paramClosure)
  {
    this.closure = paramClosure;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.closure.activity.doMyfinish();
    paramDialogInterface.dismiss();
  }
}
