/*
 * Serves as a process-wide singleton hub between the app frame and an AI class feature set. UI
 * queries and actions are forwarded to whichever callback was registered through init, and the
 * home callback wins over the custom one. Features in classes under com.evdanix.ai_class are
 * reached by name through reflection, so a lookup or call failure is only logged. The singleton
 * caches the user's class list in memory, split into work and past lists, and rebuilds it from
 * SpUtils storage when memory is empty. The static play helpers read that list to fill an
 * APPLivingVodBean with flags, user data and class data, then hand it to APPLivingVodHelper.
 */
package com.evdanix.module_frame.ai_class;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;

import com.evdanix.config.AppEnvironment;
import com.evdanix.b.SkuConfig;
import com.evdanix.b.UserInfo;
import com.evdanix.module_frame.living.APPLivingVodBean;
import com.evdanix.module_frame.living.APPLivingVodHelper;
import com.evdanix.module_frame.offline.ClassDownedBean;
import com.evdanix.tool_core.a.ServiceCallback;
import com.evdanix.tool_core.a.StudentIdCallBack;
import com.evdanix.tool_core.entity.OpenClassesEntity;
import com.evdanix.tool_core.entity.TimeMangerEntity;
import com.evdanix.tool_core.helper.AppContextHelper;
import com.evdanix.tool_core.helper.ApiUrls;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.helper.SchemeHelper;
import com.evdanix.tool_core.helper.AppSettings;
import com.evdanix.tool_core.helper.ServerTime;
import com.evdanix.tool_core.helper.ToastUtils;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CheckUtils;
import com.evdanix.tool_core.utils.DateUtils;
import com.evdanix.tool_core.utils.SpUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 辅助工具类
 */

public class AiClassFrameHelper
{
    /**
     * Callback for the main home screen, set by init(AiClassHomeCallBack). Every method that
     * accepts either callback checks this one first, and the methods above getClassListTabIndex
     * consult only this one. destroy clears it.
     */
    private AiClassHomeCallBack homeCallBack;
    /**
     * Alternative callback set by init(CustomHomeCallBack). Dispatch reaches it only while
     * homeCallBack is null. It is also the only source getClassListFragment asks for a custom
     * fragment class name.
     */
    private CustomHomeCallBack customCallBack;
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built object to
     * other threads. destroy sets it back to null.
     */
    private static volatile AiClassFrameHelper mInstance;
    /**
     * Merged class list that getClassList returns first when it is non-empty. It can be assigned
     * directly, rebuilt from workLists plus pastLists, or filled from the whole-list cache.
     */
    private List<ClassListBean> classLists;
    /**
     * When split from the whole-list cache, holds every class whose type is not 6. It can also be
     * loaded straight from the _work entry. It forms the front part of the merged list that
     * setClassLists() rebuilds.
     */
    private List<ClassListBean> workLists;
    /**
     * When split from the whole-list cache, holds type 6 classes whose courseType is 0. It can
     * also be loaded straight from the _past entry. It is appended after workLists when the merged
     * list is rebuilt.
     */
    private List<ClassListBean> pastLists;
    /**
     * Loaded from AppSettings by the home init only, so it stays null after only the custom init.
     * Once setClassTopIds runs, it holds an empty list instead of null.
     */
    private List<Integer> classTopIds;
    /**
     * Stored only for callers through its getter and setter; this class never reads it itself.
     */
    private int classListTabIndex;
    /**
     * Plain flag with a getter and setter; no code in this class acts on it.
     */
    private boolean hasSepecialExit;
    /**
     * Plain flag with a getter and setter; no code in this class acts on it.
     */
    private boolean isNeedrefreshCHService;

    /**
     * Private so that instances come only from getInstance.
     */
    private AiClassFrameHelper()
    {

    }

    /**
     * Clears both callback references before dropping the instance, so a caller still holding the
     * old object no longer reaches the UI callbacks through it. The next getInstance builds a new
     * helper, which loses the cached lists, top ids, tab index and flags.
     */
    public static void destroy()
    {
        if (mInstance != null) {
            mInstance.homeCallBack = null;
            mInstance.customCallBack = null;
            mInstance = null;
        }
    }

    /**
     * The outer null check skips the lock once the instance exists. The inner check stops two
     * threads that both saw null from each creating an instance.
     */
    public static AiClassFrameHelper getInstance()
    {
        if (mInstance == null) {
            synchronized (AiClassFrameHelper.class) {
                if (mInstance == null) {
                    mInstance = new AiClassFrameHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * Registers the home callback and loads the persisted top ids. The rank notice step runs only
     * when the AppSettings flag is on, and setClassReportRankNotice re-reads that flag and the
     * login state itself. Call one init before the delegating methods, which otherwise show a
     * toast and return a fixed value.
     */
    public void init(AiClassHomeCallBack homeCallBack)
    {
        this.homeCallBack = homeCallBack;
        this.classTopIds = AppSettings.getClassTopIds();
        if (AppSettings.isClassReportRankJpush()) {
            mInstance.setClassReportRankNotice();
        }
    }

    /**
     * Registers the custom callback and leaves classTopIds untouched. Because dispatch prefers the
     * home callback, this registration takes effect only while homeCallBack is null.
     */
    public void init(CustomHomeCallBack customCallBack) {
        this.customCallBack = customCallBack;
        if (AppSettings.isClassReportRankJpush()) {
            mInstance.setClassReportRankNotice();
        }
    }

    /**
     * Consults only the home callback. After only the custom init, this still shows the toast and
     * returns false.
     */
    public boolean isAdapterFirstItemBgWrite()
    {
        if (mInstance.homeCallBack == null) {
            ToastUtils.show("请初始化！");
            return false;
        }
        return mInstance.homeCallBack.isAdapterFirstItemBgWrite();
    }

    /**
     * Home-only action. Without the home callback, the state is dropped after the toast.
     */
    public void resetImmersionBar(int state)
    {
        if (mInstance.homeCallBack == null) {
            ToastUtils.show("请初始化！");
        } else {
            mInstance.homeCallBack.resetImmersionBar(state);
        }
    }

    /**
     * Home-only query that returns false when the home callback is missing.
     */
    public boolean isSkuHasBaoban()
    {
        if (mInstance.homeCallBack == null) {
            ToastUtils.show("请初始化！");
            return false;
        }
        return mInstance.homeCallBack.isSkuHasBaoban();
    }

    /**
     * Home-only action that does nothing beyond the toast when the home callback is missing.
     */
    public void setUserAdminRole()
    {
        if (mInstance.homeCallBack == null) {
            ToastUtils.show("请初始化！");
        } else {
            mInstance.homeCallBack.setUserAdminRole();
        }
    }

    /**
     * Home-only action that does nothing beyond the toast when the home callback is missing.
     */
    public void handleClassHomeTip()
    {
        if (mInstance.homeCallBack == null) {
            ToastUtils.show("请初始化！");
        } else {
            mInstance.homeCallBack.handleClassHomeTip();
        }
    }

    /**
     * Home-only query that returns false when the home callback is missing.
     */
    public boolean isClassFragmentShow()
    {
        if (mInstance.homeCallBack == null) {
            ToastUtils.show("请初始化！");
            return false;
        }
        return mInstance.homeCallBack.isClassFragmentShow();
    }

    /**
     * Home-only query. Without the home callback, it returns the fixed position 11 after the
     * toast.
     */
    public int getClassListAdPosition()
    { 
        if (mInstance.homeCallBack == null) {
            ToastUtils.show("请初始化！");
            return 11;
        }
        return mInstance.homeCallBack.getClassListAdPosition();
    }

    /**
     * Home-only action. Without the home callback, the refresh request is dropped.
     */
    public void notifyListDataRefresh()
    {
        if (mInstance.homeCallBack == null) {
            ToastUtils.show("请初始化！");
        } else {
            mInstance.homeCallBack.notifyListDataRefresh();
        }
    }

    /**
     * Plain getter; the value is whatever setClassListTabIndex last stored, 0 on a fresh instance.
     */
    public int getClassListTabIndex()
    {
        return classListTabIndex;
    }

    public void setClassListTabIndex(int classListTabIndex)
    {
        this.classListTabIndex = classListTabIndex;
    }

    /**
     * Uses the dispatch rule shared by every method below that accepts either callback. With
     * neither callback set, a toast is shown. Otherwise the home callback is used if present, else
     * the custom one. Here the StudentIdCallBack is not invoked when neither callback is set, so a
     * caller waiting on it gets no answer.
     */
    public void getStduentIdByNet(StudentIdCallBack callback)
    {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.show("请初始化！");
        } else if (mInstance.homeCallBack != null) {
            mInstance.homeCallBack.getStduentIdByNet(callback);
        } else {
            mInstance.customCallBack.getStduentIdByNet(callback);
        }
    }

    /**
     * Returns null rather than an empty list when neither callback is set, so callers must
     * null-check the result.
     */
    public List<Integer> getValidClassId()
    {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.show("请初始化！");
            return null;
        }
        if (mInstance.homeCallBack != null) {
            return mInstance.homeCallBack.getValidClassId();
        } else {
            return mInstance.customCallBack.getValidClassId();
        }
    }

    /**
     * Returns an empty string when neither callback is set. playOciRecord and playOciLiving skip
     * their 512 and 2048 flag checks when the name comes back empty.
     */
    public String getSkuNameById(long skuId)
    {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.show("请初始化！");
            return "";
        }
        if (mInstance.homeCallBack != null) {
            return mInstance.homeCallBack.getSkuNameById(skuId);
        } else {
            return mInstance.customCallBack.getSkuNameById(skuId);
        }
    }

    /**
     * Returns false when neither callback is set; otherwise the registered callback decides.
     */
    public boolean isSkuHasBJGG(long skuId)
    {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.show("请初始化！");
            return false;
        }
        if (mInstance.homeCallBack != null) {
            return mInstance.homeCallBack.isSkuHasBJGG(skuId);
        } else {
            return mInstance.customCallBack.isSkuHasBJGG(skuId);
        }
    }

