package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.android.app.Status

/** A profile switch of the user agent (online or offline, see [UserWorkflowFactory]). */
abstract class UserWorkflow(val userAgent: UserAgentImpl) {
    abstract suspend fun switchProfile(netflixProfileId: String?, pin: String?): UserAgent.SelectProfileResult

    /** The switch's result with the user agent's current profile. */
    protected fun createResult(status: Status, localizedMessage: String? = null): UserAgent.SelectProfileResult =
        UserAgent.SelectProfileResult(status, userAgent.currentProfile, localizedMessage)
}
