/*
 * Static logging helpers that write to Android's log under one fixed tag, and only when that tag
 * is enabled for the message's level. Debug, warn, error and info messages are also passed to
 * writeLogtoFile whether or not the level check passes; verbose messages are not. Overloads that
 * take a tag fold it into the message text as "tag -> msg" and then delegate to the one-argument
 * form.
 */
package com.gensee.utils;

import android.os.Environment;
import android.util.Log;

import com.gensee.common.RTConstant;

import java.text.SimpleDateFormat;

public class RTLog extends GenseeLog {

    private static final String GS_TAG = "Gensee";

    /**
     * Name of the file that RTLogFileWriter appends to inside RTConstant.LOG_DIR.
     */
    static final String LOG_FILE = "genseelog.log";

    private static final boolean WRITELOG = false;

    /**
     * Package-visible so that RTLogFileWriter stamps its lines with this pattern.
     */
    static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static void v(String msg) {
        if (isLoggable(Log.VERBOSE)) {
            Log.v(GS_TAG, msg);
        }
    }

    public static void v(String tag, String msg) {
        v(tag + " -> " + msg);
    }

    public static void d(String msg) {
        if (isLoggable(Log.DEBUG)) {
            Log.d(GS_TAG, msg);
        }
        writeLogtoFile("D", GS_TAG, msg);
    }

    public static void d(String tag, String msg) {
        d(tag + " -> " + msg);
    }

    /**
     * Nests both tags in the text, so d("A", "B", "m") logs "A -> B -> m".
     */
    public static void d(String tag, String onTag, String msg) {
        d(tag, onTag + " -> " + msg);
    }

    public static void w(String msg) {
        if (isLoggable(Log.WARN)) {
            Log.w(GS_TAG, msg);
        }
        writeLogtoFile("W", GS_TAG, msg);
    }

    /**
     * The level is checked against GS_TAG only, so a caller's own tag has no effect on whether a
     * message is shown.
     */
    private static boolean isLoggable(final int level) {
        return Log.isLoggable(GS_TAG, level);
    }

    /**
     * Only toString() of the exception is logged, so its stack trace is lost.
     */
    public static void e(Exception e) {
        e(e.toString());
    }

    public static void e(String msg, Exception ex) {
        e(msg, ex.toString());
    }

    public static void e(String tag, String msg) {
        e(tag + " -> " + msg);
    }

    public static void e(String msg) {
        if (isLoggable(Log.ERROR)) {
            Log.e(GS_TAG, msg);
        }
        writeLogtoFile("E", GS_TAG, msg);
    }

    public static void i(String tag, String msg) {
        i(tag + " -> " + msg);
    }

    public static void i(String msg) {
        if (isLoggable(Log.INFO)) {
            Log.i(GS_TAG, msg);
        }
        writeLogtoFile("I", GS_TAG, msg);
    }

    /**
     * Returns null when external storage is not mounted, so callers must check for null; the name
     * differs from LOG_FILE.
     */
    public static String getRTLogFilePath() {
        String status = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(status)) {
            return RTConstant.LOG_DIR + "rtroutine.log";
        }
        return null;
    }

    // File logging is disabled; this does nothing.
    public static void writeLogtoFile(final String level, final String tag, final String text) {
    }

}
