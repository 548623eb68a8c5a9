/*
 * Sends the player gate's navigation timing to the QoE navigation tracker and its birthdate
 * submits to the client logger. The start and end methods do nothing unless the activity is a
 * NetflixActivity, the view is non-null, and both the QoE manager and its navigation metrics
 * exist.
 */
package com.netflix.mediaclient.ui.auth.parentalgate

import androidx.fragment.app.FragmentActivity

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.event.session.action.ActionFailed
import com.netflix.cl.model.event.session.action.Navigate
import com.netflix.mediaclient.service.config.PlayerGateLocation
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.nfgsdk.internal.qoe.api.QoeManager
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason

public class PlayerGateClImpl : PlayerGateCl {
    override fun startNavigationLevel(activity: FragmentActivity?, view: AppView?, location: PlayerGateLocation?) {
        val netflixActivity = activity as? NetflixActivity;
        if (netflixActivity == null) return;
        if (view == null) return;
        val qoeApi = QoeManager.getManager();
        if (qoeApi == null) return;
        val navigationLevelTracker = qoeApi.navigationMetrics;
        if (navigationLevelTracker == null) return;
        // A null location passes null tracking info rather than an empty payload.
        navigationLevelTracker.onNavigationStart(netflixActivity, view, if (location != null) location.toTrackingInfo() else null);
    }

    override fun endNavigationLevel(activity: FragmentActivity?, view: AppView?, reason: RenderCompletionReason, isCancelNavigationLevelSession: Boolean) {
        val netflixActivity = activity as? NetflixActivity;
        if (netflixActivity == null) return;
        if (view == null) return;
        val qoeApi = QoeManager.getManager();
        if (qoeApi == null) return;
        val navigationLevelTracker = qoeApi.navigationMetrics;
        if (navigationLevelTracker == null) return;
        // Reports the render with no tracking info and a fixed true flag; the caller's reason and
        // cancel flag pass through unchanged.
        navigationLevelTracker.trackRender(netflixActivity, view, null, true, reason, isCancelNavigationLevelSession)
    }

    override fun logSubmitBirthdate(isSuccess: Boolean, location: PlayerGateLocation?, attempts: Int) {
        // Every call opens a fresh Navigate session for the parental controls modal's submit
        // command, so each submit is logged as a separate session.
        val navigationLevelSessionId = Logger.INSTANCE.startSession(Navigate(AppView.parentalControlsModal, null, CommandValue.SubmitCommand, if (location != null) location.toTrackingInfo() else null));
        // On success the session is simply closed, with no failure detail.
        if(isSuccess) {
            Logger.INSTANCE.endSession(navigationLevelSessionId);
            return;
        }
        // On failure the session is looked up so it can end with an ActionFailed that names the
        // attempt count; for example, attempts 2 gives "attempt 2". If the lookup finds nothing,
        // the id is cancelled instead so the session does not stay open.
        val session = Logger.INSTANCE.getSession(navigationLevelSessionId);
        if (session != null) {
            Logger.INSTANCE.endSession(ActionFailed(session, "attempt " + attempts));
        } else {
            Logger.INSTANCE.cancelSession(navigationLevelSessionId);
        }
    }
}
