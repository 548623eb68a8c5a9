/*
 * Runs the account-confirm step of signup as a suspend call. It executes an AccountConfirmRequest
 * through the service host's GraphQL repository, and on success it registers the device with the
 * returned registration fields. Every path ends in exactly one call to the signup-step callback,
 * carrying the result's flow state.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.util.StringDecoder
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.user.volley.AccountConfirmRequest
import com.netflix.mediaclient.service.user.volley.AccountConfirmResult
import com.netflix.mediaclient.service.webclient.model.leafs.DeviceRegistrationInfo
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import kotlinx.coroutines.CoroutineScope

internal class SignupAccountConfirmLambda(
    private val manager: NgpSignupManager,
    private val requestId: String,
    private val fields: NGPSignupAccountConfirmInputFields,
    private val callback: UserAgent.NgpSignupStepCallback
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val request = AccountConfirmRequest(
            manager.serviceHost.context,
            manager.serviceHost.getGraphQLRepository(),
            requestId,
            fields
        )
        // Failure results already carry a status and a flow state, so they are logged and
        // forwarded as they are.
        when (val result = request.execute()) {
            is AccountConfirmResult.Failure -> {
                val status = result.status
                val state = result.flowState
                Log.debug(logTag, manager.logPrefix + logSeparator + status)
                callback.onSignupStepFailed(status, state)
            }
            is AccountConfirmResult.Success -> {
                val registrationFields = result.registrationFields
                // Registration fields become a DeviceRegistrationInfo built from the device id,
                // type and token, which is logged under a separate tag.
                val registration = if (registrationFields != null) {
                    val info = DeviceRegistrationInfo(
                        registrationFields.deviceId,
                        registrationFields.deviceType,
                        registrationFields.deviceToken
                    )
                    Log.debug(detailLogTag, accountPrefix + info)
                    info
                } else {
                    null
                }
                if (registration == null) {
                    // The confirmation succeeded but carried no registration data
                    Log.debug(logTag, unknownResultPrefix + result + unknownResultSuffix)
                    // INVALID_RESPONSE stands in for a server status here, because the request
                    // itself reported success.
                    val status = CommonStatus.INVALID_RESPONSE
                    val state = result.flowState
                    Log.debug(logTag, manager.logPrefix + logSeparator + status)
                    callback.onSignupStepFailed(status, state)
                    // Returning here skips device registration entirely.
                    return
                }
                // The manager performs the registration, and the status it returns decides between
                // the success and failure callbacks.
                val status = manager.completeDeviceRegistration(registration)
                if (status.isSucceeded()) {
                    Log.debug(logTag, manager.logPrefix + proceedLogMessage)
                    val state = result.flowState
                    Log.debug(logTag, manager.logPrefix + successLogMessage)
                    // The boolean preference is set to true only on this path, after device
                    // registration has succeeded and before the callback fires.
                    PreferenceUtils.putBoolean(manager.serviceHost.context, preferenceKey, true)
                    callback.onSignupStepSucceeded(state)
                } else {
                    Log.error(logTag, manager.logPrefix + failureLogMessage)
                    val state = result.flowState
                    Log.debug(logTag, manager.logPrefix + logSeparator + status)
                    // A failed registration forwards the manager's status rather than one from the
                    // request, together with the confirmation's flow state.
                    callback.onSignupStepFailed(status, state)
                }
            }
        }
    }

    private companion object {
        val failureLogMessage: String = StringDecoder.decode("")
        val accountPrefix: String = StringDecoder.decode("")
        val preferenceKey: String = StringDecoder.decode("")
        val unknownResultSuffix: String = StringDecoder.decode("")
        val proceedLogMessage: String = StringDecoder.decode("")
        val successLogMessage: String = StringDecoder.decode("")
        val logSeparator: String = StringDecoder.decode("")
        val unknownResultPrefix: String = StringDecoder.decode("")
        val logTag: String = StringDecoder.decode("")
        val detailLogTag: String = StringDecoder.decode("")
    }
}
