/*
 * Runs the post-login server calls for a LoginView.Callback and turns each result into a callback
 * on that view: loadStudentInfo leads to onStudentInfo, loadVipInfo to onVipInfo, and
 * requestLogout to logout. LoginManager chains the first two, so the VIP lookup follows the
 * student lookup. The model is a LoginApiModel supplied by createModel and cast back on each call.
 */
package duia.duiaapp.login.ui.userlogin.login.session.presenter;

import com.evdanix.tool_core.base.basemvp.BaseMvpPresenter;
import com.evdanix.tool_core.base.model.IModel;
import com.evdanix.tool_core.helper.AppContextHelper;
import com.evdanix.tool_core.helper.ToastUtils;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.config.LoginModeSettings;
import duia.duiaapp.login.core.helper.LoginFinishHelper;
import duia.duiaapp.login.core.model.StudentIEntity;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.core.model.UserVipEntity;
import duia.duiaapp.login.ui.userlogin.login.session.api.LoginApiModel;
import duia.duiaapp.login.ui.userlogin.login.view.LoginView;

public class LoginPresenter extends BaseMvpPresenter {

    /**
     * Each result handler casts the view back to LoginView.Callback.
     */
    public LoginPresenter(LoginView.Callback view) {
        super(view);
    }

    @Override
    protected IModel createModel() {
        return createLoginModel();
    }

    /**
     * Protected, so a subclass may substitute another LoginApiModel; createModel only returns it.
     */
    protected LoginApiModel createLoginModel() {
        return new LoginApiModel();
    }

    /**
     * user must be non-null; its id is read at once, and the same user is handed back with the
     * result.
     */
    public void loadStudentInfo(final UserInfoEntity user) {
        ((LoginApiModel)getModel()).fetchStudentInfo(user.getId(), new MVPModelCallbacks<StudentIEntity>() {
            @Override
            public void onSuccess(StudentIEntity model) {
                handleStudent(model);
            }

            private void handleStudent(StudentIEntity student) {
                ((LoginView.Callback) getView()).onStudentInfo(user, student);
            }

            // Here only a toast is shown and no view callback runs, so the login does not complete
            // on this path.
            @Override
            public void onError(Throwable e) {
                ToastUtils.show(AppContextHelper.getContext().getResources().getString(R.string.str_duia_d_erroinfo));
            }

            // An exception state still completes the login through onUserLogin; state 1 also
            // triggers the forced-logout handling afterwards.
            @Override
            public void onException(BaseModel info) {
                ((LoginView.Callback) getView()).onUserLogin(user);
                if (info.getState() == 1) {
                    LoginFinishHelper.handleForcedLogout();
                }
            }
        });
    }

    /**
     * Errors and exceptions pass a null VIP result on, so the login still completes.
     */
    public void loadVipInfo(final UserInfoEntity user, final int studentId) {
        ((LoginApiModel)getModel()).fetchVipInfo(user.getId(), studentId, new MVPModelCallbacks<UserVipEntity>() {
            @Override
            public void onSuccess(UserVipEntity model) {
                handleVip(model);
            }

            private void handleVip(UserVipEntity vipInfo) {
                ((LoginView.Callback) getView()).onVipInfo(user, vipInfo);
            }

            @Override
            public void onError(Throwable e) {
                handleVip(null);
            }

            @Override
            public void onException(BaseModel info) {
                handleVip(null);
            }
        });
    }


    /**
     * Only a successful reply calls the view's logout. An exception toasts the server's message
     * and an error toasts a generic one, and in both cases the local login info stays as it was.
     */
    public void requestLogout(int userId, final boolean notify) {
        ((LoginApiModel)getModel()).logout(userId, LoginModeSettings.getLoginMode(), new MVPModelCallbacks<String>() {
            @Override
            public void onSuccess(String model) {
                handleLogout(model);
            }

            private void handleLogout(String result) {
                ((LoginView.Callback) getView()).logout(notify);
            }

            @Override
            public void onException(BaseModel info) {
                ToastUtils.show(info.getStateInfo());
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show(AppContextHelper.getContext().getResources().getString(R.string.str_duia_d_erroinfo));
            }
        });
    }
}
