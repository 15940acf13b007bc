package com.evdanix.module_frame.ai_class;

import static com.evdanix.module_frame.ai_class.AiClassFrameHelper.appLoginOut;
import static com.evdanix.module_frame.ai_class.AiClassFrameHelper.destroy;
import static com.evdanix.module_frame.ai_class.AiClassFrameHelper.findClassById;
import static com.evdanix.module_frame.ai_class.AiClassFrameHelper.findNormalClassById;
import static com.evdanix.module_frame.ai_class.AiClassFrameHelper.getClassList;
import static com.evdanix.module_frame.ai_class.AiClassFrameHelper.getClassListByNet;
import static com.evdanix.module_frame.ai_class.AiClassFrameHelper.getClassListFragment;
import static com.evdanix.module_frame.ai_class.AiClassFrameHelper.getClassListNormal;
import static com.evdanix.module_frame.ai_class.AiClassFrameHelper.getCourseExtraInfo;
import static com.evdanix.module_frame.ai_class.AiClassFrameHelper.getCourseRecordData;
import static com.evdanix.module_frame.ai_class.AiClassFrameHelper.getInstance;
import static com.evdanix.module_frame.ai_class.AiClassFrameHelper.getPdfRecordById;
import static com.evdanix.module_frame.ai_class.AiClassFrameHelper.handleTabTipData;
import static com.evdanix.module_frame.ai_class.AiClassFrameHelper.hasClassBySku;
import static com.evdanix.module_frame.ai_class.AiClassFrameHelper.hasSysClass;
import static com.evdanix.module_frame.ai_class.AiClassFrameHelper.hasSysClassBySku;
import static com.evdanix.module_frame.ai_class.AiClassFrameHelper.isAllClassEnding;
import static com.evdanix.module_frame.ai_class.AiClassFrameHelper.jumpAiClassActivity;
import static com.evdanix.module_frame.ai_class.AiClassFrameHelper.playCourseLiving;
import static com.evdanix.module_frame.ai_class.AiClassFrameHelper.playCourseRecord;
import static com.evdanix.module_frame.ai_class.AiClassFrameHelper.playMockLiving;
import static com.evdanix.module_frame.ai_class.AiClassFrameHelper.playMockRecord;
import static com.evdanix.module_frame.ai_class.AiClassFrameHelper.playOciLiving;
import static com.evdanix.module_frame.ai_class.AiClassFrameHelper.playOciRecord;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evdanix.ai_class.hepler.AiClassHelper;
import com.evdanix.config.AppEnvironment;
import com.evdanix.library.prefs.SharedPrefsHelper;
import com.evdanix.module_frame.living.APPLivingVodBean;
import com.evdanix.tool_core.entity.OpenClassesEntity;
import com.evdanix.tool_core.helper.AppSettings;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.SpUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import duia.duiaapp.login.MockBackend;
import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.living.sdk.core.utils.LivingJumpAppUtils;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class AiClassFrameHelperTest {
    Context app = RuntimeEnvironment.getApplication();
    List<Object> home = new ArrayList<>(), custom = new ArrayList<>();
    Map<String, Object> ret = new HashMap<>();
    Gson gson = new Gson();
    AiClassFrameHelper h;

    @Before
    public void setUp() {
        destroy();
        h = getInstance();
        LivingJumpAppUtils.calls.clear();
        AiClassHelper.calls.clear();
        AiClassHelper.record = null;
    }

    @After
    public void tearDown() {
        destroy();
        AppEnvironment.setApiEnv(258546);
        AppEnvironment.setBuildType("release");
        AppEnvironment.setAppType(0);
        logout();
    }

    <T> T cb(Class<T> c, List<Object> log) {
        return c.cast(Proxy.newProxyInstance(c.getClassLoader(), new Class[]{c}, (p, m, a) -> {
            log.add(m.getName());
            if (a != null) log.addAll(asList(a));
            Object r = ret.get(m.getName());
            return r != null ? r : Map.of(boolean.class, false, int.class, 0, long.class, 0L).get(m.getReturnType());
        }));
    }

    void initCustom() {
        h.init(cb(CustomHomeCallBack.class, custom));
    }

    List<ClassListBean> ls(String... beans) {
        return gson.fromJson("[{" + String.join("},{", beans) + "}]", new TypeToken<List<ClassListBean>>() {}.getType());
    }

    static List<Integer> ids(List<ClassListBean> list) {
        List<Integer> r = new ArrayList<>();
        for (ClassListBean b : list) r.add(b.getClassId());
        return r;
    }

    void login() {
        LoginUserInfoHelper.getInstance().setUserInfo(gson.fromJson(
                "{id:7,username:'u',nickName:'',picUrl:'p',password:'pw',studentId:70}", UserInfoEntity.class));
    }

    static void logout() {
        LoginUserInfoHelper.getInstance().clearLoginInfo();
    }

    APPLivingVodBean jumped(String how) {
        assertEquals(asList(how, app), LivingJumpAppUtils.calls.subList(0, 2));
        APPLivingVodBean b = (APPLivingVodBean) LivingJumpAppUtils.calls.get(2);
        LivingJumpAppUtils.calls.clear();
        return b;
    }

    static boolean logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.startsWith(msg));
    }

    @Test
    public void classListComesFromMemoryThenSplitCachesThenCombinedCache() {
        SpUtils.putString(app, gson.toJson(ls("classId:1,type:1", "classId:2,type:6", "classId:3,type:6,courseType:1")), "");
        List<ClassListBean> all = getClassList();
        assertEquals(asList(1, 2, 3), ids(all));
        assertEquals(asList(1), ids(h.getWorkLists()));
        assertEquals(asList(2), ids(h.getPastLists()));
        SpUtils.putString(app, "", "");
        assertSame(all, getClassList());

        destroy();
        AppEnvironment.setAppType(1);
        SpUtils.putString(app, gson.toJson(ls("classId:4")), "_work");
        SpUtils.putString(app, gson.toJson(ls("classId:5")), "_past");
        SpUtils.putString(app, gson.toJson(ls("classId:6")), "");
        assertEquals(asList(4, 5), ids(getClassList()));
    }

    @Test
    public void lookupsSeparateHiddenAndSystemClasses() {
        assertNull(getClassListNormal());
        assertFalse(hasSysClass());
        h.setClassLists(ls("classId:1,skuId:9,courseType:1", "classId:2,skuId:8,isShow:1", "classId:3,skuId:8,courseType:1"));
        assertEquals(asList(1, 3), ids(getClassListNormal()));
        assertEquals(2, findClassById(2).getClassId());
        assertNull(findNormalClassById(2));
        assertEquals(3, findNormalClassById(3).getClassId());
        assertTrue(hasClassBySku(9));
        assertTrue(hasSysClassBySku(8));
        assertFalse(hasSysClassBySku(9));
        assertTrue(hasSysClass());
        h.setClassLists(ls("classId:2,skuId:8,isShow:1"));
        assertFalse(hasClassBySku(8));
    }

    @Test
    public void customListIsStoredAndClearedAndLogoutEmptiesEverything() {
        List<ClassListBean> l = ls("classId:5");
        h.setClassListsByCustomImpl(l);
        assertSame(l, h.getClassLists());
        assertEquals(gson.toJson(l), SpUtils.getString(app, ""));
        h.setClassListsByCustomImpl(new ArrayList<>());
        assertNull(h.getClassLists());
        assertEquals("", SpUtils.getString(app, ""));

        h.setClassListsByCustomImpl(l);
        SpUtils.putString(app, "[{}]", "_work");
        h.setWorkLists(l);
        AppSettings.setClassReportRankJpush(true);
        appLoginOut();
        assertTrue(h.getClassLists().isEmpty());
        assertNull(h.getWorkLists());
        assertEquals("", SpUtils.getString(app, "") + SpUtils.getString(app, "_work"));
        assertFalse(AppSettings.isClassReportRankJpush());

        h.setClassTopIds(asList(3, 5));
        destroy();
        getInstance().init(cb(AiClassHomeCallBack.class, home));
        assertEquals(asList(3, 5), getInstance().getClassTopIds());
        getInstance().setClassTopIds(null);
        assertTrue(getInstance().getClassTopIds().isEmpty());
        assertTrue(AppSettings.getClassTopIds().isEmpty());
    }

    @Test
    public void classesEndOnlyWhenAllStoppedBeforeServerTime() throws Exception {
        assertTrue(isAllClassEnding());
        long day = 86_400_000L, now = System.currentTimeMillis();
        try (MockBackend backend = new MockBackend()) {
            backend.reply("{\"state\":0,\"resInfo\":{\"timestamp\":" + now + "}}");
            h.setClassLists(ls("classStudentStopTime:" + (now - day)));
            assertTrue(isAllClassEnding());
            h.setClassLists(ls("classStudentStopTime:" + (now - day), "classStudentStopTime:" + (now + day)));
            assertFalse(isAllClassEnding());
        }
    }

    ClassTabTipBean tip(int classId, long time, String text, int tab) {
        ClassTabTipBean t = new ClassTabTipBean();
        t.setClassId(classId);
        t.setValidityTime(time);
        t.setTipContent(text);
        t.setTabIndex(tab);
        return t;
    }

    @Test
    public void tabTipsComeFromLeadingTodayClassesWithoutDuplicates() {
        long t = 1_700_000_000_000L;
        String soon = "今日 " + new SimpleDateFormat("HH:mm").format(new Date(t)) + " 有课", now = "正在上课中";
        String d = ",type:1,hasTodayCourse:true,todayCourseStatus:", live = "classId:1,classCourseType:12,todayCourseStartTime:" + t + d + 2;
        List<ClassListBean> l = ls(live, "classId:2,courseType:1,todayCourseStartTime:" + t + d + 1, "classId:3,todayCourseStartTime:" + t + d + 1,
                "classId:4,type:1,todayCourseStatus:2", "classId:5" + d + 3, live, "classId:6,type:2,hasTodayCourse:true,todayCourseStatus:2", "classId:7" + d + 2);
        assertEquals(asList(tip(1, t, now, 3), tip(2, t, soon, 2), tip(3, t, soon, 1)), handleTabTipData(l));
        h.setClassLists(ls(live + ",isShow:1", "classId:8" + d + 2));
        assertEquals(asList(tip(8, 0, now, 1)), handleTabTipData(null));
    }

    @Test
    public void delegatesToastWithoutCallbacksAndPreferHome() {
        assertFalse(h.isSkuHasZx(1));
        assertEquals("请初始化！", ShadowToast.getTextOfLatestToast());
        assertNull(h.getValidClassId());
        assertEquals("", h.getSkuNameById(1));
        assertTrue(h.isShowLearnReport());
        assertEquals(19, h.getCourseHomeAdPosition());
        assertEquals(11, h.getClassListAdPosition());
        assertEquals("YOUR_WX_APP_ID", h.getWxOpenID());
        h.jumpToQbankHome(3);
        assertEquals(8, ShadowToast.shownToastCount());

        ret.put("getSkuNameById", "x");
        initCustom();
        assertEquals("x", h.getSkuNameById(4));
        assertFalse(h.isAdapterFirstItemBgWrite());
        assertEquals(9, ShadowToast.shownToastCount());
        HashMap<String, Object> info = new HashMap<>();
        h.toAnswerPage(1, 2, "r", "u", 3L, 4, 5, info, "c", 6L, "n", 7);
        Map<String, Object> e = new HashMap<>();
        Object[] kv = {"source", 1, "state", 2, "id", "r", "userPaperId", "u", "examId", 3L, "mockType", 4, "classId", 5,
                "classInfo", info, "classifyId", "c", "examGameEndTime", 6L, "paperName", "n", "workClass", 7};
        for (int i = 0; i < kv.length; i += 2) e.put((String) kv[i], kv[i + 1]);
        assertEquals(asList("getSkuNameById", 4L, "toAnswerPage", e), custom);

        h.init(cb(AiClassHomeCallBack.class, home));
        h.jumpToQbankHome(5);
        assertEquals(asList("jumpToQbankHome", 5L), home);
        assertEquals(4, custom.size());
    }

    @Test
    public void rankNoticeTagOnlyWithPushOnAndUserLoggedIn() {
        AppEnvironment.setApiEnv(127474);
        AppEnvironment.setBuildType("debug");
        login();
        AppSettings.setClassReportRankJpush(true);
        initCustom();
        AppEnvironment.setBuildType("release");
        h.setClassReportRankNotice();
        logout();
        h.setClassReportRankNotice();
        login();
        AppSettings.setClassReportRankJpush(false);
        h.setClassReportRankNotice();
        String n = "setClassReportRankNotice";
        assertEquals(asList(n, "learn_report_praise_7_dev", n, "learn_report_praise_7", n, null, n, null), custom);
    }

    OpenClassesEntity oc(String json) {
        return gson.fromJson("{" + json + "}", OpenClassesEntity.class);
    }

    @Test
    public void openClassesGoToTheLivingSdkWithActionsAndUser() {
        initCustom();
        ret.put("getSkuNameById", "S");
        ret.put("isSkuHasZx", true);
        SharedPrefsHelper.putLong(app, "duia_share_common", "app_default_sku_id", 9);
        login();
        h.setClassLists(ls("skuId:9"));
        playOciRecord(oc("id:5,operatorCompany:1,ccliveId:'cl',recordRoomId:'rr',ccPlaybackId:'pb',teacherName:'tn'"));
        APPLivingVodBean b = jumped("vod");
        assertEquals(4 | 1024 | 0x40 | 512, b.action);
        assertEquals(asList(5, 5L, 9, "S", "cl", "rr", "pb", 7, "u", "p", "tn"), asList(b.classID, b.courseId,
                b.skuID, b.skuName, b.vodPlayUrl, b.vodccLiveId, b.vodccRecordId, b.userID, b.username, b.picUrl, b.teacherName));
        assertEquals(asList("getSkuNameById", 9L), custom.subList(0, 2));

        playOciLiving(oc("id:6,operatorCompany:1,ccliveId:'cl',skuId:3,redpackNotice:1"));
        b = jumped("live");
        assertEquals(1 | 0x40 | 2048, b.action);
        assertEquals(asList("cl", 3, "pw", 1, 6), asList(b.liveId, b.skuID, b.userPassWord, b.showRedpacket, b.classID));

        logout();
        playOciRecord(oc("id:5,skuId:9,recordRoomId:'rr',liveId:'li'"));
        b = jumped("vod");
        assertEquals(4 | 1024 | 0x20 | 2048, b.action);
        assertEquals(asList("rr", "li", 0, null), asList(b.vodPlayUrl, b.vodPostChatID, b.userID, b.username));
    }

    @Test
    public void mockSessionsCarryClassFieldsAndSettledZxFlags() {
        initCustom();
        ret.put("isSkuHasZx", true);
        login();
        h.setClassLists(ls("classId:1,skuId:9,courseType:1,classCourseType:12,classStudentId:2,orderId:3,classScheduleId:4,classNo:'N'"));
        playMockLiving("s", "e", 1, 50L, 1, "cc", "pp", "li", "t", 8, "tn", "sig", 3, true, 1, 9);
        APPLivingVodBean b = jumped("live");
        assertEquals(1 << 16 | 1 << 1 | 1 << 10 | 1 << 13 | 1 << 15 | 1 << 21 | 0x40 | 1 << 11 | 1 << 14, b.action);
        assertEquals(asList("cc", "pp", 1, 12, 2, "3", 4, "N", 1, "8", 70, 50L, "u", "t"), asList(b.liveId, b.play_pass, b.classID,
                b.courseKind, b.classStudentId, b.orderId, b.classScheduleId, b.classNo, b.talkType, b.teacherId, b.studentId, b.courseId, b.username, b.className));

        logout();
        playMockLiving(null, null, 0, 50L, 0, "cc", "pp", "li", "t", 8, "tn", "sig", 3, false, 1, 4);
        b = jumped("live");
        assertEquals(1 << 18 | 1 << 19 | 1 << 10 | 1 << 13 | 1 << 15 | 0x20 | 1 << 11, b.action);
        assertEquals(asList("li", -1, 3, false), asList(b.liveId, b.classID, b.talkType, b.isLogin));

        h.setClassLists(ls("classId:1,skuId:9"));
        AiClassHelper.record = "{progress:11,maxProgress:12,videoLength:13}";
        playMockRecord("s", "e", 1, 50L, 0, "vp", "rid", "vl", "pp", "chat", "t", 8, "tn", "sig", false, 9, true, "/f");
        b = jumped("vod");
        assertEquals(1 << 16 | 1 << 4 | 1 << 10 | 1 << 13 | 1 << 15 | 1 << 7 | 1 << 9, b.action);
        assertEquals(asList("/f", "rid", "chat", 11, 12, 13), asList(b.filePath, b.vodPlayUrl, b.vodPostChatID, b.lastProgress, b.lastMaxProgress, b.lastVideoLength));
        assertEquals(asList(1, 50L, 0), AiClassHelper.calls);
    }

    @Test
    public void courseSessionsTakeExtraInfoAndLastProgress() {
        initCustom();
        login();
        h.setClassLists(ls("classId:1,skuId:9,courseType:1,classCourseType:12,classTypeTitle:'CT'"));
        AiClassHelper.record = "{progress:11}";
        CourseExtraInfoBean x = gson.fromJson("{ai:1,startTime:'xs',liveRoomId:'lr',ccLiveId:'xc',videoId:'v',teacherName:'xt',"
                + "authorityUserId:8,orderId:'o',examPoints:'7,8',transNum:2}", CourseExtraInfoBean.class);
        APPLivingVodBean b = getCourseRecordData(true, 77, 1, 5, "", "ch", "cn", "", "e", "g", true, 1, false, null, x, 9, "next");
        assertTrue(LivingJumpAppUtils.calls.isEmpty());
        assertEquals(1 << 10 | 1 << 3 | 0x40 | 0x10 | 1 << 14, b.action);
        assertEquals(asList(77, 1, 5L, "next", "xs", "e", "cn", "lr", "xc", "v", "CT", 12, 11, null, "xt", "8", 2, "o", "[7,8]", 1, 2),
                asList(b.classID, b.defaultClassId, b.courseId, b.nextTitle, b.startTime, b.endTime, b.title, b.vodPlayUrl, b.vodccLiveId,
                        b.vodccRecordId, b.className, b.courseKind, b.lastProgress, b.groupId, b.teacherName, b.teacherId,
                        b.isStandardClass, b.orderId, b.pointOfAI, b.courseOfAI, b.transNum));
        assertEquals(asList(77, 5L, 70), AiClassHelper.calls);

        playCourseRecord(false, 77, 1, 5, "cl", "ch", "cn", "s", "e", "g", true, 0, true, "/f", x, 9, null);
        b = jumped("vod");
        assertEquals(1 << 10 | 1 << 7 | 1 << 14, b.action);
        assertEquals(asList(1, "g", true, "/f", "v", "lr", "cl"), asList(b.classID, b.groupId, b.groupSwitch, b.filePath, b.vodPlayUrl, b.vodPostChatID, b.className));

        playCourseLiving(false, 77, 1, 5, "cl", "ch", "cn", "s", "e", "", true, 1, 0, x, 9);
        b = jumped("live");
        assertEquals(1 << 1 | 1 << 10 | 0x20 | 1 << 14, b.action);
        assertEquals(asList(1, false, "lr", "pw", 1, "s", 11), asList(b.classID, b.groupSwitch, b.liveId, b.userPassWord, b.showRedpacket, b.startTime, b.lastProgress));
    }

    @Test
    public void courseExtraInfoArrivesAsBeanExceptionOrError() throws Exception {
        List<Object> got = new ArrayList<>();
        MVPModelCallbacks<CourseExtraInfoBean> c = cb(MVPModelCallbacks.class, got);
        try (MockBackend backend = new MockBackend()) {
            backend.reply("{\"state\":0,\"resInfo\":{\"liveRoomId\":\"lr\"}}").reply("{\"state\":3}");
            backend.server.enqueue(new MockResponse().setResponseCode(500));
            for (int i = 1; i <= 3; i++) {
                getCourseExtraInfo(1, 2, 3, c);
                RecordedRequest r = backend.server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS);
                assertEquals("/classes/getCourseExtraInfo", MockBackend.path(r));
                assertEquals("classId=1&skuId=2&courseId=3", r.getBody().readUtf8());
                int calls = 2 * i;
                MockBackend.await(() -> got.size() >= calls, 5000);
            }
        }
        assertEquals(asList("onSuccess", "onException", "onError"), asList(got.get(0), got.get(2), got.get(4)));
        assertEquals("lr", ((CourseExtraInfoBean) got.get(1)).getLiveRoomId());
        assertEquals(3, ((BaseModel<?>) got.get(3)).getState());
        assertTrue(got.get(5) instanceof retrofit2.HttpException);
    }

    @Test
    public void classListFragmentFallsBackToDefault() {
        String def = AiDefClassListFragment.class.getName();
        assertEquals(def, getClassListFragment());
        ret.put("getClassListFragment", "no.such.Fragment");
        initCustom();
        assertEquals(def, getClassListFragment());
    }

    @Test
    public void moduleCallsPassThroughOrLogAndFallBack() {
        ClassListBean bean = ls("classId:4").get(0);
        jumpAiClassActivity(app, bean);
        assertEquals(asList(app, gson.toJson(bean)), AiClassHelper.calls);
        assertNull(getPdfRecordById(1, 2, 3));
        assertTrue(logged("LG", "反射getPdfRecordById失败"));
        getClassListByNet((MVPModelCallbacks<?>) null);
        assertTrue(logged("AiClassFrameHelper--", "跳转AI班级首页反射失败"));
    }
}
