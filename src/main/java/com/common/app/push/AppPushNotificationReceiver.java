/*
 * Handles push-notification broadcasts whose MSG_KEY extra holds a UMessage serialized as JSON,
 * with MSG_TYPE_KEY choosing click or dismiss handling. The message is rebuilt with Gson and its
 * notification id is derived. A click then opens the screen parsed from the message's "action"
 * extra, while anything else is reported as a dismissal; both paths cancel the notification. Any
 * exception is caught and printed, so a malformed payload ends handling quietly.
 */
package com.common.app.push;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.common.app.crypto.RouteIntents;
import com.common.app.net.Logger;
import com.google.gson.Gson;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

public class AppPushNotificationReceiver extends BroadcastReceiver {
	
	public static final String MSG_KEY = "MSG";
	public static final String MSG_TYPE_KEY = "MSG_TYPE";
	
	public static final int TYPE_CLICK = 110;
	public static final int TYPE_DISMISS = 120;
	String TAG = "AppNotificationReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.debug(TAG, "onReceive--");
		try {
			if (intent != null) {
				// A missing type extra falls back to TYPE_DISMISS, so only an explicit TYPE_CLICK
				// can open a screen.
				int type = intent.getIntExtra(MSG_TYPE_KEY, TYPE_DISMISS);
				String message = intent.getStringExtra(MSG_KEY);
				if (message != null) {
					UMessage uMessage = new Gson().fromJson(message, UMessage.class);
					if (uMessage != null) {
						// The hash of msg_id is used when present, otherwise the message object's
						// own hash; cancel only works if this matches the id the notification was
						// posted with.
						int msgId = uMessage.hashCode();
						if (uMessage.msg_id != null) {
							msgId = uMessage.msg_id.hashCode();
						}
						Logger.debug(TAG, "uMessage.title " + uMessage.title + " id=" + msgId);

						NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
						if (type == TYPE_CLICK) {
							String action = null;
							if (uMessage.extra.containsKey("action")) {
								action = uMessage.extra.get("action");
							}
							// A null or whitespace-only action does nothing: no click is tracked
							// and the notification stays.
							if (action!=null&&action.trim().length() != 0) {
								//有跳转的指令
								Intent routeIntent = RouteIntents.parseRouteIntent(context, action);
								if (routeIntent != null) {
									// NEW_TASK is required to start an activity from a receiver
									// context.
									routeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
									routeIntent.putExtra("gohome", true);
									context.startActivity(routeIntent);
									UTrack.getInstance(context).trackMsgClick(uMessage);
									nm.cancel(msgId);
								}
							}

						} else {
							UTrack.getInstance(context).trackMsgDismissed(uMessage);
							nm.cancel(msgId);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
