/*
 * The login configuration is fetched once and then served from loginConfig until reset clears it.
 * The registration and account upgrade configurations are fetched again on every call. Each fetch
 * answers its callback with the data, or with a failure status when the request fails or the
 * answer can't be used.
 */
package com.netflix.mediaclient.service.user

import android.content.Context
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.user.request.LoginConfigRequest
import com.netflix.mediaclient.service.user.requests.AccountUpgradeConfigRequest
import com.netflix.nfgsdk.internal.graphql.data.NgpAccountUpgradeMutation
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation
import com.netflix.nfgsdk.internal.graphql.data.type.StatEventCompleted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Fetches the sign-in screens' configurations for the user agent: the login configuration (kept
 * until [reset], at a sign-out), the registration configuration of a sign-up and the account
 * upgrade configuration, each through the agents' GraphQL client, and answers the callback.
 */
class NgpConfigurationFetcher(
    private val context: Context,
    private val mslAgent: MslAgent,
    private val userRepository: UserManager,
) {
    /**
     * Set only from a non-null answer in fetchLoginConfiguration and cleared by reset; volatile,
     * so a value written on the request's callback thread is seen by later callers.
     */
    @Volatile private var loginConfig: NgpLoginConfigurationQuery.Data? = null

    fun fetchLoginConfiguration(callback: UserAgent.NgpLoginConfigCallback?) {
        // A cached answer goes back at once, on the calling thread, with no request. Two calls
        // made before the first answer arrives each send a request, and the later answer is the
        // one kept.
        loginConfig?.let {
            callback?.onLoginConfigSuccess(it)
            return
        }
        LoginConfigRequest(context, mslAgent.getGraphQLClient(), object : LoginConfigRequest.Callback {
            override fun onConfig(data: NgpLoginConfigurationQuery.Data?) {
                // A null answer is reported as NGP_LOGIN_CONFIG_BAD_RESPONSE and leaves the cache
                // empty, so the next call asks again.
                data ?: return onError(CommonStatus.NGP_LOGIN_CONFIG_BAD_RESPONSE)
                loginConfig = data
                callback?.onLoginConfigSuccess(data)
            }

            override fun onError(status: Status) {
                callback?.onLoginConfigFail(status)
            }
        }).loadConfig()
    }

    /** The registration configuration for the current profile (none before a sign-in). */
    fun fetchRegistrationConfiguration(callback: UserAgent.NgpRegistrationConfigCallback?) {
        // The locale is read on the calling thread before the coroutine starts, and is sent both
        // in the event input and as the mutation's own argument.
        val locale = CpuFrequencyMetricsCollector.getInstance(context).getCurrentLocale().rawValue
        // Each call gets a new IO scope, so the callbacks run on an IO thread rather than the
        // caller's.
        CoroutineScope(Dispatchers.IO).launch {
            val status: Status = try {
                val mutation = NgpRegistrationConfigurationMutation(StatEventCompleted(locale = Optional.present(locale)), locale)
                // .data is read without asserting there are no errors, so a response with GraphQL
                // errors still succeeds when ngpSignupInit is present; with no current profile,
                // the guid is null.
                val data = mslAgent.getGraphQLClient()
                    .mutate(mutation, profileGuid = userRepository.getCurrentProfile()?.profileGuid)
                    .data
                if (data?.ngpSignupInit != null) {
                    callback?.onRegistrationConfigSuccess(data)
                    return@launch
                }
                CommonStatus.MISSING_SIGNUP_INIT
            } catch (e: Exception) {
                Log.e(TAG, e, "registration configuration failed")
                NetflixStatus(if (e is ApolloNetworkException) StatusCode.NETWORK_ERROR else StatusCode.NGP_SIGNUP_INIT_BAD_RESPONSE)
            }
            callback?.onRegistrationConfigFail(status)
        }
    }

    /**
     * Nothing is cached here: each call starts a new AccountUpgradeConfigRequest.
     */
    fun fetchAccountUpgradeConfiguration(callback: UserAgent.NgpAccountUpgradeConfigCallback) {
        AccountUpgradeConfigRequest(context, mslAgent.getGraphQLClient(), object : AccountUpgradeConfigRequest.Callback {
            override fun onSuccess(result: NgpAccountUpgradeMutation.Data) = callback.onAccountUpgradeConfigSuccess(result)

            override fun onFailure(status: Status) = callback.onAccountUpgradeConfigFail(status)
        }).start()
    }

    /** Forgets the login configuration (a sign-out): the next sign-in fetches it again. */
    fun reset() {
        loginConfig = null
    }

    companion object {
        private const val TAG = "nf_configFetcher"
    }
}
