/*
 * Runs the returning-account continue signup mutation for one session and device in the background
 * and reports the resulting signup flow state through MetricCallback. execute launches on
 * Dispatchers.IO, so callbacks arrive on an IO thread, not the caller's. Every failure path passes
 * a null flow state.
 */
package com.netflix.mediaclient.service.user.requests

import android.content.Context
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupReturningAccountContinueMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SignupReturningAccountContinueRequest(
    var context: Context,
    val graphQlClient: GraphQlClient,
    val sessionId: String,
    val deviceId: String,
    var callback: MetricCallback,
) {

    /**
     * Both null checks send CommonStatus.DEFAULT_FAILURE straight to the callback and bypass
     * onFailure, so no ErrorOccurred event is logged for missing data.
     */
    private fun onResult(composite: NgpSignupReturningAccountContinueMutation.Data?) {
        if (composite == null) {
            Log.i("nf_signupReturningAccountContinueRequest", "NgpSignupReturningAccountContinueMutation is missing data")
            callback.onFailure(CommonStatus.DEFAULT_FAILURE, null)
            return
        }
        // The safe call means a null ngpSignupReturningAccountContinue also falls into the missing
        // flow state branch.
        val signupFlowState: SignupFlowState? = composite.ngpSignupReturningAccountContinue?.signupFlowState
        if (signupFlowState == null) {
            Log.i("nf_signupReturningAccountContinueRequest", "NgpSignupReturningAccountContinueMutation is missing")
            callback.onFailure(CommonStatus.DEFAULT_FAILURE, null)
            return
        }
        Log.d("nf_signupReturningAccountContinueRequest", "NgpSignupReturningAccountContinueMutation signupFlowState:" + signupFlowState)
        callback.onSuccess(signupFlowState)
    }

    private fun onFailure(status: Status, signupFlowState: SignupFlowState?) {
        Log.i("nf_signupReturningAccountContinueRequest", "NgpSignupReturningAccountContinueMutation: onFailure " + status)
        // The status name goes first in ErrorDetails and its numeric value second.
        Logger.INSTANCE.logEvent(ErrorOccurred(null, ErrorType.identity, null, ErrorDetails(status.statusCode.name,status.statusCode.value.toString(),null,null,null), NetflixPlatformProvider.gamePlaySessionId, NetflixPlatformProvider.gameSdkType, null))
        callback.onFailure(status, null)
    }

    fun execute(){
        // The scope is created for each call and never kept, so the caller cannot cancel the
        // launched work, and execute returns before the mutation finishes.
        val ioScope = CoroutineScope(Dispatchers.IO)

        ioScope.launch {
            try {
                val response = graphQlClient.mutate(
                    NgpSignupReturningAccountContinueMutation(sessionId, deviceId),
                    requestUserTokens = true
                )
                // response.data is read without asserting on errors, so a response that carries
                // only GraphQL errors reaches onResult as null instead of throwing.
                onResult(response.data)
            }
            catch (e: Exception) {
                Log.i("nf_signupReturningAccountContinueRequest", "Exception " + e.localizedMessage)
                // onResult runs inside this try, so an exception thrown by the callback's
                // onSuccess is also reported here as a bad response.
                var status = StatusCode.NGP_SIGNUP_ACCOUNT_CONTINUE_BAD_RESPONSE
                if (e is ApolloNetworkException) {
                    status = StatusCode.NETWORK_ERROR
                }
                onFailure(NetflixStatus(status),null)
            }
        }

    }

    interface MetricCallback {
        fun onSuccess(signupFlowState: SignupFlowState)
        fun onFailure(status: Status,signupFlowState: SignupFlowState?)
    }

    companion object
}
