/*
 * Contract for a customised home screen, shaped like AiClassHomeCallBack but without its
 * page-level methods: list refresh, immersion bar, class list ad position and similar. In their
 * place it names the class list fragment to use. The remaining methods let the module query the
 * host about skus, user data and audio and ask it to open other screens.
 */
package com.evdanix.module_frame.ai_class;

import android.content.Context;
import android.graphics.Typeface;

import com.evdanix.tool_core.a.StudentIdCallBack;

import java.util.HashMap;
import java.util.List;

/**
 * 自定义首页回调，由 AiClassFrameHelper.init(CustomHomeCallBack) 注册
 */
public interface CustomHomeCallBack {

    /**
     * 班级列表 fragment 的类名，返回空时用默认的
     */
    String getClassListFragment();

    /**
     * The student id lookup returns nothing; its outcome goes to the callback.
     */
    void getStduentIdByNet(StudentIdCallBack callback);

    List<Integer> getValidClassId();

    String getSkuNameById(long skuId);

    boolean isSkuHasBJGG(long skuId);

    boolean isShow518WXGZH();

    boolean isSkuHasZx(long skuId);

    boolean isShowExportQBank();

    boolean isShowLearnReport();

    boolean isSkuHasJF(long skuId);

    boolean isSkuHasBDC(long skuId);

    /**
     * jpush is null when the notice is to be turned off.
     */
    void setClassReportRankNotice(String jpush);

    boolean isSkuHasSP(long skuId);

    boolean isSkuHasTK(long skuId);

    void syncSkuInfo(long skuId);

    long getMenuIdBySkuId(long skuId);

    /**
     * Unlike the long sku ids elsewhere in this interface, this takes an int, so a long id cast
     * down keeps only its low 32 bits.
     */
    void resetTkSkuInfo(int skuId);

    void resetTkSubjectData(int userSkuId, String skuKey, int skuInfoSubjectType);

    void jumpWxGZHBindAction();

    void jumpWxRemindAction();

    void jumpIntegralHomeAction();

    void jumpToQbankHome(long skuId);

    void jumpToVideoList(long skuId);

    /**
     * Gets the class list and returns the list to use, which may differ from the one passed in.
     */
    List<ClassListBean> handleCustomClassList(List<ClassListBean> beans);

    /**
     * Map entries are untyped; the key names are an agreement between caller and host.
     */
    void toAnswerPage(HashMap<String, Object> maps);

    int getCourseHomeAdPosition();

    String getWxOpenID();

    boolean isShowClassQBank();

    boolean isShowClassVideo();

    boolean isShowClassCheck();

    boolean isShowAgreement();

    void updateUseByRollCardInfo(RollCardInfoEntity rollCardInfoEntity);

    void updateUserName(String userName);

    /**
     * Paired with getAudioData, so the host can hold an AudioAllBean that the module later reads
     * back.
     */
    void setAudioData(AudioAllBean audioAllBean);

    AudioAllBean getAudioData();

    void registerBuglyForAudioFlutter(Object object);

    void initAudioPlayer();

    void jumpAudioPage(Context context);

    Typeface getFontStyle(String name, String path);
}
