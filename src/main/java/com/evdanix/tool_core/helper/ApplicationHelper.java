/*
 * Same lookup as AppContext.get: AppContextHelper's context, null before it is set.
 */
package com.evdanix.tool_core.helper;

import android.content.Context;

public class ApplicationHelper {

    public static Context getContext() {
        return AppContextHelper.getContext();
    }
}
