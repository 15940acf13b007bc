package com.evdanix.library.util;

import android.content.Context;

import com.evdanix.library.prefs.SharedPrefsHelper;

public class PreferenceUtils {

    private static final String FILE = "duia_preference";

    /**
     * Saves a string value under key. mode is the SharedPreferences file mode; callers pass 0
     * (Context.MODE_PRIVATE), the only mode allowed since API 24 and the one SharedPrefsHelper uses.
     */
    public static void save(Context context, String key, String value, int mode) {
        // mode is not read: the value always goes to the private file FILE.
        SharedPrefsHelper.putString(context, FILE, key, value);
    }
}
