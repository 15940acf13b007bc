package duia.duiaapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.evdanix.config.AppEnvironment;
import com.evdanix.tool_core.helper.AppContextHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsWithItsContextAndProductionEnvironment() {
        assertSame(RuntimeEnvironment.getApplication(), AppContextHelper.getContext());
        assertEquals(258546, AppEnvironment.getApiEnv());
    }
}
