/*
 * Checks connectivity through the application context stored in AppContextHelper.
 */
package com.evdanix.tool_core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evdanix.tool_core.helper.AppContextHelper;

public class NetworkUtils {

    /**
     * True when the active network is connected.
     */
    public static boolean isNetworkConnected() {
        // Needs AppContextHelper.setContext to have run; a null context fails here.
        ConnectivityManager manager = (ConnectivityManager) AppContextHelper.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no active network, which counts as
        // disconnected.
        return info != null && info.isConnected();
    }
}
