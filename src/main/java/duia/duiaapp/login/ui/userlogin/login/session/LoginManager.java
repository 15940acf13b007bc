/*
 * Coordinates what happens once the server returns a user: it stores the user and routes to phone
 * binding or nickname setup when the mobile or username is empty. Otherwise it loads student and
 * then VIP data through LoginPresenter, which calls back onStudentInfo and onVipInfo. Every branch
 * of onVipInfo, and onUserLogin, ends in completeLogin, which stamps the login date and session
 * id, optionally waits for the LoginUserInfoHelper callback, then lets finishLogin broadcast, save
 * the user and post events. Logout clears stored login info, notifies listeners and wipes WebView
 * cookies. One lazily created instance holds the context these steps share.
 */
package duia.duiaapp.login.ui.userlogin.login.session;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evdanix.library.util.PreferenceUtils;
import com.evdanix.tool_core.helper.AppContextHelper;
import com.evdanix.tool_core.helper.AppSettings;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.helper.ServerTime;
import com.evdanix.tool_core.helper.ToastUtils;
import com.evdanix.tool_core.utils.CheckUtils;
import com.evdanix.tool_core.utils.TimeFormatUtils;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.config.LoginSettings;
import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.core.helper.TongjiParamsHolder;
import duia.duiaapp.login.core.model.StudentIEntity;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.core.model.UserVipEntity;
import duia.duiaapp.login.ui.userinfo.view.DuiaAuthLoginActivity;
import duia.duiaapp.login.ui.userlogin.bind.view.BindPhoneActivity;
import duia.duiaapp.login.ui.userlogin.login.event.FaceLoginEvent;
import duia.duiaapp.login.ui.userlogin.login.event.LoginStatusEvent;
import duia.duiaapp.login.ui.userlogin.login.helper.LoginNavigator;
import duia.duiaapp.login.ui.userlogin.login.helper.storage.LoginStorage;
import duia.duiaapp.login.ui.userlogin.login.session.presenter.LoginPresenter;
import duia.duiaapp.login.ui.userlogin.login.view.LoginView;

public class LoginManager implements LoginView.Callback {

    /**
     * volatile together with the double-checked lock in getInstance, so another thread never sees
     * a partly constructed instance.
     */
    private static volatile LoginManager instance;
    /**
     * Set by handleLogin and read by the later callbacks, which use whatever context the most
     * recent handleLogin stored; it is null before the first call.
     */
    Context currentContext;
    private LoginListener loginListener;
    private LogoutListener logoutListener;
    /**
     * Created in the constructor with this manager as its view, so presenter results come back to
     * the Callback methods below.
     */
    private LoginPresenter presenter;

    private LoginManager() {
        this.presenter = new LoginPresenter(this);
    }

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * user must be non-null, and its fields choose one of three routes. Example: empty mobile and
     * empty username opens BindPhoneActivity with userId and isSetNick=true; a mobile but no
     * username opens it with jump=2; both present starts the student lookup and opens the main
     * screen.
     */
    public void handleLogin( Context context,UserInfoEntity user) {

        currentContext=context;

        // Stored before routing, so the later callbacks, which read the user back from
        // LoginUserInfoHelper, see this one.
        LoginUserInfoHelper.getInstance().setUserInfo(user);

        if (TextUtils.isEmpty(user.getMobile())) {
            Intent intent = new Intent(currentContext, BindPhoneActivity.class);
            intent.putExtra("userId", user.getId());
            if (TextUtils.isEmpty(user.getUsername())) {
                intent.putExtra("isSetNick", true);
            }
            // NEW_TASK lets startActivity work when the context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            currentContext.startActivity(intent);
        } else if (TextUtils.isEmpty(user.getUsername())) {
            Intent intent = new Intent(currentContext, BindPhoneActivity.class);
            intent.putExtra("userId",user.getId());
            intent.putExtra("jump", 2);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            currentContext.startActivity(intent);
        } else {
            // The student lookup reports back through onStudentInfo; goToMain is called here
            // whatever that result turns out to be.
            presenter.loadStudentInfo(user);
            CheckUtils.goToMain(currentContext);
        }

    }

    /**
     * Reached when the student request returns an exception state; it still closes the login
     * screens, opens the next screen and completes the login.
     */
    @Override
    public void onUserLogin(UserInfoEntity user) {
        LoginNavigator.getInstance().closeAll();
        LoginNavigator.getInstance().openNext(currentContext,user);

        completeLogin(currentContext);
    }

    /**
     * notify only gates logoutListener; a set loginListener gets onLogin on every logout, and
     * cookies are cleared last.
     */
    @Override
    public void logout(boolean notify) {
        LoginUserInfoHelper.getInstance().clearLoginInfo();
        if (notify&&logoutListener!=null){
            logoutListener.onLogout();
        }
        if (loginListener!=null) {
            loginListener.onLogin();
        }
        clearWebCookies();
    }


