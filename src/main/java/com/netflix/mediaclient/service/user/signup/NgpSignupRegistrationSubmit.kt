/*
 * Submits signup registration fields as one GraphQL mutation and reports the result through this
 * class's Callback. submit sends NgpSignupRegistrationSubmitMutation, built from sessionId, input,
 * autoLogin and nonce, from a coroutine on the IO dispatcher. onResponse turns the reply into
 * onSuccess or onFailure, while thrown exceptions go through the companion's onFailure, which also
 * logs an ErrorOccurred event. On a successful reply, the logged-in preference is set before
 * onSuccess is called. Callbacks run on an IO dispatcher thread.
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
import com.netflix.mediaclient.service.user.testing.UserFeatureUtils as UserSession
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupRegistrationSubmitMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NgpSignupRegistrationSubmit(

        var context: Context,
        private val client: GraphQlClient,
        private val sessionId: String,
        private val input: NGPSignupRegistrationInputFields,
        private val nonce: String,
        private val autoLogin: Boolean ,
        var callback: Callback
) {

    fun nonce() = nonce

    fun autoLogin() = autoLogin

    fun sessionId() = sessionId

    fun input() = input

    fun client() = client

    /**
     * The code in this class always passes null as signupFlowState to onFailure.
     */
    interface Callback {
        fun onSuccess(signupFlowState: SignupFlowState)
        fun onFailure(status: Status, signupFlowState: SignupFlowState?)
    }

    fun submit() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Arguments follow the mutation's constructor order, so autoLogin comes before
                // nonce, the reverse of the order in which this class declares them.
                val mutation = NgpSignupRegistrationSubmitMutation(
                        sessionId,
                        input,
                        autoLogin,
                        nonce,
                )

                val response = client.mutate(mutation)
                // Because onResponse runs inside the try, an exception thrown from onSuccess or
                // onFailure is also caught below and reported through onFailure.
                onResponse(this@NgpSignupRegistrationSubmit, response.data)
            } catch (e: Exception) {
                Log.e(nfSignupRegistrationSubmit, "Exception ${e.localizedMessage}")
                var errorStatus: StatusCode = StatusCode.NGP_REGISTRATION_SUBMIT_BAD_RESPONSE
                // Only ApolloNetworkException becomes NETWORK_ERROR; every other exception is
                // reported as NGP_REGISTRATION_SUBMIT_BAD_RESPONSE.
                if (e is ApolloNetworkException) {
                    errorStatus = StatusCode.NETWORK_ERROR
                }
                onFailure(
                    submit = this@NgpSignupRegistrationSubmit,
                    status = NetflixStatus(errorStatus),
                    signupFlowState = null
                )
            }
        }
    }

    companion object {
        private const val nfSignupRegistrationSubmit = "nf_signupRegistrationSubmit"

        private fun onResponse(submit: NgpSignupRegistrationSubmit, data: NgpSignupRegistrationSubmitMutation.Data?) {
            // When UserSession.shouldFakeMissingSignupData returns true for this context, the
            // reply takes the same MISSING_RESPONSE path as null data, even if the server returned
            // data.
            if (data == null || UserSession.shouldFakeMissingSignupData(submit.context)) {
                Log.e(nfSignupRegistrationSubmit, "NgpSignupRegistrationSubmitMutation is missing data")
                submit.callback.onFailure(CommonStatus.MISSING_RESPONSE, null)
                return
            }

            val signupFlowState = data.ngpSignupRegistrationSubmit?.signupFlowState
            // Data that holds no signupFlowState is also reported as MISSING_RESPONSE, without the
            // ErrorOccurred event that the companion's onFailure logs.
            if (signupFlowState == null) {
                Log.e(nfSignupRegistrationSubmit, "ngpSignupRegistrationSubmit is missing")
                submit.callback.onFailure(CommonStatus.MISSING_RESPONSE, null)
                return
            }
            // The preference is written before onSuccess, so code run by the callback already sees
            // it as true; no failure path in this class writes it.
            PreferenceUtils.putBoolean(submit.context, "nf_user_status_loggedin", true)
            Log.d(nfSignupRegistrationSubmit, "ngpSignupRegistrationSubmit signupFlowState:${signupFlowState}")
            submit.callback.onSuccess(signupFlowState)
        }

        private fun onFailure(submit: NgpSignupRegistrationSubmit,
                                status: Status,
                                signupFlowState: SignupFlowState?) {
            Log.e(nfSignupRegistrationSubmit, "ngpSignupRegistrationSubmit: onFailure $status")
            // The event carries the status code's name and its value as a string, plus the game
            // play session id and SDK type from NetflixPlatformProvider.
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
            submit.callback.onFailure(status, null)
        }
    }
}
