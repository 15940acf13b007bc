package duia.duiaapp.login.api;

import static duia.duiaapp.login.Probe.has;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.evdanix.tool_core.net.HttpUtils;
import com.google.gson.Gson;

import duia.duiaapp.login.MockBackend;
import duia.duiaapp.login.Probe;
import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.core.model.FaceEntity;
import duia.duiaapp.login.core.model.UserInfoEntity;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FaceRequestsTest {
    private static final String FACE = "{\"state\":0,\"resInfo\":{\"checkStatus\":true,\"code\":\"vc\"}}";
    private static final String CFA = "/users/face/checkFaceAuth";
    private static final String DEL = "/users/face/delUserCheckFaceAuth";
    private MockBackend backend;
    private File best, env, action;

    @Before
    public void setUp() throws Exception {
        backend = new MockBackend();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "dev42");
        LoginUserInfoHelper.getInstance().setUserInfo(new Gson().fromJson("{\"id\":55}", UserInfoEntity.class));
        best = file("best-img");
        env = file("env-img");
        action = file("act-img");
    }

    @After
    public void tearDown() throws Exception {
        Probe.reset(backend);
    }

    private static File file(String text) throws Exception {
        File f = File.createTempFile("face", ".jpg");
        f.deleteOnExit();
        Files.write(f.toPath(), text.getBytes());
        return f;
    }

    private static void images(String body) {
        for (String part : new String[]{"best", "env", "action1"}) {
            assertTrue(body.contains("name=\"image_" + part + "\"; filename=\"image.jpg\""));
        }
        assertTrue(body.contains("best-img") && body.contains("env-img") && body.contains("act-img") && body.contains("dx"));
    }

    @Test
    public void uploadFaceSendsThePhotoWithTheDeviceId() throws Exception {
        Probe<String> p = Probe.run(backend, "{\"state\":0,\"resInfo\":\"url\"}", "/users/face/registerFace", c -> FaceRequests.uploadFace(9L, best, c));
        assertEquals("url", p.ok);
        has(p.fields, "userId", "9", "signtoken", "dev42");
        assertTrue(p.body.contains("name=\"inputStream\"; filename=\"image.jpg\"") && p.body.contains("best-img"));
    }

    @Test
    public void getFaceAuthNumberAsksForTheUser() throws Exception {
        Probe<FaceEntity.checkNumEntity> p = Probe.run(backend, "{\"state\":0,\"resInfo\":{}}", "/users/face/getFaceAuthNumber", c -> FaceRequests.getFaceAuthNumber(9L, c));
        assertNotNull(p.ok);
        has(p.fields, "userId", "9");
    }

    @Test
    public void checkFaceSignsImagesOnStatusOneAndSendsFormOnZero() throws Exception {
        Probe<FaceEntity.checkFaceEntity> p = Probe.run(backend, FACE, CFA, c -> FaceRequests.checkFace(0L, 1, "dx", best, env, action, c));
        assertTrue(p.ok.checkStatus);
        String sig = HttpUtils.getSignture(Map.of("userId", "55", "signtoken", "dev42", "status", "1", "checkType", "1", "delta", "dx"));
        has(p.fields, "userId", "55", "signtoken", "dev42", "status", "1", "checkType", "1", "signature", sig);
        images(p.body);
        p = Probe.run(backend, FACE, CFA, c -> FaceRequests.checkFace(9L, 0, "dx", null, null, null, c));
        has(p.fields, "userId", "9", "signtoken", "dev42", "status", "0", "checkType", "1", "delta", "000");
        FaceRequests.checkFace(9L, 2, "dx", best, env, action, new Probe<>());
        assertNull(backend.server.takeRequest(300, MILLISECONDS));
    }

    @Test
    public void checkFaceLogoutSignsFourValues() throws Exception {
        Probe<FaceEntity.checkFaceLogoutEntity> p = Probe.run(backend, FACE, DEL, c -> FaceRequests.checkFaceLogout(9L, 1, "dx", best, env, action, c));
        assertEquals("vc", p.ok.getCode());
        String sig = HttpUtils.getSignture(Map.of("userId", "9", "signtoken", "dev42", "status", "1", "delta", "dx"));
        has(p.fields, "userId", "9", "signtoken", "dev42", "status", "1", "signature", sig);
        images(p.body);
    }

    @Test
    public void otherStatesAndFailuresReachTheCaller() throws Exception {
        String bad = "{\"state\":4}";
        assertEquals(4, Probe.<String>run(backend, bad, "/users/face/registerFace", c -> FaceRequests.uploadFace(9L, best, c)).bad.getState());
        assertNotNull(Probe.<FaceEntity.checkNumEntity>run(backend, "x", "/users/face/getFaceAuthNumber", c -> FaceRequests.getFaceAuthNumber(9L, c)).err);
        assertNotNull(Probe.<FaceEntity.checkFaceEntity>run(backend, "x", CFA, c -> FaceRequests.checkFace(9L, 0, "dx", null, null, null, c)).err);
        assertEquals(4, Probe.<FaceEntity.checkFaceLogoutEntity>run(backend, bad, DEL, c -> FaceRequests.checkFaceLogout(0L, 1, "dx", best, env, action, c)).bad.getState());
    }
}
