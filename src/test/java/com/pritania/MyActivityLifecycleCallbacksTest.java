/*
 * Checks that the callbacks keep a stack of created activities: the newest is current, destroying
 * it drops it and makes the previous one current, and exitApp finishes whatever is left.
 */
package com.pritania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyActivityLifecycleCallbacksTest {

    @Test
    public void tracksCreatedActivitiesAndExitFinishesAll() {
        MyActivityLifecycleCallbacks callbacks = new MyActivityLifecycleCallbacks();
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class);
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class);
        // The callbacks are called by hand on activities that are only built, so no real lifecycle
        // event reaches them.
        callbacks.onActivityCreated(first.get(), null);
        callbacks.onActivityCreated(second.get(), null);
        assertSame(second.get(), callbacks.getCurrentActivity());

        callbacks.onActivityDestroyed(second.get());
        assertEquals(1, callbacks.getActivityList().size());
        assertSame(first.get(), callbacks.getCurrentActivity());

        callbacks.exitApp();
        assertTrue(first.get().isFinishing());
    }
}
