package duia.duiaapp.login;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evdanix.config.AppEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stands in for the back end: switches the app to the test environment (127474) and routes its
 * HTTP requests through a MockWebServer acting as proxy. Check paths with {@link #path}.
 */
public class MockBackend implements AutoCloseable {

    public final MockWebServer server = new MockWebServer();

    public MockBackend() throws IOException {
        server.start();
        // The environment and build type are process-wide statics that close() does not reset, so
        // later tests in the same process still see these values.
        AppEnvironment.setApiEnv(127474);
        AppEnvironment.setBuildType("debug");
        // These proxy properties send the app's HTTP requests here. Each request line then holds
        // the full URL, which path() and Probe parse.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    public MockBackend reply(String json) {
        server.enqueue(new MockResponse().setBody(json));
        return this;
    }

    /** The path of a proxied request line such as "POST http://host/users/login HTTP/1.1". */
    public static String path(RecordedRequest request) {
        String target = request.getRequestLine().split(" ")[1];
        return target.substring(target.indexOf('/', target.indexOf("//") + 2));
    }

    /** Idles the main looper until done holds or millis pass: replies come back from RxJava's io thread. */
    public static void await(BooleanSupplier done, long millis) {
        // This returns quietly when time runs out, so callers must assert done themselves
        // afterwards.
        for (long end = System.currentTimeMillis() + millis; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException exception) {
                throw new AssertionError(exception);
            }
        }
    }

    @Override
    public void close() throws IOException {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.shutdown();
    }
}
