package duia.duiaapp.login;

import android.app.Application;

import com.evdanix.config.AppEnvironment;
import com.evdanix.tool_core.helper.AppContextHelper;
import com.facebook.drawee.backends.pipeline.Fresco;

import duia.duiaapp.login.ui.userlogin.login.helper.LoginNavigator;

/**
 * The app's start: sets the context holder and the environment, starts Fresco and the tracking
 * of the login screens.
 */
public class LoginApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, because helpers such as LoginUserInfoHelper read AppContextHelper.getContext
        // during the later steps.
        AppContextHelper.setContext(this);
        // Production server (258546) and a release build unless a test changes them.
        AppEnvironment.setApiEnv(258546);
        AppEnvironment.setBuildType("release");
        Fresco.initialize(this);
        LoginNavigator.init(this);
    }
}
