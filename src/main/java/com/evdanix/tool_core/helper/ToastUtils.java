/*
 * Shows short toasts on the application context, so no Activity is needed; showToast just calls
 * show.
 */
package com.evdanix.tool_core.helper;

import android.widget.Toast;

public class ToastUtils {

    public static void show(String text) {
        Toast.makeText(AppContextHelper.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String text) {
        show(text);
    }
}
