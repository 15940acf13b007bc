/*
 * Static accessors for the signed-in user. Each call reads LoginUserInfoHelper again, so a value
 * changed there shows up at the next read, and no copy is held here.
 */
package com.evdanix.b;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;

/**
 * The current user as the other modules see it; every value is read from LoginUserInfoHelper.
 */
public class UserInfo {

    /**
     * Login state comes from isLoggedIn alone, and the profile getters below do not check it
     * before reading.
     */
    public static boolean isLogin() {
        return LoginUserInfoHelper.getInstance().isLoggedIn();
    }

    public static long getUserId() {
        return LoginUserInfoHelper.getInstance().getUserId();
    }

    /**
     * The profile getters all go through getUserInfo(), while getUserId asks the helper directly.
     */
    public static String getPicUrl() {
        return LoginUserInfoHelper.getInstance().getUserInfo().getPicUrl();
    }

    public static String getUserName() {
        return LoginUserInfoHelper.getInstance().getUserInfo().getUsername();
    }

    public static String getNickName() {
        return LoginUserInfoHelper.getInstance().getUserInfo().getNickName();
    }

    public static String getPassword() {
        return LoginUserInfoHelper.getInstance().getUserInfo().getPassword();
    }

    public static long getStudentId() {
        return LoginUserInfoHelper.getInstance().getUserInfo().getStudentId();
    }
}
