package duia.duiaapp.login.ui.userinfo.view;

import android.app.Activity;

/**
 * 授权登录页, opened after a login that another app started (DUIA_AUTH_LOGIN); it has no screen
 * content of its own here.
 */
public class DuiaAuthLoginActivity extends Activity {
}
