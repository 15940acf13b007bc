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

    public static void jumpLivingSDK(Context c, APPLivingVodBean b) { calls.addAll(asList("live", c, b)); }

    public static void jumpLivingHuiFang(Context c, APPLivingVodBean b) { calls.addAll(asList("vod", c, b)); }

    public static void reflectInit(Application a, BroadcastReceiver r, String ig, String group) { calls.addAll(asList(a, r, ig, group)); }
}
