/*
 * Sends the two account-deletion requests through ServiceFactory's LoginApiService, each passed
 * through RxSchedulers' transformer and observed by a BaseObserver. Results are routed
 * differently. checkDeleteStatus reports to the callback given with each call, while deleteUser
 * reports to the view fixed at construction. Failures come either as a server reply (onException,
 * whose BaseModel state info becomes the message) or as a thrown error (onError, whose message is
 * used). Each override calls super first, so BaseObserver's own handling still runs.
 */
package duia.duiaapp.login.ui.logout.mvp;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.utils.CheckUtils;

import duia.duiaapp.login.api.LoginApiService;
import duia.duiaapp.login.core.model.DelUserModeEntity;
import duia.duiaapp.login.core.net.ServiceFactory;

/**
 * 账号注销：the review-status check and the deletion request.
 */
public class LogoutPresenter {

    /**
     * Receives only deleteUser results; status checks go to their own callback.
     */
    private final LogoutContract.LogoutView view;

    public LogoutPresenter(LogoutContract.LogoutView view) {
        this.view = view;
    }

    /**
     * Asks whether a deletion request of this user is already under review.
     */
    public void checkDeleteStatus(long userId, final LogoutContract.LogoutCallback callback) {
        // A fresh service is taken and a new subscription made on each call; nothing here cancels
        // an earlier one.
        ServiceFactory.getService(LoginApiService.class).isLogoutChecking(userId)
                .compose(RxSchedulers.<Boolean>compose())
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    protected void onSuccess(Boolean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    protected void onException(BaseModel exception) {
                        // super runs before the callback, so the base handling happens first and
                        // then the server's state info is handed on.
                        super.onException(exception);
                        callback.onFailure(exception.getStateInfo());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // getMessage() may be null, and it is passed on unchanged.
                        callback.onFailure(e.getMessage());
                    }
                });
    }

    /**
     * The phone is encrypted like in the other login requests, with encryption flag 1.
     *
     * @param logoutMode 0、直接注销，1、刷脸校验后注销
     */
    public void deleteUser(long userId, String phone, String code, int logoutMode) {
        // Arguments go in the order userId, encrypted phone, flag, code, logoutMode; code and
        // logoutMode are sent as given.
        ServiceFactory.getService(LoginApiService.class)
                .deleteFaceUser(userId, CheckUtils.encrypt(phone, "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMG83UpdJeDHk5P3hlyrdqlKgB+nHlLxFps75oDnHqscqb8Y/ChIGJYH5hzP8mVyyLcMALg175LiGRT0/EAQ318CAwEAAQ=="), 1, code, logoutMode)
                .compose(RxSchedulers.<DelUserModeEntity>compose())
                .subscribe(new BaseObserver<DelUserModeEntity>() {
                    @Override
                    protected void onSuccess(DelUserModeEntity result) {
                        // The parsed entity is handed to the view unchanged.
                        view.onDeleteUserSuccess(result);
                    }

                    @Override
                    protected void onException(BaseModel exception) {
                        super.onException(exception);
                        view.onDeleteUserError(exception.getStateInfo());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onDeleteUserError(e.getMessage());
                    }
                });
    }
}
