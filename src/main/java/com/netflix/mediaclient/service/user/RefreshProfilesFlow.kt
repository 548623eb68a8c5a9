/*
 * Fetches account data through the user agent's GraphQL client and, when the status is OK, stores
 * the account and its user in the user agent's repository. refreshProfiles runs the request, logs
 * each outcome with the repository's log prefix, and returns the request's result to the caller
 * unchanged, whether it succeeded or failed. When the fetch fails, the repository's failure hook
 * runs only if fetchAccountData is false.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.user.requests.RefreshAccountRequest as FetchAccountDataRequest
import com.netflix.mediaclient.servicemgr.interface_.user.User
import kotlinx.coroutines.coroutineScope

/**
 * Refreshes the profile list of the user agent from freshly fetched account data.
 */
class RefreshProfilesFlow(private val userAgent: UserAgentImpl) {
    /**
     * fetchAccountData only matters when the fetch fails: false calls onRefreshFailed on the
     * repository, and true leaves the repository untouched.
     */
    suspend fun refreshProfiles(fetchAccountData: Boolean): UserAgent.RefreshAccountResult = coroutineScope {
        userAgent.context.getApplicationContext()
        val profileRepository = userAgent.userRepository
        val addMetricExtraInfo = profileRepository.getLogPrefix()
        Log.d(
            "nf_userAgent_FlowRefreshProfiles",
            "$addMetricExtraInfo refreshProfileList:: initialize user agent on response"
        )
        val request = FetchAccountDataRequest(userAgent.getGraphQLClient())
        val requestBasicWebClient = request.execute()
        if (requestBasicWebClient.statusCode == StatusCode.OK) {
            Log.d(
                "nf_userAgent_FlowRefreshProfiles",
                "Account data fetched for profile list refresh: " + requestBasicWebClient.accountData
            )
            // An OK status must carry account data, because the !! throws on null rather than
            // skipping the update.
            userAgent.userRepository
                .updateAccount(requestBasicWebClient.accountData!!)
            // After the !! above, accountData is smart-cast to non-null; its user is then cast to
            // User, which throws if it is some other type.
            userAgent.userRepository
                .setUser(requestBasicWebClient.accountData.user as User)
            Log.d(
                "nf_userAgent_FlowRefreshProfiles",
                "%s Profile list refreshed...",
                addMetricExtraInfo
            )
        } else {
            Log.e(
                "nf_userAgent_FlowRefreshProfiles",
                "%s Profile list refreshed failed...",
                addMetricExtraInfo
            )
            if (!fetchAccountData) {
                userAgent.userRepository.onRefreshFailed()
            }
        }
        // Returned as is, so callers must check statusCode themselves; accountData may be null
        // when the fetch failed.
        requestBasicWebClient
    }

    companion object
}
