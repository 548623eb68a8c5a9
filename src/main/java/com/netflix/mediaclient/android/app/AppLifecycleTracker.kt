package com.netflix.mediaclient.android.app

import android.app.Activity
import com.netflix.nfgsdk.lifecycle.ActivityStateSource
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Counts the app's started activities: the app is in the foreground while one is started. Its
 * listeners hear each move between foreground and background.
 */
class AppLifecycleTracker : ActivityLifecycleCallbacksAdapter(), AppLifecycleState, ActivityStateSource {
    interface Listener {
        fun onForeground(tracker: AppLifecycleTracker?)
        fun onBackground(tracker: AppLifecycleTracker?)
    }

    private val listeners = CopyOnWriteArrayList<Listener>()
    private var started = 0

    override val isInForeground: Boolean
        get() = started > 0

    fun addListener(listener: Listener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    override fun onActivityStarted(activity: Activity) {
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
