// Stand-in for the Umeng push SDK's UMessage: the fields the app reads from the push JSON.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {
	public String msg_id;
	public String title;
	public String text;
	public String custom;
	public Map<String, String> extra;

	public UMessage() {
	}

	public UMessage(JSONObject json) throws JSONException {
		msg_id = json.optString("msg_id", null);
		JSONObject body = json.getJSONObject("body");
		title = body.optString("title", null);
		text = body.optString("text", null);
		custom = body.optString("custom", null);
		JSONObject ex = json.optJSONObject("extra");
		if (ex != null) {
			extra = new HashMap<String, String>();
			Iterator<String> keys = ex.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				extra.put(key, ex.getString(key));
			}
		}
	}
}
