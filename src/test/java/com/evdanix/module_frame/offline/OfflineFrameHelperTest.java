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
        OfflineHelper.calls.clear();
        OfflineFrameHelper h = getInstance();
        OffLineClassInfo info = new OffLineClassInfo(1, "s", 2, "i", "c", false);
        OfflineCallBack cb = new OfflineCallBack() {
        };
        h.setClassInfo(info);
        h.init(cb);
        h.destroy();
        assertNotSame(h, getInstance());
        assertNull(getInstance().getClassInfo());
        assertNull(getInstance().getCallBack());
        initDown();
        changeAllow234GDown(true);
        assertEquals(asList("downDestroy", "initDown", true), OfflineHelper.calls);
        assertEquals("", getAudioFilePathByCCId("c"));
    }

    @Test
    public void startOfflineCacheOpensOfflineHomeScheme() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName c = new ComponentName(app, "x.Offline");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        IntentFilter f = new IntentFilter(Intent.ACTION_VIEW);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        f.addDataScheme(app.getPackageName());
        pm.addActivityIfNotPresent(c);
        pm.addIntentFilterForActivity(c, f);
        startOfflineCache();
        assertEquals(app.getPackageName() + "://offline_home", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
