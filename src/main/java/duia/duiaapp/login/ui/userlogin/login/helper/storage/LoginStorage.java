/*
 * Writes a logged-in user's fields into one preferences file through SharedPrefsHelper, one key
 * per field. ints are stored as ints and the rest as strings.
 */
package duia.duiaapp.login.ui.userlogin.login.helper.storage;

import android.content.Context;

import com.evdanix.library.prefs.SharedPrefsHelper;

/**
 * 保存登录用户信息 in the "login_user" preferences file, one key per field.
 */
public class LoginStorage {

    /**
     * Single file name shared by all eight keys.
     */
    private static final String FILE = "login_user";

    /**
     * Eight separate writes, in parameter order. Any reader must use the same key names and types.
     */
    public static void save(Context context, String username, int userId, String qqNum, String picUrl,
                            String password, String mobile, int sex, String loginToken) {
        SharedPrefsHelper.putString(context, FILE, "username", username);
        SharedPrefsHelper.putInt(context, FILE, "userId", userId);
        SharedPrefsHelper.putString(context, FILE, "qqNum", qqNum);
        SharedPrefsHelper.putString(context, FILE, "picUrl", picUrl);
        SharedPrefsHelper.putString(context, FILE, "password", password);
        SharedPrefsHelper.putString(context, FILE, "mobile", mobile);
        SharedPrefsHelper.putInt(context, FILE, "sex", sex);
        SharedPrefsHelper.putString(context, FILE, "loginToken", loginToken);
    }
}
