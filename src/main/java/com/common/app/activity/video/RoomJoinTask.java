/*
 * Turns a room-join result code into UI feedback on VideoActivity. Code 0 shows a toast and hides
 * the loading views. Every other code picks a message, logs it and shows it in a modal dialog
 * whose listener receives this task.
 */
package com.common.app.activity.video;

import android.app.Dialog;
import android.view.View;

import com.common.app.crypto.ConfirmDialog;
import com.common.app.crypto.StringUtils;
import com.common.app.net.Logger;

class RoomJoinTask
  implements Runnable
{
  final VideoActivity.MyRtSimpleImpl impl;
  /**
   * The join result code: 0 is success, 1 to 6 have fixed messages, and any other value gets the
   * default text with the number appended.
   */
  final int result;

  RoomJoinTask(VideoActivity.MyRtSimpleImpl impl, int result)
  {
    this.impl = impl;
    this.result = result;
  }

  public void run()
  {
    String str = null;
    switch (this.result)
    {
    case 0:
      // On success the activity's toast counter is reset, and the room's own message replaces the
      // default success text when it exists and is non-empty.
      this.impl.activity.toastCount = 0;
      if ((this.impl.activity.gVideoRoom != null) && (!StringUtils.isEmpty(this.impl.activity.gVideoRoom.getMessage())))
        this.impl.activity.showCusToast(this.impl.activity.gVideoRoom.getMessage());
      else
        this.impl.activity.showCusToast("您已加入成功");
      this.impl.activity.loadingView.setVisibility(View.GONE);
      this.impl.activity.loadingImage.setVisibility(View.GONE);
      this.impl.activity.loadingEmpty.setVisibility(View.GONE);
      break;
    case 1:
      str = "加入失败，请重试!";
      break;
    case 2:
      str = "直播间已被锁定";
      break;
    case 3:
      str = "老师已经加入，请以其他身份加入";
      break;
    case 4:
      str = "人数已满，联系管理员";
      break;
    case 5:
      str = "编码不匹配";
      break;
    case 6:
      str = "已经超过直播结束时间";
      break;
    default:
      str = "初始化错误，错误码：" + this.result + "，请重试！";
      break;
    }
    // any result other than success ends in a dialog that leaves the room
    if (str != null)
    {
      Logger.log("VideoActivity", "resultDesc-----------" + str);
      // No dialog is built for an activity that is already finishing, so the result is then only
      // logged.
      if (!this.impl.activity.isFinishing())
      {
        Dialog dialog = ConfirmDialog.createDialog(this.impl.activity.context, "提示信息", str, "退出", new RoomJoinExitListener(this));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
      }
    }
  }
}
