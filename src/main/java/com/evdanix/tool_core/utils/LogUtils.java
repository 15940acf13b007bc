/*
 * error logs under the fixed tag tool_core, while warn uses the caller's tag.
 */
package com.evdanix.tool_core.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "tool_core";

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
