package duia.duiaapp.login.ui.userlogin.login.remote;

import static duia.duiaapp.login.Probe.has;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import duia.duiaapp.login.MockBackend;
import duia.duiaapp.login.Probe;
import duia.duiaapp.login.core.config.LoginSettings;
import duia.duiaapp.login.core.model.OnekeyUserInfoEntity;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.ui.userlogin.register.model.VerifyCodeResult;

import java.util.Base64;
import java.util.List;
import java.util.function.Consumer;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginApisTest {
    private static final String PHONE = "13800001111";
    private MockBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new MockBackend();
    }

    @After
    public void tearDown() throws Exception {
        Probe.reset(backend);
        LoginSettings.loginType = 0;
    }

    private HttpUrl user(String path, Consumer<Probe<UserInfoEntity>> call) throws Exception {
        Probe<UserInfoEntity> p = Probe.run(backend, "{\"state\":0,\"resInfo\":{\"id\":9}}", path, call);
        assertEquals(9, p.ok.getId());
        return p.fields;
    }

    private static void encrypted(HttpUrl f, String... names) {
        for (String n : names) {
            assertEquals(n, 64, Base64.getDecoder().decode(f.queryParameter(n)).length);
        }
    }

    @Test
    public void accountLoginAndBindSendEncryptedCredentials() throws Exception {
        LoginSettings.loginType = 3;
        AccountLoginApi api = new AccountLoginApi();
        HttpUrl f = user("/users/login", c -> api.loginByAccount(PHONE, "secret", 7, "tok", c));
        encrypted(f, "loginAccount", "passWord");
        has(f, "encryption", "1", "appType", "7", "token", "tok", "type", "3");
        f = user("/users/face/login", c -> api.bindAccount(PHONE, "secret", 7, "sig", c));
        encrypted(f, "loginAccount", "passWord");
        has(f, "encryption", "1", "appType", "7", "signtoken", "sig", "type", "3");
    }

    @Test
    public void smsRequestsSendTheEncryptedPhone() throws Exception {
        RegisterApi reg = new RegisterApi();
        PhoneLoginApi phone = new PhoneLoginApi();
        List<Consumer<Probe<VerifyCodeResult>>> sends = List.of(c -> reg.register(PHONE, 7, 2, c), c -> phone.registerByPhone(PHONE, 7, 2, c));
        for (Consumer<Probe<VerifyCodeResult>> send : sends) {
            Probe<VerifyCodeResult> p = Probe.run(backend, "{\"state\":0,\"resInfo\":{}}", "/phone/sendVerifyCode", send);
            assertNotNull(p.ok);
            encrypted(p.fields, "phone");
            has(p.fields, "encryption", "1", "sendType", "7", "verifyCodeType", "2");
        }
        Probe<String> p = Probe.run(backend, "{\"state\":0,\"resInfo\":\"ok\"}", "/phone/checkVerifyCode", c -> phone.sendSmsCode(PHONE, "4321", c));
        assertEquals("ok", p.ok);
        encrypted(p.fields, "phone");
        has(p.fields, "encryption", "1", "code", "4321", "verifyCodeType", "1");
        HttpUrl f = user("/users/msgLogin", c -> phone.loginByPhone(PHONE, "4321", 5, "tok", 7, c));
        encrypted(f, "phone");
        has(f, "encryption", "1", "code", "4321", "appType", "5", "token", "tok", "type", "7");
        f = user("/users/face/msgLogin", c -> phone.bindPhone(PHONE, "4321", 5, "sig", 7, c));
        encrypted(f, "phone");
        has(f, "code", "4321", "appType", "5", "signtoken", "sig", "type", "7");
        f = user("/users/changeLogin", c -> reg.registerWithCode(PHONE, "4321", 7, "tok", c));
        encrypted(f, "phone");
        has(f, "encryption", "1", "code", "4321", "appType", "7", "token", "tok");
    }

    @Test
    public void oneKeyRequestsSendThePlainPhone() throws Exception {
        OneKeyLoginApi api = new OneKeyLoginApi();
        Probe<OnekeyUserInfoEntity> p = Probe.run(backend, "{\"state\":0,\"resInfo\":{}}", "/users/verifyLogin", c -> api.oneKeyLogin(PHONE, 2, 7, "nick", "app", c));
        assertNotNull(p.ok);
        has(p.fields, "loginToken", PHONE, "verifyType", "2", "type", "7", "loginType", "nick", "signtoken", "app", "platform", "1");
        has(user("/users/otherLogin", c -> api.oneKeyLoginWithCode(PHONE, 2, 7, "tok", 4, c)),
                "key", PHONE, "keyType", "2", "appType", "7", "token", "tok", "type", "4");
        has(user("/users/face/otherLogin", c -> api.oneKeyBindWithCode(PHONE, 2, 7, "sig", 4, c)),
                "key", PHONE, "keyType", "2", "appType", "7", "signtoken", "sig", "type", "4");
        has(user("/login/wechatLogin", c -> api.oneKeyBind(true, 9, "icc", 2, PHONE, "pw", c)),
                "openId", PHONE, "unionId", "pw", "appType", "9", "signtoken", "icc", "type", "2", "face", "true");
    }

    @Test
    public void otherStateGoesToOnExceptionAndFailureToOnError() throws Exception {
        AccountLoginApi api = new AccountLoginApi();
        Probe<UserInfoEntity> p = Probe.run(backend, "{\"state\":3,\"stateInfo\":\"wrong\"}", "/users/login", c -> api.loginByAccount(PHONE, "x", 7, "t", c));
        assertEquals(3, p.bad.getState());
        assertEquals("wrong", p.bad.getStateInfo());
        p = Probe.run(backend, "not json", "/users/login", c -> api.loginByAccount(PHONE, "x", 7, "t", c));
        assertNotNull(p.err);
    }
}
