/*
 * Exercises APPReflect's static bridge to the living SDK. Lifecycle setup forwards its arguments
 * and activity names to LivingJumpAppUtils, which records them in its calls list, while calls that
 * cannot reach the SDK return a fallback value or log under the APPReflect tag. The second test
 * checks the play-next and ready-next-data listeners: each fires only between its set and release
 * calls.
 */
package com.evdanix.module_frame.living;

import static com.evdanix.module_frame.living.APPReflect.TheNextDataState;
import static com.evdanix.module_frame.living.APPReflect.getLivingToLoginPos;
import static com.evdanix.module_frame.living.APPReflect.initLivingCreater;
import static com.evdanix.module_frame.living.APPReflect.initLivingLifecycle;
import static com.evdanix.module_frame.living.APPReflect.playTheNext;
import static com.evdanix.module_frame.living.APPReflect.readyTheNextData;
import static com.evdanix.module_frame.living.APPReflect.releasePlayTheNextListener;
import static com.evdanix.module_frame.living.APPReflect.releaseReadyTheNextDataListener;
import static com.evdanix.module_frame.living.APPReflect.setPlayTheNextListener;
import static com.evdanix.module_frame.living.APPReflect.setReadyTheNextDataListener;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import duia.living.sdk.core.utils.LivingJumpAppUtils;

@RunWith(RobolectricTestRunner.class)
public class APPReflectTest {

    @Test
    public void livingCallsReachTheSdkOrLogAndFallBack() {
        // The calls list is static and shared between tests, so it is cleared before its exact
        // contents are asserted.
        LivingJumpAppUtils.calls.clear();
        Application app = RuntimeEnvironment.getApplication();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
            }
        };
        initLivingLifecycle(app, receiver);
        // initLivingLifecycle records four values in order: the application, the receiver, one
        // activity name, and a comma-joined list of activity names.
        assertEquals(asList(app, receiver, "PayWebViewActivity", "PayWebViewActivity,QbankAnswerActivity,QbankVideoActivity,"
                + "VideoPlayActivity,ForumHomeActivity,RecordActivity"), LivingJumpAppUtils.calls);
        // For this input the login position falls back to an empty string.
        assertEquals("", getLivingToLoginPos("c"));
        initLivingCreater(new HashMap<>());
        // initLivingCreater with an empty map does not throw, and the failure is only logged, so
        // the test finds the expected message in Robolectric's captured log for that tag.
        assertTrue(ShadowLog.getLogsForTag("APPReflect").stream().anyMatch(entry -> entry.msg.contains("大班初始化失败")));
    }

    @Test
    public void playNextListenersFireOnlyWhileSet() {
        List<Object> got = new ArrayList<>();
        APPLivingVodBean vodBean = new APPLivingVodBean();
        setPlayTheNextListener(() -> got.add("next"));
        setReadyTheNextDataListener((bean, state) -> got.add(asList(bean, state)));
        // Both listeners are set at this point, so this call and the next each add one entry.
        playTheNext();
        readyTheNextData(vodBean, TheNextDataState.SUCCESS);
        releasePlayTheNextListener();
        releaseReadyTheNextDataListener();
        // After both releases these calls add nothing, so got keeps exactly the two earlier
        // entries and the ERROR state never appears.
        playTheNext();
        readyTheNextData(vodBean, TheNextDataState.ERROR);
        assertEquals(asList("next", asList(vodBean, TheNextDataState.SUCCESS)), got);
    }
}
