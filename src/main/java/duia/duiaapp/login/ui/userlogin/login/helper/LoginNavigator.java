package duia.duiaapp.login.ui.userlogin.login.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.evdanix.tool_core.helper.AppContextHelper;
import com.evdanix.tool_core.utils.CheckUtils;

import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.ui.userlogin.login.session.LoginManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen navigation of the login flow. The open screens of the login module (package
 * duia.duiaapp.login) are tracked from the application's start (init), so closeAll can finish
 * every one of them, also those opened before the first login.
 */
public class LoginNavigator {

    private static volatile LoginNavigator instance;
    private final List<Activity> loginScreens = new ArrayList<>();

    private LoginNavigator(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Prefix match on the class name tracks every activity of the module, subpackages
                // included; the trailing dot keeps out a package such as duia.duiaapp.loginx.
                if (activity.getClass().getName().startsWith("duia.duiaapp.login.")) {
                    loginScreens.add(activity);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removing on destroy stops finished screens from being held and finished again;
                // remove does nothing for untracked activities.
                loginScreens.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static LoginNavigator getInstance() {
        if (instance == null) {
            synchronized (LoginNavigator.class) {
                if (instance == null) {
                    // Without init, callbacks are registered only here, so login screens created
                    // before the first getInstance are never tracked.
                    instance = new LoginNavigator((Application) AppContextHelper.getContext());
                }
            }
        }
        return instance;
    }

    /**
     * Called by the application at start.
     */
    public static void init(Application application) {
        // Must run before any login screen is created, or closeAll misses that screen.
        instance = new LoginNavigator(application);
    }

    /**
     * Finishes every tracked login screen that is still open.
     */
    public void closeAll() {
        // Iterates over a copy, so removals made by onActivityDestroyed cannot disturb the loop.
        for (Activity activity : new ArrayList<>(loginScreens)) {
            // Screens already finishing are skipped, so finish is not called on them twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * After a completed login the next screen is the main screen, opened again so that it shows
     * the user's new data.
     */
    public void openNext(Context context, UserInfoEntity user) {
        // user is not read here.
        CheckUtils.goToMain(context);
    }

    /**
     * A verified login (e.g. after the face check) goes on through LoginManager's login chain.
     */
    public void handleLoginSuccess(Activity activity, UserInfoEntity user) {
        LoginManager.getInstance().handleLogin(activity, user);
    }
}
