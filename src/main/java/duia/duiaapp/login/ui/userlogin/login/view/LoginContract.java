package duia.duiaapp.login.ui.userlogin.login.view;

import com.evdanix.tool_core.base.mvp.MvpView;

/**
 * Views of the login screens.
 */
public interface LoginContract {

    /**
     * 换绑微信页面
     */
    interface ReplaceWeChatView extends MvpView {
    }
}
