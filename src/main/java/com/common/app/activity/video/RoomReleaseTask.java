/*
 * Maps a room-release reason to a message and shows it in a modal, non-cancelable dialog whose
 * exit button is wired to RoomReleaseExitListener.
 */
package com.common.app.activity.video;

import android.annotation.SuppressLint;
import android.app.Dialog;

import com.common.app.crypto.ConfirmDialog;

class RoomReleaseTask
  implements Runnable
{
  final VideoActivity.MyRtSimpleImpl impl;
  final int reason;

  RoomReleaseTask(VideoActivity.MyRtSimpleImpl impl, int reason)
  {
    this.impl = impl;
    this.reason = reason;
  }

  @SuppressLint({"NewApi"})
  public void run()
  {
    String str = null;
    switch (this.reason)
    {
    case 1:
      str = "您已被踢出";
      break;
    case 2:
      str = "时间已过";
      break;
    case 3:
      str = "直播间已经被关闭";
      break;
    // Reasons other than 1 to 3 leave str null, so no dialog appears.
    default:
      break;
    }
    if ((str != null) && (!this.impl.activity.isFinishing()))
    {
      Dialog dialog = ConfirmDialog.createDialog(this.impl.activity.context, "提示信息", str, "退出", new RoomReleaseExitListener(this));
      dialog.setCanceledOnTouchOutside(false);
      dialog.setCancelable(false);
      dialog.show();
    }
  }
}
