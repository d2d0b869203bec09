package com.common.app.activity.video;

import android.app.Dialog;

import com.common.app.crypto.ConfirmDialog;

class VideoActivityClosure8 implements Runnable
{
  final VideoActivity activity;
  final int errCode;

  VideoActivityClosure8(VideoActivity paramVideoActivity, int paramInt)
  {
    this.activity = paramVideoActivity;
    this.errCode = paramInt;
  }

  public void run()
  {
    if (!this.activity.isFinishing())
    {
      Dialog localDialog = ConfirmDialog.createDialog(this.activity.context, "提示信息", "初始化失败,错误码:" + this.errCode + ",请退出重试！", "确定", new VideoActivityClosure8ExitListener(this));
      localDialog.setCancelable(false);
      localDialog.show();
    }
  }
}
