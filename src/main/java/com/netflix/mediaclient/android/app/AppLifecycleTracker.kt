package com.netflix.mediaclient.android.app

import android.app.Activity
import android.os.Bundle
import java.lang.ref.WeakReference
import com.netflix.nfgsdk.lifecycle.ActivityStateSource
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Counts the app's started activities: the app is in the foreground while one is started. Its
 * listeners hear each move between foreground and background. The activity last created, started or
 * resumed is the one on top.
 */
class AppLifecycleTracker : ActivityLifecycleCallbacksAdapter(), AppLifecycleState, ActivityStateSource, ActivityProvider {
    interface Listener {
        fun onForeground(tracker: AppLifecycleTracker?)
        fun onBackground(tracker: AppLifecycleTracker?)
    }

    private val listeners = CopyOnWriteArrayList<Listener>()
    private var started = 0
    private var top: WeakReference<Activity>? = null

    override val isInForeground: Boolean
        get() = started > 0

    fun addListener(listener: Listener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    override fun topActivity(): Activity? = top?.get()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        top = WeakReference(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        top = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (top?.get() === activity) {
            top = null
        }
    }

    override fun onActivityStarted(activity: Activity) {
        top = WeakReference(activity)
        if (started++ == 0) {
            listeners.forEach { it.onForeground(this) }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (started > 0 && --started == 0) {
            listeners.forEach { it.onBackground(this) }
        }
    }
}
