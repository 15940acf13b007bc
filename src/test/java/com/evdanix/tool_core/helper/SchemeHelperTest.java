/*
 * Checks SchemeHelper.openScheme against Robolectric's package manager. A numeric code is turned
 * into a duia.duiaapp.login scheme URI. When an activity answers ACTION_VIEW for it, that activity
 * is started with the bundle under the scheme extra and FLAG_ACTIVITY_NEW_TASK set. When nothing
 * answers, no activity starts and the URI only appears at the end of a log message under the
 * SchemeHelper tag.
 */
package com.evdanix.tool_core.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SchemeHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void opensTheSchemeOfTheCodeWithItsBundle() {
        // The target must be registered and given a filter with CATEGORY_DEFAULT, since an
        // implicit start resolves only to activities whose filter lists that category.
        ComponentName target = new ComponentName(app, "x.Target");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("duia.duiaapp.login");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(target);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(target, filter);
        Bundle bundle = new Bundle();
        bundle.putInt("classId", 9);
        SchemeHelper.openScheme(61555, bundle);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("duia.duiaapp.login://free_course_home", started.getDataString());
        assertEquals(9, started.getBundleExtra("scheme").getInt("classId"));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void onlyLogsWhenNoActivityHandlesIt() {
        // Code 61560 maps to the ai_admin path, and no filter is registered for it, so the call
        // must log instead of start.
        SchemeHelper.openScheme(61560, null);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(ShadowLog.getLogsForTag("SchemeHelper").get(0).msg.endsWith("duia.duiaapp.login://ai_admin"));
    }
}
