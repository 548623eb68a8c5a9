package com.netflix.games.internal

import android.app.Activity
import com.netflix.mediaclient.android.app.AppStateTracker

/**
 * Gives the activity the game shows, from the platform's watch of the app's activities.
 */
internal class ActivityTracker(private val tracker: AppStateTracker) {
    /** The activity last resumed, or null before the first resume. */
    fun awaitActivity(): Activity? = tracker.getCurrentActivity()
}
