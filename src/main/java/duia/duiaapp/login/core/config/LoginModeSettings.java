package duia.duiaapp.login.core.config;

/**
 * The login mode the host app runs in; it is sent as the appType of the logout request.
 */
public class LoginModeSettings {

    /**
     * Defaults to 0 until the host app assigns it.
     */
    public static int loginMode = 0;

    public static int getLoginMode() {
        return loginMode;
    }
}
