/*
 * Upgrades a non-registered guest to a registered guest by sending a GraphQL mutation built from
 * the token, registration input and session id, and reports the outcome through a Callback.
 * requestUpgrade launches the call in a new Dispatchers.IO scope and hands any returned data to
 * handleResponse. handleResponse reports success with the server's SignupFlowState or a
 * RESPONSE_ERROR failure. A thrown exception goes instead through the private onFailure, which
 * also logs an ErrorOccurred analytics event.
 */
package com.netflix.mediaclient.service.user.request

import android.content.Context
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.NetflixStatus as InternalStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.testing.UserFeatureUtils
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupGuest2RegisteredGuestMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SignupGuestUpgrade(
    @JvmField var context: Context,
    val client: GraphQlClient,
    val token: String,
    val input: NGPSignupRegistrationInputFields,
    val sessionId: String,
    @JvmField var callback: Callback
    ) {

    /**
     * Both methods run on the IO coroutine rather than the caller's thread, so UI work must switch
     * threads itself; every failure path in this class passes null for signupFlowState.
     */
    interface Callback {
        fun onSuccess(signupFlowState: SignupFlowState)
        fun onFailure(status: Status, signupFlowState: SignupFlowState?)
    }

    fun requestUpgrade() {
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            try {
                val response = client.mutate(NgpSignupGuest2RegisteredGuestMutation(
                        token,
                        input,
                        sessionId
                ), requestUserTokens = true)

                handleResponse(response.data)
            } catch (e: Exception) {
                Log.e("nf_guest2registeredGuest", "Exception ${e.localizedMessage}")
                // This default covers any exception that is not an ApolloNetworkException,
                // including one thrown by handleResponse or by a callback it invokes.
                var statusCode = StatusCode.NGP_SIGNUP_GUEST_2_REGISTERED_GUEST_BAD_RESPONSE

                if (e is ApolloNetworkException) {
                    statusCode = StatusCode.NETWORK_ERROR
                }
                onFailure(InternalStatus(statusCode), null)
            }
        }
    }

    /**
     * Failures found here call the callback directly and skip the private onFailure, so no
     * ErrorOccurred event is logged for a null or incomplete response.
     */
    private fun handleResponse(
            data: NgpSignupGuest2RegisteredGuestMutation.Data?
    ) {
        data?.let {
            // return@let leaves only the let block, so execution falls through to the missing-data
            // failure below as if the server sent no data.
            if (UserFeatureUtils.shouldFakeMissingSignupData(context)) return@let

            val signupFlowState = it.ngpNonRegisteredGuestToRegisteredGuest?.signupFlowState
                    ?: run {
                        Log.e("nf_guest2registeredGuest", "NgpSignupGuest2RegisteredGuestMutation is missing")

                        callback.onFailure(CommonStatus.RESPONSE_ERROR, null)

                        return
                    }

            // The logged-in flag is written before onSuccess, so code reacting to the callback
            // already sees it set.
            PreferenceUtils.putBoolean(context, "nf_user_status_loggedin", true)
            Log.d("nf_guest2registeredGuest", "NgpSignupGuest2RegisteredGuestMutation signupFlowState:$signupFlowState")
            callback.onSuccess(signupFlowState)
            return

        }

        // No usable data in the response
        Log.e("nf_guest2registeredGuest", "NgpSignupGuest2RegisteredGuestMutation is missing data")
        callback.onFailure(CommonStatus.RESPONSE_ERROR, null)
        return
    }

    private fun onFailure(status: Status, signupFlowState: SignupFlowState?) {
        Log.e("nf_guest2registeredGuest", "NgpSignupGuest2RegisteredGuestMutation: onFailure $status")
        // The status code's enum name and its numeric value as text go into ErrorDetails, along
        // with the session id and SDK type from NetflixPlatformProvider.
        Logger.logEvent(
                ErrorOccurred(
                        null,
                        ErrorType.identity,
                        null,
                        ErrorDetails(status.getStatusCode().name, "${status.getStatusCode().getValue()}", null, null, null),
                        NetflixPlatformProvider.gamePlaySessionId,
                        NetflixPlatformProvider.gameSdkType,
                        null
                )
        )
        callback.onFailure(status, null)
    }

    companion object
}
