/*
 * Static wrappers that pass a tag and a message to android.util.Log at the verbose, debug, info
 * and error levels.
 */
package com.common.app.net;

import android.util.Log;

/** Log helpers over android.util.Log. */
public class Logger {

	public static void log(String tag, String msg) {
		Log.v(tag, msg);
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
