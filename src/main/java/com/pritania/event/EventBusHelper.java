/*
 * Wraps the default EventBus so callers need no state checks. Because register checks isRegistered
 * first, a repeated register call passes quietly, and unregister acts only on a subscriber that is
 * registered.
 */
package com.pritania.event;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's EventBus (the default one). register() ignores a subscriber already registered.
 */
public class EventBusHelper {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * Delivers the event on the default bus to the subscribers of its class.
     */
    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
