/*
 * Keeps the current class data, a special-class flag and a callback in one lazily created
 * instance, and forwards download control to a separate offline module through reflection.
 * getInstance creates the instance on first use with double-checked locking. destroy clears the
 * callback, calls the module's teardown and drops the instance, so the next getInstance starts
 * from empty state. Each static reflective helper looks up a public static method by name, invokes
 * it and catches any Throwable, logging it, so an error never reaches the caller.
 */
package com.evdanix.module_frame.offline;

import android.util.Log;

import com.evdanix.tool_core.helper.SchemeHelper;

import java.lang.reflect.Method;

public class OfflineFrameHelper {

    private boolean isSpecialClass = false;                  //是否是专项班

    /**
     * These accessors and the callback pair below read and write through mInstance rather than
     * this, so they need mInstance to be non-null, which destroy() sets back to null.
     */
    public OffLineClassInfo getClassInfo() {
        return mInstance.classInfo;
    }

    public void setClassInfo(OffLineClassInfo classInfo) {
        mInstance.classInfo = classInfo;
    }

    private OffLineClassInfo classInfo;                         //数据类

    public boolean isSpecialClass() {
        return isSpecialClass;
    }

    public void setSpecialClass(boolean specialClass) {
        isSpecialClass = specialClass;
    }

    public OfflineCallBack getCallBack() {
        return mInstance.callBack;
    }

    public void setCallBack(OfflineCallBack callBack) {
        mInstance.callBack = callBack;
    }

    private OfflineCallBack callBack;                  //回调

    /**
     * volatile makes a fully constructed helper visible to other threads once assigned, which the
     * unsynchronized first check in getInstance relies on.
     */
    private static volatile OfflineFrameHelper mInstance = null;

    private OfflineFrameHelper() {
    }

    public static OfflineFrameHelper getInstance() {
        if (mInstance == null) {
            synchronized (OfflineFrameHelper.class) {
                if (mInstance == null) {

                    mInstance = new OfflineFrameHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * After mInstance is cleared, the next getInstance returns a new helper whose classInfo and
     * callback are null and whose isSpecialClass is false.
     */
    public void destroy() {
        if (callBack != null) {
            callBack = null;
        }
        downDestroy();
        mInstance = null;
    }

    /**
     * 设置监听
     **/
    public void init(OfflineCallBack offlineCallBack) {
        setCallBack(offlineCallBack);

    }
    /**
     * 跳转到缓存页
     * */
    public static void startOfflineCache(){
           // Passes a fixed numeric code and null to SchemeHelper.openScheme; which page opens is
           // decided there.
           SchemeHelper.openScheme(61556,null);
    }

    /**
     * 反射下载初始化
     * */
    public static void initDown() {
        try {
            Class targetClass = Class.forName("com.evdanix.duia_offline.OfflineHelper");
            // getMethod finds only public methods, inherited ones included. Passing the Class
            // object as the receiver works because the target is invoked as a static method.
            Method targetMethod = targetClass.getMethod("initDown");
            targetMethod.invoke(targetClass);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG","反射initDown失败:"+e.getMessage());

        }
    }
    /**
     * 反射离线下载销毁
     * */
    public static void downDestroy(){
        try {
            Class targetClass = Class.forName("com.evdanix.duia_offline.OfflineHelper");
            Method targetMethod = targetClass.getMethod("downDestroy");
            targetMethod.invoke(targetClass);

        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG","反射downDestroy失败:"+e.getMessage());
        }
    }

    public static void downNetChange(){
        try {
            Class targetClass = Class.forName("com.evdanix.duia_offline.OfflineHelper");
            Method targetMethod = targetClass.getMethod("downNetChange");
            targetMethod.invoke(targetClass);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG","反射downNetChange失败:"+e.getMessage());
        }
    }

    public static void changeAllow234GDown(boolean allow){
        try {
            Class targetClass = Class.forName("com.evdanix.duia_offline.OfflineHelper");
            Method targetMethod = targetClass.getMethod("changeAllow234GDown",boolean.class);
            targetMethod.invoke(targetClass,allow);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG","反射changeAllow234GDown失败:"+e.getMessage());
        }
    }
    public static void changeAllowDownAuto(boolean allow){
        try {
            Class targetClass = Class.forName("com.evdanix.duia_offline.OfflineHelper");
            Method targetMethod = targetClass.getMethod("changeAllowDownAuto",boolean.class);
            targetMethod.invoke(targetClass,allow);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG","反射changeAllowDownAuto失败:"+e.getMessage());
        }
    }

    /**
     * Looks up a class separate from the OfflineHelper used by the other helpers. Returns the
     * target's string for the id, an empty string when any step throws, or null if the target
     * itself returns null.
     */
    public static String getAudioFilePathByCCId(String ccid){
        try {
            Class targetClass = Class.forName("com.evdanix.duiadown.DuiaDownHelper");
            Method targetMethod = targetClass.getMethod("getAudioFilePathByCCId",String.class);
            return (String)targetMethod.invoke(targetClass,ccid);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG","反射getAudioFilePathByCCId失败:"+e.getMessage());
        }
        return "";
    }
}
