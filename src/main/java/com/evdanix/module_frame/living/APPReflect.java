/*
 * Gives the host app calls into live-class code without a compile-time dependency. Each wrapper
 * looks up a class by its fully qualified name, finds a method by its exact name and parameter
 * types, and invokes it statically. Any exception on that path is logged with a tag and a stack
 * trace and then swallowed, so callers keep running when the target classes are not in the build.
 * Methods that return a value fall back to null or an empty string. The class also holds two
 * static playback listeners that code registers, fires and releases without any reflection.
 */
package com.evdanix.module_frame.living;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.util.Log;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * 反射 直播相关组件/方法
 */
public class APPReflect {

    /**
     * Passes the caller's map unchanged to a static reflectInit(HashMap) on the looked-up class.
     * The declared parameter type must be exactly HashMap, because getDeclaredMethod matches
     * parameter types exactly and finds only methods declared on that class itself, not inherited
     * ones.
     */
    public  static  void  initLivingCreater(HashMap<String, Object> map){
        try {
            Class<?> aClass = Class.forName("duia.living.sdk.core.helper.init.LivingCreater");
            Method method = aClass.getDeclaredMethod("reflectInit",HashMap.class);
            // The Class object works as the receiver only because Method.invoke ignores the
            // receiver for static methods; if the target were an instance method, the call would
            // fail and end in the catch.
            method.invoke(aClass,map);
        } catch (Exception e) {
            // ClassNotFoundException, NoSuchMethodException, IllegalAccessException and
            // InvocationTargetException, which wraps anything the target throws, all end here and
            // are only logged.
            Log.e("APPReflect", "(initLivingCreater:"+Thread.currentThread().getStackTrace()[2].getLineNumber()+") --->><><><><><><大班初始化失败><><><><><");
            e.printStackTrace();
        }
    }
    /**
     * Same lookup-and-invoke pattern, forwarding appId and then userId, in that order, to a static
     * initMNClass(String, String).
     */
    public static  void  initMNLivingCreater(String appId, String userId){
        try {
            Class<?> aClass = Class.forName("com.bokecc.room.ui.bean.CCMNInitializer");
            Method  method = aClass.getDeclaredMethod("initMNClass",String.class,String.class);
            method.invoke(aClass,appId,userId);
        } catch (Exception e) {
            Log.e("APPReflect", "(initMNLivingCreater:"+Thread.currentThread().getStackTrace()[2].getLineNumber()+") --->><><><><><><小班初始化失败><><><><><");
            e.printStackTrace();
        }
    }
    /**
     * Forwards the application and receiver together with two fixed strings: one activity simple
     * name and a comma-separated list of six simple names. How those strings are used is decided
     * by the receiving method.
     */
    public static  void initLivingLifecycle(Application application, BroadcastReceiver receiver){
        try {
            Class<?> aClass = Class.forName("duia.living.sdk.core.utils.LivingJumpAppUtils");
            String  igActivity  = "PayWebViewActivity";
            String  sortGroup   = "PayWebViewActivity,QbankAnswerActivity,QbankVideoActivity,VideoPlayActivity,ForumHomeActivity,RecordActivity";
            Method  method      = aClass.getDeclaredMethod("reflectInit", Application.class, BroadcastReceiver.class, String.class, String.class);
            method.invoke(aClass,application,receiver,igActivity,sortGroup);
        } catch (Exception e) {
            Log.e("APPReflect", "(initLivingLifecycle:"+Thread.currentThread().getStackTrace()[2].getLineNumber()+") --->><><><><><><直播周期反射失败><><><><><");
            e.printStackTrace();
        }
    }
    /**
     * Calls a no-argument static method on the same helper class that the lifecycle, splash and
     * statistics wrappers use; a failure is only logged.
     */
    public static  void  shutLivingActivity(){
        try {
            Class<?> aClass = Class.forName("duia.living.sdk.core.utils.LivingJumpAppUtils");
            Method method = aClass.getDeclaredMethod("shutLivingActivity");
            method.invoke(aClass);
        } catch (Exception e) {
            Log.e("APPReflect", "(shutLivingActivity:"+Thread.currentThread().getStackTrace()[2].getLineNumber()+") --->><><><><><><关闭失败><><><><><");
            e.printStackTrace();
        }
    }
    public  static void  initLivingSplash(Activity activity){
        try {
            Class<?> aClass = Class.forName("duia.living.sdk.core.utils.LivingJumpAppUtils");
            Method method = aClass.getDeclaredMethod("reflectSplashInit", Activity.class);
            method.invoke(aClass,activity);
        } catch (Exception e) {
            Log.e("APPReflect", "(initLivingSplash:"+Thread.currentThread().getStackTrace()[2].getLineNumber()+") --->><><><><><><直播初始化失败><><><><><");
            e.printStackTrace();
        }
    }
    public  static void  closeLivingAndRecord(){
        try {
            Class<?> aClass = Class.forName("duia.living.sdk.core.utils.LivingJumpAppUtils");
            Method method = aClass.getDeclaredMethod("closeLivingAndRecord");
            method.invoke(aClass);
        } catch (Exception e) {
            Log.e("APPReflect", "(initLivingSplash:"+Thread.currentThread().getStackTrace()[2].getLineNumber()+") --->><><><><><><直播回放关闭失败><><><><><");
            e.printStackTrace();
        }
    }

