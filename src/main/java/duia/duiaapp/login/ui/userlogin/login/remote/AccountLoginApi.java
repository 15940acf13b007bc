/*
 * Sends the account-and-password login requests through a LoginApiService from ServiceGenerator,
 * which initApi returns and each method casts back from getApi. Both methods encrypt the account
 * name and the password with CheckUtils.encrypt and the same constant string. They insert a fixed
 * 1 after the account and add the product id, a token and LoginSettings.loginType. The resulting
 * call goes to deploy with the caller's callback, which receives a UserInfoEntity.
 */
package duia.duiaapp.login.ui.userlogin.login.remote;

import com.evdanix.tool_core.base.basemvp.BaseMvpModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CheckUtils;

import duia.duiaapp.login.api.LoginApiService;
import duia.duiaapp.login.core.config.LoginSettings;
import duia.duiaapp.login.core.model.UserInfoEntity;

/**
 * 用户名登陆
 */

public class AccountLoginApi extends BaseMvpModel {
    @Override
    protected Object initApi() {
        return createApi();
    }


    /**
     * Protected, so a subclass may override it to supply another LoginApiService; initApi only
     * returns its result.
     */
    protected LoginApiService createApi() {
        return ServiceGenerator.getService(LoginApiService.class);
    }

    /**
     * 登陆登陆
     */
    public void loginByAccount(String accountName, String psw, int productId, String token,MVPModelCallbacks<UserInfoEntity> callback) {
        deploy(((LoginApiService) getApi()).login(CheckUtils.encrypt(accountName,
                "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMG83UpdJeDHk5P3hlyrdqlKgB+nHlLxFps75oDnHqscqb8Y/ChIGJYH5hzP8mVyyLcMALg175LiGRT0/EAQ318CAwEAAQ=="), 1,
                CheckUtils.encrypt(psw, "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMG83UpdJeDHk5P3hlyrdqlKgB+nHlLxFps75oDnHqscqb8Y/ChIGJYH5hzP8mVyyLcMALg175LiGRT0/EAQ318CAwEAAQ=="),
                productId, token, LoginSettings.loginType
        ), callback);
    }


    /**
     * Differs from loginByAccount only in the endpoint, faceLogin, and in passing signtoken where
     * that method passes token.
     */
    public void bindAccount(String accountName, String psw, int productId, String signtoken,MVPModelCallbacks<UserInfoEntity> callback) {
        deploy(((LoginApiService) getApi()).faceLogin(CheckUtils.encrypt(accountName,
                "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMG83UpdJeDHk5P3hlyrdqlKgB+nHlLxFps75oDnHqscqb8Y/ChIGJYH5hzP8mVyyLcMALg175LiGRT0/EAQ318CAwEAAQ=="), 1,
                CheckUtils.encrypt(psw, "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMG83UpdJeDHk5P3hlyrdqlKgB+nHlLxFps75oDnHqscqb8Y/ChIGJYH5hzP8mVyyLcMALg175LiGRT0/EAQ318CAwEAAQ=="),
                productId, signtoken, LoginSettings.loginType
        ), callback);
    }
}
