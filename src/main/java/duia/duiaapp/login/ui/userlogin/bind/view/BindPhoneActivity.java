package duia.duiaapp.login.ui.userlogin.bind.view;

import android.app.Activity;

/**
 * 绑定手机号页. Opened with the extras "userId" and "isSetNick" or "jump"; it has no screen
 * content of its own here.
 */
public class BindPhoneActivity extends Activity {
}