    /**
     * Returns false when neither callback is set; otherwise the registered callback decides.
     */
    public boolean isShow518WXGZH()
    {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.show("请初始化！");
            return false;
        }
        if (mInstance.homeCallBack != null) {
            return mInstance.homeCallBack.isShow518WXGZH();
        } else {
            return mInstance.customCallBack.isShow518WXGZH();
        }
    }

    /**
     * Consulted by setLivingZx and by the open-class play helpers. A false result, including the
     * false fallback, makes setLivingZx clear the 1 << 11 flag and keeps the open-class helpers
     * from adding 2048.
     */
    public boolean isSkuHasZx(long skuId)
    {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.show("请初始化！");
            return false;
        }
        if (mInstance.homeCallBack != null) {
            return mInstance.homeCallBack.isSkuHasZx(skuId);
        } else {
            return mInstance.customCallBack.isSkuHasZx(skuId);
        }
    }

    /**
     * Returns false when neither callback is set; otherwise the registered callback decides.
     */
    public boolean isShowExportQBank()
    {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.show("请初始化！");
            return false;
        }
        if (mInstance.homeCallBack != null) {
            return mInstance.homeCallBack.isShowExportQBank();
        } else {
            return mInstance.customCallBack.isShowExportQBank();
        }
    }

    /**
     * The fallback is true rather than false, unlike most boolean queries here.
     */
    public boolean isShowLearnReport()
    {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.show("请初始化！");
            return true;
        }
        if (mInstance.homeCallBack != null) {
            return mInstance.homeCallBack.isShowLearnReport();
        } else {
            return mInstance.customCallBack.isShowLearnReport();
        }
    }

    /**
     * Returns false when neither callback is set; otherwise the registered callback decides.
     */
    public boolean isSkuHasJF(long skuId)
    {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.show("请初始化！");
            return false;
        }
        if (mInstance.homeCallBack != null) {
            return mInstance.homeCallBack.isSkuHasJF(skuId);
        } else {
            return mInstance.customCallBack.isSkuHasJF(skuId);
        }
    }

    /**
     * Returns false when neither callback is set; otherwise the registered callback decides.
     */
    public boolean isSkuHasBDC(long skuId)
    {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.show("请初始化！");
            return false;
        }
        if (mInstance.homeCallBack != null) {
            return mInstance.homeCallBack.isSkuHasBDC(skuId);
        } else {
            return mInstance.customCallBack.isSkuHasBDC(skuId);
        }
    }

    /**
     * Builds a per-user tag and passes either that tag or null to the active callback. It is
     * called from both init methods and may be called again when the login state or the setting
     * changes.
     */
    public void setClassReportRankNotice()
    {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.show("请初始化！");
        } else {
            // Worked example: user id 42 gives learn_report_praise_42, and in the test environment
            // the tag becomes learn_report_praise_42_dev.
            String jpush = "learn_report_praise_" + UserInfo.getUserId();
            if (ApiUrls.isTestEnvironment()) {
                jpush += "_dev";
            }
            if (mInstance.homeCallBack != null) {
                // The callback receives null instead of the tag when the AppSettings flag is off
                // or the user is logged out. This check is repeated even though init already
                // tested the flag.
                if (AppSettings.isClassReportRankJpush() && UserInfo.isLogin()) {
                    mInstance.homeCallBack.setClassReportRankNotice(jpush);
                } else {
                    mInstance.homeCallBack.setClassReportRankNotice(null);
                }
            } else {
                if (AppSettings.isClassReportRankJpush() && UserInfo.isLogin()) {
                    mInstance.customCallBack.setClassReportRankNotice(jpush);
                } else {
                    mInstance.customCallBack.setClassReportRankNotice(null);
                }
            }
        }
    }

    /**
     * Returns false when neither callback is set; otherwise the registered callback decides.
     */
    public boolean isSkuHasSP(long skuId)
    {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.show("请初始化！");
            return false;
        }
        if (mInstance.homeCallBack != null) {
            return mInstance.homeCallBack.isSkuHasSP(skuId);
        } else {
            return mInstance.customCallBack.isSkuHasSP(skuId);
        }
    }

    /**
     * Returns false when neither callback is set; otherwise the registered callback decides.
     */
    public boolean isSkuHasTK(long skuId)
    {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.show("请初始化！");
            return false;
        }
        if (mInstance.homeCallBack != null) {
            return mInstance.homeCallBack.isSkuHasTK(skuId);
        } else {
            return mInstance.customCallBack.isSkuHasTK(skuId);
        }
    }

    /**
     * The sync request is dropped after the toast when neither callback is set.
     */
    public void syncSkuInfo(long skuId)
    {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.show("请初始化！");
        } else if (mInstance.homeCallBack != null) {
            mInstance.homeCallBack.syncSkuInfo(skuId);
        } else {
            mInstance.customCallBack.syncSkuInfo(skuId);
        }
    }

    /**
     * Returns 0L when neither callback is set, so callers should treat 0 as no menu found.
     */
    public long getMenuIdBySkuId(long skuId)
    {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.show("请初始化！");
            return 0L;
        }
        if (mInstance.homeCallBack != null) {
            return mInstance.homeCallBack.getMenuIdBySkuId(skuId);
        } else {
            return mInstance.customCallBack.getMenuIdBySkuId(skuId);
        }
    }

    /**
     * Takes an int sku id, while the other sku methods take a long.
     */
    public void resetTkSkuInfo(int skuId)
    {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.show("请初始化！");
        } else if (mInstance.homeCallBack != null) {
            mInstance.homeCallBack.resetTkSkuInfo(skuId);
        } else {
            mInstance.customCallBack.resetTkSkuInfo(skuId);
        }
    }

    /**
     * Forwards all three arguments unchanged to the active callback.
     */
    public void resetTkSubjectData(int userSkuId, String skuKey, int skuInfoSubjectType)
    {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.show("请初始化！");
        } else if (mInstance.homeCallBack != null) {
            mInstance.homeCallBack.resetTkSubjectData(userSkuId, skuKey, skuInfoSubjectType);
        } else {
            mInstance.customCallBack.resetTkSubjectData(userSkuId, skuKey, skuInfoSubjectType);
        }
    }

    /**
     * Navigation action forwarded to the active callback; only the toast happens when neither is
     * set.
     */
    public void jumpWxGZHBindAction()
    {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.show("请初始化！");
        } else if (mInstance.homeCallBack != null) {
            mInstance.homeCallBack.jumpWxGZHBindAction();
        } else {
            mInstance.customCallBack.jumpWxGZHBindAction();
        }
    }

    /**
     * Navigation action forwarded to the active callback; only the toast happens when neither is
     * set.
     */
    public void jumpWxRemindAction()
    {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.show("请初始化！");
        } else if (mInstance.homeCallBack != null) {
            mInstance.homeCallBack.jumpWxRemindAction();
        } else {
            mInstance.customCallBack.jumpWxRemindAction();
        }
    }

    /**
     * Navigation action forwarded to the active callback; only the toast happens when neither is
     * set.
     */
    public void jumpIntegralHomeAction()
    {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.show("请初始化！");
        } else if (mInstance.homeCallBack != null) {
            mInstance.homeCallBack.jumpIntegralHomeAction();
        } else {
            mInstance.customCallBack.jumpIntegralHomeAction();
        }
    }

    /**
     * Navigation action forwarded to the active callback; only the toast happens when neither is
     * set.
     */
    public void jumpToQbankHome(long skuId)
    {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.show("请初始化！");
        } else if (mInstance.homeCallBack != null) {
            mInstance.homeCallBack.jumpToQbankHome(skuId);
        } else {
            mInstance.customCallBack.jumpToQbankHome(skuId);
        }
    }

    /**
     * Navigation action forwarded to the active callback; only the toast happens when neither is
     * set.
     */
    public void jumpToVideoList(long skuId)
    {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.show("请初始化！");
        } else if (mInstance.homeCallBack != null) {
            mInstance.homeCallBack.jumpToVideoList(skuId);
        } else {
            mInstance.customCallBack.jumpToVideoList(skuId);
        }
    }

    /**
     * Returns null, not the input list, when neither callback is set. A caller that assigns the
     * result back loses its list in that case.
     */
    public List<ClassListBean> handleCustomClassList(List<ClassListBean> beans)
    {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.show("请初始化！");
            return null;
        }
        if (mInstance.homeCallBack != null) {
            return mInstance.homeCallBack.handleCustomClassList(beans);
        } else {
            return mInstance.customCallBack.handleCustomClassList(beans);
        }
    }

    /**
     * Packs the exam arguments into one map and passes that map to the active callback.
     */
    public void toAnswerPage(final int examType,
                             int customId,
                             String relationId,
                             String userPaperId,
                             long skuId,
                             final int answerType,
                             int classId,
                             HashMap<String, Object> params,
                             String classifyId,
                             long examEndTime,
                             String examName,
                             int classType
    )
    {
        // Map keys differ from parameter names: examType goes under source, customId under state
        // and relationId under id. skuId goes under examId, answerType under mockType, examEndTime
        // under examGameEndTime, examName under paperName and classType under workClass. The
        // params map is nested whole under classInfo.
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("source", examType);
        maps.put("state", customId);
        maps.put("id", relationId);
        maps.put("userPaperId", userPaperId);
        maps.put("examId", skuId);
        maps.put("mockType", answerType);
        maps.put("classId", classId);
        maps.put("classInfo", params);
        maps.put("classifyId", classifyId);
        maps.put("examGameEndTime", examEndTime);
        maps.put("paperName", examName);
        maps.put("workClass", classType);
        // The map is built even when neither callback is set, and is then dropped after the toast.
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.show("请初始化！");
        } else if (mInstance.homeCallBack != null) {
            mInstance.homeCallBack.toAnswerPage(maps);
        } else {
            mInstance.customCallBack.toAnswerPage(maps);
        }
    }

    /**
     * Without a callback, it returns the fixed position 19 after the toast.
     */
    public int getCourseHomeAdPosition()
    {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.show("请初始化！");
            return 19;
        }
        if (mInstance.homeCallBack != null) {
            return mInstance.homeCallBack.getCourseHomeAdPosition();
        } else {
            return mInstance.customCallBack.getCourseHomeAdPosition();
        }
    }

    /**
     * Without a callback, it returns a fixed literal string rather than an empty string.
     */
    public String getWxOpenID()
    {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.show("请初始化！");
            return "YOUR_WX_APP_ID";
        }
        if (mInstance.homeCallBack != null) {
            return mInstance.homeCallBack.getWxOpenID();
        } else {
            return mInstance.customCallBack.getWxOpenID();
        }
    }

    /**
     * The fallback is true, as in the other class display queries below.
     */
    public boolean isShowClassQBank()
    {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.show("请初始化！");
            return true;
        }
        if (mInstance.homeCallBack != null) {
            return mInstance.homeCallBack.isShowClassQBank();
        } else {
            return mInstance.customCallBack.isShowClassQBank();
        }
    }

    /**
     * The fallback is true when neither callback is set.
     */
    public boolean isShowClassVideo()
    {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.show("请初始化！");
            return true;
        }
        if (mInstance.homeCallBack != null) {
            return mInstance.homeCallBack.isShowClassVideo();
        } else {
            return mInstance.customCallBack.isShowClassVideo();
        }
    }

    /**
     * The fallback is true when neither callback is set.
     */
    public boolean isShowClassCheck()
    {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.show("请初始化！");
            return true;
        }
        if (mInstance.homeCallBack != null) {
            return mInstance.homeCallBack.isShowClassCheck();
        } else {
            return mInstance.customCallBack.isShowClassCheck();
        }
    }

    /**
     * The fallback is true when neither callback is set.
     */
    public boolean isShowAgreement()
    {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.show("请初始化！");
            return true;
        }
        if (mInstance.homeCallBack != null) {
            return mInstance.homeCallBack.isShowAgreement();
        } else {
            return mInstance.customCallBack.isShowAgreement();
        }
    }

    /**
     * Forwards the entity to the active callback; it is dropped after the toast when neither is
     * set.
     */
    public void updateUseByRollCardInfo(RollCardInfoEntity rollCardInfoEntity)
    {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.show("请初始化！");
        } else if (mInstance.homeCallBack != null) {
            mInstance.homeCallBack.updateUseByRollCardInfo(rollCardInfoEntity);
        } else {
            mInstance.customCallBack.updateUseByRollCardInfo(rollCardInfoEntity);
        }
    }

    /**
     * Forwards the new name to the active callback; it is dropped after the toast when neither is
     * set.
     */
    public void updateUserName(String userName)
    {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.show("请初始化！");
        } else if (mInstance.homeCallBack != null) {
            mInstance.homeCallBack.updateUserName(userName);
        } else {
            mInstance.customCallBack.updateUserName(userName);
        }
    }

    /**
     * Stores the audio data through the callback, not in this helper, so getAudioData returns
     * whatever the callback keeps.
     */
    public void setAudioData(AudioAllBean audioAllBean)
    {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.show("请初始化！");
        } else if (mInstance.homeCallBack != null) {
            mInstance.homeCallBack.setAudioData(audioAllBean);
        } else {
            mInstance.customCallBack.setAudioData(audioAllBean);
        }
    }

    /**
     * Returns null when neither callback is set.
     */
    public AudioAllBean getAudioData()
    {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.show("请初始化！");
            return null;
        }
        if (mInstance.homeCallBack != null) {
            return mInstance.homeCallBack.getAudioData();
        } else {
            return mInstance.customCallBack.getAudioData();
        }
    }

    /**
     * Forwards the object unchanged; this helper does not inspect it.
     */
    public void registerBuglyForAudioFlutter(Object object)
    {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.show("请初始化！");
        } else if (mInstance.homeCallBack != null) {
            mInstance.homeCallBack.registerBuglyForAudioFlutter(object);
        } else {
            mInstance.customCallBack.registerBuglyForAudioFlutter(object);
        }
    }

    /**
     * Forwards player setup to the active callback.
     */
    public void initAudioPlayer()
    {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.show("请初始化！");
        } else if (mInstance.homeCallBack != null) {
            mInstance.homeCallBack.initAudioPlayer();
        } else {
            mInstance.customCallBack.initAudioPlayer();
        }
    }

    /**
     * Forwards the context to the active callback for navigation.
     */
    public void jumpAudioPage(Context context)
    {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.show("请初始化！");
        } else if (mInstance.homeCallBack != null) {
            mInstance.homeCallBack.jumpAudioPage(context);
        } else {
            mInstance.customCallBack.jumpAudioPage(context);
        }
    }

    /**
     * Returns a null Typeface when neither callback is set, so callers must handle null before
     * applying it.
     */
    public Typeface getFontStyle(String name, String path)
    {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.show("请初始化！");
            return null;
        }
        if (mInstance.homeCallBack != null) {
            return mInstance.homeCallBack.getFontStyle(name, path);
        } else {
            return mInstance.customCallBack.getFontStyle(name, path);
        }
    }

    /**
     * Returns the raw field without any cache lookup. Use the static getClassList when the list
     * may exist only in SpUtils storage.
     */
    public List<ClassListBean> getClassLists()
    {
        return classLists;
    }

    /**
     * Replaces the field only; nothing is persisted and workLists and pastLists are left as they
     * were.
     */
    public void setClassLists(List<ClassListBean> classLists)
    {
        this.classLists = classLists;
    }

    /**
     * Persists and stores a new list only when it differs from the current one; an empty or null
     * input clears both the stored copy and the field.
     */
    public void setClassListsByCustomImpl(List<ClassListBean> classLists)
    {
        if (CheckUtils.isListNotEmpty(classLists)) {
            // getClassList may read SpUtils and overwrite workLists, pastLists and classLists as a
            // side effect before the comparison happens.
            List<ClassListBean> oldList = getClassList();
            // The write is skipped when the current list is non-empty and equal to the new one.
            // List.equals compares elements pairwise, so skipping depends on ClassListBean.equals.
            if (!CheckUtils.isListNotEmpty(oldList) || !oldList.equals(classLists)) {
                // The list is stored as JSON in the whole-list entry that getClassList reads back
                // only when both the _work and _past entries give empty lists.
                SpUtils.putString(AppContextHelper.getContext(),
                                  new Gson().toJson(classLists),
                                  "");
                this.classLists = classLists;
            }
        } else {
            // A null or empty input calls SpUtils.clear and sets the field to null instead of
            // storing an empty list.
            SpUtils.clear(AppContextHelper.getContext());
            this.classLists = null;
        }
    }

    /**
     * Rebuilds the merged list as workLists followed by pastLists. The result is always a new
     * non-null list, empty when both parts are null or empty. For example, work [A, B] and past
     * [C] give [A, B, C].
     */
    public void setClassLists()
    {
        classLists = new ArrayList<>();
        if (CheckUtils.isListNotEmpty(workLists)) classLists.addAll(workLists);
        if (CheckUtils.isListNotEmpty(pastLists)) classLists.addAll(pastLists);
    }

    /**
     * Plain getter; it can be null before getClassList or setWorkLists has run.
     */
    public List<ClassListBean> getWorkLists()
    {
        return workLists;
    }

    /**
     * Plain setter. classLists is not rebuilt here, so call setClassLists() afterwards to merge
     * the change.
     */
    public void setWorkLists(List<ClassListBean> workLists)
    {
        this.workLists = workLists;
    }

    /**
     * Plain getter; it can be null before getClassList or setPastLists has run.
     */
    public List<ClassListBean> getPastLists()
    {
        return pastLists;
    }

    /**
     * Plain setter. classLists is not rebuilt here, so call setClassLists() afterwards to merge
     * the change.
     */
    public void setPastLists(List<ClassListBean> pastLists)
    {
        this.pastLists = pastLists;
    }

    /**
     * Returns null when neither the home init nor setClassTopIds has run.
     */
    public List<Integer> getClassTopIds()
    {
        return classTopIds;
    }

    /**
     * Persists the argument as given, including null, but keeps an empty list in memory instead of
     * null.
     */
    public void setClassTopIds(List<Integer> classTopIds)
    {
        AppSettings.setClassTopIds(classTopIds);
        if (classTopIds == null) {
            this.classTopIds = new ArrayList<>();
        } else {
            this.classTopIds = classTopIds;
        }
    }

    /**
     * Plain getter for a flag this class never sets on its own.
     */
    public boolean isHasSepecialExit()
    {
        return hasSepecialExit;
    }

    /**
     * Plain setter; nothing in this class reacts to the change.
     */
    public void setHasSepecialExit(boolean hasSepecialExit)
    {
        this.hasSepecialExit = hasSepecialExit;
    }

    /**
     * Plain getter for a flag this class never sets on its own.
     */
    public boolean isNeedrefreshCHService()
    {
        return isNeedrefreshCHService;
    }

    /**
     * Plain setter; nothing in this class reacts to the change.
     */
    public void setNeedrefreshCHService(boolean needrefreshCHService)
    {
        isNeedrefreshCHService = needrefreshCHService;
    }

    /**
     * Returns the class name of the class list fragment to create. It reads mInstance directly, so
     * it works without getInstance and uses a custom path only when the custom callback is set.
     */
    public static String getClassListFragment()
    {
        String path = null;
        if (mInstance != null && mInstance.customCallBack != null) {
            path = mInstance.customCallBack.getClassListFragment();
        }
        // If the custom path is empty, null, or no custom callback exists, the default class name
        // is used.
        if (!CheckUtils.isStringNotEmpty(path)) {
            //AI班级列表的路径
            path = "com.evdanix.ai_class.ui.home.ClassListNewFragment";
        }
        // Class.forName only checks that the name resolves. On any failure the method switches to
        // the AiDefClassListFragment name, which is returned without a second check.
        try {
            Class.forName(path);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射fragment：path = " + path + " --- " + e.getMessage());
            path = "com.evdanix.module_frame.ai_class.AiDefClassListFragment";
        }
        return path;
    }

    /**
     * Finds the target method by name and parameter type at run time. Passing the Class object as
     * the receiver works for a static method, because Method.invoke ignores the receiver then. Any
     * failure is only logged, and this code does not call the callback in that case.
     */
    public static void getClassListByNet(StudentIdCallBack studentIdCallBack)
    {
        try {
            Class aClass = Class.forName("com.evdanix.ai_class.api.ReuseAiClassApi");
            Method m = aClass.getMethod("getClassesByNet", StudentIdCallBack.class);
            m.invoke(aClass, studentIdCallBack);
        } catch (Throwable e) {
            Log.e("AiClassFrameHelper--", "getClassListByNet反射失败");
        }
    }

    /**
     * Same reflective pattern as the StudentIdCallBack overload, but with a different target
     * method. On failure the MVP callbacks get no error from this code.
     */
    public static void getClassListByNet(MVPModelCallbacks callbacks)
    {
        try {
            Class aClass = Class.forName("com.evdanix.ai_class.api.ReuseAiClassApi");
            Method m = aClass.getMethod("getClassesByNetOld", MVPModelCallbacks.class);
            m.invoke(aClass, callbacks);
        } catch (Throwable e) {
            Log.e("AiClassFrameHelper--", "跳转AI班级首页反射失败");
        }
    }

    /**
     * Same reflective pattern for the past class list. Failures are only logged, and the callbacks
     * receive nothing from here.
     */
    public static void getPastClassListByNet(MVPModelCallbacks callbacks)
    {
        try {
            Class aClass = Class.forName("com.evdanix.ai_class.api.ReuseAiClassApi");
            Method m = aClass.getMethod("getPastList", MVPModelCallbacks.class);
            m.invoke(aClass, callbacks);
        } catch (Throwable e) {
            Log.e("AiClassFrameHelper--", "getPastList反射失败");
        }
    }

    /**
     * The beans cross the reflective call as one JSON string because the target takes a String.
     * Gson serializes a null list as the text null.
     */
    public static void updateRecord(List<VideoRecordingBean> beans)
    {
        try {
            Class aClass = Class.forName("com.evdanix.ai_class.hepler.AiClassHelper");
            Method method = aClass.getMethod("updateRecord", String.class);
            method.invoke(aClass, new Gson().toJson(beans));
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射updateRecord失败:" + e.getMessage());
        }
    }

    /**
     * The bean is serialized to JSON before the call, so the target receives a String copy rather
     * than the object. getDeclaredMethod searches only methods declared on that class itself, not
     * inherited ones.
     */
    public static void jumpAiClassActivity(Context context, ClassListBean bean)
    {
        try {
            String json = new Gson().toJson(bean);
            Class aClass = Class.forName("com.evdanix.ai_class.hepler.AiClassHelper");
            Method method = aClass.getDeclaredMethod("jumpAiClassActivity",
                                                     Context.class,
                                                     String.class);
            method.invoke(aClass, context, json);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射jumpAiClassActivity失败:" + e.getMessage());
        }
    }

    /**
     * Uses getDeclaredMethod, like jumpAiClassActivity. Any failure is printed and logged, and no
     * navigation happens.
     */
    public static void jumpClassChangeActivity(Context context)
    {
        try {
            Class aClass = Class.forName("com.evdanix.ai_class.hepler.AiClassHelper");
            Method method = aClass.getDeclaredMethod("jumpClassChangeActivity", Context.class);
            method.invoke(aClass, context);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射jumpClassChangeActivity失败:" + e.getMessage());
        }
    }

    /**
     * Searches only the visible classes from getClassListNormal, which excludes isShow 1, and
     * returns the first match. It returns null when no id matches or when the list is empty.
     */
    public static ClassListBean findNormalClassById(int classId)
    {
        List<ClassListBean> classLists = getClassListNormal();
        if (CheckUtils.isListNotEmpty(classLists)) {
            for (ClassListBean bean : classLists) {
                if (bean.getClassId() == classId) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * Searches the full cached list, hidden classes included, and returns the first bean with a
     * matching id or null.
     */
    public static ClassListBean findClassById(int classId)
    {
        List<ClassListBean> classLists = getClassList();
        if (CheckUtils.isListNotEmpty(classLists)) {
            for (ClassListBean bean : classLists) {
                if (bean.getClassId() == classId) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * Keeps every class whose isShow is not 1. It returns null, not an empty list, when the source
     * list is null or empty, but returns an empty list when every class is hidden.
     */
    public static List<ClassListBean> getClassListNormal()
    {
        List<ClassListBean> classLists = getClassList();
        List<ClassListBean> result = null;
        if (CheckUtils.isListNotEmpty(classLists)) {
            result = new ArrayList<>();
            for (ClassListBean bean : classLists) {
                if (bean.getIsShow() != 1) {
                    result.add(bean);
                }
            }
        }
        return result;
    }

    /**
     * Resolves the class list in three stages: memory, then the separate _work and _past entries,
     * then the whole-list entry. It writes the results into the singleton as it goes.
     */
    public static List<ClassListBean> getClassList()
    {
        List<ClassListBean> classList = AiClassFrameHelper.getInstance().getClassLists();
        if (CheckUtils.isListNotEmpty(classList)) return classList;

        // These two entries are read even when only one of them exists. A missing or empty value
        // leaves the matching temp list empty.
        String workJson = SpUtils.getString(AppContextHelper.getContext(), "_work");
        String pastJson = SpUtils.getString(AppContextHelper.getContext(), "_past");
        List<ClassListBean> workTempBeanList = new ArrayList<>();
        List<ClassListBean> pastTempBeanList = new ArrayList<>();
        Gson gson = new Gson();
        if (CheckUtils.isStringNotEmpty(workJson)) {
            workTempBeanList = gson.fromJson(workJson, new TypeToken<List<ClassListBean>>() {}.getType());
        }
        if (CheckUtils.isStringNotEmpty(pastJson)) {
            pastTempBeanList = gson.fromJson(pastJson, new TypeToken<List<ClassListBean>>() {}.getType());
        }
        // isReset stays true only when both per-part caches gave empty lists. Only then is the
        // whole-list entry consulted.
        boolean isReset = true;
        if (CheckUtils.isListNotEmpty(workTempBeanList)) {
            AiClassFrameHelper.getInstance().setWorkLists(workTempBeanList);
            isReset = false;
        }
        if (CheckUtils.isListNotEmpty(pastTempBeanList)) {
            AiClassFrameHelper.getInstance().setPastLists(pastTempBeanList);
            isReset = false;
        }
        // In this stage the parts are not merged into classLists unless appType is 1, so other app
        // types may return null here.
        if (isReset) {
            String allListCacheJson = SpUtils.getString(AppContextHelper.getContext(), "");
            if (CheckUtils.isStringNotEmpty(allListCacheJson)) {
                List<ClassListBean> tempAllClassBean = gson
                        .fromJson(allListCacheJson, new TypeToken<List<ClassListBean>>()
                        {}.getType());
                if (CheckUtils.isListNotEmpty(tempAllClassBean)) {
                    workTempBeanList.clear();
                    pastTempBeanList.clear();
                    // Split rule: type other than 6 goes to work, while type 6 goes to past only
                    // when courseType is 0. For example, [A type 1, B type 6 courseType 0, C type
                    // 6 courseType 1] gives work [A] and past [B]. classLists keeps all three.
                    for (ClassListBean bean : tempAllClassBean) {
                        if (bean.getType() != 6) {
                            workTempBeanList.add(bean);
                        } else {
                            if (bean.getCourseType() == 0) {
                                pastTempBeanList.add(bean);
                            }
                        }
                    }
                    AiClassFrameHelper.getInstance().setWorkLists(workTempBeanList);
                    AiClassFrameHelper.getInstance().setPastLists(pastTempBeanList);
                    AiClassFrameHelper.getInstance().setClassLists(tempAllClassBean);
                }
            }
        }

        // For app type 1, the merged list is rebuilt from workLists and pastLists. That drops
        // entries kept only in classLists, such as C in the example above.
        int appType = AppEnvironment.getAppType();
        if (appType == 1) {
            AiClassFrameHelper.getInstance().setClassLists();
        }
        return AiClassFrameHelper.getInstance().getClassLists();
    }

    /**
     * Posts a fresh ClassListFinishEvent on the event bus; subscribers registered elsewhere react
     * to it.
     */
    public static void handleClassListFinishEvent()
    {
        EventBusHelper.post(new ClassListFinishEvent());
    }

    /**
     * Reflective static call with an int parameter. A failure is printed and logged, and nothing
     * is played.
     */
    public static void playCourseVideoByCourseId(int courseId)
    {
        try {
            Class aClass = Class.forName("com.evdanix.ai_class.hepler.AiClassHelper");
            Method method = aClass.getMethod("playCourseVideoByCourseId", int.class);
            method.invoke(aClass, courseId);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射playCourseVideoByCourseId失败:" + e.getMessage());
        }
    }

    /**
     * Passes both ints through reflection; the target must declare two int parameters in this
     * order.
     */
    public static void toQueryResult(int examType, int skuId)
    {
        try {
            Class aClass = Class.forName("com.evdanix.ai_class.hepler.AiClassHelper");
            Method method = aClass.getMethod("toQueryResult", int.class, int.class);
            method.invoke(aClass, examType, skuId);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射toQueryResult失败:" + e.getMessage());
        }
    }

    /**
     * Reflective call to a no-argument target; any failure is printed and logged.
     */
    public static void syncCourseRecord()
    {
        try {
            Class aClass = Class.forName("com.evdanix.ai_class.hepler.AiClassHelper");
            Method method = aClass.getMethod("syncCourseRecord");
            method.invoke(aClass);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射syncCourseRecord失败:" + e.getMessage());
        }
    }

    /**
     * Forwards the received Intent unchanged to the target through reflection.
     */
    public static void handleCourseRecordReceiver(Intent intent)
    {
        try {
            Class aClass = Class.forName("com.evdanix.ai_class.hepler.AiClassHelper");
            Method method = aClass.getMethod("handleCourseRecordReceiver", Intent.class);
            method.invoke(aClass, intent);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射handleCourseRecordReceiver失败:" + e.getMessage());
        }
    }

    /**
     * Creates the event by class name with newInstance, which needs an accessible no-argument
     * constructor. It then posts the event, and any failure stops before the post.
     */
    public static void handleCourseRefreshTip()
    {
        try {
            Object obj = Class.forName("com.evdanix.ai_class.ui.aiclass.other.NoticeClassEvent").newInstance();
            EventBusHelper.post(obj);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射初始化错误：handleCourseRefreshTip---" + e.getMessage());
        }
    }

    /**
     * Passes the bean object itself, not JSON, so the target must accept APPLivingVodBean.
     */
    public static void handleMockToRecord(APPLivingVodBean appLivingVodBean)
    {
        try {
            Class aClass = Class.forName("com.evdanix.ai_class.hepler.AiClassHelper");
            Method method = aClass.getMethod("handleMockToRecord", APPLivingVodBean.class);
            method.invoke(aClass, appLivingVodBean);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射handleMockToRecord失败:" + e.getMessage());
        }
    }

    /**
     * The bean crosses as JSON. Casting to int unboxes the returned Integer, so a null result
     * throws inside the try and the method returns 0.
     */
    public static int getInterviewTag(ClassListBean classListBean)
    {
        try {
            Class aClass = Class.forName("com.evdanix.ai_class.hepler.AiClassHelper");
            Method method = aClass.getMethod("getInterviewTag", String.class);
            Object obj = method.invoke(aClass, new Gson().toJson(classListBean));
            return (int) obj;
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射getInterviewTag失败:" + e.getMessage());
            return 0;
        }
    }

    /**
     * Reflective call to a no-argument target; failures are printed and logged.
     */
    public static void jumpBaoxianActivity()
    {
        try {
            Class aClass = Class.forName("com.evdanix.ai_class.hepler.AiClassHelper");
            Method method = aClass.getMethod("jumpBaoxianActivity");
            method.invoke(aClass);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射getInterviewTag失败:" + e.getMessage());
        }
    }

    /**
     * The target returns a JSON string, which is parsed here. Gson returns null for a null string,
     * so a missing record gives null without reaching the catch, and any failure also gives null.
     */
    public static VideoRecordingBean getVideoRecordById(int classId, long courseId, int studentId)
    {
        try {
            Class aClass = Class.forName("com.evdanix.ai_class.hepler.AiClassHelper");
            Method method = aClass.getMethod("getVideoRecordById", int.class, long.class, int.class);
            Object obj = method.invoke(aClass, classId, courseId, studentId);
            return new Gson().fromJson((String) obj, VideoRecordingBean.class);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射getVideoRecordById失败:" + e.getMessage());
            return null;
        }
    }

    /**
     * Returns the target's result cast to TimeMangerEntity, or null on any failure.
     */
    public static TimeMangerEntity handleCourseTimeTip(long skuId)
    {
        try {
            Class aClass = Class.forName("com.evdanix.ai_class.hepler.AiClassHelper");
            Method method = aClass.getMethod("handleCourseTimeTip", long.class);
            Object obj = method.invoke(aClass, skuId);
            return (TimeMangerEntity) obj;
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射handleCourseTimeTip失败:" + e.getMessage());
            return null;
        }
    }

    /**
     * Passes both strings unchanged to the target through reflection.
     */
    public static void jumpInsuranceVideoActivity(String content, String videoUrl)
    {
        try {
            Class aClass = Class.forName("com.evdanix.ai_class.hepler.AiClassHelper");
            Method method = aClass
                    .getMethod("jumpInsuranceVideoActivity", String.class, String.class);
            method.invoke(aClass, content, videoUrl);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射jumpInsuranceVideoActivity失败:" + e.getMessage());
        }
    }

    /**
     * 只做跳转到消息中心用
     */
    public static void jumpMyNewsActivity()
    {
        // Reflective call to a no-argument target; failures are printed and logged.
        try {
            Class aClass = Class.forName("com.evdanix.ai_class.hepler.AiClassHelper");
            Method method = aClass.getMethod("jumpMyNewsActivity");
            method.invoke(aClass);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射jumpMyNewsActivity失败:" + e.getMessage());
        }
    }

    /**
     * Returns true when the list is null or empty, or when every class's stop time is before the
     * current server time. For example, with now at 1000, stop times 900 and 1000 give false,
     * because 1000 >= 1000.
     */
    public static boolean isAllClassEnding()
    {
        boolean isAllClassEnding = true;
        List<ClassListBean> classLists = getClassList();
        if (CheckUtils.isListNotEmpty(classLists)) {
            long nowTime = ServerTime.getServerTimeMillis();
            for (ClassListBean bean : classLists) {
                if (bean.getClassStudentStopTime() >= nowTime) {
                    isAllClassEnding = false;
                    break;
                }
            }
        }
        return isAllClassEnding;
    }

    /**
     * Clears the class caches on logout. The lists are nulled first so that setClassLists()
     * rebuilds classLists as an empty non-null list. Callbacks, top ids and the tab index are left
     * untouched.
     */
    public static void appLoginOut()
    {
        AiClassFrameHelper.getInstance().setWorkLists(null);
        AiClassFrameHelper.getInstance().setPastLists(null);
        AiClassFrameHelper.getInstance().setClassLists();
        SpUtils.clear(AppContextHelper.getContext());
        AppSettings.setClassReportRankJpush(false);
    }

    /**
     * Opens the admin page through SchemeHelper with the fixed scheme code and no bundle.
     */
    public static void jumpAiAdminActivity()
    {
        SchemeHelper.openScheme(61560, null);
    }

    /**
     * 删除记录
     */
    public static void delRecord(String userId, int classId, int studentId, String rootPath, String url)
    {
        // Forwards all five arguments unchanged to the target through reflection.
        try {
            Class aClass = Class.forName("com.evdanix.ai_class.hepler.CourseWareRecordHelper");
            Method method = aClass
                    .getMethod("delRecord", String.class, int.class, int.class, String.class, String.class);
            method.invoke(aClass, userId, classId, studentId, rootPath, url);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射delRecord失败:" + e.getMessage());
        }
    }
    /**
     * 上传pdf记录
     */
    public static void uploadPdfRecord(int type, CoursewareUploadEntity coursewareUploadEntity, String pdfPath, String uuid)
    {
        // The Java method is named uploadPdfRecord, but the reflected target method is
        // uploadRecord. Any failure is printed and logged.
        try {
            Class aClass = Class.forName("com.evdanix.ai_class.hepler.CourseWareRecordHelper");
            Method method = aClass
                    .getMethod("uploadRecord", int.class, CoursewareUploadEntity.class, String.class, String.class);
            method.invoke(aClass, type, coursewareUploadEntity, pdfPath, uuid);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射uploadPdfRecord失败:" + e.getMessage());
        }
    }

    /**
     * The target returns JSON, which is parsed into CoursewareRecordBean. It returns null when the
     * JSON is null or when any step fails.
     */
    public static CoursewareRecordBean getPdfRecordById(int type, int classId, int studentId)
    {
        try {
            Class aClass = Class.forName("com.evdanix.ai_class.hepler.CourseWareRecordHelper");
            Method method = aClass
                    .getMethod("getPdfRecordById", int.class, int.class, int.class);
            Object obj = method.invoke(aClass, type, classId, studentId);
            return new Gson().fromJson((String) obj, CoursewareRecordBean.class);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射getPdfRecordById失败:" + e.getMessage());
            return null;
        }
    }

    /**
     * The cast is unchecked, so list elements are not verified here. On failure it returns a new
     * empty list, never null, which the play helpers then print as [].
     */
    public static ArrayList<Integer> getExamPointId_Old(String examPoints)
    {

        try {
            Class aClass = Class.forName("com.evdanix.ai_class.hepler.AiClassHelper");
            Method method = aClass
                    .getMethod("getExamPointId_Old", String.class);
            return (ArrayList<Integer>) method.invoke(aClass, examPoints);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射getExamPointId_Old失败:" + e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * Calls serviceByNet on SobotHelper through reflection with five parameters in a fixed order.
     * On failure the ServiceCallback is not invoked by this code.
     */
    public static void serviceByNet(Context context, int skuId, long classId, ServiceCallback callback, String classfiyCode)
    {

        try {
            Class aClass = Class.forName("com.evdanix.ai_class.hepler.SobotHelper");
            Method method = aClass
                    .getMethod("serviceByNet", Context.class, int.class, long.class, ServiceCallback.class
                            , String.class);
            method.invoke(aClass,context,skuId,classId,callback,classfiyCode);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射serviceByNet失败:" + e.getMessage());
        }
    }

    /**
     * Packs the bean as a Parcelable under the classBean key and opens the fixed scheme.
     */
    public static void jumpFreeCourseHomeActivity(ClassListBean bean)
    {
        Bundle bundle = new Bundle();
        bundle.putParcelable("classBean", bean);
        SchemeHelper.openScheme(61555, bundle);
    }

    /**
     * Type 6 classes open one scheme code and every other type opens a different one; both receive
     * the bean under classBean.
     */
    public static void jumpSysCourseHomeActivity(ClassListBean bean)
    {
        Bundle bundle = new Bundle();
        bundle.putParcelable("classBean", bean);
        if (bean.getType() == 6) {
            SchemeHelper.openScheme(61545, bundle);
        } else {
            SchemeHelper.openScheme(61554, bundle);
        }
    }

    /**
     * Builds tab tips for classes that have a course today. When the argument is null or empty, it
     * uses the visible cached classes instead.
     */
    public static List<ClassTabTipBean> handleTabTipData(List<ClassListBean> allClassList)
    {
        List<ClassTabTipBean> tabTipBeans = new ArrayList<>();
        if (!CheckUtils.isListNotEmpty(allClassList)) {
            allClassList = getClassListNormal();
        }
        if (CheckUtils.isListNotEmpty(allClassList)) {
            // The scan stops at the first class whose type is not 1, so type 1 classes must come
            // first in the list. Type 1 classes after that point get no tip.
            for (ClassListBean bean : allClassList) {
                if (bean.getType() == 1) {
                    // Only status 2 or status 1 produce a tip. Status 2 gives 正在上课中, while status
                    // 1 gives the start time. For example, a start of 09:30 gives 今日 09:30 有课.
                    if (bean.isHasTodayCourse() &&
                            (bean.getTodayCourseStatus() == 2 || bean.getTodayCourseStatus() == 1))
                    {
                        ClassTabTipBean tipBean = new ClassTabTipBean();
                        tipBean.setClassId(bean.getClassId());
                        tipBean.setValidityTime(bean.getTodayCourseStartTime());
                        if (bean.getTodayCourseStatus() == 2) {
                            tipBean.setTipContent("正在上课中");
                        } else if (bean.getTodayCourseStatus() == 1) {
                            tipBean.setTipContent("今日 " + DateUtils.formatTime(bean.getTodayCourseStartTime(), "HH:mm") + " 有课");
                        }
                        int tabIndex;
                        // Tab choice: classCourseType 12 gives tab 3, otherwise courseType 1 gives
                        // tab 2, and anything else gives tab 1. A class with classCourseType 12
                        // and courseType 1 still gets tab 3.
                        if (bean.getClassCourseType() == 12) {
                            //直播
                            tabIndex = 3;
                        } else if (bean.getCourseType() == 1) {
                            //点播
                            tabIndex = 2;
                        } else {
                            tabIndex = 1;
                        }
                        tipBean.setTabIndex(tabIndex);
                        // Duplicate tips are skipped through contains, which depends on
                        // ClassTabTipBean.equals.
                        if (!tabTipBeans.contains(tipBean)) tabTipBeans.add(tipBean);
                    }
                } else {
                    // Early exit on the first class that is not type 1.
                    break;
                }
            }
        }
        return tabTipBeans;
    }

    /**
     * Posts a fresh TabIndexChangeEvent on the event bus.
     */
    public static void handleClassListReSetTabEvent()
    {
        EventBusHelper.post(new TabIndexChangeEvent());
    }

    /**
     * Passes the downloaded bean object itself to the target through reflection.
     */
    public static void playAudioCache(ClassDownedBean classDownedBean)
    {
        try {
            Class aClass = Class.forName("com.evdanix.ai_class.hepler.AiClassHelper");
            Method method = aClass
                    .getMethod("playAudioCache", ClassDownedBean.class);
            method.invoke(aClass, classDownedBean);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射playAudioCache失败:" + e.getMessage());
        }
    }

    /**
     * Builds a replay bean for an open class and opens the replay page. The order of setAction
     * calls matters, because containAction later checks whether 512 has been set.
     */
    public static void playOciRecord(OpenClassesEntity openClassesEntity)
    {
        APPLivingVodBean appLivingVodBean = new APPLivingVodBean();
        appLivingVodBean.isLogin = UserInfo.isLogin();
        // Two base flags are set before the operator and sku flags are added below.
        appLivingVodBean.setAction(4, 1024);//1<<10
        // The same entity id fills classID through its decimal text, fills id through a cast, and
        // fills courseId directly.
        appLivingVodBean.classID = Integer.parseInt(openClassesEntity.getId() + "");
        appLivingVodBean.id = (int) openClassesEntity.getId();//直播id
        appLivingVodBean.startTime = openClassesEntity.getStartTime();
        appLivingVodBean.endTime = openClassesEntity.getEndTime();
        appLivingVodBean.title = openClassesEntity.getTitle();
        appLivingVodBean.courseId = openClassesEntity.getId();
        appLivingVodBean.teacherId = openClassesEntity.getAuthorityUserId();
        appLivingVodBean.paperId = openClassesEntity.getPaperId();
        appLivingVodBean.skuID = (int) (openClassesEntity.getSkuId());
        // A sku id of zero or less is replaced with the app's default sku id. The name lookup and
        // the flag checks below use this resolved value.
        if (appLivingVodBean.skuID <= 0) {
            appLivingVodBean.skuID = (int) SkuConfig.getDefaultSkuId(AppContextHelper.getContext());
        }
        appLivingVodBean.skuName = AiClassFrameHelper.getInstance().getSkuNameById(appLivingVodBean.skuID);
        // operatorCompany 1 uses the 0x40 flag and takes the play URL from the cc live id, with
        // the record room and playback ids alongside. Any other value uses 0x20 and the record
        // room id as the play URL.
        if (1 == openClassesEntity.getOperatorCompany())//出cc的直播
        {
            appLivingVodBean.setAction(0x40);
            appLivingVodBean.vodPlayUrl = openClassesEntity.getCcliveId();
            appLivingVodBean.vodccLiveId = openClassesEntity.getRecordRoomId();
            appLivingVodBean.vodccRecordId = openClassesEntity.getCcPlaybackId();
        } else {
            appLivingVodBean.setAction(0x20);
            appLivingVodBean.vodPlayUrl = openClassesEntity.getRecordRoomId();
            appLivingVodBean.vodPostChatID = openClassesEntity.getLiveId();
        }
        // User fields are filled only when logged in; otherwise they keep whatever the bean holds
        // by default.
        if (UserInfo.isLogin()) {
            appLivingVodBean.picUrl = UserInfo.getPicUrl();
            appLivingVodBean.username = UserInfo.getUserName();
            appLivingVodBean.userID = (int) UserInfo.getUserId();
        }
        // Inside the non-empty name check, a logged-in user with a courseType 0 class for this sku
        // gets 512. 2048 is added only when 512 is absent and the sku has Zx, so this method sets
        // at most one of the two.
        if (CheckUtils.isStringNotEmpty(appLivingVodBean.skuName)) {
            if (appLivingVodBean.isLogin && AiClassFrameHelper.hasSysClassBySku(appLivingVodBean.skuID)) {
                appLivingVodBean.setAction(512);
            }
            if (!appLivingVodBean.containAction(512) && AiClassFrameHelper.getInstance().isSkuHasZx(appLivingVodBean.skuID)) {
                appLivingVodBean.setAction(2048);
            }
        }
        appLivingVodBean.teacherName = openClassesEntity.getTeacherName();
        APPLivingVodHelper.jumpLivingHuiFang(appLivingVodBean);//跳转回放
    }

    /**
     * Builds a live bean for an open class and opens the live page. The flag order is the same as
     * in playOciRecord.
     */
    public static void playOciLiving(OpenClassesEntity openClassesEntity)
    {
        APPLivingVodBean appLivingVodBean = new APPLivingVodBean();
        appLivingVodBean.isLogin = UserInfo.isLogin();
        appLivingVodBean.setAction(1);
        // operatorCompany 1 sets 0x40 and uses the cc live id as the room id; any other value sets
        // 0x20 and uses the entity's live id.
        if (1 == openClassesEntity.getOperatorCompany())//出cc的直播
        {
            appLivingVodBean.setAction(0x40);
            appLivingVodBean.liveId = openClassesEntity.getCcliveId();//直播间id
        } else {
            appLivingVodBean.setAction(0x20);//出网宿的直播
            appLivingVodBean.liveId = openClassesEntity.getLiveId();
        }
        // Unlike the replay path, the live path also copies the user's password when logged in.
        if (UserInfo.isLogin()) {
            appLivingVodBean.picUrl = UserInfo.getPicUrl();
            appLivingVodBean.username = UserInfo.getUserName();
            appLivingVodBean.userID = (int) UserInfo.getUserId();
            appLivingVodBean.userPassWord = UserInfo.getPassword();
        }
        appLivingVodBean.classID = Integer.parseInt(openClassesEntity.getId() + "");
        appLivingVodBean.title = openClassesEntity.getTitle();
        appLivingVodBean.id = (int) openClassesEntity.getId();//直播id
        appLivingVodBean.courseId = openClassesEntity.getId();
        appLivingVodBean.teacherName = openClassesEntity.getTeacherName();
        appLivingVodBean.showRedpacket = openClassesEntity.getRedpackNotice();//1开启红包提醒
        appLivingVodBean.teacherId = openClassesEntity.getAuthorityUserId();
        appLivingVodBean.paperId = openClassesEntity.getPaperId();
        appLivingVodBean.skuID = (int) (openClassesEntity.getSkuId());
        // A sku id of zero or less is replaced with the default sku id, and the name lookup uses
        // the resolved value.
        if (appLivingVodBean.skuID <= 0) {
            appLivingVodBean.skuID = (int) SkuConfig.getDefaultSkuId(AppContextHelper.getContext());
        }
        appLivingVodBean.skuName = AiClassFrameHelper.getInstance().getSkuNameById(appLivingVodBean.skuID);
        // Same 512 and 2048 rule as in playOciRecord: 512 needs login plus a courseType 0 class
        // for the sku, and 2048 applies only without 512.
        if (CheckUtils.isStringNotEmpty(appLivingVodBean.skuName)) {
            if (appLivingVodBean.isLogin && AiClassFrameHelper.hasSysClassBySku(appLivingVodBean.skuID)) {
                appLivingVodBean.setAction(512);
            }
            if (!appLivingVodBean.containAction(512) && AiClassFrameHelper.getInstance().isSkuHasZx(appLivingVodBean.skuID)) {
                appLivingVodBean.setAction(2048);
            }
        }

        APPLivingVodHelper.jumpLivingSDK(appLivingVodBean);//跳转直播
    }


    /**
     * 直播--模考大赛
     */
    public static void playMockLiving(String startTime, String endTime, int classid, long classHouseId, int operatorCompany, String ccliveId, String play_pass, String liveId, String title,
                                      int teacherId, String teacherName, String liveRoomSignature, int talkMode, boolean airKeyEnable, int showRedpacket, int skuId)
    {
        // Builds a live bean for a mock contest. A positive class id marks a purchased class and
        // selects the first flag set; any other value selects the second set.
        APPLivingVodBean appLivingVodBean = new APPLivingVodBean();
        if (classid > 0) {
            appLivingVodBean.setAction(1 << 16, 1 << 1, 1 << 10, 1 << 13, 1 << 15);
        } else {
            appLivingVodBean.setAction(1 << 18, 1 << 19, 1 << 10, 1 << 13, 1 << 15);
        }
        // The 1 << 21 flag is added only when airKeyEnable is true.
        if (airKeyEnable) {
            appLivingVodBean.setAction(1 << 21);
        }
        // operatorCompany 1 uses ccliveId plus play_pass, and any other value uses liveId without
        // a password.
        if (1 == operatorCompany)//出cc的直播
        {
            appLivingVodBean.setAction(0x40);
            appLivingVodBean.liveId = ccliveId;
            appLivingVodBean.play_pass = play_pass;
        } else {
            appLivingVodBean.setAction(0x20);//出网宿的直播
            appLivingVodBean.liveId = liveId;
        }
        appLivingVodBean.startTime = startTime;
        appLivingVodBean.endTime = endTime;
        appLivingVodBean.courseId = classHouseId;
        appLivingVodBean.id = (int) classHouseId;//直播id
        appLivingVodBean.title = title;
        appLivingVodBean.className = title;
        appLivingVodBean.showRedpacket = showRedpacket;
        appLivingVodBean.skuID = skuId;
        // The resolved sku id is stored, but the name below is looked up with the original skuId
        // argument, so a non-positive argument is passed to getSkuNameById unchanged.
        if (appLivingVodBean.skuID <= 0) {
            appLivingVodBean.skuID = (int) SkuConfig.getDefaultSkuId(AppContextHelper.getContext());
        }
        appLivingVodBean.skuName = AiClassFrameHelper.getInstance().getSkuNameById(skuId);
        // The display name prefers the nickname and falls back to the user name when the nickname
        // is null or empty.
        if (UserInfo.isLogin()) {
            appLivingVodBean.picUrl = UserInfo.getPicUrl();
            appLivingVodBean.username = CheckUtils.isStringNotEmpty(UserInfo.getNickName())
                    ? UserInfo.getNickName() : UserInfo.getUserName();
            appLivingVodBean.userID = (int) UserInfo.getUserId();
            appLivingVodBean.studentId = (int) UserInfo.getStudentId();
            appLivingVodBean.isLogin = true;
        } else {
            appLivingVodBean.isLogin = false;
        }
        // The lookup runs for any class id. For a non-positive id it usually finds nothing, and
        // the null result is still passed to setLivingZx.
        ClassListBean tempBean = AiClassFrameHelper.findClassById(classid);
        if (classid > 0) {
            appLivingVodBean.classID = classid;
            appLivingVodBean.defaultClassId = classid;
            // Class details are copied only when the class is found in the cache. orderId is
            // turned into its decimal text.
            if (tempBean != null) {
                appLivingVodBean.courseKind = tempBean.getClassCourseType();
                appLivingVodBean.classStudentId = tempBean.getClassStudentId();
                appLivingVodBean.orderId = tempBean.getOrderId() + "";
                appLivingVodBean.classScheduleId = tempBean.getClassScheduleId();
                appLivingVodBean.classTypeId = tempBean.getClassTypeId();
                appLivingVodBean.classNo = tempBean.getClassNo();
            }
        } else {
            // A class id of zero or less is stored as -1 in both class fields.
            appLivingVodBean.classID = -1;//未购买班级
            appLivingVodBean.defaultClassId = -1;//未购买班级
        }
        // Microphone mode is forced to 1 for a purchased class or a visible class on this sku;
        // otherwise the caller's talkMode is used.
        if (classid > 0 || AiClassFrameHelper.hasClassBySku(appLivingVodBean.skuID)) {
            appLivingVodBean.talkType = 1;//开麦
        } else {
            appLivingVodBean.talkType = talkMode;//禁言方式 1 开麦 2禁言全部 3禁言游客 （不传为开启麦）
        }
        appLivingVodBean.teacherId = String.valueOf(teacherId);
        appLivingVodBean.teacherName = teacherName;
        appLivingVodBean.liveRoomSignature = liveRoomSignature;

        // setLivingZx runs last among the flag steps, so its set and clear of the 1 << 9 and 1 <<
        // 11 bits override anything set earlier.
        setLivingZx(appLivingVodBean,tempBean,skuId);
        //跳转直播
        APPLivingVodHelper.jumpLivingSDK(appLivingVodBean);
    }

    /**
     * 回放--
     */
    public static void playMockRecord(String startTime, String endTime, int classid, long classHouseId, int operatorCompany, String vodPlayUrl, String vodccRecordId, String vodccLiveId, String play_pass, String vodPostChatID, String title, int teacherId, String teacherName, String liveRoomSignature, boolean airKeyEnable, int skuId, boolean hasDownloadedFile, String downloadedFilePath)
    {
        // Builds a replay bean for a mock contest. The flag sets depend on whether the class id is
        // positive, in the same way as playMockLiving.
        APPLivingVodBean appLivingVodBean = new APPLivingVodBean();
        if (classid > 0) {
            appLivingVodBean.setAction(1 << 16, 1 << 4, 1 << 10, 1 << 13, 1 << 15);
        } else {
            appLivingVodBean.setAction(1 << 18, 1 << 20, 1 << 10, 1 << 13, 1 << 15);
        }
        if (airKeyEnable) {
            appLivingVodBean.setAction(1 << 21);
        }
        // For operatorCompany 1, a downloaded file selects 1 << 8 with its path, and otherwise
        // 0x40 is used. The remote ids are copied either way.
        if (1 == operatorCompany)//出cc的直播
        {
            if (hasDownloadedFile) {
                appLivingVodBean.setAction(1 << 8);
                appLivingVodBean.filePath = downloadedFilePath;
            } else {
                appLivingVodBean.setAction(0x40);
            }
            appLivingVodBean.vodPlayUrl = vodPlayUrl;
            appLivingVodBean.vodccRecordId = vodccRecordId;
            appLivingVodBean.vodccLiveId = vodccLiveId;
            appLivingVodBean.play_pass = play_pass;
        } else {
            // For any other operator, a downloaded file selects 1 << 7 with its path, and
            // otherwise 0x20 is used. Here vodPlayUrl is taken from the vodccRecordId argument.
            if (hasDownloadedFile) {
                appLivingVodBean.setAction(1 << 7);
                appLivingVodBean.filePath = downloadedFilePath;
            } else {
                appLivingVodBean.setAction(0x20);//出网宿的直播
            }
            appLivingVodBean.vodPlayUrl = vodccRecordId;
            appLivingVodBean.vodPostChatID = vodPostChatID;
        }
        appLivingVodBean.startTime = startTime;
        appLivingVodBean.endTime = endTime;
        appLivingVodBean.courseId = classHouseId;
        appLivingVodBean.id = (int) classHouseId;//直播id
        appLivingVodBean.title = title;
        appLivingVodBean.className = title;
        appLivingVodBean.skuID = skuId;
        if (appLivingVodBean.skuID <= 0) {
            appLivingVodBean.skuID = (int) SkuConfig.getDefaultSkuId(AppContextHelper.getContext());
        }
        // As in playMockLiving, the name lookup uses the original skuId argument rather than the
        // resolved one.
        appLivingVodBean.skuName = AiClassFrameHelper.getInstance().getSkuNameById(skuId);
        if (UserInfo.isLogin()) {
            appLivingVodBean.picUrl = UserInfo.getPicUrl();
            appLivingVodBean.username = CheckUtils.isStringNotEmpty(UserInfo.getNickName())
                    ? UserInfo.getNickName() : UserInfo.getUserName();
            appLivingVodBean.userID = (int) UserInfo.getUserId();
            appLivingVodBean.studentId = (int) UserInfo.getStudentId();
            appLivingVodBean.isLogin = true;
        } else {
            appLivingVodBean.isLogin = false;
        }
        // The replay page also needs the class record, so the lookup result controls both the
        // class fields and the progress restore.
        ClassListBean tempBean = findClassById(classid);
        if (classid > 0) {
            appLivingVodBean.classID = classid;
            appLivingVodBean.defaultClassId = classid;
            if (tempBean != null) {
                appLivingVodBean.courseKind = tempBean.getClassCourseType();
                appLivingVodBean.classStudentId = tempBean.getClassStudentId();
                appLivingVodBean.orderId = tempBean.getOrderId() + "";
                appLivingVodBean.classScheduleId = tempBean.getClassScheduleId();
                appLivingVodBean.classTypeId = tempBean.getClassTypeId();
                appLivingVodBean.classNo = tempBean.getClassNo();

                // The last playback position is restored only for a positive class id found in the
                // cache. The record is keyed by class id, course id and student id.
                VideoRecordingBean bean = getVideoRecordById(appLivingVodBean.classID, appLivingVodBean.courseId, appLivingVodBean.studentId);
                if (bean != null) {
                    appLivingVodBean.lastProgress = bean.getProgress();
                    appLivingVodBean.lastMaxProgress = bean.getMaxProgress();
                    appLivingVodBean.lastVideoLength = bean.getVideoLength();
                }
            }
        } else {
            // A class id of zero or less is stored as -1, and no progress is restored.
            appLivingVodBean.classID = -1;//未购买班级
            appLivingVodBean.defaultClassId = -1;//未购买班级
        }
        appLivingVodBean.teacherId = String.valueOf(teacherId);
        appLivingVodBean.teacherName = teacherName;
        appLivingVodBean.liveRoomSignature = liveRoomSignature;

        // Applied after all other flags, so its bit changes take precedence.
        setLivingZx(appLivingVodBean,tempBean,skuId);
        APPLivingVodHelper.jumpLivingHuiFang(appLivingVodBean);
    }


    /**
     * 回放
     * @param isModulType 是否为模块
     * @param moduleId    模块ID
     */
    public static APPLivingVodBean getCourseRecordData(boolean isModulType, int moduleId, int classId,
                                          int courseId,
                                          String className,
                                          String chapterName,
                                          String courseName,
                                          String courseStartTime,
                                          String courseEndTime,
                                          String liveChatGroupId,
                                          boolean isShowMsgList,
                                          int operatorCompany,
                                          boolean hasDownloadedFile,
                                          String downloadedFilePath
                                      ,CourseExtraInfoBean courseExtraInfoBean,int skuId,String nextTitle)
    {
        // Builds, but does not launch, the replay bean for a class course. playCourseRecord wraps
        // it.
        APPLivingVodBean appLivingVodBean = new APPLivingVodBean();
        ClassListBean classListBean = AiClassFrameHelper.findClassById(classId);

        appLivingVodBean.setAction(1 << 10);
        // Module mode stores moduleId as classID, adds 1 << 3 and skips the chat group.
        // defaultClassId below always keeps the real classId.
        if (isModulType) {
            appLivingVodBean.classID = moduleId;
            appLivingVodBean.setAction(1 << 3);
        } else {
            appLivingVodBean.classID = classId;
            // The group switch follows isShowMsgList only when a chat group id is present;
            // otherwise it is forced off.
            if (CheckUtils.isStringNotEmpty(liveChatGroupId)) {
                appLivingVodBean.groupId = liveChatGroupId;
                appLivingVodBean.groupSwitch = isShowMsgList;
            } else {
                appLivingVodBean.groupSwitch = false;
            }

        }
        appLivingVodBean.defaultClassId = classId;
        appLivingVodBean.className = className;
        appLivingVodBean.courseId = courseId;
        appLivingVodBean.id = courseId;//直播id,点播id
        if (CheckUtils.isStringNotEmpty(nextTitle)) {
            appLivingVodBean.nextTitle = nextTitle;
        }

        // Explicit start and end times win. The extra info times are used only when the argument
        // is null or empty and the extra info exists.
        if (CheckUtils.isStringNotEmpty(courseStartTime)) {
            appLivingVodBean.startTime = courseStartTime;
        }else if (courseExtraInfoBean!=null){
            appLivingVodBean.startTime = courseExtraInfoBean.getStartTime();
        }
        if (CheckUtils.isStringNotEmpty(courseEndTime)) {
            appLivingVodBean.endTime = courseEndTime;
        }else if (courseExtraInfoBean!=null){
            appLivingVodBean.endTime = courseExtraInfoBean.getEndTime();
        }

        appLivingVodBean.chapterName = chapterName;
        appLivingVodBean.courseName = courseName;
        appLivingVodBean.title = courseName;
        appLivingVodBean.skuID = skuId;
        // The resolved sku id is stored, but the name lookup uses the raw skuId argument.
        if (appLivingVodBean.skuID <= 0) {
            appLivingVodBean.skuID = (int) SkuConfig.getDefaultSkuId(AppContextHelper.getContext());
        }
        appLivingVodBean.skuName = AiClassFrameHelper.getInstance().getSkuNameById(skuId);

        // A downloaded file selects 1 << 8 or 1 << 7 with its path. Without a file, the operator
        // flag is combined with 0x10. For operatorCompany 1, the remote ids come from liveRoomId,
        // ccLiveId and videoId.
        if (1 == operatorCompany)//出cc的直播
        {
            if (hasDownloadedFile) {
                appLivingVodBean.setAction(1 << 8);
                appLivingVodBean.filePath = downloadedFilePath;
            } else {
                appLivingVodBean.setAction(0x40, 0x10);
            }
            if (courseExtraInfoBean!=null){
                appLivingVodBean.vodPlayUrl = courseExtraInfoBean.getLiveRoomId();
                appLivingVodBean.vodccLiveId = courseExtraInfoBean.getCcLiveId();
                appLivingVodBean.vodccRecordId = courseExtraInfoBean.getVideoId();
            }

        } else {
            if (hasDownloadedFile) {
                appLivingVodBean.setAction(1 << 7);
                appLivingVodBean.filePath = downloadedFilePath;
            } else {
                appLivingVodBean.setAction(0x20, 0x10);//出网宿的直播
            }
            // For other operators, videoId becomes the play URL and liveRoomId becomes the chat
            // id, which is the reverse of the operator 1 mapping.
            if (courseExtraInfoBean!=null){
                appLivingVodBean.vodPlayUrl = courseExtraInfoBean.getVideoId();
                appLivingVodBean.vodPostChatID = courseExtraInfoBean.getLiveRoomId();
            }

        }
        // studentId is filled only when logged in, and it becomes part of the progress lookup key
        // below.
        if (UserInfo.isLogin()) {
            appLivingVodBean.picUrl = UserInfo.getPicUrl();
            appLivingVodBean.username = CheckUtils.isStringNotEmpty(UserInfo.getNickName())
                    ? UserInfo.getNickName() : UserInfo.getUserName();
            appLivingVodBean.userID = (int) UserInfo.getUserId();
            appLivingVodBean.studentId = (int) UserInfo.getStudentId();
            appLivingVodBean.isLogin = true;
        } else {
            appLivingVodBean.isLogin = false;
        }

        if (classListBean!=null){
            appLivingVodBean.courseKind = classListBean.getClassCourseType();
            appLivingVodBean.classStudentId = classListBean.getClassStudentId();
            appLivingVodBean.classScheduleId = classListBean.getClassScheduleId();
            appLivingVodBean.classTypeId = classListBean.getClassTypeId();
            appLivingVodBean.classNo = classListBean.getClassNo();
            // The class type title fills className only when the caller gave an empty or null
            // name.
            if (!CheckUtils.isStringNotEmpty(appLivingVodBean.className)) {
                appLivingVodBean.className = classListBean.getClassTypeTitle();
            }
        }


        //回放上次播放记录
        VideoRecordingBean bean = getVideoRecordById(appLivingVodBean.classID, appLivingVodBean.courseId, appLivingVodBean.studentId);
        // The progress lookup uses classID, which is moduleId in module mode, so module and class
        // replays keep separate records.
        if (bean != null) {
            appLivingVodBean.lastProgress = bean.getProgress();
            appLivingVodBean.lastMaxProgress = bean.getMaxProgress();
            appLivingVodBean.lastVideoLength = bean.getVideoLength();
        }


        // The extra info fields are copied only when the extra info is present; without it, the
        // teacher, schedule and AI fields stay unset.
        if (courseExtraInfoBean!=null){
            appLivingVodBean.teacherName = courseExtraInfoBean.getTeacherName();
            appLivingVodBean.teacherId = courseExtraInfoBean.getAuthorityUserId() + "";
            appLivingVodBean.liveRoomSignature=courseExtraInfoBean.getLiveRoomSignature();

            //教学平台id
            appLivingVodBean.scheduleUuid = courseExtraInfoBean.getScheduleUuid();
            //教学平台章节ID
            appLivingVodBean.scheduleLectureUuid = courseExtraInfoBean.getScheduleLectureUuid();
            //1标准课班,2非标准课班
            if (courseExtraInfoBean.getBaseScheduleId() == -1 || courseExtraInfoBean.getBaseScheduleId() == 0) {
                // A base schedule id of -1 or 0 gives 2, and any other value gives 1.
                appLivingVodBean.isStandardClass = 2;
            } else {
                appLivingVodBean.isStandardClass = 1;
            }
            //订单ID
            appLivingVodBean.orderId = courseExtraInfoBean.getOrderId();

            //知识点ID集合
            appLivingVodBean.pointOfAI = getExamPointId_Old(courseExtraInfoBean.getExamPoints()).toString().replaceAll(" ", "");
            //数据传输时长
            appLivingVodBean.step = courseExtraInfoBean.getDataTransmissionDuration();
            //分多少次回传
            appLivingVodBean.transNum = courseExtraInfoBean.getTransNum();
            //课程是否为人工智能课 1为人工智能课
            if (courseExtraInfoBean.ai == 1) {
                // ai equal to 1 gives 1, and any other value gives 2.
                appLivingVodBean.courseOfAI = 1;
            } else {
                appLivingVodBean.courseOfAI = 2;
            }

            //小码表课程id
            appLivingVodBean.baseScheduleId=courseExtraInfoBean.getBaseScheduleId();
            //小码表课程chapterId
            appLivingVodBean.baseScheduleChapterId=courseExtraInfoBean.getBaseScheduleChapterId();
            //小码表课程lectureId
            appLivingVodBean.baseScheduleLectureId=courseExtraInfoBean.getBaseScheduleLectureId();

            // Copied as given; no other code here reads these two ids.
            appLivingVodBean.scheduleId=courseExtraInfoBean.getScheduleId();
            appLivingVodBean.scheduleChapterId=courseExtraInfoBean.getScheduleChapterId();

        }


        setLivingZx(appLivingVodBean,classListBean,skuId);
        return appLivingVodBean;
    }


    /**
     * 回放
     * @param isModulType 是否为模块
     * @param moduleId    模块ID
     */
    public static void playCourseRecord(boolean isModulType, int moduleId, int classId,
                                        int courseId,
                                        String className,
                                        String chapterName,
                                        String courseName,
                                        String courseStartTime,
                                        String courseEndTime,
                                        String liveChatGroupId,
                                        boolean isShowMsgList,
                                        int operatorCompany,
                                        boolean hasDownloadedFile,
                                        String downloadedFilePath
    ,CourseExtraInfoBean courseExtraInfoBean,int skuId,String nextTitle)
    {
        // Builds the replay bean with the shared builder and passes it straight to the replay
        // page. The argument order must match getCourseRecordData exactly.
        APPLivingVodBean appLivingVodBean = getCourseRecordData(isModulType, moduleId, classId,
                 courseId,
                 className,
                 chapterName,
                 courseName,
                 courseStartTime,
                 courseEndTime,
                 liveChatGroupId,
                 isShowMsgList,
                 operatorCompany,
                 hasDownloadedFile,
                 downloadedFilePath,
        courseExtraInfoBean,skuId,nextTitle);

        APPLivingVodHelper.jumpLivingHuiFang(appLivingVodBean);

    }

    /**
     * 直播
     */
    public static void playCourseLiving(boolean isModulType, int moduleId, int classId,
                                        int courseId,
                                        String className,
                                        String chapterName,
                                        String courseName,
                                        String courseStartTime,
                                        String courseEndTime,
                                        String liveChatGroupId,
                                        boolean isShowMsgList,
                                        int showRedEnvelope,
                                        int operatorCompany
            , CourseExtraInfoBean courseExtraInfoBean, int skuId)
    {
        // Live counterpart of getCourseRecordData. It sets the live flag together with 1 << 10,
        // adds the red envelope setting and the password, and launches the live page itself.
        APPLivingVodBean appLivingVodBean = new APPLivingVodBean();
        ClassListBean classListBean=AiClassFrameHelper.findClassById(classId);
        appLivingVodBean.setAction(1 << 1, 1 << 10);//1<<10
        // Module mode stores moduleId as classID and adds 1 << 3. The chat group applies only to
        // normal classes that have a group id.
        if (isModulType) {
            appLivingVodBean.classID = moduleId;
            appLivingVodBean.setAction(1 << 3);
        } else {
            appLivingVodBean.classID = classId;
            if (CheckUtils.isStringNotEmpty(liveChatGroupId)) {
                appLivingVodBean.groupId = liveChatGroupId;
                appLivingVodBean.groupSwitch = isShowMsgList;
            } else {
                appLivingVodBean.groupSwitch = false;
            }

        }
        appLivingVodBean.defaultClassId = classId;
        appLivingVodBean.className = className;
        appLivingVodBean.courseId = courseId;
        appLivingVodBean.showRedpacket = showRedEnvelope;
        appLivingVodBean.id = courseId;//直播id,点播id
        if (CheckUtils.isStringNotEmpty(courseStartTime)) {
            appLivingVodBean.startTime = courseStartTime;
        }else if (courseExtraInfoBean!=null){
            appLivingVodBean.startTime = courseExtraInfoBean.getStartTime();
        }
        if (CheckUtils.isStringNotEmpty(courseEndTime)) {
            appLivingVodBean.endTime = courseEndTime;
        }else if (courseExtraInfoBean!=null){
            appLivingVodBean.endTime = courseExtraInfoBean.getEndTime();
        }

        appLivingVodBean.chapterName = chapterName;
        appLivingVodBean.courseName = courseName;
        appLivingVodBean.title = courseName;

        // The resolved sku id is stored, while the name is looked up with the raw skuId argument.
        appLivingVodBean.skuID = skuId;
        if (appLivingVodBean.skuID <= 0) {
            appLivingVodBean.skuID = (int) SkuConfig.getDefaultSkuId(AppContextHelper.getContext());
        }
        appLivingVodBean.skuName = AiClassFrameHelper.getInstance().getSkuNameById(skuId);



        // Only the operator flag depends on operatorCompany here. The room id comes from the extra
        // info whichever operator is used.
        if (1 == operatorCompany)//出cc的直播
        {
            appLivingVodBean.setAction(0x40);
        } else {
            appLivingVodBean.setAction(0x20);//出网宿的直播
        }
        if (courseExtraInfoBean!=null){
            appLivingVodBean.liveId = courseExtraInfoBean.getLiveRoomId();
        }

        if (UserInfo.isLogin()) {
            appLivingVodBean.picUrl = UserInfo.getPicUrl();
            appLivingVodBean.username = CheckUtils.isStringNotEmpty(UserInfo.getNickName())
                    ? UserInfo.getNickName() : UserInfo.getUserName();
            appLivingVodBean.userID = (int) UserInfo.getUserId();
            appLivingVodBean.studentId = (int) UserInfo.getStudentId();
            appLivingVodBean.userPassWord = UserInfo.getPassword();
            appLivingVodBean.isLogin = true;
        }else {
            appLivingVodBean.isLogin = false;
        }



        if (classListBean!=null){
            appLivingVodBean.courseKind = classListBean.getClassCourseType();
            appLivingVodBean.classStudentId = classListBean.getClassStudentId();
            appLivingVodBean.classScheduleId = classListBean.getClassScheduleId();
            appLivingVodBean.classTypeId = classListBean.getClassTypeId();
            appLivingVodBean.classNo = classListBean.getClassNo();
            if (!CheckUtils.isStringNotEmpty(appLivingVodBean.className)) {
                appLivingVodBean.className = classListBean.getClassTypeTitle();
            }
        }


        //回放上次播放记录
        VideoRecordingBean bean = getVideoRecordById(appLivingVodBean.classID, appLivingVodBean.courseId, appLivingVodBean.studentId);
        if (bean != null) {
            appLivingVodBean.lastProgress = bean.getProgress();
            appLivingVodBean.lastMaxProgress = bean.getMaxProgress();
            appLivingVodBean.lastVideoLength = bean.getVideoLength();
        }



        if (courseExtraInfoBean!=null){
            appLivingVodBean.teacherName = courseExtraInfoBean.getTeacherName();
            appLivingVodBean.teacherId = courseExtraInfoBean.getAuthorityUserId() + "";
            appLivingVodBean.liveRoomSignature = courseExtraInfoBean.getLiveRoomSignature();
            //教学平台id
            appLivingVodBean.scheduleUuid = courseExtraInfoBean.getScheduleUuid();
            //教学平台章节ID
            appLivingVodBean.scheduleLectureUuid = courseExtraInfoBean.getScheduleLectureUuid();
            //1标准课班,2非标准课班
            if (courseExtraInfoBean.getBaseScheduleId() == -1 || courseExtraInfoBean.getBaseScheduleId() == 0) {
                appLivingVodBean.isStandardClass = 2;
            } else {
                appLivingVodBean.isStandardClass = 1;
            }
            //订单ID
            appLivingVodBean.orderId = courseExtraInfoBean.getOrderId();

            //知识点ID集合
            appLivingVodBean.pointOfAI = getExamPointId_Old(courseExtraInfoBean.getExamPoints()).toString().replaceAll(" ", "");
            //数据传输时长
            appLivingVodBean.step = courseExtraInfoBean.getDataTransmissionDuration();
            //分多少次回传
            appLivingVodBean.transNum = courseExtraInfoBean.getTransNum();
            //课程是否为人工智能课 1为人工智能课
            if (courseExtraInfoBean.ai == 1) {
                appLivingVodBean.courseOfAI = 1;
            } else {
                appLivingVodBean.courseOfAI = 2;
            }


            //小码表课程id
            appLivingVodBean.baseScheduleId=courseExtraInfoBean.getBaseScheduleId();
            //小码表课程chapterId
            appLivingVodBean.baseScheduleChapterId=courseExtraInfoBean.getBaseScheduleChapterId();
            //小码表课程lectureId
            appLivingVodBean.baseScheduleLectureId=courseExtraInfoBean.getBaseScheduleLectureId();

            appLivingVodBean.scheduleId=courseExtraInfoBean.getScheduleId();
            appLivingVodBean.scheduleChapterId=courseExtraInfoBean.getScheduleChapterId();

        }

        setLivingZx(appLivingVodBean,classListBean,skuId);
        //跳转直播
        APPLivingVodHelper.jumpLivingSDK(appLivingVodBean);
    }

    /**
     * Resolves the 1 << 9 and 1 << 11 bits in three ordered steps, each of which can override the
     * one before. Example: logged in with no courseType 0 class for the sku, a cached class with
     * courseType 0, and a sku with Zx. Step one sets 11, step two sets 9 and clears 11, and step
     * three leaves 9 set.
     */
    private static void setLivingZx(APPLivingVodBean appLivingVodBean,ClassListBean classListBean,int skuId) {
        if (UserInfo.isLogin()) {
            // The sys class check uses the bean's resolved sku id, but the Zx check at the end
            // uses the raw skuId argument.
            if (AiClassFrameHelper.hasSysClassBySku(appLivingVodBean.skuID)) {
                appLivingVodBean.setAction(1 << 9);
                appLivingVodBean.clearAction(1 << 11);
            } else {
                appLivingVodBean.setAction(1 << 11);
                appLivingVodBean.clearAction(1 << 9);
            }
        } else {
            appLivingVodBean.setAction(1 << 11);
            appLivingVodBean.clearAction(1 << 9);
        }

        //专属直播存在双课程时
        if (classListBean!=null){
            // courseType 1 adds 1 << 14 without touching bits 9 and 11. courseType 0 forces 9 on
            // and 11 off, even for a logged-out user.
            if (classListBean.getCourseType() == 1) {
                appLivingVodBean.setAction(1 << 14);
            }else if (classListBean.getCourseType() ==0) {
                appLivingVodBean.setAction(1 << 9);
                appLivingVodBean.clearAction(1 << 11);
            }
        }



        // Without Zx for the sku, 1 << 11 is always cleared last. For example, a logged-out user
        // with no cached class and no Zx ends with neither bit 9 nor bit 11.
        if (!AiClassFrameHelper.getInstance().isSkuHasZx(skuId)) {
            appLivingVodBean.clearAction(1 << 11);
        }
    }

    /**
     * Requests the extra course info through the generated service with the shared Rx schedulers.
     * The callbacks must not be null, because every outcome is forwarded to them.
     */
    public static void getCourseExtraInfo(int classId,int skuId,int courseId, MVPModelCallbacks<CourseExtraInfoBean> callbacks)
    {
        ServiceGenerator
                .getService(AiFrameApi.class)
                .getCourseExtraInfo(classId,skuId, courseId)
                .compose(RxSchedulers.<CourseExtraInfoBean>compose())
                .subscribe(new BaseObserver<CourseExtraInfoBean>() {
                    @Override
                    protected void onSuccess(final CourseExtraInfoBean courseExtraInfoBean)
                    {
                        // Passes the parsed bean on unchanged.
                        callbacks.onSuccess(courseExtraInfoBean);

                    }

                    @Override
                    protected void onException(final BaseModel baseModel)
                    {
                        // The base observer's handling runs before the caller is notified.
                        super.onException(baseModel);
                        callbacks.onException(baseModel);
                    }

                    @Override
                    public void onError(final Throwable e)
                    {
                        // The base observer's handling runs before the caller's onError.
                        super.onError(e);
                        callbacks.onError(e);
                    }
                });
    }




    /**
     * Checks only the visible classes from getClassListNormal; a class with isShow 1 on the same
     * sku does not count.
     */
    public static boolean hasClassBySku(long skuId)
    {
        List<ClassListBean> classLists = getClassListNormal();
        if (CheckUtils.isListNotEmpty(classLists)) {
            boolean hasClassBySku = false;
            for (ClassListBean classListBean : classLists) {
                if (classListBean.getSkuId() == skuId) {
                    hasClassBySku = true;
                    break;
                }
            }
            return hasClassBySku;
        } else {
            return false;
        }
    }

    /**
     * Checks the full list, hidden classes included. It returns true only when a class on the sku
     * has courseType 0.
     */
    public static boolean hasSysClassBySku(long skuId)
    {
        List<ClassListBean> classLists = getClassList();
        if (CheckUtils.isListNotEmpty(classLists)) {
            boolean found = false;
            for (ClassListBean classListBean : classLists) {
                if (classListBean.getSkuId() == skuId) {
                    if (classListBean.getCourseType() == 0) {
                        found = true;
                        break;
                    }
                }
            }
            return found;
        } else {
            return false;
        }
    }

    /**
     * Returns true when any cached class, hidden or visible, has courseType 0; it returns false
     * for a null or empty list.
     */
    public static boolean hasSysClass()
    {
        List<ClassListBean> classLists = getClassList();
        if (CheckUtils.isListNotEmpty(classLists)) {
            boolean found = false;
            for (ClassListBean classListBean : classLists) {
                if (classListBean.getCourseType() == 0) {
                    found = true;
                    break;
                }
            }
            return found;
        } else {
            return false;
        }
    }


}
