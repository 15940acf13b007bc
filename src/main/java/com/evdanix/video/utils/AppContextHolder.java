package com.evdanix.video.utils;

import android.content.Context;

import com.evdanix.tool_core.helper.AppContextHelper;

/**
 * The video module's way to the application context; it is the one AppContextHelper holds.
 */
public class AppContextHolder {
    public static Context getContext() {
        // Works only after AppContextHelper.setContext has run, as LoginApplication.onCreate does
        // first.
        return AppContextHelper.getContext();
    }
}
