/*
 * Declares the client-logging hooks of the kids welcome screen. The image hook receives whether
 * the server billboard loaded, together with its tracking info, which may be null.
 */
package com.netflix.mediaclient.ui.auth.welcome.kids

import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.auth.welcome.WelcomeBillboardTrackingInfo

/** Client logging of the kids welcome screen. */
interface KidsWelcomeLogger {
    fun onDialogShown(activity: NetflixActivity)
    fun onNextButtonClick(activity: NetflixActivity)
    fun onPrivacyClick()
    fun onServerImageLoad(success: Boolean, trackingInfo: WelcomeBillboardTrackingInfo?)
}
