package duia.duiaapp.login.ui.userlogin.login.event;

/**
 * 刷脸/登录完成事件, posted when a login has been completed.
 */
public class FaceLoginEvent {
}
