/*
 * Keeps the live activities in order of creation once registered with the Application:
 * onActivityCreated appends each activity and onActivityDestroyed removes it, so the list holds
 * those created but not yet destroyed. The other callbacks do nothing.
 */
package com.pritania

import android.app.Activity
import android.app.Application
import android.os.Bundle

import java.util.LinkedList

class MyActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    internal var list = LinkedList<Activity>()


    override fun onActivityCreated(activity: Activity?, bundle: Bundle?) {
        activity?.let { list.add(it) }
    }

    override fun onActivityStarted(activity: Activity?) {

    }

    override fun onActivityResumed(activity: Activity?) {

    }

    override fun onActivityPaused(activity: Activity?) {

    }

    override fun onActivityStopped(activity: Activity?) {

    }

    override fun onActivitySaveInstanceState(activity: Activity?, bundle: Bundle?) {

    }

    override fun onActivityDestroyed(activity: Activity?) {
        activity?.let { list.remove(it) }
    }

    fun getActivityList(): LinkedList<Activity> {
        return list
    }

    /**
     * 清理所有activity
     */
    fun exitApp() {
        for (activity in list) {
            activity.finish()
        }
    }

    /**
     * 获取栈顶Activity
     */
    fun getCurrentActivity(): Activity {
        // LinkedList.last throws NoSuchElementException when the list is empty, for example before
        // any activity has been created.
        return list.last
    }

}
