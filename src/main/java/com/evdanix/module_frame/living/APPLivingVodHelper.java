/*
 * Reaches the live SDK by reflection, so this code has no compile-time dependency on it. Each
 * method looks up LivingJumpAppUtils by name, finds a method taking (Context, APPLivingVodBean)
 * and invokes it with the app context from AppContextHelper. The two methods follow the same steps
 * and differ only in the method name they look up.
 */
package com.evdanix.module_frame.living;

import android.content.Context;
import android.util.Log;

import com.evdanix.tool_core.helper.AppContextHelper;

import java.lang.reflect.Method;

/**
 * 跳转直播/回放：把 APPLivingVodBean 经反射交给直播 SDK(duia.living.sdk.core.utils.LivingJumpAppUtils)，
 * SDK 不在时只打日志
 */
public class APPLivingVodHelper {

    /**
     * 跳转直播
     */
    public static void jumpLivingSDK(APPLivingVodBean bean) {
        // Every failure lands in this catch: a missing class, a method without that exact
        // signature, or an exception thrown inside the SDK method, which invoke wraps in
        // InvocationTargetException.
        try {
            Class<?> aClass = Class.forName("duia.living.sdk.core.utils.LivingJumpAppUtils");
            Method method = aClass.getDeclaredMethod("jumpLivingSDK", Context.class, APPLivingVodBean.class);
            // The first argument is the Class object; invoke ignores the receiver when the method
            // is static.
            method.invoke(aClass, AppContextHelper.getContext(), bean);
        } catch (Exception e) {
            // The logged number comes from the current thread's stack trace at this point. Nothing
            // is rethrown, so the caller cannot tell that the jump failed.
            Log.e("APPLivingVodHelper", "(jumpLivingSDK:"+Thread.currentThread().getStackTrace()[2].getLineNumber()+") --->><><><><><><跳转直播反射失败><><><><><");
            e.printStackTrace();
        }
    }

    /**
     * 跳转回放
     */
    public static void jumpLivingHuiFang(APPLivingVodBean bean) {
        try {
            Class<?> aClass = Class.forName("duia.living.sdk.core.utils.LivingJumpAppUtils");
            Method method = aClass.getDeclaredMethod("jumpLivingHuiFang", Context.class, APPLivingVodBean.class);
            method.invoke(aClass, AppContextHelper.getContext(), bean);
        } catch (Exception e) {
            Log.e("APPLivingVodHelper", "(jumpLivingHuiFang:"+Thread.currentThread().getStackTrace()[2].getLineNumber()+") --->><><><><><><跳转回放反射失败><><><><><");
            e.printStackTrace();
        }
    }
}
