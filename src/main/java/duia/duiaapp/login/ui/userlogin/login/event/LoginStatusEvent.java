/*
 * Event object holding one public int status, set at construction.
 */
package duia.duiaapp.login.ui.userlogin.login.event;

/**
 * 登录状态事件(登录完成发送1)
 */
public class LoginStatusEvent {

    public int status;

    public LoginStatusEvent(int status) {
        this.status = status;
    }
}
