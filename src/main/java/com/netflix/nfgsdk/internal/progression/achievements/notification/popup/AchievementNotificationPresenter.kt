package com.netflix.nfgsdk.internal.progression.achievements.notification.popup

import android.view.View
import android.view.ViewGroup
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.sdknotification.popup.NotificationsView
import kotlin.coroutines.resume
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A presenter showing Achievement notifications inside a container.
 *
 * @param container Layout container of notification views.
 */
internal class AchievementNotificationPresenter(val container: ViewGroup) {
    /**
     * Get the top of the view container from the top of the screen.
     *
     * @return Location of the view container on the entire screen.
     */
    private val AchievementNotificationPresenter.screenTop: Int
        get() {
            // Index 1 of the location array holds the y coordinate on screen.
            val location = IntArray(2)
            container.getLocationOnScreen(location)
            return location[1]
        }

    /**
     * Suspending function for animating a [NotificationsView] using [NotificationsView.animationIn] and
     * [NotificationsView.animationOut].
     *
     * @param view [NotificationsView] to animate in and out.
     */
    private suspend fun AchievementNotificationPresenter.animateNotification(view: NotificationsView) {
        // Animate in from just above the container; the same offset is used when animating out.
        val endY = suspendCancellableCoroutine<Int> { cont ->
            cont.invokeOnCancellation { view.animate().cancel() }
            // startY depends on the container's screen position and height, so it is only read
            // once layout is done; otherwise it waits for the next layout pass.
            if (view.isLaidOut && !view.isLayoutRequested) {
                // Places the view fully above the screen top. For example, a container at screen y
                // 80 with height 200 gives startY -280.
                val startY = -(screenTop + container.height)
                view.animationIn(300L, startY = startY) { cont.resume(startY) }
            } else {
                view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        // Removed first so a later layout pass cannot start the animation again or
                        // resume the continuation twice.
                        v.removeOnLayoutChangeListener(this)
                        val startY = -(screenTop + container.height)
                        view.animationIn(300L, startY = startY) { cont.resume(startY) }
                    }
                })
            }
        }
        // Remain visible for a while before removing.
        delay(2400L)
        // Animation out.
        suspendCancellableCoroutine<Unit> { cont ->
            cont.invokeOnCancellation { view.animate().cancel() }
            // Clicks stop working once the view starts leaving.
            view.setOnClickListener(null)
            view.animationOut(300L, endY = endY) { cont.resume(Unit) }
        }
    }

    /**
     * Shows one notification for [achievements]: a single Achievement by name, or several as a batch.
     * Suspends until the notification has animated out.
     */
    suspend fun show(
        achievements: List<Achievement>,
        onClick: (List<Achievement>) -> Unit,
        onShown: (List<Achievement>) -> Unit,
    ) {
        // An empty list adds no view, reports nothing and returns without suspending.
        if (achievements.isEmpty()) {
            return
        }
        val metric = AchievementNotificationView(container.context).apply {
            // A single achievement shows its name under a fixed title. A batch sets only the
            // batched string as title and never assigns the body.
            if (achievements.size == 1) {

                body = achievements[0].localizedTitle
                title = container.resources.getString(R.string.achievement_notification_single_title)
            } else {
                title = container.resources.getString(R.string.achievement_notification_batched_title)
            }
            setOnClickListener {
                // Cleared on the first click so onClick runs at most once per notification.
                setOnClickListener(null)
                onClick(achievements)
            }
        }
        container.addView(metric)
        // onShown gets a new list once the view is added, before the animation starts.
        onShown(achievements.map { it })
        animateNotification(metric)
    }

    /**
     * Clear all views from the container.
     */
    fun clear() {
        container.removeAllViews()
    }

    companion object
}
