/*
 * Tests LoginManager's chain after a login and its logout against a mock server. setUp installs a
 * dispatcher that records each request body by path and answers from the replies map. It also
 * subscribes this test to EventBus and listens for the local login-success broadcast. Each test
 * drives handleLogin or setLoginListener, then waits for the recorded requests, events,
 * broadcasts, toasts and started activities. LoginManager and LoginUserInfoHelper are reached
 * through getInstance and outlive a test, so tearDown resets the static settings and the shared
 * statistics bundle.
 */
package duia.duiaapp.login.ui.userlogin.login.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.CookieManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evdanix.tool_core.helper.AppSettings;
import com.evdanix.tool_core.utils.TimeFormatUtils;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import duia.duiaapp.login.MockBackend;
import duia.duiaapp.login.R;
import duia.duiaapp.login.core.config.LoginModeSettings;
import duia.duiaapp.login.core.config.LoginSettings;
import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.core.helper.TongjiParamsHolder;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.ui.userinfo.view.DuiaAuthLoginActivity;
import duia.duiaapp.login.ui.userlogin.bind.view.BindPhoneActivity;
import duia.duiaapp.login.ui.userlogin.login.event.FaceLoginEvent;
import duia.duiaapp.login.ui.userlogin.login.event.LoginEvent;
import duia.duiaapp.login.ui.userlogin.login.event.LoginStatusEvent;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {
    /**
     * A user with id, username, mobile, sid and loginToken all set, so it passes the check that
     * sends incomplete users to BindPhoneActivity.
     */
    private static final String FULL = "{\"id\":5,\"username\":\"u\",\"mobile\":\"138\",\"sid\":\"s1\",\"loginToken\":\"tok\"}";
    private final Application app = RuntimeEnvironment.getApplication();
    private final Map<String, String> replies = new HashMap<>();
    /**
     * The dispatcher writes this on the server's thread while the test thread reads it, hence the
     * concurrent map.
     */
    private final Map<String, String> requests = new ConcurrentHashMap<>();
    /**
     * Every event posted to the default bus lands here in posting order, since onEvent subscribes
     * to Object.
     */
    private final List<Object> events = new ArrayList<>();
    private final List<Intent> broadcasts = new ArrayList<>();
    private MockBackend backend;

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        backend = new MockBackend();
        backend.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = MockBackend.path(request);
                requests.put(path, request.getBody().readUtf8());
                // Replies are keyed by the last path segment, so "/classes/getStudent" reads
                // replies.get("getStudent"). A path with no entry gets {"state":1}.
                String body = replies.getOrDefault(path.substring(path.lastIndexOf('/') + 1), "{\"state\":1}");
                // The literal "500" is not sent as a body; it becomes an HTTP 500 response.
                return body.equals("500") ? new MockResponse().setResponseCode(500) : new MockResponse().setBody(body);
            }
        });
        EventBus.getDefault().register(this);
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter(app.getPackageName() + ".loginSuccess"));
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
        EventBus.getDefault().unregister(this);
        LoginSettings.needLoginCallback = false;
        LoginModeSettings.loginMode = 0;
        TongjiParamsHolder.getInstance().getBundle().clear();
    }

    private static UserInfoEntity user(String json) {
        return new Gson().fromJson(json, UserInfoEntity.class);
    }

    /**
     * Waits up to 5000 for the request, fails if it never came, and removes it so the next take on
     * that path sees only a newer request. A second request to the same path before take replaces
     * the first body.
     */
    private String take(String path) {
        MockBackend.await(() -> requests.containsKey(path), 5000);
        assertTrue(path + " not requested", requests.containsKey(path));
        return requests.remove(path);
    }

    /**
     * The FaceLoginEvent marks the end of a handleLogin run, in success and failure alike.
     */
    private void awaitLogin() throws InterruptedException {
        MockBackend.await(() -> events.stream().anyMatch(event -> event instanceof FaceLoginEvent), 5000);
        assertTrue(events.stream().anyMatch(event -> event instanceof FaceLoginEvent));
    }

    /**
     * A started BindPhoneActivity serves as the earlier screen, so the test can check whether the
     * login finishes it.
     */
    private Activity screen() {
        return Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
    }

    @Test
    public void missingMobileOrUsernameOpensBindPhone() {
        // With only an id, BindPhoneActivity opens with userId 5 and isSetNick true.
        LoginManager.getInstance().handleLogin(app, user("{\"id\":5}"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(5, intent.getIntExtra("userId", 0));
        assertTrue(intent.getBooleanExtra("isSetNick", false));
        // A username without a mobile still opens it, but without isSetNick.
        LoginManager.getInstance().handleLogin(app, user("{\"id\":6,\"username\":\"u\"}"));
        assertFalse(shadowOf(app).getNextStartedActivity().hasExtra("isSetNick"));
        // A mobile without a username opens it with jump 2.
        LoginManager.getInstance().handleLogin(app, user("{\"id\":7,\"mobile\":\"138\"}"));
        intent = shadowOf(app).getNextStartedActivity();
        assertEquals(7, intent.getIntExtra("userId", 0));
        assertEquals(2, intent.getIntExtra("jump", 0));
    }

    @Test
    public void fullLoginLoadsStudentThenVipAndCompletes() throws Exception {
        // getStudent answers with studentId 9, which must then appear in the getUserVip body.
        replies.put("getStudent", "{\"state\":0,\"resInfo\":{\"studentId\":9,\"name\":\"S\"}}");
        replies.put("getUserVip", "{\"state\":0,\"resInfo\":{}}");
        // This entry must come back inside the broadcast's "scheme" bundle, and with it present
        // DuiaAuthLoginActivity is started.
        TongjiParamsHolder.getInstance().getBundle().putString("DUIA_AUTH_LOGIN", "x");
        Activity earlier = screen();
        LoginManager.getInstance().handleLogin(earlier, user(FULL));
        assertTrue(take("/classes/getStudent").contains("userId=5"));
        assertEquals("userId=5&studentId=9", take("/users/getUserVip"));
        awaitLogin();
        assertTrue(earlier.isFinishing());
        // The login day is saved as yyyy.MM.dd in duia_preference under duia_login.
        assertEquals(TimeFormatUtils.format(System.currentTimeMillis(), "yyyy.MM.dd"),
                app.getSharedPreferences("duia_preference", 0).getString("duia_login", null));
        assertEquals("s1", AppSettings.getUserInfoSid());
        assertEquals("x", broadcasts.get(0).getBundleExtra("scheme").getString("DUIA_AUTH_LOGIN"));
        assertEquals(app.getString(R.string.toast_d_login_success), ShadowToast.getTextOfLatestToast());
        assertEquals("tok", app.getSharedPreferences("login_user", 0).getString("loginToken", null));
        // The mobile, not the username, is stored as the password account.
        assertEquals("138", AppSettings.getPwAccount());
        assertEquals(9, LoginUserInfoHelper.getInstance().getUserInfo().getStudentId());
        assertEquals(DuiaAuthLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Events arrive in this order: a LoginStatusEvent with status 1, then the FaceLoginEvent.
        assertEquals(1, ((LoginStatusEvent) events.get(0)).status);
        assertTrue(events.get(1) instanceof FaceLoginEvent);
    }

    @Test
    public void noStudentLoadsVipWithZeroAndWaitsForLoginCallback() throws Exception {
        // With needLoginCallback true the broadcast is still sent, but the earlier screen is not
        // finished and no activity is started.
        LoginSettings.needLoginCallback = true;
        // A state-0 reply without resInfo counts as no student, so studentId 0 is sent to
        // getUserVip.
        replies.put("getStudent", "{\"state\":0}");
        replies.put("getUserVip", "{\"state\":0}");
        Activity earlier = screen();
        LoginManager.getInstance().handleLogin(earlier, user(FULL));
        assertEquals("userId=5&studentId=0", take("/users/getUserVip"));
        awaitLogin();
        assertEquals(1, broadcasts.size());
        assertFalse(earlier.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void failuresOfTheChain() throws Exception {
        // An HTTP 500 on getStudent ends in the generic error toast.
        replies.put("getStudent", "500");
        LoginManager.getInstance().handleLogin(app, user(FULL));
        take("/classes/getStudent");
        MockBackend.await(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertEquals(app.getString(R.string.str_duia_d_erroinfo), ShadowToast.getTextOfLatestToast());

        // State 2 still completes the login and leaves the user logged in.
        replies.put("getStudent", "{\"state\":2}");
        LoginManager.getInstance().handleLogin(app, user(FULL));
        awaitLogin();
        assertTrue(LoginUserInfoHelper.getInstance().isLoggedIn());

        // Cleared so the indexes below only see events from this run.
        events.clear();
        // State 1 still posts a FaceLoginEvent, but the user ends logged out and the last event is
        // a LoginEvent with loggedIn false.
        replies.put("getStudent", "{\"state\":1}");
        LoginManager.getInstance().handleLogin(app, user(FULL));
        awaitLogin();
        assertFalse(LoginUserInfoHelper.getInstance().isLoggedIn());
        assertFalse(((LoginEvent) events.get(events.size() - 1)).loggedIn);

        events.clear();
        replies.put("getStudent", "{\"state\":0,\"resInfo\":{\"studentId\":9}}");
        // A failing getUserVip after a found student still ends with a FaceLoginEvent.
        replies.put("getUserVip", "500");
        LoginManager.getInstance().handleLogin(app, user(FULL));
        take("/users/getUserVip");
        awaitLogin();
    }

    @Test
    public void logoutSendsTokenAndClearsOnlyOnSuccess() throws Exception {
        // loginMode 3 shows up as appType=3 in the logout body.
        LoginModeSettings.loginMode = 3;
        // A one-element array, so the lambda can count listener calls.
        int[] calls = new int[1];
        LoginManager.LoginListener listener = () -> calls[0]++;
        // Starts logged out before the first registration.
        LoginUserInfoHelper.getInstance().clearLoginInfo();
        LoginManager.getInstance().setLoginListener(listener);
        replies.put("loginOut", "{\"state\":0,\"resInfo\":\"ok\"}");
        // Setting a user and registering the listener again sends /users/loginOut with that user's
        // id and token.
        LoginUserInfoHelper.getInstance().setUserInfo(user(FULL));
        CookieManager.getInstance().setCookie(".evdanix.com", "a=b");
        LoginManager.getInstance().setLoginListener(listener);
        assertEquals("userId=5&loginToken=tok&appType=3", take("/users/loginOut"));
        // On state 0 the listener runs once, the user is cleared and the cookie set above is
        // removed.
        MockBackend.await(() -> calls[0] == 1, 5000);
        assertEquals(1, calls[0]);
        assertFalse(LoginUserInfoHelper.getInstance().isLoggedIn());
        assertNull(CookieManager.getInstance().getCookie(".evdanix.com"));

        // A non-zero state shows its stateInfo as a toast.
        replies.put("loginOut", "{\"state\":1,\"stateInfo\":\"busy\"}");
        LoginUserInfoHelper.getInstance().setUserInfo(user(FULL));
        LoginManager.getInstance().setLoginListener(listener);
        take("/users/loginOut");
        MockBackend.await(() -> "busy".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("busy", ShadowToast.getTextOfLatestToast());
        // A 500 shows the generic error toast; neither failure calls the listener or logs the user
        // out.
        replies.put("loginOut", "500");
        LoginManager.getInstance().setLoginListener(listener);
        take("/users/loginOut");
        // Waits until the toast text changes away from the previous "busy".
        MockBackend.await(() -> !"busy".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(app.getString(R.string.str_duia_d_erroinfo), ShadowToast.getTextOfLatestToast());
        assertEquals(1, calls[0]);
        assertTrue(LoginUserInfoHelper.getInstance().isLoggedIn());
    }
}
