package com.common.app.activity.video;

import android.os.Handler;
import android.os.Message;

class RoomCheckHandler extends Handler
{
  final VideoActivity activity;

  RoomCheckHandler(VideoActivity activity)
  {
    this.activity = activity;
  }

  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    switch (msg.what)
    {
    case VideoActivity.MSG_REFRESH_REPEAT:
      this.activity.checkErrorCode(this.activity.checkGVideoRoom);
      // Each check schedules the next one, so checking repeats until these messages stop being
      // posted.
      this.activity.startThread(VideoActivity.MSG_REFRESH_REPEAT);
    }
  }
}
