package com.common.app.activity.video;

import android.content.DialogInterface;

class VideoActivityMyRtSimpleImplClosure2ExitListener implements DialogInterface.OnClickListener
{
  final VideoActivityMyRtSimpleImplClosure2 closure;

  VideoActivityMyRtSimpleImplClosure2ExitListener(VideoActivityMyRtSimpleImplClosure2 paramClosure)
  {
    this.closure = paramClosure;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.closure.impl.activity.doMyfinish();
    paramDialogInterface.dismiss();
  }
}
