/*
 * Fetches signup registration configuration through a GraphQL mutation and reports the outcome to
 * a Listener. fetchRegistrationConfig starts a coroutine on the IO dispatcher and can first clear
 * a stored temporary profile id. It reads the local profile id and sends it both inside the input
 * and as a separate mutation argument. handleData checks the data and its ngpSignupInit field
 * before calling onSuccess, while exceptions go through handleFailure, which records an identity
 * error event before calling onFailure. Listener callbacks therefore run on an IO dispatcher
 * thread, not on the caller's thread.
 */
package com.netflix.mediaclient.service.user.signup

import android.content.Context
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.ProfileManager
import com.netflix.mediaclient.service.user.ProfileRepository
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation
import com.netflix.nfgsdk.internal.graphql.data.type.NgpRegistrationConfigurationInput
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.exception.ApolloNetworkException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SignupRegistrationConfigRequest(private val context: Context, private val client: GraphQlClient, private val listener: Listener) {
    interface Listener {
        fun onSuccess(data: NgpRegistrationConfigurationMutation.Data)

        fun onFailure(status: Status)
    }
    fun context() : Context = context
    fun client() : GraphQlClient = client
    /**
     * Returns at once; each call launches its own request, and each request ends in exactly one
     * listener callback unless the listener itself throws.
     */
    fun fetchRegistrationConfig(forceRefresh: Boolean, profileManager: ProfileManager) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The stored temporary profile id is removed before the profile id is read below,
                // so a forced refresh completes this removal first.
                if(forceRefresh){
                    profileManager.storage().remove("TEMP_PROFILE_ID")
                }
                var localProfileId = ProfileRepository.getInstance(context()).profile().localId()
                // presentIfNotNull turns a null id into Optional.Absent, so the field is left out
                // of the input rather than sent as null.
                var input = NgpRegistrationConfigurationInput(profileId = Optional.presentIfNotNull(localProfileId))
                val response = client().mutate(NgpRegistrationConfigurationMutation(input, localProfileId))
                handleData(data = response.data)
            } catch (e: Exception) {
                    Log.error("nf_signupRegistrationConfig", "Exception ${e.localizedMessage}")
                    // Any exception defaults to the bad-response code; only ApolloNetworkException
                    // is reported as NETWORK_ERROR.
                    var cpuId = StatusCode.NGP_SIGNUP_INIT_BAD_RESPONSE
                    if (e is ApolloNetworkException) {
                        cpuId = StatusCode.NETWORK_ERROR
                    }
                    handleFailure(NetflixStatus(cpuId))
            }
        }
    }
    /**
     * The event records the status code's name and its numeric value as a string, then the
     * listener is told.
     */
    private fun handleFailure(status: Status) {
        Log.error("nf_signupRegistrationConfig", "NgpRegistrationConfiguration: onFailure $status")
        // Log failure exception format
        Logger.logEvent(
            ErrorOccurred(
                null,
                ErrorType.identity,
                null,
                ErrorDetails(
                    status.statusCode().name,
                    status.statusCode().value().toString(),
                    null,
                    null,
                    null
                ),
                NetflixPlatformProvider.gamePlaySessionId,
                NetflixPlatformProvider.gameSdkType,
                null
            )
        )
        listener.onFailure(status)
    }
    /**
     * The null data case is tested first, which makes the ngpSignupInit() call in the next case
     * safe; these missing-data failures skip the analytics event that handleFailure sends.
     */
    private fun handleData(data: NgpRegistrationConfigurationMutation.Data?) {
        when {
            data == null -> {
                Log.error("nf_signupRegistrationConfig", "NgpRegistrationConfiguration is missing data")
                listener.onFailure(CommonStatus.SIGNUP_INIT_ERROR)
            }

            data.ngpSignupInit() == null -> {
                Log.error("nf_signupRegistrationConfig", "NgpRegistrationConfigurationResponse is missing ngpSignupInit")
                listener.onFailure(CommonStatus.SIGNUP_INIT_ERROR)
            }

            else -> {
                Log.debug("nf_signupRegistrationConfig", "NgpRegistrationConfiguration ngpSignupInit=" + data.ngpSignupInit())
                // The listener receives the whole response data, not only ngpSignupInit.
                listener.onSuccess(data)
            }
        }
    }

    /**
     * Empty companion; it has no members.
     */
    companion object
}