    /**
     * 清楚webview缓存
     */
    private void clearWebCookies() {
        // Any cookie or database error is swallowed, so it does not propagate out of logout.
        try {
            // Before Lollipop, CookieSyncManager has to exist before CookieManager is used and its
            // sync persists changes; from Lollipop on, removeSessionCookies and flush take their
            // place.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.createInstance(AppContextHelper.getContext());
            }
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.removeSessionCookie();
            } else {
                cookieManager.removeSessionCookies(null);
            }
            // All cookies are removed only when this domain lookup returns something; otherwise
            // only the session cookies cleared above are gone.
            String oldCookie = cookieManager.getCookie(".evdanix.com");
            if (CheckUtils.isNotEmpty(oldCookie)) {
                cookieManager.removeAllCookie();
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.getInstance().sync();
            } else {
                cookieManager.flush();
            }
            AppContextHelper.getContext().deleteDatabase("webview.db");
            AppContextHelper.getContext().deleteDatabase("webviewCache.db");
        } catch (Exception ignored) {

        }
    }

    /**
     * The listener is stored only while a user is logged in. It also first sends a server logout
     * without notify, whose success path calls logout(false), which calls onLogin on whatever
     * loginListener is set at that point. When nobody is logged in, the listener is ignored.
     */
    public void setLoginListener(LoginListener listener) {
        if (LoginUserInfoHelper.getInstance().isLoggedIn()) {
            presenter.requestLogout(LoginUserInfoHelper.getInstance().getUserId(), false);
            loginListener = listener;
        }
    }

    @Override
    public void onStudentInfo(UserInfoEntity user, StudentIEntity student) {
        // A missing student or student id 0 still continues to the VIP lookup with studentId 0;
        // otherwise the name and id are first copied onto the stored user.
        if (student == null || student.getStudentId() == 0) {
            presenter.loadVipInfo(user, 0);
            return;
        }
        LoginUserInfoHelper.getInstance().getUserInfo().setStudentName(student.getName());
        LoginUserInfoHelper.getInstance().getUserInfo().setStudentId(student.getStudentId());
        presenter.loadVipInfo(user, student.getStudentId());
    }

    @Override
    public void onVipInfo(UserInfoEntity user, UserVipEntity vipInfo) {

        // A non-null result is stored and the next screen is opened; a null result stores an empty
        // UserVipEntity and opens nothing; both complete the login.
        if (vipInfo!=null){
            LoginNavigator.getInstance().closeAll();
            LoginUserInfoHelper.getInstance().setUserVip(vipInfo);
            LoginNavigator.getInstance().openNext(currentContext, LoginUserInfoHelper.getInstance().getUserInfo());
            completeLogin(currentContext);
        }else{
            LoginUserInfoHelper.getInstance().setUserVip(new UserVipEntity());
            completeLogin(currentContext);
        }
    }

    /**
     * 保留用户信息
     */
    private void saveUserInfo(Context context,UserInfoEntity userInfo) {

        // Errors from reading the user or saving it are printed and dropped, so finishLogin
        // carries on.
        try {
            LoginStorage.save(context,
                    userInfo.getUsername(),
                    userInfo.getId(),
                    userInfo.getQqNum(),
                    userInfo.getPicUrl(),
                    userInfo.getPassword(),
                    userInfo.getMobile(),
                    userInfo.getSex(),
                    userInfo.getLoginToken());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the server-time date formatted as yyyy.MM.dd under duia_login, copies the stored
     * user's sid into AppSettings and clears the helper's cache before finishing; a user must
     * already be stored.
     */
    public void completeLogin(Context context) {
        PreferenceUtils.save(context,
                "duia_login", TimeFormatUtils.format(ServerTime.getServerTimeMillis(), "yyyy.MM.dd"), 0);
        AppSettings.setUserInfoSid(LoginUserInfoHelper.getInstance().getUserInfo().getSid());
        LoginUserInfoHelper.getInstance().clearCache();
        // Both outcomes of startLogin finish the same way, so the flag only decides whether
        // finishing waits for that callback.
        if (LoginSettings.needLoginCallback) {
            LoginUserInfoHelper.getInstance().startLogin(new LoginUserInfoHelper.LoginCallback() {
                @Override
                public void onNotLoggedIn() {
                    finishLogin();
                    EventBusHelper.post(new FaceLoginEvent());
                }

                @Override
                public void onResult(int studentId) {
                    finishLogin();
                    EventBusHelper.post(new FaceLoginEvent());
                }
            });
        } else {
            finishLogin();
            EventBusHelper.post(new FaceLoginEvent());
        }
    }

    /**
     * Everything is read from LoginUserInfoHelper, so the user set during login must still be
     * there; the success broadcast goes out before the user is saved.
     */
    private void finishLogin() {
        //发送广播
        sendLoginBroadcast();
        ToastUtils.show(AppContextHelper.getContext().getString(R.string.toast_d_login_success));
        saveUserInfo(AppContextHelper.getContext(), LoginUserInfoHelper.getInstance().getUserInfo());
        AppSettings.setPwAccount(LoginUserInfoHelper.getInstance().getUserInfo().getMobile());
        openAuthLogin(AppContextHelper.getContext());

        //通知其他页面已经登录
        EventBusHelper.post(new LoginStatusEvent(1));
    }

    /**
     * Opens DuiaAuthLoginActivity only when the held bundle has a non-empty DUIA_AUTH_LOGIN
     * string; it assumes getBundle returns a Bundle.
     */
    private void openAuthLogin(Context context) {
        Bundle scheme = TongjiParamsHolder.getInstance().getBundle();
        String auth = scheme.getString("DUIA_AUTH_LOGIN");
        if (!TextUtils.isEmpty(auth)) {
            Intent intent = new Intent(context, DuiaAuthLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * A local broadcast, so only receivers inside this app registered for the package name plus
     * .loginSuccess get it, with the bundle under scheme.
     */
    public static void sendLoginBroadcast() {
        Intent intent = new Intent();
        intent.putExtra("scheme", TongjiParamsHolder.getInstance().getBundle());
        intent.setAction(AppContextHelper.getContext().getPackageName() + ".loginSuccess");
        LocalBroadcastManager.getInstance(AppContextHelper.getContext()).sendBroadcast(intent);
    }

    /**
     * Its onLogin is invoked from logout.
     */
    public interface LoginListener {
        void onLogin();
    }
    /**
     * Invoked only by logout when notify is true.
     */
    public interface LogoutListener {
        void onLogout();
    }

}
