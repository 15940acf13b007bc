package duia.duiaapp.login.core.model;

/**
 * 一键登录结果 (users/verifyLogin). No field of the reply is read yet.
 */
public class OnekeyUserInfoEntity {
}
