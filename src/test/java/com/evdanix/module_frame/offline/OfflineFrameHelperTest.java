package com.evdanix.module_frame.offline;

import static com.evdanix.module_frame.offline.OfflineFrameHelper.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;

import com.evdanix.duia_offline.OfflineHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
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
