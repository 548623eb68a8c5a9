/*
 * Caches three sign-in configuration responses (account upgrade, login and registration) and
 * fetches them through the GraphQL client of the MSL client. Each public fetch method either
 * answers its caller at once from a fresh cache or queues the callback. It then starts a fetcher
 * unless one of that kind is already in flight. When a fetcher finishes, the result is stored, the
 * queued callbacks are drained under their list lock and run on the main handler; on error, any
 * cached copy is delivered as a success instead. Account upgrade and login responses are persisted
 * as JSON in preferences, registration only in memory, and freshness is judged by in-memory
 * timestamps against a two-hour TTL.
 */
package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.games.internal.Clock
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msl.MSLClient
import com.netflix.mediaclient.service.user.request.AccountUpgradeConfigFetcher
import com.netflix.mediaclient.service.user.request.LoginConfigFetcher
import com.netflix.mediaclient.service.user.request.RegistrationConfigFetcher
import com.netflix.mediaclient.util.GsonProvider
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.mediaclient.util.ThreadUtils
import java.util.concurrent.TimeUnit

internal class NgpConfigCache(
    private val context: Context,
    private val mslClient: MSLClient,
    private val stateHolder: UserStateHolder
) {
    /**
     * Non-null while an account upgrade request is in flight, so a second fetch call only queues
     * its callback; both fetcher outcomes reset it to null before notifying.
     */
    private var accountUpgradeFetcher: AccountUpgradeConfigFetcher? = null
    /**
     * Callers waiting for the next account upgrade result; guarded by synchronizing on the list
     * itself and emptied only by drainAccountUpgradeCallbacks.
     */
    private val accountUpgradeCallbacks = ArrayList<UserAgent.NgpAccountUpgradeConfigCallback>()
    /**
     * Time of the last successful write, held in memory only; it starts at 0, so in a new instance
     * a persisted response counts as stale (now minus 0 exceeds the TTL) and the caller is queued,
     * though the persisted copy still serves as the error fallback.
     */
    private var accountUpgradeTime: Long = 0
    private var loginFetcher: LoginConfigFetcher? = null
    private val loginCallbacks = ArrayList<UserAgent.NgpLoginConfigCallback>()
    private var loginTime: Long = 0
    private var registrationFetcher: RegistrationConfigFetcher? = null
    private val registrationCallbacks = ArrayList<UserAgent.NgpRegistrationConfigCallback>()
    /**
     * JSON of the last registration response; null means nothing is cached.
     */
    private var registrationJson: String? = null
    private var registrationTime: Long = 0

    /**
     * Two hours is 7,200,000 ms, which fits in an Int.
     */
    private val cacheTtlMs = TimeUnit.HOURS.toMillis(2).toInt()

    /**
     * Gson failures, including malformed stored JSON, are logged and turned into null, so a bad
     * cache entry reads as a cache miss rather than throwing.
     */
    private fun parseAccountUpgrade(json: String): com.netflix.nfgsdk.internal.graphql.data.NgpAccountUpgradeMutation.Data? {
        return try {
            GsonProvider.getGson().fromJson(json, com.netflix.nfgsdk.internal.graphql.data.NgpAccountUpgradeMutation.Data::class.java)
        } catch (e: Throwable) {
            Log.w("nf_loginConfig", "Failed to parse account upgrade config from persisted response")
            null
        }
    }

    /**
     * Same null-on-failure rule as parseAccountUpgrade, so unreadable stored login JSON acts as a
     * miss.
     */
    private fun parseLogin(json: String): com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery.Data? {
        return try {
            GsonProvider.getGson().fromJson(json, com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery.Data::class.java)
        } catch (e: Throwable) {
            Log.w("nf_loginConfig", "Failed to parse login config from persisted response")
            null
        }
    }

    /**
     * Same null-on-failure rule as parseAccountUpgrade.
     */
    private fun parseRegistration(json: String): com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation.Data? {
        return try {
            GsonProvider.getGson().fromJson(json, com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation.Data::class.java)
        } catch (e: Throwable) {
            Log.w("nf_loginConfig", "Failed to parse registration config from persisted response")
            null
        }
    }

    /**
     * Persists the response under its preference key and stamps the time that the TTL check in
     * fetchAccountUpgradeConfig compares against.
     */
    private fun writeAccountUpgradeCache(data: com.netflix.nfgsdk.internal.graphql.data.NgpAccountUpgradeMutation.Data) {
        PreferenceUtils.putStringPref(context, "ngp_account_upgrade_config", GsonProvider.getGson().toJson(data))
        accountUpgradeTime = Clock.currentTimeMillis()
    }

    private fun writeLoginCache(data: com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery.Data) {
        PreferenceUtils.putStringPref(context, "ngp_login_config", GsonProvider.getGson().toJson(data))
        loginTime = Clock.currentTimeMillis()
    }

    // The registration config is only kept in memory.
    private fun writeRegistrationCache(data: com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation.Data) {
        registrationJson = GsonProvider.getGson().toJson(data)
        registrationTime = Clock.currentTimeMillis()
    }

    /**
     * Returns null both when no preference is stored and when the stored JSON fails to parse.
     */
    private fun readAccountUpgradeCache(): com.netflix.nfgsdk.internal.graphql.data.NgpAccountUpgradeMutation.Data? {
        return PreferenceUtils.getStringPref(context, "ngp_account_upgrade_config", null)?.let { parseAccountUpgrade(it) }
    }

    private fun readLoginCache(): com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery.Data? {
        return PreferenceUtils.getStringPref(context, "ngp_login_config", null)?.let { parseLogin(it) }
    }

    private fun readRegistrationCache(): com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation.Data? {
        return registrationJson?.let { parseRegistration(it) }
    }



    /**
     * Callbacks are drained on the calling thread, so callers added after this point wait for the
     * next request; the drained ones then run on the main thread in one posted task.
     */
    private fun notifyAccountUpgradeSuccess(data: com.netflix.nfgsdk.internal.graphql.data.NgpAccountUpgradeMutation.Data) {
        Log.d("nf_loginConfig", "notifyAccountUpgradeConfigSuccess ${data.getAccountUpgradeConfig()} ")
        val callbacks = drainAccountUpgradeCallbacks()
        ThreadUtils.mainHandler.post {
            for (callback in callbacks) {
                callback.onAccountUpgradeConfigSuccess(data)
            }
        }
    }

    private fun notifyAccountUpgradeError(status: Status) {
        Log.d("nf_loginConfig", "notifyAccountUpgradeConfigError ${status}")
        val callbacks = drainAccountUpgradeCallbacks()
        ThreadUtils.mainHandler.post {
            for (callback in callbacks) {
                callback.onAccountUpgradeConfigFail(status)
            }
        }
    }

    private fun notifyLoginSuccess(data: com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery.Data) {
        Log.d("nf_loginConfig", "notifyLoginConfigSuccess ${data.getLoginConfiguration()} countryCount=${data.getCountries()?.size}")
        val callbacks = drainLoginCallbacks()
        ThreadUtils.mainHandler.post {
            for (callback in callbacks) {
                callback.onLoginConfigSuccess(data)
            }
        }
    }

    private fun notifyLoginError(status: Status) {
        Log.d("nf_loginConfig", "notifyLoginConfigError ${status}")
        val callbacks = drainLoginCallbacks()
        ThreadUtils.mainHandler.post {
            for (callback in callbacks) {
                callback.onLoginConfigFail(status)
            }
        }
    }

    private fun notifyRegistrationSuccess(data: com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation.Data) {
        Log.d("nf_loginConfig", "notifyRegistrationConfigSuccess ${data.getRegistrationConfig()} ")
        val callbacks = drainRegistrationCallbacks()
        ThreadUtils.mainHandler.post {
            for (callback in callbacks) {
                callback.onRegistrationConfigSuccess(data)
            }
        }
    }

    private fun notifyRegistrationError(status: Status) {
        Log.d("nf_loginConfig", "notifyRegistrationConfigError ${status}")
        val callbacks = drainRegistrationCallbacks()
        ThreadUtils.mainHandler.post {
            for (callback in callbacks) {
                callback.onRegistrationConfigFail(status)
            }
        }
    }

    /**
     * Copies and clears under the list's lock, so a concurrent fetch call either lands in this
     * snapshot or stays for the next request, never both; the copy lets callbacks run later
     * without holding the lock.
     */
    private fun drainAccountUpgradeCallbacks(): List<UserAgent.NgpAccountUpgradeConfigCallback> {
        synchronized(accountUpgradeCallbacks) {
            val snapshot = accountUpgradeCallbacks.toList()
            accountUpgradeCallbacks.clear()
            return snapshot
        }
    }

    private fun drainLoginCallbacks(): List<UserAgent.NgpLoginConfigCallback> {
        synchronized(loginCallbacks) {
            val snapshot = loginCallbacks.toList()
            loginCallbacks.clear()
            return snapshot
        }
    }

    private fun drainRegistrationCallbacks(): List<UserAgent.NgpRegistrationConfigCallback> {
        synchronized(registrationCallbacks) {
            val snapshot = registrationCallbacks.toList()
            registrationCallbacks.clear()
            return snapshot
        }
    }

    /**
     * Drops the in-memory registration response and the persisted login and account upgrade
     * responses, and zeroes the registration and login timestamps.
     */
    fun clear() {
        registrationJson = null
        registrationTime = 0L
        loginTime = 0L
        PreferenceUtils.removePref(context, "ngp_login_config")
        registrationJson = null
        PreferenceUtils.removePref(context, "ngp_account_upgrade_config")
    }

    // A fresh cached response is delivered at once; a new request is still started unless one is pending.
    fun fetchAccountUpgradeConfig(callback: UserAgent.NgpAccountUpgradeConfigCallback) {
        val cached = readAccountUpgradeCache()
        // Missing or stale means the callback waits for the network result. Example: written at
        // t=0 and called at t=7,200,001 ms gives 7,200,001 > 7,200,000, so it is queued.
        if (cached == null || Clock.currentTimeMillis() - accountUpgradeTime > cacheTtlMs) {
            synchronized(accountUpgradeCallbacks) {
                accountUpgradeCallbacks.add(callback)
            }
        } else {
            Log.d("nf_loginConfig", "getAccountUpgradeConfig response found in cache. ")
            // Delivered directly on the calling thread, not through the main handler, and not
            // queued, so this callback is not called again when the refresh below completes.
            callback.onAccountUpgradeConfigSuccess(cached)
        }
        // Any callback queued above will be served by the request already running.
        if (accountUpgradeFetcher != null) {
            Log.d("nf_loginConfig", "accountUpgradeConfig request is already pending.")
            return
        }
        val fetcher = AccountUpgradeConfigFetcher(context, mslClient.getGraphQLClient(), object : AccountUpgradeConfigFetcher.Callback {
            override fun onError(status: Status) {
                accountUpgradeFetcher = null
                // On network failure a persisted response, even one older than the TTL, is still
                // reported as success to every queued callback.
                val cachedFallback = readAccountUpgradeCache()
                if (cachedFallback == null) {
                    notifyAccountUpgradeError(status)
                    return
                }
                Log.d("nf_loginConfig", "using cached response from prefs")
                notifyAccountUpgradeSuccess(cachedFallback)
            }

            override fun onSuccess(data: com.netflix.nfgsdk.internal.graphql.data.NgpAccountUpgradeMutation.Data) {
                accountUpgradeFetcher = null
                writeAccountUpgradeCache(data)
                notifyAccountUpgradeSuccess(data)
            }
        })
        // Assigned before fetch() so that calls made during the request see it as pending.
        accountUpgradeFetcher = fetcher
        fetcher.fetch()
    }


    // A fresh cached response is delivered at once; a new request is still started unless one is pending.
    fun fetchLoginConfig(callback: UserAgent.NgpLoginConfigCallback) {
        val cached = readLoginCache()
        // A cached login response counts only when it carries a config id; without one it is
        // treated like a miss and the caller is queued.
        if (cached?.getLoginConfiguration()?.getConfig()?.getConfigId() == null || Clock.currentTimeMillis() - loginTime > cacheTtlMs) {
            synchronized(loginCallbacks) {
                loginCallbacks.add(callback)
            }
        } else {
            Log.d("nf_loginConfig", "getLoginConfig response found in cache.")
            callback.onLoginConfigSuccess(cached)
        }
        if (loginFetcher != null) {
            Log.d("nf_loginConfig", "request is already pending.")
            return
        }
        val fetcher = LoginConfigFetcher(context, mslClient.getGraphQLClient(), object : LoginConfigFetcher.Callback {
            override fun onSuccess(data: com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery.Data) {
                loginFetcher = null
                writeLoginCache(data)
                notifyLoginSuccess(data)
            }

            override fun onError(status: Status) {
                loginFetcher = null
                val cachedFallback = readLoginCache()
                // Same config-id test as the cache check, so a fallback without an id yields the
                // error instead.
                if (cachedFallback?.getLoginConfiguration()?.getConfig()?.getConfigId() == null) {
                    notifyLoginError(status)
                    return
                }
                Log.d("nf_loginConfig", "using cached response from prefs")
                notifyLoginSuccess(cachedFallback)
            }
        })
        loginFetcher = fetcher
        fetcher.fetch()
    }

    // A fresh cached response is delivered at once; a new request is still started unless one is pending.
    fun fetchRegistrationConfig(callback: UserAgent.NgpRegistrationConfigCallback) {
        val cached = readRegistrationCache()
        // Besides a miss or an expired entry, UserStateHolder.shouldRefreshRegistrationConfig()
        // can put the callback on the queue even when a fresh copy exists.
        if (cached == null || Clock.currentTimeMillis() - registrationTime > cacheTtlMs || UserStateHolder.shouldRefreshRegistrationConfig()) {
            synchronized(registrationCallbacks) {
                registrationCallbacks.add(callback)
            }
        } else {
            Log.d("nf_loginConfig", "getRegistrationConfig response found in cache. ")
            callback.onRegistrationConfigSuccess(cached)
        }
        // True only when terms of service are not accepted and the user state is SignedInAwaitTos;
        // it is passed to the fetcher together with stateHolder.
        var isTurnArounds = !SignupUtils.isTosAccepted() && stateHolder.getUserState() == UserAgent.UserState.SignedInAwaitTos
        if (registrationFetcher != null) {
            Log.d("nf_loginConfig", "registration request is already pending.")
            return
        }
        val fetcher = RegistrationConfigFetcher(context, mslClient.getGraphQLClient(), object : RegistrationConfigFetcher.Callback {
            override fun onSuccess(data: com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation.Data) {
                registrationFetcher = null
                writeRegistrationCache(data)
                notifyRegistrationSuccess(data)
            }

            override fun onError(status: Status) {
                registrationFetcher = null
                // Only the in-memory copy can serve as a fallback, so after clear() or in a new
                // instance the error is reported.
                val cachedFallback = readRegistrationCache()
                if (cachedFallback == null) {
                    notifyRegistrationError(status)
                    return
                }
                Log.d("nf_loginConfig", "using cached response from prefs")
                notifyRegistrationSuccess(cachedFallback)
            }
        })
        registrationFetcher = fetcher
        fetcher.fetch(isTurnArounds, stateHolder)
    }
}
