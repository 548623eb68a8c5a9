/*
 * Bridges the callback-style registration-config request into a coroutine by resuming the waiting
 * continuation with a RegistrationConfigResult. Both outcomes attach the repository's current game
 * trial status, read at the moment the callback fires.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.ui.api.RegistrationConfigResult
import com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class RegistrationConfigCallback(
    private val continuation: CancellableContinuation<RegistrationConfigResult>,
    private val repository: SignupRepository
) : UserAgent.NgpRegistrationConfigCallback {

    override fun onRegistrationConfigLoaded(data: NgpRegistrationConfigurationMutation.Data) {
        val registrationConfigResult = RegistrationConfigResult(CommonStatus.OK, repository.currentGameTrialStatus(), data)
        continuation.resume(registrationConfigResult)
    }

    override fun onRegistrationConfigFailed(status: Status) {
        // On failure the given status is passed through and the configuration data is null.
        continuation.resume(RegistrationConfigResult(status, repository.currentGameTrialStatus(), null))
    }
}
