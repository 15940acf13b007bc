/*
 * Groups the callbacks of the login chain: the logged-in user, logout with a notify flag, and a
 * user's student and VIP info.
 */
package duia.duiaapp.login.ui.userlogin.login.view;

import duia.duiaapp.login.core.model.StudentIEntity;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.core.model.UserVipEntity;

/**
 * View side of the login chain (LoginPresenter).
 */
public interface LoginView {

    interface Callback {
        void onUserLogin(UserInfoEntity user);

        void logout(boolean notify);

        void onStudentInfo(UserInfoEntity user, StudentIEntity student);

        void onVipInfo(UserInfoEntity user, UserVipEntity vipInfo);
    }
}
