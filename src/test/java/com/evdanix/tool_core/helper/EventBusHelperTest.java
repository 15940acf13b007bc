/*
 * Checks that EventBusHelper's register, unregister, post and postSticky reach the default
 * EventBus. Listener's sticky subscriber collects each Ping it receives, and tearDown removes
 * sticky events so a sticky Ping cannot leak into another test.
 */
package com.evdanix.tool_core.helper;

import static com.evdanix.tool_core.helper.EventBusHelper.post;
import static com.evdanix.tool_core.helper.EventBusHelper.postSticky;
import static com.evdanix.tool_core.helper.EventBusHelper.register;
import static com.evdanix.tool_core.helper.EventBusHelper.unregister;
import static org.junit.Assert.assertEquals;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class EventBusHelperTest {

    public static class Ping {
    }

    public static class Listener {
        final List<Ping> got = new ArrayList<>();

        @Subscribe(sticky = true)
        public void onPing(Ping ping) {
            got.add(ping);
        }
    }

    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void postReachesRegisteredSubscribersOnce() {
        Listener listener = new Listener();
        register(listener);
        // Registering the same listener twice must not make it receive a post twice.
        register(listener);
        post(new Ping());
        assertEquals(1, listener.got.size());
        unregister(listener);
        // After unregister, posts no longer reach the listener.
        post(new Ping());
        assertEquals(1, listener.got.size());
    }

    @Test
    public void stickyPostReachesLaterSubscriber() {
        Ping ping = new Ping();
        postSticky(ping);
        Listener listener = new Listener();
        // Because onPing is marked sticky, registering delivers the stored Ping at once, so it
        // arrives before unregister.
        register(listener);
        unregister(listener);
        assertEquals(ping, listener.got.get(0));
    }
}
