/*
 * Robolectric tests of AiClassFrameHelper, covering list caching, class lookups, callback
 * delegation, tab tips, living-SDK jumps and network replies. Each test starts from destroy() and
 * a fresh getInstance(), with the recorders in LivingJumpAppUtils and AiClassHelper emptied.
 * tearDown destroys the helper again, resets the app type and logs out. Callbacks are dynamic
 * proxies that log every call and answer from the ret map. Network replies are queued on
 * MockBackend's server.
 */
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
    /**
     * home logs the calls made on the AiClassHomeCallBack proxy, and custom logs those made on the
     * CustomHomeCallBack proxy.
     */
    List<Object> home = new ArrayList<>(), custom = new ArrayList<>();
    /**
     * Canned return values keyed by method name; every proxy of a test reads from the same map.
     */
    Map<String, Object> ret = new HashMap<>();
    Gson gson = new Gson();
    AiClassFrameHelper helper;

    @Before
    public void setUp() {
        // destroy before getInstance, so each test gets a helper with no list left in memory by an
        // earlier test.
        destroy();
        helper = getInstance();
        LivingJumpAppUtils.calls.clear();
        AiClassHelper.calls.clear();
        // With record null, getVideoRecordById returns null unless a test sets a record.
        AiClassHelper.record = null;
    }

    @After
    public void tearDown() {
        destroy();
        // The first test switches to app type 1 to read the split caches; this puts it back.
        AppEnvironment.setAppType(0);
        logout();
    }

    <T> T callback(Class<T> type, List<Object> log) {
        // Each call logs the method name, followed by its arguments if there are any. The return
        // value comes from ret; failing that, it is false, 0 or 0L for a boolean, int or long
        // return type, and null otherwise. For example, with ret holding "getSkuNameById" → "x",
        // getSkuNameById(4) appends "getSkuNameById", 4L and returns "x".
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, arguments) -> {
            log.add(method.getName());
            if (arguments != null) log.addAll(asList(arguments));
            Object value = ret.get(method.getName());
            return value != null ? value : Map.of(boolean.class, false, int.class, 0, long.class, 0L).get(method.getReturnType());
        }));
    }

    void initCustom() {
        helper.init(callback(CustomHomeCallBack.class, custom));
    }

    List<ClassListBean> classes(String... beans) {
        // Builds JSON from bare object bodies: classes("classId:1", "classId:2") becomes
        // "[{classId:1},{classId:2}]". Gson reads the unquoted keys leniently. With no arguments
        // the result is "[{}]", a single empty bean.
        return gson.fromJson("[{" + String.join("},{", beans) + "}]", new TypeToken<List<ClassListBean>>() {}.getType());
    }

    /**
     * Reduces beans to their classIds in list order, so the assertions compare plain number lists.
     */
    static List<Integer> ids(List<ClassListBean> list) {
        List<Integer> classIds = new ArrayList<>();
        for (ClassListBean bean : list) classIds.add(bean.getClassId());
        return classIds;
    }

    void login() {
        // These values reappear in the jump assertions: id 7 as userID, studentId 70, 'u', 'p' and
        // 'pw' as the password.
        LoginUserInfoHelper.getInstance().setUserInfo(gson.fromJson(
                "{id:7,username:'u',nickName:'',picUrl:'p',password:'pw',studentId:70}", UserInfoEntity.class));
    }

    static void logout() {
        LoginUserInfoHelper.getInstance().clearLoginInfo();
    }

    /**
     * Expects the recorder to start with the jump kind, the context and then the bean. It clears
     * the recorder so the next jump is again read from index 0.
     */
    APPLivingVodBean jumped(String how) {
        assertEquals(asList(how, app), LivingJumpAppUtils.calls.subList(0, 2));
        APPLivingVodBean bean = (APPLivingVodBean) LivingJumpAppUtils.calls.get(2);
        LivingJumpAppUtils.calls.clear();
        return bean;
    }

    static boolean logged(String tag, String msg) {
        // True if any log entry under the tag has a message starting with msg.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(entry -> entry.msg.startsWith(msg));
    }

    @Test
    public void classListComesFromMemoryThenSplitCachesThenCombinedCache() {
        // The combined cache under key "" holds three classes. Type 1 goes to the work list, and
        // type 6 goes to the past list only when courseType is not 1, so class 3 is in the full
        // list but in neither split.
        SpUtils.putString(app, gson.toJson(classes("classId:1,type:1", "classId:2,type:6", "classId:3,type:6,courseType:1")), "");
        List<ClassListBean> all = getClassList();
        assertEquals(asList(1, 2, 3), ids(all));
        assertEquals(asList(1), ids(helper.getWorkLists()));
        assertEquals(asList(2), ids(helper.getPastLists()));
        // Emptying the cache and still getting the same object shows the second read comes from
        // memory.
        SpUtils.putString(app, "", "");
        assertSame(all, getClassList());

        destroy();
        // After destroy, app type 1 makes the helper read the "_work" and "_past" caches and join
        // them (4, 5), ignoring class 6 in the combined cache.
        AppEnvironment.setAppType(1);
        SpUtils.putString(app, gson.toJson(classes("classId:4")), "_work");
        SpUtils.putString(app, gson.toJson(classes("classId:5")), "_past");
        SpUtils.putString(app, gson.toJson(classes("classId:6")), "");
        assertEquals(asList(4, 5), ids(getClassList()));
    }

    @Test
    public void lookupsSeparateHiddenAndSystemClasses() {
        // Before any list is set, the normal list is null and no system class exists.
        assertNull(getClassListNormal());
        assertFalse(hasSysClass());
        // Class 2 is the only class without courseType 1 and the only one with isShow:1. It is
        // left out of the normal list and the normal lookup, yet findClassById finds it, and it
        // makes sku 8 have a system class. Sku 9 holds only class 1, so it has none.
        helper.setClassLists(classes("classId:1,skuId:9,courseType:1", "classId:2,skuId:8,isShow:1", "classId:3,skuId:8,courseType:1"));
        assertEquals(asList(1, 3), ids(getClassListNormal()));
        assertEquals(2, findClassById(2).getClassId());
        assertNull(findNormalClassById(2));
        assertEquals(3, findNormalClassById(3).getClassId());
        assertTrue(hasClassBySku(9));
        assertTrue(hasSysClassBySku(8));
        assertFalse(hasSysClassBySku(9));
        assertTrue(hasSysClass());
        helper.setClassLists(classes("classId:2,skuId:8,isShow:1"));
        // With class 2 alone, hasClassBySku(8) is false, so that lookup does not count class 2.
        assertFalse(hasClassBySku(8));
    }

    @Test
    public void customListIsStoredAndClearedAndLogoutEmptiesEverything() {
        List<ClassListBean> customClasses = classes("classId:5");
        // The list is kept as the same object and its JSON is written to the "" cache.
        helper.setClassListsByCustomImpl(customClasses);
        assertSame(customClasses, helper.getClassLists());
        assertEquals(gson.toJson(customClasses), SpUtils.getString(app, ""));
        // An empty custom list sets the stored list to null and the cache to "".
        helper.setClassListsByCustomImpl(new ArrayList<>());
        assertNull(helper.getClassLists());
        assertEquals("", SpUtils.getString(app, ""));

        helper.setClassListsByCustomImpl(customClasses);
        SpUtils.putString(app, "[{}]", "_work");
        helper.setWorkLists(customClasses);
        AppSettings.setClassReportRankJpush(true);
        // appLoginOut leaves an empty (not null) class list and a null work list, empties both
        // caches and turns the rank push flag off.
        appLoginOut();
        assertTrue(helper.getClassLists().isEmpty());
        assertNull(helper.getWorkLists());
        // The concatenation is "" only when both caches are "".
        assertEquals("", SpUtils.getString(app, "") + SpUtils.getString(app, "_work"));
        assertFalse(AppSettings.isClassReportRankJpush());

        helper.setClassTopIds(asList(3, 5));
        destroy();
        // A new instance after destroy still returns [3, 5], so the top ids come from AppSettings,
        // not from memory. Setting null clears them to an empty list in both places.
        getInstance().init(callback(AiClassHomeCallBack.class, home));
        assertEquals(asList(3, 5), getInstance().getClassTopIds());
        getInstance().setClassTopIds(null);
        assertTrue(getInstance().getClassTopIds().isEmpty());
        assertTrue(AppSettings.getClassTopIds().isEmpty());
    }

    @Test
    public void classesEndOnlyWhenAllStoppedBeforeServerTime() throws Exception {
        // With no classes at all, every class counts as ended.
        assertTrue(isAllClassEnding());
        long day = 86_400_000L, now = System.currentTimeMillis();
        try (MockBackend backend = new MockBackend()) {
            // The reply's timestamp is the current time. A stop time one day (86,400,000 ms)
            // earlier counts as ended, and a class stopping one day later makes the result false.
            backend.reply("{\"state\":0,\"resInfo\":{\"timestamp\":" + now + "}}");
            helper.setClassLists(classes("classStudentStopTime:" + (now - day)));
            assertTrue(isAllClassEnding());
            helper.setClassLists(classes("classStudentStopTime:" + (now - day), "classStudentStopTime:" + (now + day)));
            assertFalse(isAllClassEnding());
        }
    }

    ClassTabTipBean tip(int classId, long time, String text, int tab) {
        ClassTabTipBean tip = new ClassTabTipBean();
        tip.setClassId(classId);
        tip.setValidityTime(time);
        tip.setTipContent(text);
        tip.setTabIndex(tab);
        return tip;
    }

    @Test
    public void tabTipsComeFromLeadingTodayClassesWithoutDuplicates() {
        // "soon" is formatted in the default time zone, the same way the expected tip text is, so
        // the comparison holds wherever the test runs.
        long time = 1_700_000_000_000L;
        String soon = "今日 " + new SimpleDateFormat("HH:mm").format(new Date(time)) + " 有课", now = "正在上课中";
        String today = ",type:1,hasTodayCourse:true,todayCourseStatus:", live = "classId:1,classCourseType:12,todayCourseStartTime:" + time + today + 2;
        // Classes 1, 2 and 3 produce tips. Class 4 lacks hasTodayCourse, class 5 has status 3, the
        // repeated class 1 is not tipped twice, class 6 has type 2, and class 7 matches class 1's
        // fields but gets no tip after the first three.
        List<ClassListBean> todayClasses = classes(live, "classId:2,courseType:1,todayCourseStartTime:" + time + today + 1, "classId:3,todayCourseStartTime:" + time + today + 1,
                "classId:4,type:1,todayCourseStatus:2", "classId:5" + today + 3, live, "classId:6,type:2,hasTodayCourse:true,todayCourseStatus:2", "classId:7" + today + 2);
        // Status 2 gives "正在上课中" and status 1 gives the start-time text. The expected tab index is
        // 3 for classCourseType 12, 2 for courseType 1 and 1 otherwise.
        assertEquals(asList(tip(1, time, now, 3), tip(2, time, soon, 2), tip(3, time, soon, 1)), handleTabTipData(todayClasses));
        helper.setClassLists(classes(live + ",isShow:1", "classId:8" + today + 2));
        // With null input the helper's stored list is used, and the hidden class 1 is skipped.
        // Class 8 has no start time, so its validity is 0.
        assertEquals(asList(tip(8, 0, now, 1)), handleTabTipData(null));
    }

    @Test
    public void delegatesToastWithoutCallbacksAndPreferHome() {
        // Without a callback, each of the eight calls below shows the "请初始化！" toast and returns a
        // fallback: false, null, "", true, 19, 11 and the placeholder id.
        assertFalse(helper.isSkuHasZx(1));
        assertEquals("请初始化！", ShadowToast.getTextOfLatestToast());
        assertNull(helper.getValidClassId());
        assertEquals("", helper.getSkuNameById(1));
        assertTrue(helper.isShowLearnReport());
        assertEquals(19, helper.getCourseHomeAdPosition());
        assertEquals(11, helper.getClassListAdPosition());
        assertEquals("YOUR_WX_APP_ID", helper.getWxOpenID());
        helper.jumpToQbankHome(3);
        assertEquals(8, ShadowToast.shownToastCount());

        ret.put("getSkuNameById", "x");
        initCustom();
        assertEquals("x", helper.getSkuNameById(4));
        // The custom callback does not take isAdapterFirstItemBgWrite. The call returns false and
        // shows a ninth toast, and nothing is logged for it.
        assertFalse(helper.isAdapterFirstItemBgWrite());
        assertEquals(9, ShadowToast.shownToastCount());
        HashMap<String, Object> info = new HashMap<>();
        // The twelve arguments reach the callback as one map keyed by field name, shown by the
        // expected keys and values.
        helper.toAnswerPage(1, 2, "r", "u", 3L, 4, 5, info, "c", 6L, "n", 7);
        Map<String, Object> expected = new HashMap<>();
        Object[] keysAndValues = {"source", 1, "state", 2, "id", "r", "userPaperId", "u", "examId", 3L, "mockType", 4, "classId", 5,
                "classInfo", info, "classifyId", "c", "examGameEndTime", 6L, "paperName", "n", "workClass", 7};
        for (int index = 0; index < keysAndValues.length; index += 2) expected.put((String) keysAndValues[index], keysAndValues[index + 1]);
        assertEquals(asList("getSkuNameById", 4L, "toAnswerPage", expected), custom);

        // After init with a home callback, jumpToQbankHome goes to it and custom gets nothing more
        // (still 4 entries).
        helper.init(callback(AiClassHomeCallBack.class, home));
        helper.jumpToQbankHome(5);
        assertEquals(asList("jumpToQbankHome", 5L), home);
        assertEquals(4, custom.size());
    }

    @Test
    public void rankNoticeTagOnlyWithPushOnAndUserLoggedIn() {
        // The api env and debug build are set before initCustom, and the build is switched to
        // release before the first notice.
        AppEnvironment.setApiEnv(127474);
        AppEnvironment.setBuildType("debug");
        login();
        AppSettings.setClassReportRankJpush(true);
        initCustom();
        AppEnvironment.setBuildType("release");
        helper.setClassReportRankNotice();
        logout();
        helper.setClassReportRankNotice();
        login();
        AppSettings.setClassReportRankJpush(false);
        helper.setClassReportRankNotice();
        String method = "setClassReportRankNotice";
        // Two calls carry a tag built from user id 7, the first ending in _dev. The last two pass
        // null; the calls made logged out or with push off are expected to give no tag.
        assertEquals(asList(method, "learn_report_praise_7_dev", method, "learn_report_praise_7", method, null, method, null), custom);
    }

    OpenClassesEntity openClass(String json) {
        return gson.fromJson("{" + json + "}", OpenClassesEntity.class);
    }

    @Test
    public void openClassesGoToTheLivingSdkWithActionsAndUser() {
        initCustom();
        ret.put("getSkuNameById", "S");
        ret.put("isSkuHasZx", true);
        // The app's default sku 9 is stored here and ends up as skuID, and it is also the sku
        // whose name is asked for (getSkuNameById with 9L).
        SharedPrefsHelper.putLong(app, "duia_share_common", "app_default_sku_id", 9);
        login();
        helper.setClassLists(classes("skuId:9"));
        playOciRecord(openClass("id:5,operatorCompany:1,ccliveId:'cl',recordRoomId:'rr',ccPlaybackId:'pb',teacherName:'tn'"));
        APPLivingVodBean bean = jumped("vod");
        // Entity id 5 serves as both classID and courseId. The cc fields become vodPlayUrl,
        // vodccLiveId and vodccRecordId, and the user fields come from the logged-in user.
        assertEquals(4 | 1024 | 0x40 | 512, bean.action);
        assertEquals(asList(5, 5L, 9, "S", "cl", "rr", "pb", 7, "u", "p", "tn"), asList(bean.classID, bean.courseId,
                bean.skuID, bean.skuName, bean.vodPlayUrl, bean.vodccLiveId, bean.vodccRecordId, bean.userID, bean.username, bean.picUrl, bean.teacherName));
        assertEquals(asList("getSkuNameById", 9L), custom.subList(0, 2));

        playOciLiving(openClass("id:6,operatorCompany:1,ccliveId:'cl',skuId:3,redpackNotice:1"));
        bean = jumped("live");
        // redpackNotice 1 becomes showRedpacket 1, the entity's own skuId 3 is used, and the
        // password comes from the user.
        assertEquals(1 | 0x40 | 2048, bean.action);
        assertEquals(asList("cl", 3, "pw", 1, 6), asList(bean.liveId, bean.skuID, bean.userPassWord, bean.showRedpacket, bean.classID));

        logout();
        playOciRecord(openClass("id:5,skuId:9,recordRoomId:'rr',liveId:'li'"));
        bean = jumped("vod");
        // Logged out and without operatorCompany, 0x20 takes the place of 0x40 and 2048 that of
        // 512. recordRoomId becomes the play url, liveId becomes the chat id, and the user fields
        // become 0 and null.
        assertEquals(4 | 1024 | 0x20 | 2048, bean.action);
        assertEquals(asList("rr", "li", 0, null), asList(bean.vodPlayUrl, bean.vodPostChatID, bean.userID, bean.username));
    }

    @Test
    public void mockSessionsCarryClassFieldsAndSettledZxFlags() {
        initCustom();
        ret.put("isSkuHasZx", true);
        login();
        helper.setClassLists(classes("classId:1,skuId:9,courseType:1,classCourseType:12,classStudentId:2,orderId:3,classScheduleId:4,classNo:'N'"));
        playMockLiving("s", "e", 1, 50L, 1, "cc", "pp", "li", "t", 8, "tn", "sig", 3, true, 1, 9);
        APPLivingVodBean bean = jumped("live");
        // Class 1 from the list supplies courseKind 12, classStudentId, classScheduleId and
        // classNo. orderId and teacherId arrive as strings and studentId as 70 from the user.
        assertEquals(1 << 16 | 1 << 1 | 1 << 10 | 1 << 13 | 1 << 15 | 1 << 21 | 0x40 | 1 << 11 | 1 << 14, bean.action);
        assertEquals(asList("cc", "pp", 1, 12, 2, "3", 4, "N", 1, "8", 70, 50L, "u", "t"), asList(bean.liveId, bean.play_pass, bean.classID,
                bean.courseKind, bean.classStudentId, bean.orderId, bean.classScheduleId, bean.classNo, bean.talkType, bean.teacherId, bean.studentId, bean.courseId, bean.username, bean.className));

        logout();
        // With class id 0, logged out, classID is -1 and the liveId comes from the "li" argument
        // instead of "cc".
        playMockLiving(null, null, 0, 50L, 0, "cc", "pp", "li", "t", 8, "tn", "sig", 3, false, 1, 4);
        bean = jumped("live");
        assertEquals(1 << 18 | 1 << 19 | 1 << 10 | 1 << 13 | 1 << 15 | 0x20 | 1 << 11, bean.action);
        assertEquals(asList("li", -1, 3, false), asList(bean.liveId, bean.classID, bean.talkType, bean.isLogin));

        helper.setClassLists(classes("classId:1,skuId:9"));
        // The record JSON fills lastProgress 11, lastMaxProgress 12 and lastVideoLength 13.
        AiClassHelper.record = "{progress:11,maxProgress:12,videoLength:13}";
        playMockRecord("s", "e", 1, 50L, 0, "vp", "rid", "vl", "pp", "chat", "t", 8, "tn", "sig", false, 9, true, "/f");
        bean = jumped("vod");
        assertEquals(1 << 16 | 1 << 4 | 1 << 10 | 1 << 13 | 1 << 15 | 1 << 7 | 1 << 9, bean.action);
        assertEquals(asList("/f", "rid", "chat", 11, 12, 13), asList(bean.filePath, bean.vodPlayUrl, bean.vodPostChatID, bean.lastProgress, bean.lastMaxProgress, bean.lastVideoLength));
        // The record lookup got class 1, course 50 and student 0, since no user is logged in.
        assertEquals(asList(1, 50L, 0), AiClassHelper.calls);
    }

    @Test
    public void courseSessionsTakeExtraInfoAndLastProgress() {
        initCustom();
        login();
        helper.setClassLists(classes("classId:1,skuId:9,courseType:1,classCourseType:12,classTypeTitle:'CT'"));
        AiClassHelper.record = "{progress:11}";
        CourseExtraInfoBean extraInfo = gson.fromJson("{ai:1,startTime:'xs',liveRoomId:'lr',ccLiveId:'xc',videoId:'v',teacherName:'xt',"
                + "authorityUserId:8,orderId:'o',examPoints:'7,8',transNum:2}", CourseExtraInfoBean.class);
        // getCourseRecordData only builds the bean; nothing is recorded as a jump.
        APPLivingVodBean bean = getCourseRecordData(true, 77, 1, 5, "", "ch", "cn", "", "e", "g", true, 1, false, null, extraInfo, 9, "next");
        assertTrue(LivingJumpAppUtils.calls.isEmpty());
        assertEquals(1 << 10 | 1 << 3 | 0x40 | 0x10 | 1 << 14, bean.action);
        // Most fields come from extraInfo. For example, examPoints "7,8" becomes pointOfAI "[7,8]"
        // and authorityUserId 8 becomes teacherId "8". lastProgress 11 comes from the record.
        assertEquals(asList(77, 1, 5L, "next", "xs", "e", "cn", "lr", "xc", "v", "CT", 12, 11, null, "xt", "8", 2, "o", "[7,8]", 1, 2),
                asList(bean.classID, bean.defaultClassId, bean.courseId, bean.nextTitle, bean.startTime, bean.endTime, bean.title, bean.vodPlayUrl, bean.vodccLiveId,
                        bean.vodccRecordId, bean.className, bean.courseKind, bean.lastProgress, bean.groupId, bean.teacherName, bean.teacherId,
                        bean.isStandardClass, bean.orderId, bean.pointOfAI, bean.courseOfAI, bean.transNum));
        // The record lookup received classId 77, course 5 and the user's studentId 70.
        assertEquals(asList(77, 5L, 70), AiClassHelper.calls);

        playCourseRecord(false, 77, 1, 5, "cl", "ch", "cn", "s", "e", "g", true, 0, true, "/f", extraInfo, 9, null);
        bean = jumped("vod");
        assertEquals(1 << 10 | 1 << 7 | 1 << 14, bean.action);
        assertEquals(asList(1, "g", true, "/f", "v", "lr", "cl"), asList(bean.classID, bean.groupId, bean.groupSwitch, bean.filePath, bean.vodPlayUrl, bean.vodPostChatID, bean.className));

        // An empty group id leaves groupSwitch false even though true is passed.
        playCourseLiving(false, 77, 1, 5, "cl", "ch", "cn", "s", "e", "", true, 1, 0, extraInfo, 9);
        bean = jumped("live");
        assertEquals(1 << 1 | 1 << 10 | 0x20 | 1 << 14, bean.action);
        assertEquals(asList(1, false, "lr", "pw", 1, "s", 11), asList(bean.classID, bean.groupSwitch, bean.liveId, bean.userPassWord, bean.showRedpacket, bean.startTime, bean.lastProgress));
    }

    @Test
    public void courseExtraInfoArrivesAsBeanExceptionOrError() throws Exception {
        List<Object> got = new ArrayList<>();
        MVPModelCallbacks<CourseExtraInfoBean> modelCallbacks = callback(MVPModelCallbacks.class, got);
        try (MockBackend backend = new MockBackend()) {
            // Three replies are queued in order: a success with liveRoomId, a state-3 reply, and
            // an HTTP 500.
            backend.reply("{\"state\":0,\"resInfo\":{\"liveRoomId\":\"lr\"}}").reply("{\"state\":3}");
            backend.server.enqueue(new MockResponse().setResponseCode(500));
            for (int round = 1; round <= 3; round++) {
                getCourseExtraInfo(1, 2, 3, modelCallbacks);
                // Waits at most 5 s, so a request that never arrives yields null and fails the
                // path assertion instead of hanging.
                RecordedRequest request = backend.server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS);
                assertEquals("/classes/getCourseExtraInfo", MockBackend.path(request));
                assertEquals("classId=1&skuId=2&courseId=3", request.getBody().readUtf8());
                int calls = 2 * round;
                // Each callback logs its name and one argument, so round n is complete once 2n
                // entries exist.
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
        // Without a callback the default fragment's class name is returned.
        assertEquals(def, getClassListFragment());
        ret.put("getClassListFragment", "no.such.Fragment");
        initCustom();
        // A class name that does not exist falls back to the same default.
        assertEquals(def, getClassListFragment());
    }

    @Test
    public void moduleCallsPassThroughOrLogAndFallBack() {
        ClassListBean bean = classes("classId:4").get(0);
        jumpAiClassActivity(app, bean);
        // The bean is passed on as its Gson JSON together with the context.
        assertEquals(asList(app, gson.toJson(bean)), AiClassHelper.calls);
        // The lookup returns null and leaves a log line under "LG"; getClassListByNet with null
        // logs under "AiClassFrameHelper--".
        assertNull(getPdfRecordById(1, 2, 3));
        assertTrue(logged("LG", "反射getPdfRecordById失败"));
        getClassListByNet((MVPModelCallbacks<?>) null);
        assertTrue(logged("AiClassFrameHelper--", "跳转AI班级首页反射失败"));
    }
}
