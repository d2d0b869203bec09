package com.common.app.crypto;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.common.app.R;
import com.common.app.http.HttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** 下载应用安装包，对话框显示进度，下载完打开安装 */
public class AppDownloader {
	final Context context;

	public AppDownloader(Context context) {
		this.context = context;
	}

	public void download(final String url, String name) {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_app_download, null);
		final TextView status = (TextView) view.findViewById(R.id.status_tv);
		final TextView progress = (TextView) view.findViewById(R.id.progress_tv);
		final Dialog dialog = new AlertDialog.Builder(context).setView(view).create();
		view.findViewById(R.id.doback_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// Dismissing the dialog does not stop the download; the installer still opens on success.
		dialog.show();
		// The file is name with ".apk" added; an existing file of that name is overwritten.
		final File file = new File(StorageUtils.getDownloadCacheDir(context), name + ".apk");
		new AsyncTask<Void, Integer, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... params) {
				InputStream in = HttpClient.openStream(context, url);
				// No stream means failure before any file is touched.
				if (in == null) {
					return false;
				}
				OutputStream out = null;
				try {
					file.getParentFile().mkdirs();
					out = new FileOutputStream(file);
					byte[] buf = new byte[8192];
					int n, total = 0;
					while ((n = in.read(buf)) != -1) {
						out.write(buf, 0, n);
						total += n;
						// Progress is whole kilobytes so far; e.g. 1536 bytes shows 1KB.
						publishProgress(total / 1024);
					}
					out.close();
					in.close();
					return true;
				} catch (Exception e) {
					e.printStackTrace();
					return false;
				} finally {
					// Streams are closed again here so an exception mid-copy still releases them;
					// close errors are ignored.
					try {
						in.close();
						if (out != null) {
							out.close();
						}
					} catch (Exception e) {
					}
				}
			}

			@Override
			protected void onProgressUpdate(Integer... values) {
				progress.setText(values[0] + "KB");
			}

			@Override
			protected void onPostExecute(Boolean ok) {
				// On failure the dialog stays open showing the failure text.
				status.setText(ok ? "下载完成" : "下载失败");
				if (ok) {
					dialog.dismiss();
					// NEW_TASK lets a non-Activity context start the installer.
					context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file),
							"application/vnd.android.package-archive").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				}
			}
		}.execute();
	}
}
