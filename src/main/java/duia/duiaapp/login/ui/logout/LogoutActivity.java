package duia.duiaapp.login.ui.logout;

import android.app.Activity;

/**
 * 账号注销入口页。Opened with the extras "userId" and "myphone"; it has no screen content of its
 * own here.
 */
public class LogoutActivity extends Activity {
}
