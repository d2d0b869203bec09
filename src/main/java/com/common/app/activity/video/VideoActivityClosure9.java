package com.common.app.activity.video;

import android.os.Handler;
import android.os.Message;

class VideoActivityClosure9 extends Handler
{
  final VideoActivity activity;

  VideoActivityClosure9(VideoActivity paramVideoActivity)
  {
    this.activity = paramVideoActivity;
  }

  public void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    switch (paramMessage.what)
    {
    case 1:
      this.activity.checkErrorCode(this.activity.checkGVideoRoom);
      this.activity.startThread(1);
    }
  }
}
