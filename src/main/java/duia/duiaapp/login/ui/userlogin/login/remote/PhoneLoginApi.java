/*
 * Issues the SMS-code requests: sending a code, checking it, logging in with it and binding a
 * phone with it. Each method encrypts only the phone number with CheckUtils.encrypt and the same
 * constant string, and follows it with a fixed 1. The code, app type, tokens and type values are
 * forwarded as given. Every call is passed with the caller's callback to deploy, and the callback
 * type differs per method.
 */
package duia.duiaapp.login.ui.userlogin.login.remote;

import com.evdanix.tool_core.base.basemvp.BaseMvpModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CheckUtils;

import duia.duiaapp.login.api.LoginApiService;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.ui.userlogin.register.model.VerifyCodeResult;

public class PhoneLoginApi extends BaseMvpModel {
    @Override
    protected Object initApi() {
        return createApi();
    }


    protected LoginApiService createApi() {
        return ServiceGenerator.getService(LoginApiService.class);
    }

    /**
     * 校验验证码
     */
    public void checkSmsCode(String phone, String code, MVPModelCallbacks<String> callback) {
        // The code goes unencrypted between two fixed 1 arguments; the callback receives the
        // server's reply as a String, not a user.
        deploy(((LoginApiService) getApi()).checkVerifyCode(CheckUtils.encrypt(phone, "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMG83UpdJeDHk5P3hlyrdqlKgB+nHlLxFps75oDnHqscqb8Y/ChIGJYH5hzP8mVyyLcMALg175LiGRT0/EAQ318CAwEAAQ=="), 1, code, 1), callback);
    }

    public void sendVerifyCode(String phone, int sendType, int verifyCodeType, MVPModelCallbacks<VerifyCodeResult> callback) {
        // This sends the same request as RegisterApi.sendVerifyCode.
        deploy(((LoginApiService) getApi()).sendVerifyCode(CheckUtils.encrypt(phone, "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMG83UpdJeDHk5P3hlyrdqlKgB+nHlLxFps75oDnHqscqb8Y/ChIGJYH5hzP8mVyyLcMALg175LiGRT0/EAQ318CAwEAAQ=="), 1, sendType, verifyCodeType), callback);
    }


    /**
     * 验证码登陆
     */
    public void loginByPhone(String phone, String code, int appType, String token, int type, MVPModelCallbacks<UserInfoEntity> callback) {
        // appType and type are forwarded unchanged to msgLogin, with the code before them and the
        // token between them.
        deploy(((LoginApiService) getApi()).msgLogin(CheckUtils.encrypt(phone, "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMG83UpdJeDHk5P3hlyrdqlKgB+nHlLxFps75oDnHqscqb8Y/ChIGJYH5hzP8mVyyLcMALg175LiGRT0/EAQ318CAwEAAQ=="), 1, code, appType, token, type), callback);
    }

    /**
     * Mirrors loginByPhone but targets faceMsgLogin and carries signtoken in the token position.
     */
    public void bindPhone(String phone, String code, int appType, String signtoken, int type, MVPModelCallbacks<UserInfoEntity> callback) {
        deploy(((LoginApiService) getApi()).faceMsgLogin(CheckUtils.encrypt(phone, "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMG83UpdJeDHk5P3hlyrdqlKgB+nHlLxFps75oDnHqscqb8Y/ChIGJYH5hzP8mVyyLcMALg175LiGRT0/EAQ318CAwEAAQ=="), 1, code, appType, signtoken, type), callback);
    }
}
