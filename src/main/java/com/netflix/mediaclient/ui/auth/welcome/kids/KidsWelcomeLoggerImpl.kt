/*
 * Reports kids welcome screen events to the client logger and to navigation-performance tracking.
 * Showing the dialog adds a KidsMode context to the shared Logger.INSTANCE and starts timing the
 * nmLanding navigation when QoeManager has navigation metrics. The Next button then reports that
 * render as canceled inside a Navigate session, so it pairs with the earlier start. Privacy taps
 * and billboard image loads go out as discrete events through the injected logger.
 */
package com.netflix.mediaclient.ui.auth.welcome.kids

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.context.KidsMode
import com.netflix.cl.model.event.discrete.Presented
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.cl.model.event.session.action.Navigate
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.auth.welcome.WelcomeBillboardTrackingInfo
import com.netflix.nfgsdk.internal.qoe.api.QoeManager
import com.netflix.nfgsdk.internal.qoe.api.navigation.NavigationTracker
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason

class KidsWelcomeLoggerImpl(private val logger: Logger) : KidsWelcomeLogger {
    override fun onDialogShown(activity: NetflixActivity) {
        // The context goes onto the global Logger.INSTANCE, not the injected logger, so it applies
        // to everything logged through that instance afterwards.
        Logger.INSTANCE.addContext(KidsMode())
        // If there is no manager or it has no navigation metrics, timing is skipped and nothing
        // else changes.
        QoeManager.getManager()?.navigationMetrics?.let {
            NavigationTracker.startNavigation(it, activity, AppView.nmLanding)
        }
    }

    override fun onNextButtonClick(activity: NetflixActivity) {
        val session =
            logger.startSession(Navigate(AppView.nextButton, AppView.nmLanding, null, null))
        QoeManager.getManager()?.navigationMetrics?.let {
            it.trackRender(activity, AppView.nmLanding, null, true, RenderCompletionReason.Canceled, false)
        }
        logger.endSession(session)
    }

    override fun onPrivacyClick() {
        logger.logEvent(Selected(AppView.privacyPolicy, AppView.nmLanding, CommandValue.SelectCommand, null))
    }

    override fun onServerImageLoad(success: Boolean, trackingInfo: WelcomeBillboardTrackingInfo?) {
        // The second argument is the negation of success, so a failed load (success = false)
        // passes true.
        logger.logEvent(Presented(AppView.billboard, !success, trackingInfo))
    }
}
