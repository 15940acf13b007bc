/*
 * Wraps the one-key login and bind endpoints of LoginApiService, here obtained from ServiceFactory
 * rather than ServiceGenerator as in the other remote classes. Each method passes its arguments
 * unencrypted to one service call and hands that call and the callback to deploy. oneKeyLogin
 * reports an OnekeyUserInfoEntity and the others a UserInfoEntity.
 */
package duia.duiaapp.login.ui.userlogin.login.remote;

import com.evdanix.tool_core.base.basemvp.BaseMvpModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import duia.duiaapp.login.api.LoginApiService;
import duia.duiaapp.login.core.model.OnekeyUserInfoEntity;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.core.net.ServiceFactory;

public class OneKeyLoginApi extends BaseMvpModel {
    @Override
    protected Object initApi() {
        return createApi();
    }


    protected LoginApiService createApi() {
        return ServiceFactory.getService(LoginApiService.class);
    }

    /**
     * Appends a fixed 1 after bindingAppId as the last argument of verifyLogin.
     */
    public void oneKeyLogin(String phone, int operatorType, int productId, String nickName, String bindingAppId,MVPModelCallbacks<OnekeyUserInfoEntity> callback) {
        deploy(((LoginApiService) getApi()).verifyLogin(phone, operatorType, productId, nickName, bindingAppId,1), callback);
    }

    public void oneKeyLoginWithCode(String phone, int operatorType, int productId, String nickName, int bindingType,MVPModelCallbacks<UserInfoEntity> callback) {
        deploy(((LoginApiService) getApi()).otherLogin(phone, operatorType, productId, nickName, bindingType), callback);
    }

    /**
     * Arguments are reordered for wechatLogin: phone and password first, then uid, iccId and
     * operatorType, with isBinding last.
     */
    public void oneKeyBind(boolean isBinding, int uid, String iccId, int operatorType, String phone, String password, MVPModelCallbacks<UserInfoEntity> callback) {
        deploy(((LoginApiService) getApi()).wechatLogin(phone, password, uid, iccId, operatorType, isBinding), callback);
    }


    /**
     * Takes the same parameters as oneKeyLoginWithCode but calls faceOtherLogin instead of
     * otherLogin.
     */
    public void oneKeyBindWithCode(String phone, int operatorType, int productId, String nickName, int bindingType,MVPModelCallbacks<UserInfoEntity> callback) {
        deploy(((LoginApiService) getApi()).faceOtherLogin(phone, operatorType, productId, nickName, bindingType), callback);

    }
}
