package com.common.app.activity.video;

import android.app.Dialog;

import com.common.app.crypto.ConfirmDialog;

class InitErrorTask implements Runnable
{
  final VideoActivity activity;
  final int errCode;

  InitErrorTask(VideoActivity activity, int errCode)
  {
    this.activity = activity;
    this.errCode = errCode;
  }

  public void run()
  {
    // No dialog is shown over a page that is already finishing.
    if (!this.activity.isFinishing())
    {
      Dialog dialog = ConfirmDialog.createDialog(this.activity.context, "提示信息", "初始化失败,错误码:" + this.errCode + ",请退出重试！", "确定", new InitErrorExitListener(this));
      // Not cancelable, so the only way out is the button, which finishes the page.
      dialog.setCancelable(false);
      dialog.show();
    }
  }
}
