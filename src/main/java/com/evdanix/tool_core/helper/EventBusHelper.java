package com.evdanix.tool_core.helper;

import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {
    /**
     * Registers only if not already registered, so calling this twice is harmless.
     */
    public static void register(Object object) {
        if (!EventBus.a().b(object)) {
            EventBus.a().a(object);
        }
    }

    public static void unregister(Object object) {
        EventBus.a().c(object);
    }

    public static void post(Object event) {
        EventBus.a().d(event);
    }

    public static void postSticky(Object event) {
        EventBus.a().e(event);
    }
}
