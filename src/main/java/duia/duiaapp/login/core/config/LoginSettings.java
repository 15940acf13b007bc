package duia.duiaapp.login.core.config;

/**
 * Login settings the host app sets once at start.
 */
public class LoginSettings {

    /**
     * Sent as the "type" of the account login requests.
     */
    public static int loginType = 0;

    /**
     * When true, completeLogin waits for LoginUserInfoHelper.startLogin before it finishes.
     */
    public static boolean needLoginCallback = false;
}
