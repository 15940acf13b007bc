package duia.duiaapp.login.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evdanix.config.AppEnvironment;
import com.evdanix.library.prefs.SharedPrefsHelper;
import com.evdanix.tool_core.helper.AppSettings;
import com.evdanix.tool_core.waplogin.NormalWebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.util.MURLSpan;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class PrivacyGuideDialogTest {
    final TestScheduler clock = new TestScheduler();
    final List<Object> events = new ArrayList<>();
    ActivityController<FragmentActivity> host;
    PrivacyGuideDialog d;

    @Before
    public void setUp() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        EventBus.getDefault().register(this);
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        EventBus.getDefault().unregister(this);
        AppEnvironment.setApiEnv(258546);
    }

    @Subscribe
    public void on(PrivacyAgreeEvent e) { events.add(e); }

    @Subscribe
    public void on(PrivacyRejectEvent e) { events.add(e); }

    void show() {
        d = PrivacyGuideDialog.newInstance();
        d.show(host.get().getSupportFragmentManager(), "p");
        idle();
    }

    void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    TextView tv(int id) { return d.getView().findViewById(id); }

    void click(int id) {
        tv(id).performClick();
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        idle();
    }

    String opened() {
        Intent i = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(NormalWebViewActivity.class.getName(), i.getComponent().getClassName());
        return i.getStringExtra("url");
    }

    String links(int id) {
        Spanned t = (Spanned) tv(id).getText();
        ClickableSpan[] s = t.getSpans(0, t.length(), ClickableSpan.class);
        Arrays.sort(s, Comparator.comparingInt(t::getSpanStart));
        StringBuilder b = new StringBuilder();
        for (ClickableSpan span : s) {
            b.append(t.subSequence(t.getSpanStart(span), t.getSpanEnd(span))).append(' ');
            span.onClick(tv(id));
            b.append(opened()).append(' ');
        }
        return b.toString().trim();
    }

    void assertStep(int first, int second, String left) {
        assertEquals(first, d.getView().findViewById(R.id.nsv_guide_1).getVisibility());
        assertEquals(second, d.getView().findViewById(R.id.nsv_guide_2).getVisibility());
        assertEquals(left, tv(R.id.tv_guide_left).getText().toString());
        assertEquals("同意", tv(R.id.tv_guide_right).getText().toString());
    }

    @Test
    public void builtInNoticeOpensAgreementAndPolicyOfTheTestEnvironment() {
        AppEnvironment.setApiEnv(127474);
        show();
        assertFalse(d.isCancelable());
        d.getDialog().onBackPressed();
        idle();
        assertTrue(d.getDialog().isShowing());
        assertStep(View.VISIBLE, View.GONE, "拒绝");
        assertTrue(tv(R.id.tv_first_2).getText().toString().startsWith("我们可能收集哪些信息"));
        String expected = "《用户注册协议》 https://list.test.edu-app.example/userAgreement 《隐私条款》 https://list.test.edu-app.example/policy";
        for (int id : new int[]{R.id.tv_first_1, R.id.tv_first_3, R.id.tv_second_1}) {
            assertEquals(expected, links(id));
        }
    }

    @Test
    public void otherEnvironmentsOpenTheirOwnPages() {
        AppEnvironment.setApiEnv(193010);
        show();
        assertEquals("《用户注册协议》 https://list.rd.edu-app.example/userAgreement 《隐私条款》 https://list.rd.edu-app.example/policy", links(R.id.tv_first_1));
        AppEnvironment.setApiEnv(258546);
        assertEquals("《用户注册协议》 https://list.edu-app.example/userAgreement 《隐私条款》 https://list.edu-app.example/policy", links(R.id.tv_first_1));
    }

    @Test
    public void rejectMovesToStepOneWhichSurvivesRecreationAndThenCloses() {
        show();
        click(R.id.tv_guide_left);
        assertStep(View.GONE, View.VISIBLE, "不同意并退出");
        assertTrue(d.isAdded());
        assertTrue(events.isEmpty());
        host.recreate();
        idle();
        d = (PrivacyGuideDialog) host.get().getSupportFragmentManager().findFragmentByTag("p");
        assertStep(View.GONE, View.VISIBLE, "不同意并退出");
        click(R.id.tv_guide_left);
        assertFalse(d.isAdded());
        assertEquals(1, events.size());
        assertTrue(events.get(0) instanceof PrivacyRejectEvent);
    }

    @Test
    public void agreeStoresAcceptancePostsEventAndClosesAfterAnimation() {
        long before = System.currentTimeMillis();
        show();
        tv(R.id.tv_guide_right).performClick();
        assertTrue(AppSettings.isPrivateGuideAccepted());
        assertTrue(storedDate() >= before);
        assertTrue(events.get(0) instanceof PrivacyAgreeEvent);
        assertTrue(d.isAdded());
        long start = SystemClock.uptimeMillis();
        idle();
        assertFalse(d.isAdded());
        assertTrue(SystemClock.uptimeMillis() - start >= 300);
    }

    long storedDate() {
        return SharedPrefsHelper.getLong(host.get(), "duia_share_common", "login_effectiveDate", 0L);
    }

    @Test
    public void dueUpdateReplacesTextsAndItsWebLinksOpenInApp() {
        String json = "{\"effectiveDate\":%d,\"protocolName\":\"协议更新\",\"firstContent\":\"见<a href='https://s.example/p'>政策</a><a href='mailto:a@s.example'>邮件</a>\",\"secondContent\":\"<a href='http://s.example/q'>协议</a>\"}";
        AppSettings.setPrivateGuideUpdate(String.format(json, System.currentTimeMillis() + 86400000L));
        show();
        assertEquals("用户注册协议和隐私条款", tv(R.id.tv_guide_title).getText().toString());
        d.dismiss();
        idle();
        AppSettings.setPrivateGuideUpdate(String.format(json, 1000L));
        show();
        assertEquals("协议更新", tv(R.id.tv_guide_title).getText().toString());
        assertEquals(View.GONE, tv(R.id.tv_first_2).getVisibility());
        assertEquals(View.GONE, tv(R.id.tv_first_3).getVisibility());
        Spanned t = (Spanned) tv(R.id.tv_first_1).getText();
        URLSpan[] s = t.getSpans(0, t.length(), URLSpan.class);
        Arrays.sort(s, Comparator.comparingInt(t::getSpanStart));
        assertEquals("政策", t.subSequence(t.getSpanStart(s[0]), t.getSpanEnd(s[0])).toString());
        assertFalse(s[1] instanceof MURLSpan);
        s[0].onClick(tv(R.id.tv_first_1));
        assertEquals("https://s.example/p", opened());
        t = (Spanned) tv(R.id.tv_second_1).getText();
        t.getSpans(0, t.length(), MURLSpan.class)[0].onClick(tv(R.id.tv_second_1));
        assertEquals("http://s.example/q", opened());
        click(R.id.tv_guide_right);
        assertEquals(1000L, storedDate());
    }
}
