/*
 * Persists app-wide settings as key/value entries in one shared-preferences file through
 * SharedPrefsHelper, with most accessors taking their Context from AppContext.get() and the
 * map/app JSON version methods taking a Context argument. Top class ids are kept as a single
 * string joined by a separator. The agreement methods work as a chain: setPrivateGuideAccepted
 * stamps the acceptance time as the effective date, setPrivateGuideUpdate stores an update JSON,
 * and needUpdateAgreement compares the update's date with that stored acceptance time.
 */
package com.evdanix.tool_core.helper;

import android.content.Context;

import com.evdanix.library.prefs.SharedPrefsHelper;
import com.evdanix.tool_core.entity.UpdateAgreeEntity;
import com.evdanix.tool_core.utils.CheckUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class AppSettings {

    public static boolean enabled = false;

    /***********************获取置顶班级id********************************/
    /**
     * 获取置顶班级id
     */
    public static List<Integer> getClassTopIds() {
        // An unset key reads as "", so the empty branch below returns a fresh empty list.
        String ids = SharedPrefsHelper.getString(AppContext.get(), "duia_share_common", "ai_class_classes_top_ids", "");
        if (CheckUtils.isStringNotEmpty(ids)) {
            // String.split drops trailing empty strings, so the separator that setClassTopIds
            // writes after the last id adds no empty element; e.g. "12#@LG@#34#@LG@#" splits into
            // "12" and "34".
            String[] idTexts = ids.split("#@LG@#");
            List<Integer> classTopIds = new ArrayList<>();
            for (String classid : idTexts) {
                // A non-numeric piece makes Integer.parseInt throw NumberFormatException out of
                // this method, since nothing here catches it.
                classTopIds.add(Integer.parseInt(classid));
            }
            return classTopIds;
        }
        // A new list is returned on each call, so callers may modify it.
        return new ArrayList<>();
    }

    /**
     * 设置置顶班级（扩展到多个班级）
     *
     * @param classTopIds 班级id
     */
    public static void setClassTopIds(List<Integer> classTopIds) {
        // A null or empty list stores "" rather than removing the key, which getClassTopIds reads
        // back as an empty list.
        if (CheckUtils.isListNotEmpty(classTopIds)) {
            StringBuffer sb = new StringBuffer();
            for (int k : classTopIds) {
                // Each id is followed by the separator, the last one included; e.g. [12, 34] is
                // stored as "12#@LG@#34#@LG@#".
                sb.append(k);
                sb.append("#@LG@#");
            }
            SharedPrefsHelper.putString(AppContext.get(), "duia_share_common", "ai_class_classes_top_ids", sb.toString());
        } else {
            SharedPrefsHelper.putString(AppContext.get(), "duia_share_common", "ai_class_classes_top_ids", "");
        }
    }


    /******************** APP的版本设置  取值 ************************/
    /**
     * 获取map json 地址版本
     *
     * @return 返回版本号
     */
    public static String getMapJson(Context context, String defaultValue) {
        // MapDownloader stores this value only after a downloaded map JSON file has parsed.
        return SharedPrefsHelper.getString(context, "duia_share_common", "app_app_map_json", defaultValue);
    }

    /**
     * 保存map json 地址版本
     */
    public static void saveMapJson(Context context, String version) {
        SharedPrefsHelper.putString(context, "duia_share_common", "app_app_map_json", version);
    }

    /**
     * 获取app json 地址版本
     */
    public static String getAppJson(Context context, String defaultValue) {
        return SharedPrefsHelper.getString(context, "duia_share_common", "app_app_json", defaultValue);
    }

    /**
     * 保存app json 地址版本
     */
    public static void saveAppJson(Context context, String version) {
        // MapDownloader calls this as soon as the app JSON file has been written, without parsing
        // it.
        SharedPrefsHelper.putString(context, "duia_share_common", "app_app_json", version);
    }


    /**
     * 获取存储位置
     */
    public static String getStorageLocation() {
        // Returns "PHONE_STORAGE" when nothing has been stored.
        return SharedPrefsHelper.getString(AppContext.get(), "duia_share_common", "login_StorageLocation", "PHONE_STORAGE");
    }

    /**
     * 是否开启2、3、4G网络缓存
     */
    public static void setOpen234GCache(boolean open234GCache) {
        SharedPrefsHelper.putBoolean(AppContext.get(), "duia_share_common", "login_IsOpen234GCache", open234GCache);
    }

    /**
     * 获取downTime
     */
    public static int getDownTime() {
        // Returns -1 when nothing has been stored.
        return SharedPrefsHelper.getInt(AppContext.get(), "duia_share_common", "login_downTime", -1);
    }

    public static void setDownTime(int downTime) {
        SharedPrefsHelper.putInt(AppContext.get(), "duia_share_common", "login_downTime", downTime);
    }

    /**
     * 获取密码
     */
    public static String getPwAccount() {
        // Unlike most string getters here, the default is null rather than "".
        return SharedPrefsHelper.getString(AppContext.get(), "duia_share_common", "login_PWAccount", null);
    }

    public static void setPwAccount(String pwAccount) {
        SharedPrefsHelper.putString(AppContext.get(), "duia_share_common", "login_PWAccount", pwAccount);
    }

    /**
     * 获取手机号
     */
    public static String getLoginPhone() {
        return SharedPrefsHelper.getString(AppContext.get(), "duia_share_common", "login_LoginPhone", null);
    }

    public static void setLoginPhone(String loginPhone) {
        SharedPrefsHelper.putString(AppContext.get(), "duia_share_common", "login_LoginPhone", loginPhone);
    }

    /**
     * 获取是否第一次发送验证码
     */
    public static void setFirstSendCode(boolean isFirst) {
        SharedPrefsHelper.putBoolean(AppContext.get(), "duia_share_common", "login_firstSendCode", isFirst);
    }

    public static boolean isFirstSendCode() {
        // Returns false until setFirstSendCode has stored a value.
        return SharedPrefsHelper.getBoolean(AppContext.get(), "duia_share_common", "login_firstSendCode", false);
    }

    /**
     * 获取微信
     */
    public static void setWeixin(String weixin) {
        SharedPrefsHelper.putString(AppContext.get(), "duia_share_common", "login_weixin", weixin);
    }

    public static String getWeixin() {
        return SharedPrefsHelper.getString(AppContext.get(), "duia_share_common", "login_weixin", "");
    }


    /**
     * 获取ExemptToken
     */
    public static void setExemptToken(String exemptToken) {
        SharedPrefsHelper.putString(AppContext.get(), "duia_share_common", "login_ExemptToken", exemptToken);
    }

    public static String getExemptToken() {
        return SharedPrefsHelper.getString(AppContext.get(), "duia_share_common", "login_ExemptToken", "");
    }

    /**
     * 获取UserInfoSid
     */
    public static void setUserInfoSid(String userInfoSid) {
        SharedPrefsHelper.putString(AppContext.get(), "duia_share_common", "login_UserInfoSid", userInfoSid);
    }

    public static String getUserInfoSid() {
        return SharedPrefsHelper.getString(AppContext.get(), "duia_share_common", "login_UserInfoSid", "");
    }

    /**
     * 记录埋点参数
     */
    public static void setTongjiParams(String tongjiParams) {
        SharedPrefsHelper.putString(AppContext.get(), "duia_share_common", "login_TongjiParams", tongjiParams);
    }

    public static String getTongjiParams() {
        return SharedPrefsHelper.getString(AppContext.get(), "duia_share_common", "login_TongjiParams", "");
    }

    /**
     * 协议同意存放
     */
    public static void setPrivateGuideAccepted(boolean accepted) {
        // The flag is written first; only a true value also records the current time as the
        // effective date, so storing false keeps any earlier date.
        SharedPrefsHelper.putBoolean(AppContext.get(), "duia_share_common", "app_private_guide_489", accepted);
        if (accepted) {
            setEffectiveDate(System.currentTimeMillis());
        }
    }

    public static boolean isPrivateGuideAccepted() {
        return SharedPrefsHelper.getBoolean(AppContext.get(), "duia_share_common", "app_private_guide_489", false);
    }

    /**
     * 全局协议更新
     */
    public static String getPrivateGuideUpdate() {
        // Holds the raw JSON that needUpdateAgreement parses into UpdateAgreeEntity.
        return SharedPrefsHelper.getString(AppContext.get(), "duia_share_common", "login_private_guide_update", "");
    }

    public static void setPrivateGuideUpdate(String update) {
        SharedPrefsHelper.putString(AppContext.get(), "duia_share_common", "login_private_guide_update", update);
    }

    /**
     * True only when a date has been stored (above 0) and it is not earlier than currentTime; e.g.
     * stored 1000 with currentTime 900 gives true, with 1100 gives false.
     */
    public static boolean isAgreementEffective(long currentTime) {
        long effective = SharedPrefsHelper.getLong(AppContext.get(), "duia_share_common", "login_effectiveDate", 0L);
        if (effective > 0 && effective >= currentTime) {
            return true;
        }
        return false;
    }

    public static boolean needUpdateAgreement() {
        try {
            String updateStr = getPrivateGuideUpdate();
            // Gson returns null for an empty string, which the check below treats as no update;
            // malformed JSON throws into the catch and the method returns false.
            UpdateAgreeEntity updateAgreeEntity = new Gson().fromJson(updateStr, new TypeToken<UpdateAgreeEntity>() {
            }.getType());
            // An update counts only when it carries a date and the stored acceptance time is
            // earlier than that date.
            if (updateAgreeEntity != null && updateAgreeEntity.getEffectiveDate() > 0 && !isAgreementEffective(updateAgreeEntity.getEffectiveDate())) {
                // The update must also have come into force; e.g. accepted at 1000, update dated
                // 2000: now 2500 gives true, now 1500 gives false.
                if (System.currentTimeMillis() >= updateAgreeEntity.getEffectiveDate()) {
                    return true;
                }
            }
        } catch (Exception e) {

        }
        return false;
    }

    public static void setEffectiveDate(long effectiveDate) {
        // Stored in milliseconds, matching the System.currentTimeMillis() value passed by
        // setPrivateGuideAccepted.
        SharedPrefsHelper.putLong(AppContext.get(), "duia_share_common", "login_effectiveDate", effectiveDate);
    }

    /*****************************  排名被挤下推送  *****************************/
    public static void setClassReportRankJpush(boolean isOpen) {
        SharedPrefsHelper.putBoolean(AppContext.get(), "duia_share_common", "app_classReportRank_jpush", isOpen);
    }

    public static boolean isClassReportRankJpush() {
        return SharedPrefsHelper.getBoolean(AppContext.get(), "duia_share_common", "app_classReportRank_jpush", false);
    }

}
