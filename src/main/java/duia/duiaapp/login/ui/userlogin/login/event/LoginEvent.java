/*
 * Carries login state as an event: loggedIn is true after login and false after logout, and
 * forceRefresh stays false unless the two-argument constructor sets it.
 */
package duia.duiaapp.login.ui.userlogin.login.event;

/**
 * 登陆事件(登陆发送true,退出发送false)
 */
public class LoginEvent
{
    /**
     * 登陆是:true，退出:false
     */
    public boolean loggedIn = false;

    public boolean forceRefresh = false;//强制刷新

    public LoginEvent(boolean isLogin)
    {
        this.loggedIn = isLogin;
    }

    public LoginEvent(boolean loggedIn, boolean forceRefresh)
    {
        this.loggedIn = loggedIn;
        this.forceRefresh = forceRefresh;
    }
}
