package duia.duiaapp.login.core.model;

/**
 * 绑定微信结果 (users/wechat/bind). No field of the reply is read yet.
 */
public class BindWeixinEntity {
}
