package com.evdanix.tool_core.helper;

import android.content.Context;

/**
 * Holds the application context; the application sets it at start.
 */
public class AppContextHelper {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        // Stores the application context, not the one passed in, so a passed Activity is not
        // retained. A null argument throws.
        AppContextHelper.context = context.getApplicationContext();
    }
}
