package duia.duiaapp.login.core.helper;

import android.text.TextUtils;

import com.evdanix.library.prefs.SharedPrefsHelper;
import com.evdanix.tool_core.helper.AppContextHelper;
import com.google.gson.Gson;

import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.core.model.UserVipEntity;

/**
 * Holds the logged-in user. The user info is kept as JSON in shared preferences and read back on
 * first use; the VIP info is kept in memory only. With no user, getUserInfo returns an empty
 * entity whose id is 0.
 */
public class LoginUserInfoHelper {

    private static final String PREFS_FILE = "duia_login_user";
    private static final String KEY_USER_INFO = "login_user_info";

    /**
     * volatile so the double-checked lock never hands another thread a partly built instance.
     */
    private static volatile LoginUserInfoHelper instance;

    private UserInfoEntity userInfo;
    private UserVipEntity userVip;

    private LoginUserInfoHelper() {
    }

    public static LoginUserInfoHelper getInstance() {
        if (instance == null) {
            synchronized (LoginUserInfoHelper.class) {
                if (instance == null) {
                    instance = new LoginUserInfoHelper();
                }
            }
        }
        return instance;
    }

    public synchronized UserInfoEntity getUserInfo() {
        if (userInfo == null) {
            // The empty default means no stored user.
            String json = SharedPrefsHelper.getString(AppContextHelper.getContext(), PREFS_FILE, KEY_USER_INFO, "");
            if (!TextUtils.isEmpty(json)) {
                userInfo = new Gson().fromJson(json, UserInfoEntity.class);
            }
            // Covers both no stored JSON and JSON that parsed to null, so callers never receive
            // null.
            if (userInfo == null) {
                userInfo = new UserInfoEntity();
            }
        }
        return userInfo;
    }

    /**
     * With null, memory holds null and preferences hold ""; the next getUserInfo then returns a
     * new empty entity.
     */
    public synchronized void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
        save(userInfo);
    }

    /**
     * Not persisted and not synchronized; the VIP info is gone after the process restarts.
     */
    public void setUserVip(UserVipEntity userVip) {
        this.userVip = userVip;
    }

    public boolean isLoggedIn() {
        // Relies on id 0 meaning no user, the value an empty or missing entity carries.
        return getUserInfo().getId() != 0;
    }

    public int getUserId() {
        return getUserInfo().getId();
    }

    /**
     * The loginToken the login reply carried; the logout request sends it back.
     */
    public String getLoginToken() {
        return getUserInfo().getLoginToken();
    }

    /**
     * Drops the stored user, in memory and in preferences.
     */
    public synchronized void clearUserInfo() {
        // An empty entity rather than null, so the next getUserInfo does not read preferences
        // again.
        userInfo = new UserInfoEntity();
        save(null);
    }

    /**
     * Logout: drops the user and the VIP info.
     */
    public void clearLoginInfo() {
        clearUserInfo();
        userVip = null;
    }

    /**
     * Writes the in-memory user (with the student fields set during login) to preferences and
     * drops the in-memory copy, so the next read comes from storage.
     */
    public synchronized void clearCache() {
        // An empty entity (id 0) is not written, so it never replaces what preferences hold.
        if (userInfo != null && userInfo.getId() != 0) {
            save(userInfo);
        }
        userInfo = null;
    }

    /**
     * With no user, onNotLoggedIn; otherwise onResult with the user's student id.
     */
    public void startLogin(LoginCallback callback) {
        // Not synchronized as a whole: the login check and the read of the user each lock on their
        // own.
        if (!isLoggedIn()) {
            callback.onNotLoggedIn();
        } else {
            callback.onResult(getUserInfo().getStudentId());
        }
    }

    private void save(UserInfoEntity user) {
        // null is stored as "", which getUserInfo reads back as no user.
        String json = user == null ? "" : new Gson().toJson(user);
        SharedPrefsHelper.putString(AppContextHelper.getContext(), PREFS_FILE, KEY_USER_INFO, json);
    }

    public interface LoginCallback {
        void onNotLoggedIn();

        void onResult(int studentId);
    }
}
