/*
 * Checks OfflineFrameHelper, a singleton that holds class info and a callback until destroy,
 * together with static calls that forward to OfflineHelper, whose calls list records them in
 * order. The second test registers an activity for a VIEW intent whose scheme is the app's package
 * name, then reads the URI of the activity that startOfflineCache launched.
 */
package com.evdanix.module_frame.offline;

import static com.evdanix.module_frame.offline.OfflineFrameHelper.changeAllow234GDown;
import static com.evdanix.module_frame.offline.OfflineFrameHelper.getAudioFilePathByCCId;
import static com.evdanix.module_frame.offline.OfflineFrameHelper.getInstance;
import static com.evdanix.module_frame.offline.OfflineFrameHelper.initDown;
import static com.evdanix.module_frame.offline.OfflineFrameHelper.startOfflineCache;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.evdanix.duia_offline.OfflineHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class OfflineFrameHelperTest {

    @Test
    public void singletonKeepsStateUntilDestroyWhichStopsDownloads() {
        // OfflineHelper.calls is static, and clearing it lets the later assertion match the exact
        // sequence.
        OfflineHelper.calls.clear();
        OfflineFrameHelper helper = getInstance();
        OffLineClassInfo info = new OffLineClassInfo(1, "s", 2, "i", "c", false);
        OfflineCallBack callback = new OfflineCallBack() {
        };
        helper.setClassInfo(info);
        helper.init(callback);
        // destroy drops the instance, so the next getInstance builds a new one whose class info
        // and callback are null, and destroy also records "downDestroy".
        helper.destroy();
        assertNotSame(helper, getInstance());
        assertNull(getInstance().getClassInfo());
        assertNull(getInstance().getCallBack());
        initDown();
        changeAllow234GDown(true);
        // The order is fixed: downDestroy from destroy, then initDown, then the flag passed to
        // changeAllow234GDown.
        assertEquals(asList("downDestroy", "initDown", true), OfflineHelper.calls);
        // For this id the audio path comes back empty.
        assertEquals("", getAudioFilePathByCCId("c"));
    }

    @Test
    public void startOfflineCacheOpensOfflineHomeScheme() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName component = new ComponentName(app, "x.Offline");
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        // The filter matches the intent startOfflineCache sends: ACTION_VIEW, the default
        // category, and the package name as scheme.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(app.getPackageName());
        packageManager.addActivityIfNotPresent(component);
        packageManager.addIntentFilterForActivity(component, filter);
        startOfflineCache();
        // The started intent's data is the package name followed by "://offline_home".
        assertEquals(app.getPackageName() + "://offline_home", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
