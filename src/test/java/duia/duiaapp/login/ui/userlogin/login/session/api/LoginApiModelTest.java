package duia.duiaapp.login.ui.userlogin.login.session.api;

import static duia.duiaapp.login.Probe.has;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.Gson;

import duia.duiaapp.login.MockBackend;
import duia.duiaapp.login.Probe;
import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.core.model.StudentIEntity;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.core.model.UserVipEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginApiModelTest {

    @Test
    public void fetchesStudentAndVipAndLogsOutWithTheStoredToken() throws Exception {
        LoginApiModel model = new LoginApiModel();
        MockBackend backend = new MockBackend();
        try {
            Probe<StudentIEntity> s = Probe.run(backend, "{\"state\":0,\"resInfo\":{\"studentId\":12}}", "/classes/getStudent", c -> model.fetchStudentInfo(9, c));
            assertEquals(12, s.ok.getStudentId());
            has(s.fields, "userId", "9");
            Probe<UserVipEntity> v = Probe.run(backend, "{\"state\":0,\"resInfo\":{}}", "/users/getUserVip", c -> model.fetchVipInfo(9, 12, c));
            assertNotNull(v.ok);
            has(v.fields, "userId", "9", "studentId", "12");
            LoginUserInfoHelper.getInstance().setUserInfo(new Gson().fromJson("{\"id\":9,\"loginToken\":\"lt5\"}", UserInfoEntity.class));
            Probe<String> t = Probe.run(backend, "{\"state\":0,\"resInfo\":\"bye\"}", "/users/loginOut", c -> model.fetchUserToken(9, 2, c));
            assertEquals("bye", t.ok);
            has(t.fields, "userId", "9", "loginToken", "lt5", "appType", "2");
        } finally {
            Probe.reset(backend);
        }
    }
}
