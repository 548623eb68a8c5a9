/*
 * Sends one GraphQL mutation carrying the given token and reports the result of this signup step
 * to a UserAgent.NgpSignupStepCallback. execute sends NgpSignupRegisteredGuest2MemberMutation from
 * a coroutine on the IO dispatcher and passes the response data to onResponse, which calls
 * onSignupStepSuccess only when a signupFlowState is present. Thrown exceptions go to onFailure
 * instead. Callbacks run on an IO dispatcher thread, not on the caller's thread.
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
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupRegisteredGuest2MemberMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * callback is a var and is read only when the response arrives, so it can be replaced after
 * execute and the new callback still receives the result.
 */
class NgpSignupRegisteredGuest2Member(

    var context: Context,
    private val client: GraphQlClient,
    private val token: String,
    var callback: UserAgent.NgpSignupStepCallback
) {

    fun token() = token

    fun client() = client

    fun execute() {
        // The scope is created on each call and not stored, so calling execute twice sends the
        // mutation twice.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val mutation = NgpSignupRegisteredGuest2MemberMutation(token)
                val response = client.mutate(mutation)
                // Because onResponse runs inside the try, an exception thrown from a callback is
                // also caught below and reported through onFailure.
                onResponse(this@NgpSignupRegisteredGuest2Member, response.data)
            } catch (e: Exception) {
                Log.e(nfSignup, "Exception ${e.localizedMessage}")
                var errorStatus = StatusCode.NGP_SIGNUP_REGISTERED_GUEST_2_MEMBER_BAD_RESPONSE
                // Only ApolloNetworkException maps to NETWORK_ERROR; any other exception keeps the
                // bad-response code.
                if (e is ApolloNetworkException) {
                    errorStatus = StatusCode.NETWORK_ERROR
                }
                onFailure(
                    flow = this@NgpSignupRegisteredGuest2Member,
                    status = NetflixStatus(errorStatus),
                    signupFlowState = null
                )
            }
        }
    }

    companion object {
        private const val nfSignup = "nf_signup"

        private fun onResponse(flow: NgpSignupRegisteredGuest2Member, data: NgpSignupRegisteredGuest2MemberMutation.Data?) {
            // Both missing-data branches call onSignupStepFail with CommonStatus.MISSING_DATA
            // directly, so no ErrorOccurred event is logged for them.
            if (data == null) {
                Log.e(nfSignup, "NgpSignupRegisteredGuest2Member is missing data")
                flow.callback.onSignupStepFail(CommonStatus.MISSING_DATA, null)
                return
            }

            val signupFlowState = data.ngpRegisteredGuestToCurrentMember?.signupFlowState
            if (signupFlowState == null) {
                Log.e(nfSignup, "NgpSignupRegisteredGuest2Member is missing")
                flow.callback.onSignupStepFail(CommonStatus.MISSING_DATA, null)
                return
            }
            Log.d(nfSignup, "NgpSignupRegisteredGuest2Member signupFlowState:${signupFlowState}")
            flow.callback.onSignupStepSuccess(signupFlowState)
        }

        private fun onFailure(flow: NgpSignupRegisteredGuest2Member,
                                status: Status,
                                signupFlowState: SignupFlowState?) {
            Log.e(nfSignup, "NgpSignupRegisteredGuest2Member: onFailure $status")
            // The event records the status code's name and its numeric value as a string, plus the
            // game play session id and SDK type from NetflixPlatformProvider.
            Logger.logEvent(
                ErrorOccurred(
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
                ),
            )
            flow.callback.onSignupStepFail(status, null)
        }
    }
}
