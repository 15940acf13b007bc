/*
 * Sends the verification-code and code-based registration requests through a LoginApiService from
 * ServiceGenerator. Both methods encrypt the phone number with CheckUtils.encrypt and the same
 * constant string the other remote classes use. They insert a fixed 1 after the phone and pass the
 * call with the caller's callback to deploy.
 */
package duia.duiaapp.login.ui.userlogin.login.remote;

import com.evdanix.tool_core.base.basemvp.BaseMvpModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CheckUtils;

import duia.duiaapp.login.api.LoginApiService;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.ui.userlogin.register.model.VerifyCodeResult;

/**
 * registerWithCode reports a UserInfoEntity through the changeLogin endpoint, passing the code and
 * productId unchanged.
 */
public class RegisterApi extends BaseMvpModel {
    @Override
    protected Object initApi() {
        return createApi();
    }


    protected LoginApiService createApi() {
        return ServiceGenerator.getService(LoginApiService.class);
    }

    /**
     * 获取验证码
     */
    public void sendVerifyCode(String phone, int sendType, int verifyCodeType, MVPModelCallbacks<VerifyCodeResult> callback) {
        // sendType and verifyCodeType are passed through unchanged; the callback gets a
        // VerifyCodeResult.
        deploy(((LoginApiService) getApi()).sendVerifyCode(CheckUtils.encrypt(phone, "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMG83UpdJeDHk5P3hlyrdqlKgB+nHlLxFps75oDnHqscqb8Y/ChIGJYH5hzP8mVyyLcMALg175LiGRT0/EAQ318CAwEAAQ=="), 1, sendType, verifyCodeType), callback);
    }


    /**
     * 验证码登陆
     */
    public void registerWithCode(String phone, String code, int productId, String token,MVPModelCallbacks<UserInfoEntity> callback) {
        // The token is sent in plain text. Only the phone is encrypted.
        deploy(((LoginApiService) getApi()).changeLogin(CheckUtils.encrypt(phone, "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMG83UpdJeDHk5P3hlyrdqlKgB+nHlLxFps75oDnHqscqb8Y/ChIGJYH5hzP8mVyyLcMALg175LiGRT0/EAQ318CAwEAAQ=="), 1, code, productId, token), callback);
    }
}
