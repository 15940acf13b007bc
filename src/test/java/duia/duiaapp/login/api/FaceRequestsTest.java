/*
 * Checks that each FaceRequests call sends the expected path, fields, signature and image parts,
 * and routes the reply to the right callback. Each test goes through Probe.run, which queues the
 * reply and captures one request. setUp fixes the device id and the stored user so the expected
 * field values are known. Every test ends with Probe.reset to drop the proxy settings and the
 * user.
 */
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
    /**
     * A success reply whose resInfo parses into both the check entity and the logout entity, so
     * one constant serves both endpoints.
     */
    private static final String FACE = "{\"state\":0,\"resInfo\":{\"checkStatus\":true,\"code\":\"vc\"}}";
    private static final String CFA = "/users/face/checkFaceAuth";
    private static final String DEL = "/users/face/delUserCheckFaceAuth";
    private MockBackend backend;
    private File best, env, action;

    @Before
    public void setUp() throws Exception {
        backend = new MockBackend();
        // The tests expect this device id as the signtoken field of every request.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "dev42");
        // A stored user with id 55 shows where a request falls back to the logged-in id: checkFace
        // with userId 0 sends 55.
        LoginUserInfoHelper.getInstance().setUserInfo(new Gson().fromJson("{\"id\":55}", UserInfoEntity.class));
        best = file("best-img");
        env = file("env-img");
        action = file("act-img");
    }

    @After
    public void tearDown() throws Exception {
        Probe.reset(backend);
    }

    /**
     * Each temp file holds a short marker text, so the multipart body can be searched for the
     * marker to prove that file was attached.
     */
    private static File file(String text) throws Exception {
        File photo = File.createTempFile("face", ".jpg");
        photo.deleteOnExit();
        Files.write(photo.toPath(), text.getBytes());
        return photo;
    }

    /**
     * All three image parts must be present under their own part names with the file name
     * image.jpg. The delta value dx must also appear somewhere in the body.
     */
    private static void images(String body) {
        for (String part : new String[]{"best", "env", "action1"}) {
            assertTrue(body.contains("name=\"image_" + part + "\"; filename=\"image.jpg\""));
        }
        assertTrue(body.contains("best-img") && body.contains("env-img") && body.contains("act-img") && body.contains("dx"));
    }

    @Test
    public void uploadFaceSendsThePhotoWithTheDeviceId() throws Exception {
        Probe<String> probe = Probe.run(backend, "{\"state\":0,\"resInfo\":\"url\"}", "/users/face/registerFace", callback -> FaceRequests.uploadFace(9L, best, callback));
        assertEquals("url", probe.success);
        has(probe.fields, "userId", "9", "signtoken", "dev42");
        assertTrue(probe.body.contains("name=\"inputStream\"; filename=\"image.jpg\"") && probe.body.contains("best-img"));
    }

    @Test
    public void getFaceAuthNumberAsksForTheUser() throws Exception {
        Probe<FaceEntity.checkNumEntity> probe = Probe.run(backend, "{\"state\":0,\"resInfo\":{}}", "/users/face/getFaceAuthNumber", callback -> FaceRequests.getFaceAuthNumber(9L, callback));
        assertNotNull(probe.success);
        has(probe.fields, "userId", "9");
    }

    @Test
    public void checkFaceSignsImagesOnStatusOneAndSendsFormOnZero() throws Exception {
        Probe<FaceEntity.checkFaceEntity> probe = Probe.run(backend, FACE, CFA, callback -> FaceRequests.checkFace(0L, 1, "dx", best, env, action, callback));
        assertTrue(probe.success.checkStatus);
        // The signature is computed over five values including delta, even though delta is not
        // among the query fields checked below.
        String sig = HttpUtils.getSignture(Map.of("userId", "55", "signtoken", "dev42", "status", "1", "checkType", "1", "delta", "dx"));
        has(probe.fields, "userId", "55", "signtoken", "dev42", "status", "1", "checkType", "1", "signature", sig);
        images(probe.body);
        // With status 0 the same call sends a form body with delta 000 in place of the given dx,
        // and accepts null images.
        probe = Probe.run(backend, FACE, CFA, callback -> FaceRequests.checkFace(9L, 0, "dx", null, null, null, callback));
        has(probe.fields, "userId", "9", "signtoken", "dev42", "status", "0", "checkType", "1", "delta", "000");
        // A status outside 0 and 1 sends nothing: no request reaches the server within 300 ms.
        FaceRequests.checkFace(9L, 2, "dx", best, env, action, new Probe<>());
        assertNull(backend.server.takeRequest(300, MILLISECONDS));
    }

    @Test
    public void checkFaceLogoutSignsFourValues() throws Exception {
        Probe<FaceEntity.checkFaceLogoutEntity> probe = Probe.run(backend, FACE, DEL, callback -> FaceRequests.checkFaceLogout(9L, 1, "dx", best, env, action, callback));
        assertEquals("vc", probe.success.getCode());
        // Unlike checkFace, this signature covers no checkType.
        String sig = HttpUtils.getSignture(Map.of("userId", "9", "signtoken", "dev42", "status", "1", "delta", "dx"));
        has(probe.fields, "userId", "9", "signtoken", "dev42", "status", "1", "signature", sig);
        images(probe.body);
    }

    @Test
    public void otherStatesAndFailuresReachTheCaller() throws Exception {
        String bad = "{\"state\":4}";
        // A parsed reply with a non-zero state reaches onException with that state. A body that is
        // not JSON, as in the next two calls, reaches onError instead.
        assertEquals(4, Probe.<String>run(backend, bad, "/users/face/registerFace", callback -> FaceRequests.uploadFace(9L, best, callback)).bad.getState());
        assertNotNull(Probe.<FaceEntity.checkNumEntity>run(backend, "x", "/users/face/getFaceAuthNumber", callback -> FaceRequests.getFaceAuthNumber(9L, callback)).err);
        assertNotNull(Probe.<FaceEntity.checkFaceEntity>run(backend, "x", CFA, callback -> FaceRequests.checkFace(9L, 0, "dx", null, null, null, callback)).err);
        assertEquals(4, Probe.<FaceEntity.checkFaceLogoutEntity>run(backend, bad, DEL, callback -> FaceRequests.checkFaceLogout(0L, 1, "dx", best, env, action, callback)).bad.getState());
    }
}
