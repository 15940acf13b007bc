package duia.duiaapp.login.core.helper;

import android.os.Bundle;

/**
 * Holds the launch/statistics parameters (e.g. DUIA_AUTH_LOGIN, DUIA_AUTH_BROADCAST) of the
 * current login. The bundle is never null.
 */
public class TongjiParamsHolder {

    private static final TongjiParamsHolder INSTANCE = new TongjiParamsHolder();

    /**
     * getBundle hands out this same instance, and nothing here clears it, so entries stay until
     * removed by a caller.
     */
    private final Bundle bundle = new Bundle();

    private TongjiParamsHolder() {
    }

    public static TongjiParamsHolder getInstance() {
        return INSTANCE;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
