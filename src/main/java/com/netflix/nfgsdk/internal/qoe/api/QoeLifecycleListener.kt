/*
 * Defines the contract for fanning out UI visibility changes and activity lifecycle events to
 * registered ActivityListeners; callers push the UI methods in, and listeners attach through
 * addListener.
 */
package com.netflix.nfgsdk.internal.qoe.api

import android.os.Bundle
import com.netflix.mediaclient.ui.NetflixActivity
import org.json.JSONException

/**
 * Dispatches Android activity lifecycle events and Netflix UI visibility changes.
 */
interface QoeLifecycleListener {
    fun onUiShown()
    fun onUiHidden()

    fun addListener(listener: ActivityListener)

    /**
     * Every callback has an empty default body, so an implementation overrides only the events it
     * needs.
     */
    interface ActivityListener {
        fun onUiShown() {}
        fun onUiHidden() {}

        fun onActivityCreated(activity: NetflixActivity, savedInstanceState: Bundle?) {}

        @Throws(JSONException::class)
        fun onActivityStarted(activity: NetflixActivity) {}
        fun onActivityResumed(activity: NetflixActivity) {}
        fun onActivityPaused(activity: NetflixActivity) {}
        fun onActivityStopped(activity: NetflixActivity) {}
        fun onActivitySaveInstanceState(activity: NetflixActivity, outState: Bundle) {}
        fun onActivityDestroyed(activity: NetflixActivity) {}
    }
}
