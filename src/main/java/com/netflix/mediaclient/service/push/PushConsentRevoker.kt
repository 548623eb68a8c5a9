/*
 * Revokes push consent for a tag using the same flow as registration. revokePushConsent launches
 * the mutation on an IO coroutine, and handleRevokeResponse judges the reply. Exceptions become
 * failure statuses. Unlike registration, the data is read without asserting errors, so a reply
 * with no data reaches the handler as null and fails there instead of throwing.
 */
package com.netflix.mediaclient.service.push

import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.RevokePushConsentMutation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PushConsentRevoker(
    private val tag: String,
    private val client: GraphQlClient,
    private val callback: Callback,
) {

    companion object
    fun revokePushConsent() {
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            try {
                val mutation = RevokePushConsentMutation(tag)

                var response = client.mutate(mutation)
                // GraphQL errors that come back alongside data are not raised here; only the infos
                // list decides the outcome.
                handleRevokeResponse(response.data as RevokePushConsentMutation.Data?)
            } catch (e: Exception) {

                // Network failures are reported with their own status code
                val statusCode =
                    if (e is ApolloNetworkException) StatusCode.NETWORK_ERROR else StatusCode.PUSH_FAILED_TO_REVOKE_TOKEN

                onFailure(NetflixStatus(statusCode) as Status)
            }
        }
    }

    /**
     * Same rule as registration: only the first info's success flag counts, and null or empty
     * infos fail.
     */
    private fun handleRevokeResponse(data: RevokePushConsentMutation.Data?) {

        val info = data?.revokePushConsent?.infos

        if (info == null) {
            Log.e("nf_push_revoke", "revokeResponse missing infos")
            callback.onFailure(CommonStatus.PUSH_REVOKE_FAILED as Status)
            return
        }

        if (info.isNotEmpty()) {
            val first = info[0]

            if (first?.success == true) {
                callback.onSuccess()
                return
            }
        }

        Log.e("nf_push_revoke", "response infoList is not successful")
        // Reported straight to the callback, so onFailure's log of the status is not written for
        // this case.
        callback.onFailure(CommonStatus.PUSH_REVOKE_FAILED as Status)

    }

    /**
     * Only the exception path in revokePushConsent goes through here.
     */
    private fun onFailure(status: Status) {
        Log.e("nf_push_revoke", "revokePushConsent: onFailure $status")
        callback.onFailure(status)
    }

    interface Callback {
        fun onSuccess()
        fun onFailure(status: Status)
    }
}
