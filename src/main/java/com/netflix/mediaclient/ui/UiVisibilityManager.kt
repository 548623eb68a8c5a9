/*
 * Tracks how many activities are visible and tells registered listeners when the app's UI as a
 * whole becomes visible or hidden. Going from 0 to 1 reports visible at once, while reaching 0
 * schedules a check 500 ms later that reports hidden only if the count is still 0.
 * lastNotifiedVisible keeps listeners from hearing repeats of the same state.
 */
package com.netflix.mediaclient.ui

import android.os.Handler
import android.os.Looper

import com.netflix.mediaclient.Log

/**
 * Counts visible activities and notifies listeners when the UI visibility changes.
 */
object UiVisibilityManager {
    private val listeners = mutableSetOf<UiVisibilityListener>()
    private var isUiVisible = false
    private var activityCounter = 0
    private var lastNotifiedVisible = false

    fun decrementActivityCounter() {
        activityCounter--
        Log.v(TAG, "Set activityCounter $activityCounter")
        if (activityCounter == 0) {
            // Example: during a switch between activities the count goes 1 to 0; if the next
            // activity increments within 500 ms, hideIfIdle finds 1 and no change is sent.
            Handler(Looper.getMainLooper()).postDelayed({
                hideIfIdle()
            }, 500L)
        }
    }

    fun incrementActivityCounter() {
        if (activityCounter == 0) {
            isUiVisible = true
            notifyUiVisibility()
        }
        activityCounter++
        Log.v(TAG, "Set activityCounter $activityCounter")
    }

    fun registerUiVisibilityChangeListener(listener: UiVisibilityListener) {
        listeners.add(listener)
    }

    fun removeUiVisibilityChangeListener(listener: UiVisibilityListener) {
        listeners.remove(listener)
    }

    private fun hideIfIdle() {
        if (activityCounter == 0) {
            isUiVisible = false
            notifyUiVisibility()
        }
    }

    private fun notifyUiVisibility() {
        if (lastNotifiedVisible != isUiVisible) {
            Log.v(TAG, "notifyUiVisibility: notifyUiVisible $isUiVisible")
            lastNotifiedVisible = isUiVisible
            listeners.forEach { it.onNetflixUiVisibilityChange(isUiVisible) }
        }
    }

    interface UiVisibilityListener {
        fun onNetflixUiVisibilityChange(uiVisible: Boolean)
    }

    private const val TAG = "UiVisibilityManager"
}
