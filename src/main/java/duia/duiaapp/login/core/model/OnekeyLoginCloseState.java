package duia.duiaapp.login.core.model;

/**
 * 一键登录关闭状态 (appBack/getVerifyLoginCloseState). No field of the reply is read yet.
 */
public class OnekeyLoginCloseState {
}
