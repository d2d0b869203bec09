/*
 * Handles incoming push messages. It logs each one and, only while push is enabled in the app
 * settings, parses the JSON "body" extra into a message and posts a system notification for it.
 * Tapping or swiping away that notification sends a broadcast to AppPushNotificationReceiver
 * carrying the message as a JSON string. The notification id comes from the message id, or is a
 * single shared id when the push agent merges notifications.
 */
package com.common.app.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.text.Html;

import com.common.app.R;
import com.common.app.config.AppSettings;
import com.common.app.crypto.StringUtils;
import com.common.app.net.Logger;
import com.google.gson.Gson;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.entity.UMessage;

import java.util.Date;

import org.json.JSONObject;

public class PushIntentService extends UmengBaseIntentService {
	private static final String TAG = "PushIntentService";


    @Override
    protected void onMessage(Context context, Intent intent) {
		Logger.i(TAG, "onMessage");
		super.onMessage(context, intent);
		try {
			// When push is disabled the message is only logged and dropped, so no notification is
			// shown.
			if(AppSettings.getInstance(context).isPushEnabled()){
				String message = intent.getStringExtra("body");
				// The "body" extra must hold a JSON object string; a null or malformed body
				// throws, and the catch below swallows it, so nothing is shown.
				UMessage msg = new UMessage(new JSONObject(message));
				Logger.i(TAG, "message=" + message);
				Logger.i(TAG, "custom=" + msg.custom);
				showNotification(context, msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


    private void showNotification(Context context, UMessage msg) {
		if (msg != null) {
			Intent intent = new Intent(context, AppPushNotificationReceiver.class);
			// The whole message is serialized so the receiver can rebuild it from one string
			// extra.
			String msgStr = new Gson().toJson(msg);
			Logger.debug(TAG, "msg");
			intent.putExtra(AppPushNotificationReceiver.MSG_KEY, msgStr);

			NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
			String title = StringUtils.valueOrDefault(msg.title,"");
			String text = StringUtils.valueOrDefault(msg.text,"");
			// Converting to HTML and back to plain text turns entities and tags into plain display
			// text.
			title = Html.fromHtml(StringUtils.toHtml(title)).toString();
			text = Html.fromHtml(StringUtils.toHtml(text)).toString();
			builder.setContentTitle(title);
			builder.setTicker(title);
			builder.setContentText(text);
			builder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher));
			builder.setSmallIcon(R.drawable.ic_launcher);
			builder.setDefaults(Notification.DEFAULT_SOUND);
			builder.setAutoCancel(true);
			builder.setWhen(System.currentTimeMillis());//设置通知的时间

			// Each msg_id always maps to the same id, so a repeated message replaces its earlier
			// notification instead of adding another.
			int notificationId = msg.hashCode();
			if (msg.msg_id != null) {
				notificationId = msg.msg_id.hashCode();
			}

			int requestCode = notificationId;
			// putExtra changes the shared intent itself, so the click type is set on the original
			// intent here.
			PendingIntent trackClickIntent = PendingIntent.getBroadcast(context, requestCode, intent.putExtra(AppPushNotificationReceiver.MSG_TYPE_KEY, AppPushNotificationReceiver.TYPE_CLICK), PendingIntent.FLAG_UPDATE_CURRENT);
			builder.setContentIntent(trackClickIntent);

			requestCode = msg.msg_id != null ? msg.hashCode() : new Date().getSeconds();
			// The intent is copied so the dismiss type does not overwrite the click type already
			// set on the original, and this pending intent gets its own request code.
			PendingIntent trackDismissIntent = PendingIntent.getBroadcast(context, requestCode, new Intent(intent).putExtra(AppPushNotificationReceiver.MSG_TYPE_KEY, AppPushNotificationReceiver.TYPE_DISMISS), PendingIntent.FLAG_UPDATE_CURRENT);
			builder.setDeleteIntent(trackDismissIntent);

			NotificationManager nm = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
			boolean isMerged = PushAgent.getInstance(context).getMergeNotificaiton();
			// With merging on, every notification uses id 0, so each new one replaces the one
			// shown before.
			if (!isMerged) {
				nm.notify(notificationId, builder.build());
			} else {
				nm.notify(0, builder.build());
			}
		}
	}
}
