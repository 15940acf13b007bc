/*
 * Drives MapDownloader.downloadMap against a MockBackend. Each download builds a CityVersion from
 * JSON, waits for the request to json/city.json, then polls a condition until the background work
 * is seen to end. The tests check three outcomes. A good body is written to the file for its type,
 * and only then is the version stored in AppSettings. A server error or a failed write stores no
 * version. A body that cannot be read as a map is deleted.
 */
package com.evdanix.tool_core.helper;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.evdanix.tool_core.entity.CityVersion;
import com.evdanix.tool_core.utils.FileUtils;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.function.BooleanSupplier;

import duia.duiaapp.login.MockBackend;
import okhttp3.mockwebserver.MockResponse;

@RunWith(RobolectricTestRunner.class)
public class MapDownloaderTest {
    private MockBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new MockBackend();
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    private void download(String version, int type, BooleanSupplier done) throws Exception {
        CityVersion city = new Gson().fromJson("{\"url\":\"json/city.json\",\"version\":\"" + version + "\"}", CityVersion.class);
        MapDownloader.downloadMap(city, type);
        // The request is taken before polling, so the test fails within five seconds if no request
        // for the json path reaches the backend.
        assertEquals("/json/city.json", MockBackend.path(backend.server.takeRequest(5, SECONDS)));
        MockBackend.await(done, 5000);
    }

    /**
     * Returns the stored map version, or none when nothing was saved; app() does the same for the
     * other setting.
     */
    private static String map() {
        return AppSettings.getMapJson(AppContext.get(), "none");
    }

    private static String app() {
        return AppSettings.getAppJson(AppContext.get(), "none");
    }

    /**
     * Failure paths are awaited through log messages under the LG tag, since a version that is
     * never saved gives nothing to poll for.
     */
    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag("LG").stream().anyMatch(entry -> entry.msg.contains(text));
    }

    @Test
    public void downloadWritesTheFileThenSavesItsVersion() throws Exception {
        backend.reply("{\"a\":1}");
        // Type 7938 fills the map file and map version; the later 7937 download fills the app file
        // and version and leaves the map version at v1.
        download("v1", 7938, () -> !map().equals("none"));
        assertEquals("{\"a\":1}", FileUtils.readFile(FileUtils.getMapJsonPath(), null));
        assertEquals("v1", map());
        backend.reply("{\"b\":2}");
        download("v2", 7937, () -> !app().equals("none"));
        assertEquals("{\"b\":2}", FileUtils.readFile(FileUtils.getAppJsonPath(), null));
        assertEquals("v2", app());
        assertEquals("v1", map());
    }

    @Test
    public void failedDownloadOrWriteSavesNoVersion() throws Exception {
        // A 500 reply must end in a log line containing failed, with no version saved.
        backend.server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
        download("v1", 7938, () -> logged("failed"));
        backend.reply("{}");
        // With type 1 the body arrives but the write step logs the message matched here, and again
        // no version is stored.
        download("v2", 1, () -> logged("写入本地失败"));
        assertEquals("none", map());
        assertEquals("none", app());
        assertFalse(new File(FileUtils.getMapJsonPath()).exists());
    }

    @Test
    public void unparsableMapIsDeletedAndSavesNoVersion() throws Exception {
        // A JSON array is not a readable map, so the written file is removed and v3 is never
        // saved.
        backend.reply("[1]");
        download("v3", 7938, () -> logged("异常") && !new File(FileUtils.getMapJsonPath()).exists());
        assertFalse(new File(FileUtils.getMapJsonPath()).exists());
        assertEquals("none", map());
    }
}
