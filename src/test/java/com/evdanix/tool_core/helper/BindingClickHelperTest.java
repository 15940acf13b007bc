/*
 * Tests BindingClickHelper's throttled click bindings, text watching, main-thread dispatch,
 * delayed scheduling and network-checked clicks. setUp replaces RxJava's computation scheduler
 * with a TestScheduler, so time moves only when after advances it, and tearDown resets the
 * plugins. after also idles the main looper, so work posted back to the main thread runs before
 * assertions. Delivered clicks and values collect in got.
 */
package com.evdanix.tool_core.helper;

import static com.evdanix.tool_core.helper.BindingClickHelper.bindClickDefault;
import static com.evdanix.tool_core.helper.BindingClickHelper.bindClickWith1500Delay;
import static com.evdanix.tool_core.helper.BindingClickHelper.bindClickWithNetworkCheck;
import static com.evdanix.tool_core.helper.BindingClickHelper.bindTextWatch;
import static com.evdanix.tool_core.helper.BindingClickHelper.runOnMainThread;
import static com.evdanix.tool_core.helper.BindingClickHelper.scheduleDelay;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evdanix.tool_core.base.ActivityCallbacks;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class BindingClickHelperTest {
    /**
     * TestScheduler starts at time zero and runs tasks only when advanced.
     */
    private final TestScheduler clock = new TestScheduler();
    private final List<Object> got = new ArrayList<>();
    /**
     * Records the clicked view, so got.size counts delivered clicks.
     */
    private final ActivityCallbacks.ClickCallback click = got::add;

    @Before
    public void setUp() {
        // Installed before any helper call, so the helper's computation-scheduler timers run on
        // clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private void after(long millis) {
        clock.advanceTimeBy(millis, MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks at 0, window-1 and window ms. With a window of 1000, the click at 0 passes, the one
     * at 999 falls inside the window and is dropped, and the one at 1000 passes, giving 2.
     */
    private int clicks(View view, long window) {
        view.performClick();
        after(window - 1);
        view.performClick();
        after(1);
        view.performClick();
        return got.size();
    }

    @Test
    public void clicksAreThrottled() {
        View view = new View(AppContext.get());
        bindClickDefault(view, click);
        assertEquals(2, clicks(view, 1000));
        assertSame(view, got.get(0));
        got.clear();
        // The 1500 variant gives the same count only because its window is 1500 ms.
        bindClickWith1500Delay(view = new View(AppContext.get()), click);
        assertEquals(2, clicks(view, 1500));
    }

    @Test
    public void textChangesAreForwarded() {
        TextView text = new TextView(AppContext.get());
        bindTextWatch(text, got::add);
        // got first holds an empty string, emitted when the watcher is bound, and then "ab".
        text.setText("ab");
        assertEquals("[, ab]", got.toString());
    }

    @Test
    public void runOnMainThreadRunsOnTheMainThread() throws Exception {
        // Called from a worker thread; the consumer runs only after the main looper is idled,
        // which is why the worker is joined first.
        Thread worker = new Thread(() -> runOnMainThread(7, value -> got.add(Thread.currentThread())));
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper().getThread(), got.get(0));
    }

    @Test
    public void scheduleDelayFiresOnceAndCanBeCancelled() {
        // A null first consumer is accepted. The value 0 is emitted once after 2 s: nothing at
        // 1999 ms, one entry at 2000 ms, and no repeat over the next 5000 ms.
        scheduleDelay(SECONDS, 2, null, got::add);
        after(1999);
        assertTrue(got.isEmpty());
        after(1);
        after(5000);
        assertEquals("[0]", got.toString());
        Disposable[] holder = new Disposable[1];
        // The first consumer receives the Disposable, and disposing it before time advances stops
        // the emission, so got stays at one entry.
        scheduleDelay(SECONDS, 2, disposable -> holder[0] = disposable, got::add);
        holder[0].dispose();
        after(3000);
        assertEquals(1, got.size());
    }

    @Test
    public void networkCheckBindsOnlyWhenOnline() {
        View view = new View(AppContext.get());
        bindClickWithNetworkCheck(view, click);
        assertTrue(view.performClick());
        // With no active network info, the helper treats the device as offline.
        shadowOf(AppContext.get().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        bindClickWithNetworkCheck(view = new View(AppContext.get()), click);
        // false means no click listener was bound; the offline toast is shown instead, and got
        // still holds only the first click.
        assertFalse(view.performClick());
        assertEquals("网络不给力，请检查网络设置", ShadowToast.getTextOfLatestToast());
        assertEquals(1, got.size());
    }
}
