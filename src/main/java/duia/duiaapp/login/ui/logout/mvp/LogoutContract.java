package duia.duiaapp.login.ui.logout.mvp;

import duia.duiaapp.login.core.model.DelUserModeEntity;

/**
 * 账号注销
 */
public interface LogoutContract {

    /**
     * Result of the "deletion under review" check: onSuccess(true) means a request is pending.
     */
    interface LogoutCallback {
        void onSuccess(Boolean underReview);

        /**
         * Carries either the server's state info or the error's message, depending on which path
         * failed.
         */
        void onFailure(String info);
    }

    interface LogoutView {
        void onDeleteUserSuccess(DelUserModeEntity delUserModeEntity);

        void onDeleteUserError(String errorMsg);
    }
}
