package duia.duiaapp.login.ui.userlogin.login.presenter;

import com.evdanix.tool_core.base.mvp.MvpPresenter;

import duia.duiaapp.login.ui.userlogin.login.view.LoginContract;

/**
 * 换绑微信. The page only shows what its extras say, so there is nothing to request.
 */
public class ReplaceWeChatPresenter implements MvpPresenter {

    private final LoginContract.ReplaceWeChatView view;

    /**
     * Bound to one ReplaceWeChatView for its lifetime; the field is final and set only here.
     */
    public ReplaceWeChatPresenter(LoginContract.ReplaceWeChatView view) {
        this.view = view;
    }
}
