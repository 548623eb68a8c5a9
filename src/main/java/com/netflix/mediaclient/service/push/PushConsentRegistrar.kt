/*
 * Registers push-notification consent with the server through a GraphQL mutation and reports the
 * result through the Callback. The mutation carries the app name, the version values, an
 * onboarding flag and the device's notification settings. registerPushConsent starts the work on
 * an IO coroutine and returns at once. handlePushResponse judges the reply, and any exception
 * thrown along the way becomes a failure status. Callback methods therefore run on a background
 * thread, not on the caller's.
 */
package com.netflix.mediaclient.service.push

import android.content.Context
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.fcm.MessagingOnboardingFlags
import com.netflix.games.messaging.push.NotificationSettings as MessagingConfig
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.util.PackageInfoUtils as UserAgentUtils
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.RegisterPushConsentMutation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PushConsentRegistrar(
    private val appName: String,
    var context: Context,
    private val client: GraphQlClient,
    private val config: MessagingConfig,
    private val callback: Callback,
) {
    companion object
    /**
     * Read once when the object is built, so assigning a new context later does not change it.
     */
    val userAgent = UserAgentUtils.getVersionName(context)
    val sdkVersion = "1.9.1"

    fun registerPushConsent() {
        // Each call makes its own scope and sends its own request; calling twice sends two
        // mutations and gives two callback results.
        val scope = CoroutineScope(Dispatchers.IO)

        scope.launch {
            try {
                // Arguments are positional and must follow the mutation's parameter order: the
                // token handed in, the app's version, then the device's notification settings.
                val mutation = RegisterPushConsentMutation(
                    appName,
                    userAgent,
                    sdkVersion,
                    MessagingOnboardingFlags.isEasyModeEnabled(),
                    config.areNotificationsEnabled(),
                    config.canShowBadge(),
                    config.isSoundEnabled(),
                    config.isRingerActive()
                )
                var response = client.mutate(mutation)

                // dataAssertNoErrors throws when the reply has GraphQL errors or no data, so such
                // replies land in the catch as PUSH_FAILED_TO_REGISTER_TOKEN.
                handlePushResponse(response.dataAssertNoErrors as RegisterPushConsentMutation.Data)
            } catch (e: Exception) {

                // Network failures are reported with their own status code
                val statusCode =
                    if (e is ApolloNetworkException) StatusCode.NETWORK_ERROR else StatusCode.PUSH_FAILED_TO_REGISTER_TOKEN
                // For example, a connection timeout raised as ApolloNetworkException gives
                // NETWORK_ERROR, while a bad cast or a GraphQL error gives
                // PUSH_FAILED_TO_REGISTER_TOKEN.
                onFailure(NetflixStatus(statusCode) as Status)
            }
        }
    }//registerPushConsent()

    private fun onFailure(status: Status) {
        Log.e("nf_push_register", "registerPushConsent: onFailure $status")
        callback.onFailure(status)
    }//onFailure()

    /**
     * Success needs a non-null, non-empty infos list whose first entry has success true; later
     * entries are ignored, so [false, true] still fails.
     */
    private fun handlePushResponse(data: RegisterPushConsentMutation.Data) {

        val info = data.registerPushConsent.infos

        if (info == null) {
            Log.e("nf_push_register", "pushResponse missing infos")
            // This path calls the callback directly and skips onFailure's status log line.
            callback.onFailure(CommonStatus.PUSH_REGISTER_FAILED as Status)
            return
        }

        if (info.isNotEmpty()) {
            val first = info[0]

            if (first?.success == true) {
                callback.onSuccess()
                return
            }
        }// there is a registeredInfo

        Log.e("nf_push_register", "response infoList is not successful")
        onFailure(CommonStatus.PUSH_REGISTER_FAILED as Status)
    }// handlePushResponse()

    /**
     * Both methods are called from the IO coroutine.
     */
    interface Callback {
        fun onSuccess()
        fun onFailure(status: Status)
    }//Callback
}
