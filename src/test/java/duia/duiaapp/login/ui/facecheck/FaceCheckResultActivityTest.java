/*
 * Drives FaceCheckResultActivity through each type value the tests use, with canned replies from
 * MockBackend, and checks the requests sent, the texts shown, the login state, and the broadcasts
 * and events posted. start launches the activity with a standard extras bundle and waits for the
 * first reply to be handled. take then pulls the recorded requests in the order they were sent.
 * setUp logs in user 7, subscribes to EventBus, listens for the login and logout broadcasts, and
 * records every MediaPlayer created, and tearDown undoes the subscription, the login and the
 * proxy.
 */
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
    private static final String PASSED = "{\"result\":\"验证成功\"}";
    private Application app;
    private MockBackend backend;
    private final List<Object> events = new ArrayList<>();
    private final List<String> broadcasts = new ArrayList<>();
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    /**
     * Counts requests already consumed by take, so take waits for a request beyond that count.
     */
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
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, filter);
        // ShadowMediaPlayer needs media info for a data source before it will prepare it; this
        // provider supplies empty info for any source so the failure sound can start.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadowPlayer) -> players.add(shadowPlayer));
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        LoginUserInfoHelper.getInstance().clearLoginInfo();
        backend.close();
    }

    @Subscribe
    public void onEvent(FaceLoginEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onEvent(LogoutSuccessEvent event) {
        events.add(event);
    }

    @Test
    public void failedLivenessPlaysTheSoundAndReportsStatusZero() throws Exception {
        FaceCheckResultActivity activity = start(-5, null, face(false, 2));
        // With no liveness result the activity still reports status 0, and sends delta 000 instead
        // of the extras' d.
        assertTrue(take("/users/face/checkFaceAuth").matches(".*status=0.*delta=000.*"));
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertEquals("验证未通过，您还有2次验证机会", text(activity, R.id.tv_face_content));
        assertEquals("再次检验", text(activity, R.id.tv_confirm_login));
        assertFalse(LoginUserInfoHelper.getInstance().isLoggedIn());

        // The failed check logged the user out, so the next case logs in again first.
        login();
        activity = start(-5, "{\"result\":\"失败\"}", face(false, 0));
        assertTrue(take("/users/face/checkFaceAuth").contains("status=0"));
        assertEquals("验证次数已用完，如有疑问请联系客服", text(activity, R.id.tv_face_content));
        assertEquals("联系客服", text(activity, R.id.tv_over_login));
        assertFalse(LoginUserInfoHelper.getInstance().isLoggedIn());
    }

    @Test
    public void passedLoginCheckFinishesTheLogin() throws Exception {
        FaceCheckResultActivity activity = start(-5, PASSED, face(true, 2));
        String body = take("/users/face/checkFaceAuth\\?userId=7&.*status=1.*");
        assertTrue(body.contains("image_best") && body.contains("image_env") && body.contains("image_action1"));
        assertTrue(activity.isFinishing());
        assertEquals(app.getPackageName() + ".loginSuccess", broadcasts.get(0));
        assertTrue(events.get(0) instanceof FaceLoginEvent);
        // A passed check is followed by a /classes/getStudent request.
        take("/classes/getStudent");
    }

    @Test
    public void failedLoginCheckShowsTheCountLeft() throws Exception {
        assertEquals("验证未通过，您还有1次验证机会", text(start(-5, PASSED, face(false, 1)), R.id.tv_face_content));
        login();
        // A reply with state -2 shows the extras' count of 3 as the chances left.
        assertEquals("验证未通过，您还有3次验证机会", text(start(-5, PASSED, "{\"state\":-2}"), R.id.tv_face_content));
        assertEquals(0, broadcasts.size());
    }

    @Test
    public void enrolmentUploadsTheBestImage() throws Exception {
        FaceCheckResultActivity activity = start(-6, PASSED, "{\"state\":-7}");
        assertEquals("验证次数已用完，如有疑问请联系客服", text(activity, R.id.tv_face_content));
        assertFalse(LoginUserInfoHelper.getInstance().isLoggedIn());

        login();
        activity = start(-6, PASSED, "{\"state\":0,\"resInfo\":\"ok\"}");
        // The first take consumes the request from the earlier start, whose state -7 reply was
        // never taken; only the second request belongs to this start.
        take("/users/face/registerFace.*");
        assertTrue(take("/users/face/registerFace\\?userId=7.*").contains("inputStream"));
        assertTrue(activity.isFinishing());
        assertTrue(events.get(0) instanceof FaceLoginEvent);
    }

    @Test
    public void deletionCheckLeadsToConfirmRetryOrEnd() throws Exception {
        FaceCheckResultActivity activity = start(-7, PASSED, face(true, 2));
        take("/users/face/delUserCheckFaceAuth\\?userId=7&.*status=1.*");
        assertEquals("确认注销", text(activity, R.id.tv_confirm_login));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.logout_result_title).getVisibility());

        activity = start(-7, PASSED, face(false, 2));
        assertEquals("验证未通过，您还有2次验证机会", text(activity, R.id.tv_face_content));
        assertTrue(LoginUserInfoHelper.getInstance().isLoggedIn());
        activity = start(-7, PASSED, face(false, 0));
        assertEquals("联系客服", text(activity, R.id.tv_over_login));
        assertTrue(LoginUserInfoHelper.getInstance().isLoggedIn());

        // With no result extras the activity makes no request and shows the confirm step directly.
        activity = start(-8, null);
        assertEquals("确认注销", text(activity, R.id.tv_confirm_login));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.logout_result_title).getVisibility());
        // Only the three starts with a result sent requests.
        assertEquals(3, backend.server.getRequestCount());
    }

    @Test
    public void confirmDeletionChecksPendingThenDeletes() throws Exception {
        ConnectivityManager connectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivityManager.getActiveNetworkInfo();
        // With no active network the click only shows a toast, and no dialog is added.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        FaceCheckResultActivity activity = start(-8, null);
        click(activity, R.id.tv_confirm_login);
        assertEquals("网络连接失败，请检查网络设置", ShadowToast.getTextOfLatestToast());
        assertNull(dialog(activity, LogoutTwiceDialog.class));
        shadowOf(connectivityManager).setActiveNetworkInfo(online);

        activity = start(-8, null);
        click(activity, R.id.tv_confirm_login);
        // Cancelling the second confirmation finishes the activity without any request.
        assertTrue(clickText(dialog(activity, LogoutTwiceDialog.class).getView(), "取消"));
        assertTrue(activity.isFinishing());

        // A pending review (resInfo true) stops the flow with a toast, so no delete request is
        // sent.
        confirmDeletion(start(-8, null), "{\"state\":0,\"resInfo\":true}");
        take("/users/face/isLogoutChecking");
        await(() -> "账号注销审核中，预计5-7个工作日".equals(ShadowToast.getTextOfLatestToast()));

        // Two replies are queued: the pending check answers false, and then the delete succeeds.
        FaceCheckResultActivity deleted = confirmDeletion(start(-8, null), "{\"state\":0,\"resInfo\":false}", "{\"state\":0,\"resInfo\":{\"deleteStatus\":true}}");
        take("/users/face/isLogoutChecking");
        String body = take("/users/face/deleteUser");
        assertTrue(body, body.contains("userId=7") && body.contains("logoutMode=0"));
        await(deleted::isFinishing);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("duia.login.outside.logout.success", broadcasts.get(0));
        assertTrue(events.get(0) instanceof LogoutSuccessEvent);

        activity = start(-7, PASSED, face(true, 2));
        take("/users/face/delUserCheckFaceAuth.*");
        // A non-zero state from the pending check does not block deletion. This path sends the
        // face reply's code V9 and logoutMode 1, while the path without a result sent logoutMode
        // 0.
        confirmDeletion(activity, "{\"state\":1}", "{\"state\":0,\"resInfo\":{\"deleteStatus\":false}}");
        take("/users/face/isLogoutChecking");
        body = take("/users/face/deleteUser");
        assertTrue(body, body.contains("code=V9") && body.contains("logoutMode=1"));
        await(() -> "注销失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void buttonsActByTheirText() throws Exception {
        FaceCheckResultActivity activity = start(-5, PASSED, face(false, 2));
        ((TextView) activity.findViewById(R.id.tv_confirm_login)).setText("确认");
        click(activity, R.id.tv_confirm_login);
        assertTrue(activity.isFinishing());
        assertEquals(app.getPackageName() + ".loginSuccess", broadcasts.get(0));

        // With the camera granted, the retry button opens LivenessActivity for result 100. Its OK
        // result restarts this activity with the same type and the new result, and finishes the
        // old one.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        activity = start(-5, PASSED, face(false, 2));
        click(activity, R.id.tv_confirm_login);
        FaceCheckResultActivity retry = activity;
        await(() -> shadowOf(retry).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult liveness = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LivenessActivity.class.getName(), liveness.intent.getComponent().getClassName());
        assertEquals(100, liveness.requestCode);
        shadowOf(activity).receiveResult(liveness.intent, Activity.RESULT_OK, new Intent().putExtra("result", PASSED));
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertEquals(-5, again.getIntExtra("type", 0));
        assertEquals(PASSED, again.getStringExtra("result"));
        assertTrue(activity.isFinishing());

        // With the camera denied, the permission library's BridgeActivity is started. Feeding it a
        // denied result for request code 2 makes the activity show OutOfPermissionDialog.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        FaceCheckResultActivity denied = start(-5, PASSED, face(false, 2));
        click(denied, R.id.tv_confirm_login);
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Robolectric.buildActivity(BridgeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get()
                .onRequestPermissionsResult(2, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        await(() -> dialog(denied, OutOfPermissionDialog.class) != null);

        // With no checks left, the contact-service button dials and finishes.
        activity = start(-5, PASSED, face(false, 0));
        click(activity, R.id.tv_over_login);
        assertEquals(Intent.ACTION_DIAL, shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }

    /**
     * Replies are queued before the click because requests start as soon as 确认 is pressed in the
     * second dialog.
     */
    private FaceCheckResultActivity confirmDeletion(FaceCheckResultActivity activity, String... replies) {
        for (String reply : replies) backend.reply(reply);
        click(activity, R.id.tv_confirm_login);
        assertTrue(clickText(dialog(activity, LogoutTwiceDialog.class).getView(), "确认"));
        return activity;
    }

    private void login() {
        LoginUserInfoHelper.getInstance().setUserInfo(new Gson().fromJson("{\"id\":7,\"mobile\":\"13800000000\",\"username\":\"u\"}", UserInfoEntity.class));
    }

    private static String face(boolean passed, int checksLeft) {
        return "{\"state\":0,\"resInfo\":{\"checkStatus\":" + passed + ",\"checkNum\":" + checksLeft + ",\"code\":\"V9\"}}";
    }

    /**
     * Replies are queued before launch, in the order the activity will request them. The extras
     * always carry type, a count of 3 and the phone number, and result, delta and images are added
     * only when a result is given.
     */
    private FaceCheckResultActivity start(int type, String result, String... replies) {
        for (String reply : replies) backend.reply(reply);
        Bundle extras = new Bundle();
        extras.putInt("type", type);
        extras.putInt("count", 3);
        extras.putString("myphone", "13800000000");
        if (result != null) {
            extras.putString("result", result);
            extras.putString("delta", "d");
            HashMap<String, byte[]> images = new HashMap<>();
            for (String name : new String[]{"image_best", "image_env", "image_action1"}) images.put(name, new byte[]{1, 2});
            extras.putSerializable("images", images);
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FaceCheckResultActivity.start(host, extras);
        // FaceCheckResultActivity.start only records an intent on the host, so the test builds the
        // activity itself from that intent.
        FaceCheckResultActivity activity = Robolectric.buildActivity(FaceCheckResultActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Also drops any for-result record of the launch, so the host's queue is empty afterwards.
        shadowOf(host).getNextStartedActivityForResult();
        // With replies queued, this waits until the first reply has been handled, that is, until
        // the activity finishes or fills its content text; without replies there is nothing to
        // wait for.
        if (replies.length > 0) await(() -> activity.isFinishing() || !text(activity, R.id.tv_face_content).isEmpty());
        return activity;
    }

    private void await(BooleanSupplier done) {
        MockBackend.await(done, 5000);
        // MockBackend.await only stops on a timeout, so the condition is asserted afterwards to
        // fail the test instead of going on.
        assertTrue(done.getAsBoolean());
    }

    private String take(String path) throws InterruptedException {
        // Requests arrive from a background thread, so this waits until the server has seen more
        // than taken requests before taking one.
        MockBackend.await(() -> backend.server.getRequestCount() > taken, 5000);
        RecordedRequest request = backend.server.takeRequest(1, SECONDS);
        // taken is incremented before the null check, so a missing request still counts.
        taken++;
        assertNotNull("no request " + path, request);
        // matches needs the whole path and query to fit the pattern, and the actual path is the
        // failure message.
        assertTrue(MockBackend.path(request), MockBackend.path(request).matches(path));
        return request.getBody().readUtf8();
    }

    private static String text(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    private static void click(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean clickText(View view, String text) {
        // Depth-first; clicks the first TextView whose text equals the given text and returns what
        // performClick returned.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view.performClick();
        if (view instanceof ViewGroup) for (int index = 0; index < ((ViewGroup) view).getChildCount(); index++) if (clickText(((ViewGroup) view).getChildAt(index), text)) return true;
        return false;
    }

    private static <T extends DialogFragment> T dialog(FaceCheckResultActivity activity, Class<T> type) {
        // The first fragment of the given type in the activity's fragment manager, or null when
        // there is none.
        return activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }
}
