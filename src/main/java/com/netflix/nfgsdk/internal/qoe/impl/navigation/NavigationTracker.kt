package com.netflix.nfgsdk.internal.qoe.impl.navigation

import com.netflix.cl.model.AppView
import com.netflix.cl.model.TrackingInfo
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.nfgsdk.internal.qoe.api.navigation.NavigationMetrics
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import com.netflix.nfgsdk.internal.qoe.api.navigation.endNavigationLevelSession

/**
 * Keeps one navigation-level session open per view, from the navigation's start until its render
 * is tracked. The SDK's UI counts as shown while one of its activities is started.
 */
internal class NavigationTracker(
    private val reporter: NavigationSessionTracker,
    private val onUiShown: () -> Unit,
    private val onUiHidden: () -> Unit,
) : NavigationMetrics {
    private val levels = mutableMapOf<AppView, Long>()
    private var startedActivities = 0

    override fun onNavigationStart(netflixActivity: NetflixActivity, appView: AppView, trackingInfo: TrackingInfo?) {
        // A navigation to a view whose level is still open replaces that level.
        levels.remove(appView)?.let { reporter.cancelNavigationLevelSession(it) }
        val id = reporter.startNavigationLevelSession(appView, trackingInfo)
        if (id != -1L) levels[appView] = id
    }

    /**
     * endRender ends the activity's render session with reason; the view's navigation level is
     * cancelled when cancelLevel is set, and else ends with the render.
     */
    override fun trackRender(
        netflixActivity: NetflixActivity,
        appView: AppView,
        trackingInfo: TrackingInfo?,
        endRender: Boolean,
        reason: RenderCompletionReason,
        cancelLevel: Boolean,
    ) {
        if (endRender) endNavigationLevelSession(netflixActivity, reason)
        val id = levels.remove(appView)
        if (id == null) {
            Log.d(NavigationLogTag.logTag, "trackRender: no navigation level open for $appView")
            return
        }
        if (cancelLevel || reason == RenderCompletionReason.Canceled) {
            reporter.cancelNavigationLevelSession(id)
        } else {
            reporter.stopNavigationLevelSession(id)
        }
    }

    override fun onActivityStarted(activity: NetflixActivity) {
        if (startedActivities++ == 0) onUiShown()
    }

    override fun onActivityStopped(activity: NetflixActivity) {
        if (startedActivities > 0 && --startedActivities == 0) onUiHidden()
    }
}
