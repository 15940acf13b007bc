package duia.duiaapp.login;

import com.facebook.soloader.SoLoader;

/** Robolectric picks this up in place of LoginApplication: Fresco's SoLoader must be in test mode first. */
public class TestLoginApplication extends LoginApplication {

    @Override
    public void onCreate() {
        // This must come before super.onCreate() so the setup done there already runs in test
        // mode.
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
