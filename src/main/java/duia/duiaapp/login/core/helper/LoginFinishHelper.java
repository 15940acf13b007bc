package duia.duiaapp.login.core.helper;

import com.evdanix.tool_core.helper.EventBusHelper;

import duia.duiaapp.login.ui.userlogin.login.event.LoginEvent;

/**
 * End points of a login: its completion and a logout forced by the server.
 */
public class LoginFinishHelper {

    /**
     * Reports that the login has been handed on; the callback runs at once.
     */
    public static void onLoginFinish(LoginFinishCallback callback) {
        // callback must not be null; it runs on the caller's thread.
        callback.onFinish();
    }

    /**
     * The server refused the session: the user is dropped and a logout LoginEvent is posted.
     */
    public static void handleForcedLogout() {
        // Cleared before the event is posted, so subscribers reading LoginUserInfoHelper already
        // see no user.
        LoginUserInfoHelper.getInstance().clearLoginInfo();
        EventBusHelper.post(new LoginEvent(false));
    }

    public interface LoginFinishCallback {
        void onFinish();
    }
}
