package com.netflix.games.internal

import android.app.Activity
import com.netflix.mediaclient.android.app.AppLifecycleTracker

/**
 * Gives the activity the game shows, from the platform's watch of the app's activities.
 */
internal class ActivityTracker(private val tracker: AppLifecycleTracker) {
    /** The activity on top, or null when none of the app's activities is started. */
    fun awaitActivity(): Activity? = tracker.topActivity()
}