    /**
     * Returns the callbacks object built by the static reflectAppLifecycle for the given page key,
     * or null when the lookup, the call or the cast fails. A caller must therefore check for null
     * before registering the result with an Application.
     */
    public  static Application.ActivityLifecycleCallbacks initLivingCycle(String pageKey){
        try {
            // Logged on every call, before the lookup, whether or not the call later succeeds.
            Log.e("APPReflect", "(initLivingCycle:"+Thread.currentThread().getStackTrace()[2].getLineNumber()+") ---> 绷定生命周期");
            Class<?> aClass = Class.forName("duia.living.sdk.core.utils.LivingJumpAppUtils");
            Method method = aClass.getDeclaredMethod("reflectAppLifecycle", String.class);
            return  (Application.ActivityLifecycleCallbacks) method.invoke(aClass, pageKey);
        } catch (Exception e) {
            Log.e("APPReflect", "(initLivingCycle:"+Thread.currentThread().getStackTrace()[2].getLineNumber()+") --->><><><><><><直播绑定生命周期失败><><><><><");
            e.printStackTrace();
            return  null;
        }
    }
    /**
     * Creates instances of the looked-up class through its declared constructors, non-public ones
     * included, and calls the public no-argument reflectInit on each instance.
     */
    public static  void  initLivingGift(){
        try {
            Class<?> aClass = Class.forName("duia.living.sdk.core.helper.init.chain.interceptor.ChatEmojiInterceptor");
            Constructor<?>[] constructors = aClass.getDeclaredConstructors();
            // Making every declared constructor accessible lets newInstance reach a private one,
            // so the isAccessible check below holds for each constructor flagged here.
            AccessibleObject.setAccessible(constructors, true);
            for(Constructor constructor : constructors ){
                if (constructor.isAccessible()){
                    // newInstance is called with no arguments, so a constructor that takes
                    // parameters throws. Because the catch sits outside the loop, that exception
                    // also skips any constructors after it. Each instance that is created gets its
                    // own reflectInit call, so two usable constructors mean two calls.
                    Object object = constructor.newInstance();
                    // getMethod finds only public methods but includes inherited ones, unlike the
                    // getDeclaredMethod lookups elsewhere in this class.
                    Method method = aClass.getMethod("reflectInit");
                    method.invoke(object);
                }
            }
        } catch (Exception e) {
            Log.e("APPReflect", "(initLivingGift:"+Thread.currentThread().getStackTrace()[2].getLineNumber()+") --->><><><><><><礼物初始化失败><><><><><");
            e.printStackTrace();
        }
    }
    /**
     *登陆后返回的广播，发出 直播广播
     * */
    public static void livingLoginReceiver(Intent intent, boolean isLogin, int classType, String className, String dataResult) {
        // Forwards all five arguments to the static livingToLoginSuccess(Intent, boolean, int,
        // String, String). The five-argument livingToLoginSuccess wrapper below reaches the same
        // target method with the same signature; only its parameter names differ.
        try {
            Class<?> aClass  = Class.forName("duia.living.sdk.core.helper.common.LivingLoginHelper");
            Method method    = aClass.getDeclaredMethod("livingToLoginSuccess", Intent.class,boolean.class, int.class, String.class, String.class);
            method.invoke(aClass,intent,isLogin,classType,className,dataResult);
        } catch (Exception e) {
            Log.e("APPReflect", "(livingLoginReceiver:"+Thread.currentThread().getStackTrace()[2].getLineNumber()+") --->><><><><><><登陆广播反射失败><><><><><");
            e.printStackTrace();
        }
    }
    /**
     *直播分享
     * */
    public static void onLivingShare(Intent action, String shareContent) {
        try {
            Class<?> aClass  = Class.forName("duia.living.sdk.core.share.LivingShareContentUtils");
            Method method    = aClass.getDeclaredMethod("reflectLivingShare", Intent.class, String.class);
            method.invoke(aClass,action,shareContent);
        } catch (Exception e) {
            Log.e("APPReflect", "(onLivingShare:"+Thread.currentThread().getStackTrace()[2].getLineNumber()+") --->><><><><><><分享反射失败><><><><><");
            e.printStackTrace();
        }
    }

