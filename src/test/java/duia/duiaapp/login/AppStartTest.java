/*
 * Runs after the Robolectric application has started and checks its start-up effects.
 * AppContextHelper holds that same application object, AppEnvironment reports 258546, and the
 * package's requested permissions include READ_PHONE_STATE.
 */
package duia.duiaapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.evdanix.config.AppEnvironment;
import com.evdanix.tool_core.helper.AppContextHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsWithItsContextAndProductionEnvironmentAndAsksForPhoneState() throws Exception {
        assertSame(RuntimeEnvironment.getApplication(), AppContextHelper.getContext());
        assertEquals(258546, AppEnvironment.getApiEnv());
        Application application = RuntimeEnvironment.getApplication();
        // GET_PERMISSIONS is needed for requestedPermissions to be filled; without it the array
        // would be null.
        PackageInfo packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), PackageManager.GET_PERMISSIONS);
        assertTrue(Arrays.asList(packageInfo.requestedPermissions).contains(Manifest.permission.READ_PHONE_STATE));
    }
}
