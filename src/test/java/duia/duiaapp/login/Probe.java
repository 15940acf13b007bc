package duia.duiaapp.login;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;


import com.evdanix.config.AppEnvironment;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;

import java.util.function.Consumer;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/** One request against MockBackend: its path, its fields (form, or query if multipart) and its one callback. */
public class Probe<T> implements MVPModelCallbacks<T> {
    public T ok;
    public BaseModel bad;
    public Throwable err;
    public String body;
    public HttpUrl fields;
    private int calls;

    public void onSuccess(T m) { ok = m; calls++; }
    public void onError(Throwable e) { err = e; calls++; }
    public void onException(BaseModel m) { bad = m; calls++; }

    public static <T> Probe<T> run(MockBackend b, String reply, String path, Consumer<Probe<T>> call) throws Exception {
        b.reply(reply);
        Probe<T> p = new Probe<>();
        call.accept(p);
        RecordedRequest r = b.server.takeRequest(5, SECONDS);
        HttpUrl url = HttpUrl.get(r.getRequestLine().split(" ")[1]);
        assertEquals(path, url.encodedPath());
        p.body = r.getBody().readUtf8();
        p.fields = r.getHeader("Content-Type").startsWith("multipart") ? url : HttpUrl.get("http://f/?" + p.body);
        MockBackend.await(() -> p.calls > 0, 5000);
        assertEquals(1, p.calls);
        return p;
    }

    public static void reset(MockBackend b) throws Exception {
        b.close();
        AppEnvironment.setApiEnv(258546);
        AppEnvironment.setBuildType("release");
        LoginUserInfoHelper.getInstance().clearUserInfo();
    }

    public static void has(HttpUrl f, String... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            assertEquals(pairs[i], pairs[i + 1], f.queryParameter(pairs[i]));
        }
    }
}
