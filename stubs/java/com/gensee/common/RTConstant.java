// Stand-in for the Gensee SDK's RTConstant: the log directory.
package com.gensee.common;

import android.os.Environment;

public class RTConstant {
	public static final String LOG_DIR = Environment.getExternalStorageDirectory().getPath() + "/gensee/log/";
}
