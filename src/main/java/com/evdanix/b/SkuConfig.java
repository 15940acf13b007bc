package com.evdanix.b;

import android.content.Context;

import com.evdanix.library.prefs.SharedPrefsHelper;

public class SkuConfig {

    /**
     * The app's default sku id, stored in the common preferences; 0 when none is stored.
     */
    public static long getDefaultSkuId(Context context) {
        // The file and key must match the writer's, or 0 comes back.
        return SharedPrefsHelper.getLong(context, "duia_share_common", "app_default_sku_id", 0L);
    }
}
