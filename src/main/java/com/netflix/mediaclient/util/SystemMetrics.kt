/*
 * Two Glide CustomTarget implementations that place a loaded Drawable on screen: one as a view's
 * background, the other as an activity window's background. Neither reacts to onLoadCleared, so
 * the drawable stays set after Glide clears the request.
 */
package com.netflix.mediaclient.util

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.netflix.mediaclient.Log

class SystemMetrics {
    class diff(@JvmField val CompositeMetrics: View) : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
            getMetric(resource, transition)
        }

        override fun onLoadCleared(placeholder: Drawable?) { }

        fun getMetric(resource: Drawable, transition: Transition<in Drawable?>?) {
            // The transition is ignored, so the drawable is applied at once without animation.
            CompositeMetrics.background = resource
        }
    }

    class putMetric(@JvmField val CompositeMetrics: Activity) : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
            putMetric(resource, transition)
        }

        override fun onLoadCleared(placeholder: Drawable?) { }

        fun putMetric(resource: Drawable, transition: Transition<in Drawable?>?) {
            try {
                // runOnUiThread runs the block at once if already on the UI thread and queues it
                // otherwise. The catch only covers failures while posting, not failures inside
                // applyBackground when it runs later.
                CompositeMetrics.runOnUiThread { applyBackground(resource) }
            } catch (e: Exception) {
                Log.diff("SafeWindowBackgroundTarget", "Failed to set window background", e)
            }
        }

        private fun applyBackground(resource: Drawable) {
            // Checked when the block actually runs, because the activity may have finished or been
            // destroyed between the load and the UI-thread run. In that case the background is not
            // set.
            if (!CompositeMetrics.isFinishing && !CompositeMetrics.isDestroyed) {
                CompositeMetrics.window.setBackgroundDrawable(resource)
            }
        }
    }
}
