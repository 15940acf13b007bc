// Stand-in for Tencent Mars xlog (not served by the registry): writes through android.util.Log.
package com.tencent.mars.xlog;

public class Log {

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    public static void printErrStackTrace(String tag, Throwable tr, String format, Object... args) {
        String msg = args == null || args.length == 0 ? format : String.format(format, args);
        android.util.Log.e(tag, msg, tr);
    }
}
