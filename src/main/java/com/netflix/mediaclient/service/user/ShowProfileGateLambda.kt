/*
 * A suspending function object that, when invoked, tells the UI API from the UserManager's
 * platform context to complete the profile gate flow.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.api.SdkUiApi

internal class ShowProfileGateLambda(
    @JvmField val profileState: UserManager
) : suspend () -> Unit {

    override suspend fun invoke() {
        val api: SdkUiApi = profileState.platformContext.uiApi
        // The reason passed is always currentProfileDeletedElsewhere, whatever caused the
        // invocation.
        api.completeShowProfileGateFlow(ProfileGateReason.currentProfileDeletedElsewhere)
    }
}
