package duia.duiaapp.login.ui.userlogin.register.model;

/**
 * resInfo of phone/sendVerifyCode; no field of it is read.
 */
public class VerifyCodeResult {
}
