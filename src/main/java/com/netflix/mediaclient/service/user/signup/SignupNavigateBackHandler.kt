/*
 * Sends a signup navigate-back mutation for a flow id and auth token on an IO coroutine and
 * reports the outcome through an optional step callback. A returned flow state goes to
 * onSignupStepSuccess. A null data payload or a null flow state goes to onSignupStepFail with
 * MISSING_DATA. Exceptions go through handleFailure, which logs an error event before failing the
 * step. Callbacks run on an IO dispatcher thread, not the caller's, and with a null callback,
 * outcomes are only logged.
 */
package com.netflix.mediaclient.service.user.signup

import android.content.Context
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupNavigateBackMutation as SignupNavigateBackMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SignupNavigateBackHandler(
    var context: Context,
    val client: GraphQlClient,
    val flowId: String,
    val authToken: String,
    var callback: UserAgent.NgpSignupStepCallback?
) {
    fun navigateBack() {
        // Each call builds a new scope that is not stored, so navigateBack returns at once and the
        // launched job cannot be cancelled from this class.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                handleData(client.mutate(
                        SignupNavigateBackMutation(flowId, authToken)).data)
            } catch (e: Exception) {
                Log.e(LOG_SOURCE, "Exception ${e.localizedMessage}")
                // Apollo network exceptions map to NETWORK_ERROR, and every other exception maps
                // to the navigate-back bad-response code.
                val status = if (e is ApolloNetworkException) {
                    StatusCode.NETWORK_ERROR
                } else {
                    StatusCode.NGP_SIGNUP_NAVIGATE_BACK_BAD_RESPONSE
                }
                handleFailure(NetflixStatus(status), null)
            }
        }
    }

    /**
     * Both missing-data branches call the callback directly, so unlike exceptions they log no
     * error event.
     */
    private fun handleData(data: SignupNavigateBackMutation.Data?) {
        if (data == null) {
            Log.e(LOG_SOURCE, "NgpSignupNavigateBackMutation is missing data")
            callback?.onSignupStepFail(CommonStatus.MISSING_DATA, null)
        } else {
            val signupFlowState = data.ngpSignupNavigateBack?.signupFlowState
            if(signupFlowState == null) {
                Log.e(LOG_SOURCE, "NgpSignupNavigateBackMutation is missing")
                callback?.onSignupStepFail(CommonStatus.MISSING_DATA, null)
            } else {
                Log.i(LOG_SOURCE, "NgpSignupNavigateBackMutation signupFlowState:" + signupFlowState)
                callback?.onSignupStepSuccess(signupFlowState)
            }
        }
    }

    private fun handleFailure(
        status: Status, flowState: SignupFlowState? = null,
    ) {
        Log.e(LOG_SOURCE, "NgpSignupNavigateBackMutation: onFailure $status")

        // The event uses the identity error type, and its details carry the status code's name and
        // its numeric value as a string. The session id and SDK type are read from the platform
        // provider when the failure happens.
        val errorOccurred = ErrorOccurred(
            null,
            ErrorType.identity,
            null,
            ErrorDetails(
                status.statusCode.name,
                status.statusCode.value.toString(),
                null,
                null,
                null
            ),
            NetflixPlatformProvider.gamePlaySessionId,
            NetflixPlatformProvider.gameSdkType,
            null
        )
        Logger.logEvent(errorOccurred)
        // The callback is notified only after the event has been logged, and it receives the flow
        // state given, which is null on the exception path.
        callback?.onSignupStepFail(status, flowState)
    }

    companion object {
        const val LOG_SOURCE: String = "nf_signupNavigateBack"
    }
}
