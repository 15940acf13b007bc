/*
 * Runs one request through MockBackend and captures its outcome for assertions. run queues the
 * canned reply first, hands a fresh Probe to the caller as the request's callback, reads the
 * recorded request, and then idles the main looper until a callback has fired. Each of the three
 * callbacks stores its argument and bumps calls, and run requires exactly one call. has checks the
 * fields that run extracted, and reset is the per-test teardown.
 */
package duia.duiaapp.login;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;

import java.util.function.Consumer;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/** One request against MockBackend: its path, its fields (form, or query if multipart) and its one callback. */
public class Probe<T> implements MVPModelCallbacks<T> {
    public T success;
    public BaseModel bad;
    public Throwable err;
    public String body;
    public HttpUrl fields;
    /**
     * Counts callbacks of any kind, so a request that answers twice, or both succeeds and fails,
     * fails run.
     */
    private int calls;

    public void onSuccess(T model) { success = model; calls++; }
    public void onError(Throwable error) { err = error; calls++; }
    public void onException(BaseModel model) { bad = model; calls++; }

    public static <T> Probe<T> run(MockBackend backend, String reply, String path, Consumer<Probe<T>> call) throws Exception {
        backend.reply(reply);
        Probe<T> probe = new Probe<>();
        call.accept(probe);
        RecordedRequest request = backend.server.takeRequest(5, SECONDS);
        HttpUrl url = HttpUrl.get(request.getRequestLine().split(" ")[1]);
        assertEquals(path, url.encodedPath());
        probe.body = request.getBody().readUtf8();
        // Multipart requests carry their fields in the URL query, while other bodies are
        // form-encoded; prefixing the body with a dummy URL lets HttpUrl parse it, so body
        // userId=9&signtoken=dev42 gives queryParameter("userId") = "9".
        probe.fields = request.getHeader("Content-Type").startsWith("multipart") ? url : HttpUrl.get("http://f/?" + probe.body);
        MockBackend.await(() -> probe.calls > 0, 5000);
        assertEquals(1, probe.calls);
        return probe;
    }

    public static void reset(MockBackend backend) throws Exception {
        // Closing clears the proxy properties and stops the server before the user info is wiped.
        backend.close();
        LoginUserInfoHelper.getInstance().clearUserInfo();
    }

    /**
     * pairs alternate name and expected value, and the name doubles as the assertion message; an
     * odd count throws on the missing value.
     */
    public static void has(HttpUrl fields, String... pairs) {
        for (int index = 0; index < pairs.length; index += 2) {
            assertEquals(pairs[index], pairs[index + 1], fields.queryParameter(pairs[index]));
        }
    }
}
