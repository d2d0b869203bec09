package com.common.app.activity.video;

import android.content.DialogInterface;

class VideoActivityMyRtSimpleImplClosure4ExitListener implements DialogInterface.OnClickListener
{
  final VideoActivityMyRtSimpleImplClosure4 closure;

  VideoActivityMyRtSimpleImplClosure4ExitListener(VideoActivityMyRtSimpleImplClosure4 paramClosure)
  {
    this.closure = paramClosure;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.closure.impl.activity.doMyfinish();
    paramDialogInterface.dismiss();
  }
}
