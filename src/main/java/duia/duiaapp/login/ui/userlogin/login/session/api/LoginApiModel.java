/*
 * Holds the three session requests the login presenter makes: the student lookup, the VIP lookup
 * and logout. Each wraps one LoginApiService call from ServiceGenerator and passes it with the
 * callback to deploy.
 */
package duia.duiaapp.login.ui.userlogin.login.session.api;

import com.evdanix.tool_core.base.basemvp.BaseMvpModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.ServiceGenerator;

import duia.duiaapp.login.api.LoginApiService;
import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.core.model.StudentIEntity;
import duia.duiaapp.login.core.model.UserVipEntity;

public class LoginApiModel extends BaseMvpModel {

    @Override
    protected Object initApi() {
        return createApi();
    }


    protected LoginApiService createApi() {
        return ServiceGenerator.getService(LoginApiService.class);
    }

    /**
     * studentId is 0 when no student was found, and it is forwarded unchanged to getUserVip.
     */
    public void fetchVipInfo(int userId, int studentId, MVPModelCallbacks<UserVipEntity> callback) {
        deploy(((LoginApiService) getApi()).getUserVip(userId, studentId), callback);

    }


    /**
     * The login token is read from LoginUserInfoHelper at call time, so the request carries
     * whatever token is stored when this is called.
     */
    public void logout(int userId, int loginMode, MVPModelCallbacks<String> callback) {
        deploy(((LoginApiService) getApi()).loginOut(userId, LoginUserInfoHelper.getInstance().getLoginToken(), loginMode), callback);
    }

    public void fetchStudentInfo(int userId, MVPModelCallbacks<StudentIEntity> callback) {
        deploy(((LoginApiService) getApi()).getStudent(userId), callback);

    }


}
