/*
 * Keeps live activities in creation order, adding each on creation and removing it on destruction,
 * so the last entry is the newest one still alive and exitApp can finish every tracked activity.
 */
package com.pritania.listener

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.LinkedList

class MyActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    /**
     * Callers get this same list, not a copy, from getActivityList.
     */
    internal var list: LinkedList<Activity> = LinkedList()

    override fun onActivityCreated(activity: Activity?, bundle: Bundle?) {
        activity?.let { list.add(it) }
    }

    override fun onActivityStarted(activity: Activity?) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity?) {
        activity?.let { list.remove(it) }
    }

    fun getActivityList(): LinkedList<Activity> {
        return list
    }

    fun exitApp() {
        for (activity in list) {
            activity.finish()
        }
    }

    /**
     * 获取当前的activity
     * @return Activity 当前的activity
     */
    fun getCurrentActivity(): Activity {
        // LinkedList.last throws NoSuchElementException when no activity is tracked.
        return list.last
    }

}