    /**
     * Calls a three-parameter onLivingShare on the same share class and hands over the caller's
     * IShareWachat, so the target can report back through onShreWachat. The target must declare
     * that parameter as exactly APPReflect.IShareWachat for the lookup to match.
     */
    public static void onLivingShareXCX(Intent action, String shareContent,IShareWachat shareWachat) {
        try {
            Class<?> aClass  = Class.forName("duia.living.sdk.core.share.LivingShareContentUtils");
            Method method    = aClass.getDeclaredMethod("onLivingShare", Intent.class, String.class, IShareWachat.class);
            method.invoke(aClass,action,shareContent,shareWachat);
        } catch (Exception e) {
            Log.e("APPReflect", "(onLivingShare:"+Thread.currentThread().getStackTrace()[2].getLineNumber()+") --->><><><><><><分享反射失败><><><><><");
            e.printStackTrace();
        }
    }


    /**
     * 统计位置
     */
    public static  String getLivingToLoginPos(String className){
        // Starts as empty so that a failed lookup returns an empty string. A null returned by the
        // target itself passes through unchanged, so callers can still receive null.
        String pos = "";
        try {
            Class<?> aClass  = Class.forName("duia.living.sdk.core.utils.tongji.LivingTongjiUtil");
            Method method = aClass.getDeclaredMethod("getLivingToLoginPos", String.class);
            // If the target returns anything other than a String, the cast throws into the catch
            // and the result becomes empty.
            pos = (String)method.invoke(aClass,className);
        } catch (Exception e) {
            Log.e("APPReflect", "(getLivingToLoginPos:"+Thread.currentThread().getStackTrace()[2].getLineNumber()+") --->><><><><><><分享反射失败><><><><><");
            e.printStackTrace();
            pos = "";
        }
        return  pos;
    }
    public  static void livingToLoginSuccess(Intent intent, boolean isLogin, int popType, String userId, String token){
        try {
            Class<?> aClass  = Class.forName("duia.living.sdk.core.helper.common.LivingLoginHelper");
            Method method    = aClass.getDeclaredMethod("livingToLoginSuccess", Intent.class, boolean.class, int.class, String.class, String.class);
            method.invoke(aClass,intent,isLogin,popType,userId,token);
        } catch (Exception e) {
            Log.e("APPReflect", "(onLivingShare:"+Thread.currentThread().getStackTrace()[2].getLineNumber()+") --->><><><><><><分享反射失败><><><><><");
            e.printStackTrace();
        }
    }

