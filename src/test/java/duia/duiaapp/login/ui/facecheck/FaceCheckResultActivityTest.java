package duia.duiaapp.login.ui.facecheck;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evdanix.config.AppEnvironment;
import com.google.gson.Gson;
import com.megvii.livenesslib.LivenessActivity;
import com.yanzhenjie.permission.bridge.BridgeActivity;

import duia.duiaapp.login.MockBackend;
import duia.duiaapp.login.R;
import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.core.view.LogoutTwiceDialog;
import duia.duiaapp.login.core.view.OutOfPermissionDialog;
import duia.duiaapp.login.ui.logout.LogoutSuccessEvent;
import duia.duiaapp.login.ui.userlogin.login.event.FaceLoginEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FaceCheckResultActivityTest {
    private static final String OK = "{\"result\":\"验证成功\"}";
    private Application app;
    private MockBackend backend;
    private final List<Object> events = new ArrayList<>();
    private final List<String> broadcasts = new ArrayList<>();
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private int taken;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend = new MockBackend();
        login();
        EventBus.getDefault().register(this);
        IntentFilter filter = new IntentFilter(app.getPackageName() + ".loginSuccess");
        filter.addAction("duia.login.outside.logout.success");
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) {
                broadcasts.add(i.getAction());
            }
        }, filter);
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((p, s) -> players.add(s));
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        LoginUserInfoHelper.getInstance().clearLoginInfo();
        backend.close();
        AppEnvironment.setApiEnv(258546);
        AppEnvironment.setBuildType("release");
    }

    @Subscribe
    public void on(FaceLoginEvent e) {
        events.add(e);
    }

    @Subscribe
    public void on(LogoutSuccessEvent e) {
        events.add(e);
    }

    @Test
    public void failedLivenessPlaysTheSoundAndReportsStatusZero() throws Exception {
        FaceCheckResultActivity a = start(-5, null, face(false, 2));
        assertTrue(take("/users/face/checkFaceAuth").matches(".*status=0.*delta=000.*"));
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertEquals("验证未通过，您还有2次验证机会", text(a, R.id.tv_face_content));
        assertEquals("再次检验", text(a, R.id.tv_confirm_login));
        assertFalse(LoginUserInfoHelper.getInstance().isLoggedIn());

        login();
        a = start(-5, "{\"result\":\"失败\"}", face(false, 0));
        assertTrue(take("/users/face/checkFaceAuth").contains("status=0"));
        assertEquals("验证次数已用完，如有疑问请联系客服", text(a, R.id.tv_face_content));
        assertEquals("联系客服", text(a, R.id.tv_over_login));
        assertTrue(LoginUserInfoHelper.getInstance().isLoggedIn());
    }

    @Test
    public void passedLoginCheckFinishesTheLogin() throws Exception {
        FaceCheckResultActivity a = start(-5, OK, face(true, 2));
        String body = take("/users/face/checkFaceAuth\\?userId=7&.*status=1.*");
        assertTrue(body.contains("image_best") && body.contains("image_env") && body.contains("image_action1"));
        assertTrue(a.isFinishing());
        assertEquals(app.getPackageName() + ".loginSuccess", broadcasts.get(0));
        assertTrue(events.get(0) instanceof FaceLoginEvent);
        take("/classes/getStudent");
    }

    @Test
    public void failedLoginCheckShowsTheCountLeft() throws Exception {
        assertEquals("验证未通过，您还有1次验证机会", text(start(-5, OK, face(false, 1)), R.id.tv_face_content));
        login();
        assertEquals("验证未通过，您还有3次验证机会", text(start(-5, OK, "{\"state\":-2}"), R.id.tv_face_content));
        assertEquals(0, broadcasts.size());
    }

    @Test
    public void enrolmentUploadsTheBestImage() throws Exception {
        FaceCheckResultActivity a = start(-6, OK, "{\"state\":-7}");
        assertEquals("验证次数已用完，如有疑问请联系客服", text(a, R.id.tv_face_content));
        assertFalse(LoginUserInfoHelper.getInstance().isLoggedIn());

        login();
        a = start(-6, OK, "{\"state\":0,\"resInfo\":\"ok\"}");
        take("/users/face/registerFace.*");
        assertTrue(take("/users/face/registerFace\\?userId=7.*").contains("inputStream"));
        assertTrue(a.isFinishing());
        assertTrue(events.get(0) instanceof FaceLoginEvent);
    }

    @Test
    public void deletionCheckLeadsToConfirmRetryOrEnd() throws Exception {
        FaceCheckResultActivity a = start(-7, OK, face(true, 2));
        take("/users/face/delUserCheckFaceAuth\\?userId=7&.*status=1.*");
        assertEquals("确认注销", text(a, R.id.tv_confirm_login));
        assertEquals(View.VISIBLE, a.findViewById(R.id.logout_result_title).getVisibility());

        a = start(-7, OK, face(false, 2));
        assertEquals("验证未通过，您还有2次验证机会", text(a, R.id.tv_face_content));
        assertTrue(LoginUserInfoHelper.getInstance().isLoggedIn());
        a = start(-7, OK, face(false, 0));
        assertEquals("联系客服", text(a, R.id.tv_over_login));
        assertFalse(LoginUserInfoHelper.getInstance().isLoggedIn());

        a = start(-8, null);
        assertEquals("确认注销", text(a, R.id.tv_confirm_login));
        assertEquals(View.VISIBLE, a.findViewById(R.id.logout_result_title).getVisibility());
        assertEquals(3, backend.server.getRequestCount());
    }

    @Test
    public void confirmDeletionChecksPendingThenDeletes() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        FaceCheckResultActivity a = start(-8, null);
        click(a, R.id.tv_confirm_login);
        assertEquals("网络连接失败，请检查网络设置", ShadowToast.getTextOfLatestToast());
        assertNull(dialog(a, LogoutTwiceDialog.class));
        shadowOf(cm).setActiveNetworkInfo(online);

        a = start(-8, null);
        click(a, R.id.tv_confirm_login);
        assertTrue(clickText(dialog(a, LogoutTwiceDialog.class).getView(), "取消"));
        assertTrue(a.isFinishing());

        confirmDeletion(start(-8, null), "{\"state\":0,\"resInfo\":true}");
        take("/users/face/isLogoutChecking");
        await(() -> "账号注销审核中，预计5-7个工作日".equals(ShadowToast.getTextOfLatestToast()));

        FaceCheckResultActivity deleted = confirmDeletion(start(-8, null), "{\"state\":0,\"resInfo\":false}", "{\"state\":0,\"resInfo\":{\"deleteStatus\":true}}");
        take("/users/face/isLogoutChecking");
        String body = take("/users/face/deleteUser");
        assertTrue(body, body.contains("userId=7") && body.contains("logoutMode=0"));
        await(deleted::isFinishing);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("duia.login.outside.logout.success", broadcasts.get(0));
        assertTrue(events.get(0) instanceof LogoutSuccessEvent);

        a = start(-7, OK, face(true, 2));
        take("/users/face/delUserCheckFaceAuth.*");
        confirmDeletion(a, "{\"state\":1}", "{\"state\":0,\"resInfo\":{\"deleteStatus\":false}}");
        take("/users/face/isLogoutChecking");
        body = take("/users/face/deleteUser");
        assertTrue(body, body.contains("code=V9") && body.contains("logoutMode=1"));
        await(() -> "注销失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
    }

    @Test
    public void buttonsActByTheirText() throws Exception {
        FaceCheckResultActivity a = start(-5, OK, face(false, 2));
        ((TextView) a.findViewById(R.id.tv_confirm_login)).setText("确认");
        click(a, R.id.tv_confirm_login);
        assertTrue(a.isFinishing());
        assertEquals(app.getPackageName() + ".loginSuccess", broadcasts.get(0));

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        a = start(-5, OK, face(false, 2));
        click(a, R.id.tv_confirm_login);
        FaceCheckResultActivity retry = a;
        await(() -> shadowOf(retry).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult liveness = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LivenessActivity.class.getName(), liveness.intent.getComponent().getClassName());
        assertEquals(100, liveness.requestCode);
        shadowOf(a).receiveResult(liveness.intent, Activity.RESULT_OK, new Intent().putExtra("result", OK));
        Intent again = shadowOf(a).getNextStartedActivity();
        assertEquals(-5, again.getIntExtra("type", 0));
        assertEquals(OK, again.getStringExtra("result"));
        assertTrue(a.isFinishing());

        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        FaceCheckResultActivity denied = start(-5, OK, face(false, 2));
        click(denied, R.id.tv_confirm_login);
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Robolectric.buildActivity(BridgeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get()
                .onRequestPermissionsResult(2, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        await(() -> dialog(denied, OutOfPermissionDialog.class) != null);

        a = start(-5, OK, face(false, 0));
        click(a, R.id.tv_over_login);
        assertEquals(Intent.ACTION_DIAL, shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(a.isFinishing());
    }

    private FaceCheckResultActivity confirmDeletion(FaceCheckResultActivity a, String... replies) {
        for (String r : replies) backend.reply(r);
        click(a, R.id.tv_confirm_login);
        assertTrue(clickText(dialog(a, LogoutTwiceDialog.class).getView(), "确认"));
        return a;
    }

    private void login() {
        LoginUserInfoHelper.getInstance().setUserInfo(new Gson().fromJson("{\"id\":7,\"mobile\":\"13800000000\",\"username\":\"u\"}", UserInfoEntity.class));
    }

    private static String face(boolean ok, int n) {
        return "{\"state\":0,\"resInfo\":{\"checkStatus\":" + ok + ",\"checkNum\":" + n + ",\"code\":\"V9\"}}";
    }

    private FaceCheckResultActivity start(int type, String result, String... replies) {
        for (String r : replies) backend.reply(r);
        Bundle b = new Bundle();
        b.putInt("type", type);
        b.putInt("count", 3);
        b.putString("myphone", "13800000000");
        if (result != null) {
            b.putString("result", result);
            b.putString("delta", "d");
            HashMap<String, byte[]> images = new HashMap<>();
            for (String k : new String[]{"image_best", "image_env", "image_action1"}) images.put(k, new byte[]{1, 2});
            b.putSerializable("images", images);
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FaceCheckResultActivity.start(host, b);
        FaceCheckResultActivity a = Robolectric.buildActivity(FaceCheckResultActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(host).getNextStartedActivityForResult();
        if (replies.length > 0) await(() -> a.isFinishing() || !text(a, R.id.tv_face_content).isEmpty());
        return a;
    }

    private void await(BooleanSupplier done) {
        MockBackend.await(done, 5000);
        assertTrue(done.getAsBoolean());
    }

    private String take(String path) throws InterruptedException {
        MockBackend.await(() -> backend.server.getRequestCount() > taken, 5000);
        RecordedRequest r = backend.server.takeRequest(1, SECONDS);
        taken++;
        assertNotNull("no request " + path, r);
        assertTrue(MockBackend.path(r), MockBackend.path(r).matches(path));
        return r.getBody().readUtf8();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean clickText(View v, String s) {
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) return v.performClick();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (clickText(((ViewGroup) v).getChildAt(i), s)) return true;
        return false;
    }

    private static <T extends DialogFragment> T dialog(FaceCheckResultActivity a, Class<T> type) {
        return a.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }
}
