package com.evdanix.tool_core.utils;

import android.content.Context;

import com.evdanix.library.prefs.SharedPrefsHelper;

/**
 * String cache in its own preferences file. Note the order of putString: value before key.
 */
public class SpUtils {
    private static final String FILE = "duia_sp_utils";

    /**
     * Swapping value and key at a call site still compiles, as both are Strings.
     */
    public static void putString(Context context, String value, String key) {
        SharedPrefsHelper.putString(context, FILE, key, value);
    }

    /**
     * Returns "" when nothing is stored under key.
     */
    public static String getString(Context context, String key) {
        return SharedPrefsHelper.getString(context, FILE, key, "");
    }

    public static void clear(Context context) {
        // Clears only this file. apply writes in the background, so the clear may not yet be on
        // disk when this returns.
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
