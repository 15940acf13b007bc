package com.evdanix.user;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;

public class UserHelper {

    /**
     * Id of the logged-in user, 0 when logged out.
     */
    public static long getUserId() {
        // Reads the singleton on each call, so the value follows login and logout.
        return LoginUserInfoHelper.getInstance().getUserId();
    }
}
