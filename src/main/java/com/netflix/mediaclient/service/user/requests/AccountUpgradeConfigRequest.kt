/*
 * Sends an account-upgrade GraphQL mutation in the background and reports the outcome through a
 * Callback. start launches a coroutine on the IO dispatcher, reads a locale value, builds the
 * mutation and sends it through the GraphQlClient. The response data goes to handleData, and any
 * exception is mapped to a status for handleFailure. Callbacks are invoked on the IO-dispatcher
 * thread, not on the caller's thread.
 */
package com.netflix.mediaclient.service.user.requests

import android.content.Context
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.user.CpuFrequencyMetricsCollector
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.NgpAccountUpgradeMutation
import com.netflix.nfgsdk.internal.graphql.data.type.StatEventCompleted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AccountUpgradeConfigRequest(
    val context: Context,
    val apolloClient: GraphQlClient,
    private val callback: Callback
) {

    interface Callback {
        fun onSuccess(result: NgpAccountUpgradeMutation.Data)
        fun onFailure(status: Status)
    }

    fun start() {
        // Each call creates a new standalone CoroutineScope, so the work is not tied to any caller
        // lifecycle, and calling start twice sends two mutations.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The same raw locale value is used twice: wrapped for the StatEventCompleted
                // input, where presentIfNotNull makes it absent when null, and passed directly as
                // the mutation's second argument.
                val fgValue =
                    CpuFrequencyMetricsCollector.getInstance(context).getCurrentLocale().rawValue
                val arguments = StatEventCompleted(
                    locale = Optional.presentIfNotNull(fgValue)
                )
                val query = NgpAccountUpgradeMutation(arguments, fgValue)
                val response = apolloClient
                    .mutate<NgpAccountUpgradeMutation.Data>(query)

                handleData(response.data)
            } catch (e: Exception) {
                Log.w(
                    "nf_signupAccountUpgradeConfig",
                    "Exception " + e.localizedMessage
                )
                // Any exception other than ApolloNetworkException maps to
                // NGP_SIGNUP_INIT_BAD_RESPONSE, including failures while reading the locale or
                // building the query.
                var statusCode = StatusCode.NGP_SIGNUP_INIT_BAD_RESPONSE
                if (e is ApolloNetworkException) {
                    statusCode = StatusCode.NETWORK_ERROR
                }
                handleFailure(NetflixStatus(statusCode))
            }
        }
    }

    private fun handleFailure(status: Status) {
        Log.w(
            "nf_signupAccountUpgradeConfig",
            "NgpAccountUpgradeConfigurationMutation: onFailure " + status
        )
        callback.onFailure(status)
    }

    /**
     * Checks nullness in order: null data gives MISSING_DATA, and data without ngpAccountUpgrade
     * gives MISSING_SIGNUP_INIT. Only when both are present is the whole data object, not just the
     * nested field, passed to onSuccess.
     */
    private fun handleData(data: NgpAccountUpgradeMutation.Data?) {
        if (data == null) {
            Log.w(
                "nf_signupAccountUpgradeConfig",
                "NgpAccountUpgradeConfigurationMutation is missing data"
            )
            callback.onFailure(CommonStatus.MISSING_DATA)
            return
        }

        val ngpAccountUpgradeConfig = data.ngpAccountUpgrade
        if (ngpAccountUpgradeConfig == null) {
            Log.w(
                "nf_signupAccountUpgradeConfig",
                "NgpAccountUpgradeConfigurationMutation is missing ngpSignupInit"
            )
            callback.onFailure(CommonStatus.MISSING_SIGNUP_INIT)
            return
        }

        Log.d(
            "nf_signupAccountUpgradeConfig",
            "NgpAccountUpgradeConfigurationMutation accountUpgradeConfig=$ngpAccountUpgradeConfig"
        )
        callback.onSuccess(data)
    }
}
