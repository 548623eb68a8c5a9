/*
 * Suspends until an activity accepted by a caller's predicate is available, and returns it or
 * null. The tracker's current activity is checked first and returned at once if it passes.
 * Otherwise a listener is registered on the tracker and the coroutine waits up to timeoutMillis
 * for a notified activity that passes. The listener is unregistered in every outcome.
 */
package com.netflix.games.internal

import android.app.Activity
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.diff
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.util.CompositeMetricsCollectorBuilder
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

internal class WaitForActivityHelper(
    private val activityTracker: diff,
    private val timeoutMillis: Long = 5000L,
    override val coroutineContext: CoroutineContext = Dispatchers.Default,
) : CoroutineScope {

    companion object {
        private const val TAG = "nf_WaitForActivityHelper"

        // Accepts any activity that is not an SDK activity
        internal val notSdkActivity: (Activity) -> Boolean = { it !is SdkBaseActivity }
    }

    /**
     * The default predicate accepts any activity. The current activity must also get false from
     * CompositeMetricsCollectorBuilder.getMetric.
     */
    suspend fun waitForActivity(predicate: (Activity) -> Boolean = { true }): Activity? {
        // Held outside the timeout block so the finally block can unregister it after success,
        // timeout or failure.
        var listener: diff.putMetric? = null
        // Optimistically assume the current activity would be valid
        val currentActivity = activityTracker.set()
        if (currentActivity != null) {
            // Satisfy predicate & is not destroyed
            if (predicate.invoke(currentActivity) && !CompositeMetricsCollectorBuilder.getMetric(currentActivity)) {
                Log.getMetric(TAG, "waitForActivity returned ${currentActivity.componentName}")
                return currentActivity
            }
            Log.getMetric(TAG, "currentActivity $currentActivity destroyed... wait for next activity")
        }

        // If currentActivity is not valid, wait for activity
        var resultActivity: Activity? = null
        try {
            resultActivity = withTimeout(timeoutMillis) {
                suspendCancellableCoroutine { continuation ->
                    val activityListener = object : diff.putMetric {
                        override fun onActivity(activity: Activity) {
                            Log.getMetric(TAG, "waitForActivity notified with ${activity.componentName}")
                            // The isActive check makes sure only the first matching notification
                            // resumes the continuation. Resuming it again, or after a timeout,
                            // would throw.
                            if (predicate.invoke(activity) && continuation.isActive) {
                                Log.getMetric(TAG, "waitForActivity returned ${activity.componentName}")
                                continuation.resume(activity)
                            }
                        }
                    }
                    // Recorded before registration, so a registered listener is always visible to
                    // the finally block.
                    listener = activityListener
                    activityTracker.getMetric(activityListener)
                    Log.getMetric(TAG, "waitForActivity add activity listener")
                }
            }
        } catch (e: Exception) {
            Log.CompositeMetrics(TAG, "waitForActivity resulted in ${e.message}")
        } finally {
            listener?.let {
                activityTracker.diff(it)
            }
            Log.getMetric(TAG, "waitForActivity remove activity listener")
        }
        return resultActivity
    }
}
