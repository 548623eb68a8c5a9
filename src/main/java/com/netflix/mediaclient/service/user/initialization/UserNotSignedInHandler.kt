/*
 * Handles startup when no user is signed in: it does no further work and reports OK synchronously
 * within initialize.
 */
package com.netflix.mediaclient.service.user.initialization

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.AgentRepository as ServiceProvider

class UserNotSignedInHandler : BaseInitializationHandler {
    constructor(serviceProvider: ServiceProvider) : super(serviceProvider) {
        Log.d("nf_userAgent_init_not_signed_in", "UserNotSignedInHandler::")
    }

    override fun doInitialize() {
        Log.d("nf_userAgent_init_not_signed_in", "No profile ID, user is not logged in, try to sign in using SSO token if exist")
        // Status is set on the calling thread, unlike the other handlers, which report from a
        // coroutine.
        callback.setStatus(CommonStatus.OK)
    }

    companion object
}
