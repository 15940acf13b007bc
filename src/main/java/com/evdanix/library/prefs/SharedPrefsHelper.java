/*
 * Thin wrapper over Android SharedPreferences. Every getter and setter opens the named file
 * through prefs() and reads or writes one typed value under one key. Writes go through apply(), so
 * readers in this process see the new value at once while the disk write runs in the background.
 */
package com.evdanix.library.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value store: each value lives under a key in the private SharedPreferences file named by
 * the caller.
 */
public class SharedPrefsHelper {

    /**
     * MODE_PRIVATE keeps the file readable only by this app. The platform caches one instance per
     * file name, so calling this on every access does not reopen the file.
     */
    private static SharedPreferences prefs(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /**
     * defValue comes back when the key is absent. A key stored under another type makes
     * SharedPreferences throw ClassCastException.
     */
    public static String getString(Context context, String file, String key, String defValue) {
        return prefs(context, file).getString(key, defValue);
    }

    public static void putString(Context context, String file, String key, String value) {
        prefs(context, file).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String file, String key, boolean defValue) {
        return prefs(context, file).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String file, String key, boolean value) {
        prefs(context, file).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String file, String key, int defValue) {
        return prefs(context, file).getInt(key, defValue);
    }

    public static void putInt(Context context, String file, String key, int value) {
        prefs(context, file).edit().putInt(key, value).apply();
    }

    /**
     * SkuConfig reads the default sku id through here with 0L as the fallback.
     */
    public static long getLong(Context context, String file, String key, long defValue) {
        return prefs(context, file).getLong(key, defValue);
    }

    public static void putLong(Context context, String file, String key, long value) {
        prefs(context, file).edit().putLong(key, value).apply();
    }
}
