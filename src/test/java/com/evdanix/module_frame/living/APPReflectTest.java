package com.evdanix.module_frame.living;

import static com.evdanix.module_frame.living.APPReflect.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.app.Application;
import android.content.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

import java.util.*;

import duia.living.sdk.core.utils.LivingJumpAppUtils;

@RunWith(RobolectricTestRunner.class)
public class APPReflectTest {

    @Test
    public void livingCallsReachTheSdkOrLogAndFallBack() {
        LivingJumpAppUtils.calls.clear();
        Application app = RuntimeEnvironment.getApplication();
        BroadcastReceiver r = new BroadcastReceiver() {
            public void onReceive(Context c, Intent i) {
            }
        };
        initLivingLifecycle(app, r);
        assertEquals(asList(app, r, "PayWebViewActivity", "PayWebViewActivity,QbankAnswerActivity,QbankVideoActivity,"
                + "VideoPlayActivity,ForumHomeActivity,RecordActivity"), LivingJumpAppUtils.calls);
        assertEquals("", getLivingToLoginPos("c"));
        initLivingCreater(new HashMap<>());
        assertTrue(ShadowLog.getLogsForTag("APPReflect").stream().anyMatch(l -> l.msg.contains("大班初始化失败")));
    }

    @Test
    public void playNextListenersFireOnlyWhileSet() {
        List<Object> got = new ArrayList<>();
        APPLivingVodBean b = new APPLivingVodBean();
        setPlayTheNextListener(() -> got.add("next"));
        setReadyTheNextDataListener((bean, s) -> got.add(asList(bean, s)));
        playTheNext();
        readyTheNextData(b, TheNextDataState.SUCCESS);
        releasePlayTheNextListener();
        releaseReadyTheNextDataListener();
        playTheNext();
        readyTheNextData(b, TheNextDataState.ERROR);
        assertEquals(asList("next", asList(b, TheNextDataState.SUCCESS)), got);
    }
}
