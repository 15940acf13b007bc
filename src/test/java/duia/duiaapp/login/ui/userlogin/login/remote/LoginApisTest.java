/*
 * Tests that the login, binding, SMS and one-key API wrappers reach the expected backend paths
 * with the expected fields, and that their replies reach the right callback. Most cases go through
 * Probe.run. It is given the mock backend, a canned JSON reply, the expected path, and a lambda
 * that starts the call with the probe as callback. The probe then exposes the parsed success
 * value, a bad-state result or an error, and the sent fields as an HttpUrl. The static
 * LoginSettings.loginType is shared between tests, so tearDown resets it.
 */
package duia.duiaapp.login.ui.userlogin.login.remote;

import static duia.duiaapp.login.Probe.has;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evdanix.tool_core.net.ServiceGenerator;

import duia.duiaapp.login.MockBackend;
import duia.duiaapp.login.Probe;
import duia.duiaapp.login.api.LoginApiService;
import duia.duiaapp.login.core.config.LoginSettings;
import duia.duiaapp.login.core.model.OnekeyUserInfoEntity;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.ui.userlogin.register.model.VerifyCodeResult;

import java.util.Base64;
import java.util.List;
import java.util.function.Consumer;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginApisTest {
    /**
     * Only the one-key requests send this as-is; every other request here must carry it in
     * encrypted form.
     */
    private static final String PHONE = "13800001111";
    private MockBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new MockBackend();
    }

    @After
    public void tearDown() throws Exception {
        Probe.reset(backend);
        // accountLoginAndBindSendEncryptedCredentials sets this static to 3, and the expected
        // "type" field depends on it, so it is put back for later tests.
        LoginSettings.loginType = 0;
    }

    /**
     * Runs a call whose canned reply is a user with id 9, checks that the id was parsed from
     * resInfo, and returns the sent fields so the caller can check them.
     */
    private HttpUrl user(String path, Consumer<Probe<UserInfoEntity>> call) throws Exception {
        Probe<UserInfoEntity> probe = Probe.run(backend, "{\"state\":0,\"resInfo\":{\"id\":9}}", path, call);
        assertEquals(9, probe.success.getId());
        return probe.fields;
    }

    /**
     * Each named field must be Base64 that decodes to exactly 64 bytes. A plain value such as
     * PHONE (11 characters) is not valid Base64, so the check fails if a value is sent
     * unencrypted.
     */
    private static void encrypted(HttpUrl fields, String... names) {
        for (String name : names) {
            assertEquals(name, 64, Base64.getDecoder().decode(fields.queryParameter(name)).length);
        }
    }

    @Test
    public void accountLoginAndBindSendEncryptedCredentials() throws Exception {
        // With loginType 3, both account requests must carry type=3 even though neither call takes
        // a type argument.
        LoginSettings.loginType = 3;
        AccountLoginApi api = new AccountLoginApi();
        HttpUrl fields = user("/users/login", callback -> api.loginByAccount(PHONE, "secret", 7, "tok", callback));
        encrypted(fields, "loginAccount", "passWord");
        has(fields, "encryption", "1", "appType", "7", "token", "tok", "type", "3");
        fields = user("/users/face/login", callback -> api.bindAccount(PHONE, "secret", 7, "sig", callback));
        encrypted(fields, "loginAccount", "passWord");
        has(fields, "encryption", "1", "appType", "7", "signtoken", "sig", "type", "3");
    }

    @Test
    public void smsRequestsSendTheEncryptedPhone() throws Exception {
        RegisterApi reg = new RegisterApi();
        PhoneLoginApi phone = new PhoneLoginApi();
        // Both wrappers hit the same path with the same fields, so one loop checks them both; the
        // arguments 7 and 2 come back as sendType and verifyCodeType.
        List<Consumer<Probe<VerifyCodeResult>>> sends = List.of(callback -> reg.sendVerifyCode(PHONE, 7, 2, callback), callback -> phone.sendVerifyCode(PHONE, 7, 2, callback));
        for (Consumer<Probe<VerifyCodeResult>> send : sends) {
            Probe<VerifyCodeResult> probe = Probe.run(backend, "{\"state\":0,\"resInfo\":{}}", "/phone/sendVerifyCode", send);
            assertNotNull(probe.success);
            encrypted(probe.fields, "phone");
            has(probe.fields, "encryption", "1", "sendType", "7", "verifyCodeType", "2");
        }
        // checkSmsCode takes no type argument, yet the request must carry verifyCodeType=1.
        Probe<String> probe = Probe.run(backend, "{\"state\":0,\"resInfo\":\"ok\"}", "/phone/checkVerifyCode", callback -> phone.checkSmsCode(PHONE, "4321", callback));
        assertEquals("ok", probe.success);
        encrypted(probe.fields, "phone");
        has(probe.fields, "encryption", "1", "code", "4321", "verifyCodeType", "1");
        // The arguments 5 and 7 land in appType and type, in that order.
        HttpUrl fields = user("/users/msgLogin", callback -> phone.loginByPhone(PHONE, "4321", 5, "tok", 7, callback));
        encrypted(fields, "phone");
        has(fields, "encryption", "1", "code", "4321", "appType", "5", "token", "tok", "type", "7");
        fields = user("/users/face/msgLogin", callback -> phone.bindPhone(PHONE, "4321", 5, "sig", 7, callback));
        encrypted(fields, "phone");
        has(fields, "code", "4321", "appType", "5", "signtoken", "sig", "type", "7");
        fields = user("/users/changeLogin", callback -> reg.registerWithCode(PHONE, "4321", 7, "tok", callback));
        encrypted(fields, "phone");
        has(fields, "encryption", "1", "code", "4321", "appType", "7", "token", "tok");
    }

    @Test
    public void oneKeyRequestsSendThePlainPhone() throws Exception {
        OneKeyLoginApi api = new OneKeyLoginApi();
        // Arguments map by position: PHONE to loginToken, 2 to verifyType, 7 to type, "nick" to
        // loginType and "app" to signtoken. platform=1 is added with no argument behind it.
        Probe<OnekeyUserInfoEntity> probe = Probe.run(backend, "{\"state\":0,\"resInfo\":{}}", "/users/verifyLogin", callback -> api.oneKeyLogin(PHONE, 2, 7, "nick", "app", callback));
        assertNotNull(probe.success);
        has(probe.fields, "loginToken", PHONE, "verifyType", "2", "type", "7", "loginType", "nick", "signtoken", "app", "platform", "1");
        has(user("/users/otherLogin", callback -> api.oneKeyLoginWithCode(PHONE, 2, 7, "tok", 4, callback)),
                "key", PHONE, "keyType", "2", "appType", "7", "token", "tok", "type", "4");
        has(user("/users/face/otherLogin", callback -> api.oneKeyBindWithCode(PHONE, 2, 7, "sig", 4, callback)),
                "key", PHONE, "keyType", "2", "appType", "7", "signtoken", "sig", "type", "4");
        // oneKeyBind goes to the WeChat login path: PHONE lands in openId, "pw" in unionId, 9 in
        // appType, "icc" in signtoken and the boolean true in face.
        has(user("/login/wechatLogin", callback -> api.oneKeyBind(true, 9, "icc", 2, PHONE, "pw", callback)),
                "openId", PHONE, "unionId", "pw", "appType", "9", "signtoken", "icc", "type", "2", "face", "true");
    }

    @Test
    public void photoRegistrationSendsPasswordAndCodeInTheBody() throws Exception {
        // This call bypasses Probe, so the reply is queued directly and the raw request is read
        // back from the server.
        backend.reply("{\"state\":0,\"resInfo\":{\"id\":9}}");
        MediaType text = MediaType.parse("text/plain");
        // blockingFirst waits for the parsed reply, so by the next line the request has already
        // reached the server.
        ServiceGenerator.getService(LoginApiService.class).registV2Multipart(PHONE, 0, RequestBody.create(text, "secret"), "nick", "1", "tok",
                RequestBody.create(text, "4321"), 1, "key", 2, RequestBody.create(MediaType.parse("image/png"), new byte[]{1}), "open", "union", 7, 1).blockingFirst();
        // takeRequest gives null if nothing arrived within 5 seconds, and the next line would then
        // throw a NullPointerException.
        RecordedRequest request = backend.server.takeRequest(5, SECONDS);
        String line = request.getRequestLine();
        String body = request.getBody().readUtf8();
        // The password and the code are multipart parts, so neither may appear in the request
        // line, that is, in the URL.
        assertFalse(line, line.contains("secret") || line.contains("4321"));
        // Both must appear in the body, each under its own form-data part name.
        assertTrue(body, body.contains("name=\"passWord\"") && body.contains("secret") && body.contains("name=\"code\"") && body.contains("4321"));
    }

    @Test
    public void otherStateGoesToOnExceptionAndFailureToOnError() throws Exception {
        AccountLoginApi api = new AccountLoginApi();
        // A reply with a state other than 0 is delivered as a bad result carrying the state and
        // stateInfo from the JSON.
        Probe<UserInfoEntity> probe = Probe.run(backend, "{\"state\":3,\"stateInfo\":\"wrong\"}", "/users/login", callback -> api.loginByAccount(PHONE, "x", 7, "t", callback));
        assertEquals(3, probe.bad.getState());
        assertEquals("wrong", probe.bad.getStateInfo());
        // A body that cannot be parsed as JSON ends as an error instead.
        probe = Probe.run(backend, "not json", "/users/login", callback -> api.loginByAccount(PHONE, "x", 7, "t", callback));
        assertNotNull(probe.err);
    }
}
