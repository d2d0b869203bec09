/*
 * Builds simple alert dialogs and a login dialog. The two builder methods return dialogs that are
 * created but not shown, while show inflates the login layout, wires its buttons and displays it
 * at once. Confirm reads the phone and password fields and logs in on a background AsyncTask. Back
 * on the UI thread it either syncs the saved list, shows a toast and closes the dialog, or shows
 * the failure message.
 */
package com.common.app.crypto;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.common.app.R;
import com.common.app.activity.BaseActivity;
import com.common.app.entity.UserInfo;
import com.common.app.entity.response.LoginResponse;
import com.common.app.net.UserService;

/** 确认框、提示框和登录框 */
public class ConfirmDialog {

	/**
	 * Called only after a successful login, with the server response.
	 */
	public interface LoginCallback {
		void callBack(LoginResponse res);
	}

	/** 确定/取消的询问框，未显示 */
	public static Dialog create(Context context, String message, DialogInterface.OnClickListener onOk,
			DialogInterface.OnClickListener onCancel) {
		return new AlertDialog.Builder(context).setTitle("提示").setMessage(message)
				.setPositiveButton("确定", onOk).setNegativeButton("取消", onCancel).create();
	}

	/** 只有一个按钮的提示框，未显示 */
	public static Dialog createDialog(Context context, String title, String message, String button,
			DialogInterface.OnClickListener listener) {
		return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(button, listener).create();
	}

	/** 显示登录框；登录成功后关闭它并回调 callback（可为 null） */
	public static Dialog show(final BaseActivity activity, final LoginCallback callback) {
		final View view = LayoutInflater.from(activity).inflate(R.layout.app_login_dialog, null);
		final Dialog dialog = new AlertDialog.Builder(activity).setView(view).create();
		view.findViewById(R.id.btnNeg).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel only closes the dialog; no callback is called.
				dialog.dismiss();
			}
		});
		view.findViewById(R.id.btnPos).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both fields are read on the UI thread before the task starts, because
				// doInBackground does not touch views.
				final String mobile = ((EditText) view.findViewById(R.id.user_name)).getText().toString();
				final String password = ((EditText) view.findViewById(R.id.password)).getText().toString();
				new AsyncTask<Void, Void, LoginResponse<UserInfo>>() {
					@Override
					protected LoginResponse<UserInfo> doInBackground(Void... params) {
						return UserService.login(activity, mobile, password);
					}

					@Override
					protected void onPostExecute(LoginResponse<UserInfo> res) {
						// Success requires a status exactly equal to "success"; a null response
						// counts as failure.
						if (res != null && "success".equals(res.getStatus())) {
							// The sync is started before the dialog closes and before the callback
							// runs.
							UserService.syncOptionsAsync(activity, true);
							activity.showCusToast("登录成功");
							dialog.dismiss();
							if (callback != null) {
								callback.callBack(res);
							}
						} else {
							// Shows the server message when one is present, otherwise a generic
							// failure text.
							activity.showCusToast(res != null && res.getMessage() != null ? res.getMessage() : "登录失败");
						}
					}
				}.execute();
			}
		});
		// Shown here, unlike the two builders, and also returned so the caller can dismiss it.
		dialog.show();
		return dialog;
	}
}
