/*
 * Checks the privacy guide dialog in a FragmentActivity host: its two steps, the links it opens
 * for each API environment, what agreeing and rejecting store and post, and how a server-supplied
 * update replaces the built-in text. setUp routes RxJava's computation scheduler to a
 * TestScheduler and registers this class on EventBus, and tearDown undoes both so later tests get
 * the real scheduler and no stray subscriber. Clicks that wait on that scheduler only complete
 * when click advances the clock.
 */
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
    /**
     * Virtual clock: nothing scheduled on the computation scheduler runs until advanceTimeBy moves
     * it.
     */
    final TestScheduler clock = new TestScheduler();
    /**
     * Collects both agree and reject events in the order EventBus delivers them.
     */
    final List<Object> events = new ArrayList<>();
    ActivityController<FragmentActivity> host;
    PrivacyGuideDialog dialog;

    @Before
    public void setUp() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        EventBus.getDefault().register(this);
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(PrivacyAgreeEvent event) { events.add(event); }

    @Subscribe
    public void onEvent(PrivacyRejectEvent event) { events.add(event); }

    void show() {
        dialog = PrivacyGuideDialog.newInstance();
        dialog.show(host.get().getSupportFragmentManager(), "p");
        idle();
    }

    void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    TextView textView(int viewId) { return dialog.getView().findViewById(viewId); }

    void click(int viewId) {
        textView(viewId).performClick();
        // Two virtual seconds, then a looper idle, let any delayed work behind the click finish
        // before the assertions.
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        idle();
    }

    String opened() {
        // getNextStartedActivity removes the intent it returns, so each call reads the next page
        // opened and a second call does not see it again.
        Intent intent = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(NormalWebViewActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("url");
    }

    String links(int viewId) {
        Spanned text = (Spanned) textView(viewId).getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // getSpans gives no positional order, so the spans are sorted by start to make the result
        // read left to right: label url label url.
        Arrays.sort(spans, Comparator.comparingInt(text::getSpanStart));
        StringBuilder result = new StringBuilder();
        for (ClickableSpan span : spans) {
            result.append(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span))).append(' ');
            span.onClick(textView(viewId));
            result.append(opened()).append(' ');
        }
        return result.toString().trim();
    }

    void assertStep(int first, int second, String left) {
        assertEquals(first, dialog.getView().findViewById(R.id.nsv_guide_1).getVisibility());
        assertEquals(second, dialog.getView().findViewById(R.id.nsv_guide_2).getVisibility());
        assertEquals(left, textView(R.id.tv_guide_left).getText().toString());
        assertEquals("同意", textView(R.id.tv_guide_right).getText().toString());
    }

    @Test
    public void builtInNoticeOpensAgreementAndPolicyOfTheTestEnvironment() {
        AppEnvironment.setApiEnv(127474);
        show();
        // The dialog cannot be cancelled, so a back press leaves it showing.
        assertFalse(dialog.isCancelable());
        dialog.getDialog().onBackPressed();
        idle();
        assertTrue(dialog.getDialog().isShowing());
        assertStep(View.VISIBLE, View.GONE, "拒绝");
        assertTrue(textView(R.id.tv_first_2).getText().toString().startsWith("我们可能收集哪些信息"));
        String expected = "《用户注册协议》 https://list.test.edu-app.example/userAgreement 《隐私条款》 https://list.test.edu-app.example/policy";
        for (int viewId : new int[]{R.id.tv_first_1, R.id.tv_first_3, R.id.tv_second_1}) {
            assertEquals(expected, links(viewId));
        }
    }

    @Test
    public void otherEnvironmentsOpenTheirOwnPages() {
        AppEnvironment.setApiEnv(193010);
        show();
        assertEquals("《用户注册协议》 https://list.rd.edu-app.example/userAgreement 《隐私条款》 https://list.rd.edu-app.example/policy", links(R.id.tv_first_1));
        // The environment changes after the dialog is shown, yet the links follow it. So the URL
        // is read when a link is clicked, not when the text is built.
        AppEnvironment.setApiEnv(258546);
        assertEquals("《用户注册协议》 https://list.edu-app.example/userAgreement 《隐私条款》 https://list.edu-app.example/policy", links(R.id.tv_first_1));
    }

    @Test
    public void rejectMovesToStepOneWhichSurvivesRecreationAndThenCloses() {
        show();
        // The first reject does not close or post anything. It moves to the second step and
        // relabels the left button.
        click(R.id.tv_guide_left);
        assertStep(View.GONE, View.VISIBLE, "不同意并退出");
        assertTrue(dialog.isAdded());
        assertTrue(events.isEmpty());
        host.recreate();
        idle();
        // Recreation builds a new fragment instance, so the dialog is looked up again by its tag
        // before checking that the second step was restored.
        dialog = (PrivacyGuideDialog) host.get().getSupportFragmentManager().findFragmentByTag("p");
        assertStep(View.GONE, View.VISIBLE, "不同意并退出");
        click(R.id.tv_guide_left);
        assertFalse(dialog.isAdded());
        assertEquals(1, events.size());
        assertTrue(events.get(0) instanceof PrivacyRejectEvent);
    }

    @Test
    public void agreeStoresAcceptancePostsEventAndClosesAfterAnimation() {
        long before = System.currentTimeMillis();
        show();
        textView(R.id.tv_guide_right).performClick();
        // Acceptance and the date are stored, and the event is posted, during the click itself.
        // The fragment is removed only once the main looper runs its delayed work.
        assertTrue(AppSettings.isPrivateGuideAccepted());
        assertTrue(storedDate() >= before);
        assertTrue(events.get(0) instanceof PrivacyAgreeEvent);
        assertTrue(dialog.isAdded());
        long start = SystemClock.uptimeMillis();
        idle();
        assertFalse(dialog.isAdded());
        // Removal must wait at least 300 ms of main-looper time.
        assertTrue(SystemClock.uptimeMillis() - start >= 300);
    }

    long storedDate() {
        return SharedPrefsHelper.getLong(host.get(), "duia_share_common", "login_effectiveDate", 0L);
    }

    @Test
    public void dueUpdateReplacesTextsAndItsWebLinksOpenInApp() {
        String json = "{\"effectiveDate\":%d,\"protocolName\":\"协议更新\",\"firstContent\":\"见<a href='https://s.example/p'>政策</a><a href='mailto:a@s.example'>邮件</a>\",\"secondContent\":\"<a href='http://s.example/q'>协议</a>\"}";
        // effectiveDate one day (86400000 ms) in the future: the update is not yet due, so the
        // built-in title and text are shown.
        AppSettings.setPrivateGuideUpdate(String.format(json, System.currentTimeMillis() + 86400000L));
        show();
        assertEquals("用户注册协议和隐私条款", textView(R.id.tv_guide_title).getText().toString());
        assertTrue(textView(R.id.tv_first_2).getText().toString().startsWith("我们可能收集哪些信息"));
        dialog.dismiss();
        idle();
        // effectiveDate 1000 ms after the epoch is in the past, so the update's title and contents
        // replace the built-in ones, and the second and third paragraphs are hidden.
        AppSettings.setPrivateGuideUpdate(String.format(json, 1000L));
        show();
        assertEquals("协议更新", textView(R.id.tv_guide_title).getText().toString());
        assertEquals(View.GONE, textView(R.id.tv_first_2).getVisibility());
        assertEquals(View.GONE, textView(R.id.tv_first_3).getVisibility());
        Spanned text = (Spanned) textView(R.id.tv_first_1).getText();
        URLSpan[] spans = text.getSpans(0, text.length(), URLSpan.class);
        Arrays.sort(spans, Comparator.comparingInt(text::getSpanStart));
        assertEquals("政策", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        // The mailto link keeps a plain URLSpan, while web links are wrapped so they open in the
        // in-app web view.
        assertFalse(spans[1] instanceof MURLSpan);
        spans[0].onClick(textView(R.id.tv_first_1));
        assertEquals("https://s.example/p", opened());
        text = (Spanned) textView(R.id.tv_second_1).getText();
        text.getSpans(0, text.length(), MURLSpan.class)[0].onClick(textView(R.id.tv_second_1));
        assertEquals("http://s.example/q", opened());
        click(R.id.tv_guide_right);
        // Agreeing to an update stores its effectiveDate instead of the current time.
        assertEquals(1000L, storedDate());
    }
}