    /**
     * Targets a different overload of livingToLoginSuccess that has no Intent and takes six
     * parameters in the order boolean, String, boolean, int, String, String.
     */
    public static void livingToLoginSuccess(boolean isLogin, String userId, boolean isClassJump, int popType,String pos, String palmtop){
        try {
            Class<?> aClass  = Class.forName("duia.living.sdk.core.helper.common.LivingLoginHelper");
            Method method    = aClass.getDeclaredMethod("livingToLoginSuccess", boolean.class, String.class, boolean.class, int.class, String.class, String.class);
            method.invoke(aClass,isLogin,userId,isClassJump,popType,pos,palmtop);
        } catch (Exception e) {
            Log.e("APPReflect", "(onLivingShare:"+Thread.currentThread().getStackTrace()[2].getLineNumber()+") --->><><><><><><分享反射失败><><><><><");
            e.printStackTrace();
        }
    }

    /**
     * Callback type passed into onLivingShareXCX. Its single method receives three strings, named
     * as an image URL, a description text and a share URL.
     */
    public  interface  IShareWachat{
        void  onShreWachat(String imgUrl,String desContent,String shareUrl);
    }
    //播放逻辑
    public enum TheNextDataState{SUCCESS,ERROR}
    /**
     * Only one play-next listener is held at a time. The setter replaces any earlier one, and this
     * static reference keeps it reachable until releasePlayTheNextListener clears it.
     */
    static PlayTheNextListener playTheNextListener;
    public static void setPlayTheNextListener(PlayTheNextListener playTheNextListener) {
        APPReflect.playTheNextListener = playTheNextListener;
    }
    /**
     * Same single-slot rule as the play-next listener, cleared by releaseReadyTheNextDataListener.
     */
    static ReadyTheNextDataListener readyTheNextDataListener;
    public static void setReadyTheNextDataListener(ReadyTheNextDataListener readyTheNextDataListener) {
        APPReflect.readyTheNextDataListener = readyTheNextDataListener;
    }

    /**
     * 调用播放下一个
     */
    public static  void  playTheNext(){
        // Has no effect when no listener is registered, for example before the setter is called or
        // after release.
        if (playTheNextListener!=null)  playTheNextListener.playTheNext();
    }
    /**
     * Hands the bean, passed as given including null, and the SUCCESS or ERROR state to the
     * registered listener; with no listener, both are dropped.
     */
    public static  void  readyTheNextData(APPLivingVodBean  bean,TheNextDataState state){
        if (readyTheNextDataListener!=null)  readyTheNextDataListener.theNextData(bean,state);
    }

    /**
     * Drops the static reference so this class no longer holds the listener; playTheNext then does
     * nothing until a new listener is set.
     */
    public static void releasePlayTheNextListener() {
        playTheNextListener = null;
    }

    public static void releaseReadyTheNextDataListener() {
        readyTheNextDataListener = null;
    }

    /**
     * Hands the statistics listener to a static initLivingTjListener on the helper class. Its
     * declared parameter type must be exactly LivingTJListener for the lookup to match.
     */
    public static  void initLivingTjListener(LivingTJListener livingTjListener){
        try {
            Class<?> aClass = Class.forName("duia.living.sdk.core.utils.LivingJumpAppUtils");
            Method method = aClass.getDeclaredMethod("initLivingTjListener", LivingTJListener.class);
            method.invoke(aClass,livingTjListener);
        } catch (Exception e) {
            Log.e("APPReflect", "(initLivingLifecycle:"+Thread.currentThread().getStackTrace()[2].getLineNumber()+") --->><><><><><><直播统计回调设置反射失败><><><><><");
            e.printStackTrace();
        }
    }

}
