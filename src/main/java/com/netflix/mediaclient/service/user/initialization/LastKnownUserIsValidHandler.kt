/*
 * Handles startup when the last known user is still valid for MSL: it reads the SSO setting, then
 * in a coroutine optionally waits for the SSO check and refreshes the profile list, which reports
 * OK.
 */
package com.netflix.mediaclient.service.user.initialization

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.AgentRepository as ServiceProvider
import kotlinx.coroutines.launch

class LastKnownUserIsValidHandler : BaseInitializationHandler {
    constructor(serviceProvider: ServiceProvider) : super(serviceProvider) {
        Log.d("nf_userAgent_init_LastKnownUserIsValid", "LastKnownUserIsValidHandler::")
    }

    override fun doInitialize() {
        Log.d("nf_userAgent_init_LastKnownUserIsValid", "User is known to MSL...")

        val disableSso = sdkConfigAgent.isSsoDisabled()
        Log.d("nf_userAgent_init_LastKnownUserIsValid", "doInitialize disableSso=%b", disableSso)

        launch {
            // The SSO check is skipped only when the config reports SSO as disabled.
            if (disableSso == false) {
                userAgent.ssoHandler().awaitSsoCheck()
            }

            refreshProfileList()
        }
    }

    companion object
}
