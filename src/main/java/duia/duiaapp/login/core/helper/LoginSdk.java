package duia.duiaapp.login.core.helper;

import android.provider.Settings;

import com.evdanix.tool_core.helper.AppContextHelper;

public class LoginSdk {

    /**
     * The device's unique id (ANDROID_ID), sent as signtoken.
     */
    public static String getUniqueId() {
        // Read from Settings.Secure on every call; nothing is cached here.
        return Settings.Secure.getString(AppContextHelper.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
