/*
 * Checks that ServerTime returns device time until a sync succeeds, asks again after a failed
 * reply, and then applies the server offset. Its static fields are reset by reflection first
 * because they keep their values across tests in the same JVM.
 */
package com.evdanix.tool_core.helper;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import duia.duiaapp.login.MockBackend;

@RunWith(RobolectricTestRunner.class)
public class ServerTimeTest {
    /**
     * A timestamp far ahead of the device clock, so reaching it proves the offset was applied.
     */
    private static final long SERVER = 5_000_000_000_000L;

    private static void set(String name, Object value) throws Exception {
        Field field = ServerTime.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @Test
    public void aFailedSyncIsAskedAgainAndASuccessSetsTheOffset() throws Exception {
        set("timeSynced", false);
        set("syncing", false);
        set("timeOffset", 0L);
        try (MockBackend backend = new MockBackend()) {
            // The first reply has a nonzero state and counts as a failure; the second carries the
            // timestamp, and two requests in total show the failure led to one more ask.
            backend.reply("{\"state\":1,\"stateInfo\":\"busy\"}");
            backend.reply("{\"state\":0,\"resInfo\":{\"timestamp\":" + SERVER + "}}");
            // The first read starts the sync and still returns device time to within a second.
            assertEquals(System.currentTimeMillis(), ServerTime.getServerTimeMillis(), 1000);
            assertEquals("/common/getSystemTime", MockBackend.path(backend.server.takeRequest(5, SECONDS)));
            MockBackend.await(() -> ServerTime.getServerTimeMillis() >= SERVER, 5000);
            assertEquals(2, backend.server.getRequestCount());
            assertEquals(SERVER, ServerTime.getServerTimeMillis(), 1000);
        }
    }
}
