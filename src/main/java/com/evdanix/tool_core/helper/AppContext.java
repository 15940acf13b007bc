/*
 * Returns the context held by AppContextHelper, which is null until setContext has run.
 */
package com.evdanix.tool_core.helper;

import android.content.Context;

public class AppContext {

    public static Context get() {
        return AppContextHelper.getContext();
    }
}
