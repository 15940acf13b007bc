/*
 * Records every call in the shared calls list. The two jump methods add a "live" or "vod" tag
 * followed by the context and bean; reflectInit adds its four arguments untagged. The list is
 * static and never cleared here, so entries pile up across tests.
 */
package duia.living.sdk.core.utils;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;

import com.evdanix.module_frame.living.APPLivingVodBean;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;

public class LivingJumpAppUtils {
    public static final List<Object> calls = new ArrayList<>();

    public static void jumpLivingSDK(Context context, APPLivingVodBean bean) { calls.addAll(asList("live", context, bean)); }

    public static void jumpLivingHuiFang(Context context, APPLivingVodBean bean) { calls.addAll(asList("vod", context, bean)); }

    public static void reflectInit(Application application, BroadcastReceiver receiver, String ignored, String group) { calls.addAll(asList(application, receiver, ignored, group)); }
}
