/*
 * Writes to logcat; messages go through String.valueOf, so a null message is logged as "null".
 */
package com.valdaza.academy.utils;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtils {

    private static final String TAG = "ICS";

    /**
     * Info level under the shared tag.
     */
    public static void log(Object msg) {
        log(TAG, msg);
    }

    public static void log(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void debug(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
