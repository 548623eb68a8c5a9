/*
 * Fans Android activity lifecycle callbacks and UI shown and hidden events out to a list of
 * ActivityListeners. At construction it registers one ActivityLifecycleCallbacks on the context
 * when that context is an Application. Otherwise no activity events are ever delivered, though
 * onUiShown and onUiHidden still reach listeners. Each activity callback ignores activities that
 * are not NetflixActivity, then calls every listener in registration order. Any Throwable is
 * caught and logged, so one failing listener does not stop the rest.
 */
package com.netflix.nfgsdk.internal.qoe.impl

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.nfgsdk.internal.qoe.api.QoeLifecycleListener

/**
 * Sends callbacks to all [QoeLifecycleListener.ActivityListener]s.
 * Activity callbacks are only forwarded for [NetflixActivity] instances, and only
 * when the given context is an [Application].
 */
class QoeLifecycleDispatcher(context: Context) : QoeLifecycleListener {
    companion object : LogTag("NetflixActivityQoeLifecycle")

    /**
     * Kept in insertion order, which is the order every dispatch uses; duplicates are not
     * filtered, so a listener added twice receives each event twice.
     */
    private val listeners = mutableListOf<QoeLifecycleListener.ActivityListener>()

    /**
     * The as? cast yields null for any non-Application context, making registration a no-op;
     * listeners added later are still reached, because each callback reads the list when the event
     * arrives.
     */
    init {
        (context as? Application?)?.registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (activity is NetflixActivity) {
                    listeners.forEach {
                        try {
                            it.onActivityCreated(activity, savedInstanceState)
                        } catch (throwable: Throwable) {
                            // Catching Throwable rather than only Exception keeps a listener's
                            // failure from escaping into the framework callback and skipping the
                            // listeners after it.
                            Log.w(logTag, ". ${throwable.message}, $throwable")
                        }
                    }
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (activity is NetflixActivity) {
                    listeners.forEach {
                        try {
                            it.onActivityDestroyed(activity)
                        } catch (throwable: Throwable) {
                            Log.w(logTag, ". ${throwable.message}, $throwable")
                        }
                    }
                }
            }

            override fun onActivityPaused(activity: Activity) {
                if (activity is NetflixActivity) {
                    listeners.forEach {
                        try {
                            it.onActivityPaused(activity)
                        } catch (throwable: Throwable) {
                            Log.w(logTag, ". ${throwable.message}, $throwable")
                        }
                    }
                }
            }

            override fun onActivityResumed(activity: Activity) {
                if (activity is NetflixActivity) {
                    listeners.forEach {
                        try {
                            it.onActivityResumed(activity)
                        } catch (throwable: Throwable) {
                            Log.w(logTag, ". ${throwable.message}, $throwable")
                        }
                    }
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                if (activity is NetflixActivity) {
                    listeners.forEach {
                        try {
                            it.onActivitySaveInstanceState(activity, outState)
                        } catch (throwable: Throwable) {
                            Log.w(logTag, ". ${throwable.message}, $throwable")
                        }
                    }
                }
            }

            override fun onActivityStarted(activity: Activity) {
                if (activity is NetflixActivity) {
                    listeners.forEach {
                        try {
                            // ActivityListener declares JSONException on this method; the catch
                            // handles it like any other failure.
                            it.onActivityStarted(activity)
                        } catch (throwable: Throwable) {
                            Log.w(logTag, ". ${throwable.message}, $throwable")
                        }
                    }
                }
            }

            override fun onActivityStopped(activity: Activity) {
                if (activity is NetflixActivity) {
                    listeners.forEach {
                        try {
                            it.onActivityStopped(activity)
                        } catch (throwable: Throwable) {
                            Log.w(logTag, ". ${throwable.message}, $throwable")
                        }
                    }
                }
            }
        })
    }

    /**
     * Driven by whoever observes UI visibility rather than by lifecycle callbacks, so this works
     * even when no Application was given.
     */
    override fun onUiShown() {
        listeners.forEach {
            try {
                it.onUiShown()
            } catch (throwable: Throwable) {
                Log.w(logTag, ". ${throwable.message}, $throwable")
            }
        }
    }

    override fun onUiHidden() {
        listeners.forEach {
            try {
                it.onUiHidden()
            } catch (throwable: Throwable) {
                Log.w(logTag, ". ${throwable.message}, $throwable")
            }
        }
    }

    /**
     * Appends without checks; a listener added after activities have started receives only later
     * events.
     */
    override fun addListener(listener: QoeLifecycleListener.ActivityListener) {
        listeners.add(listener)
    }
}
