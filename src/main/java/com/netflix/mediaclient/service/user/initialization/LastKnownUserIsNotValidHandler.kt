/*
 * Handles startup when the last known user is not valid for MSL. If MSL reauthorization data
 * exists for this handler's userId, a coroutine refreshes the account through a GraphQL request.
 * On the main dispatcher it then does one of two things: it stores the returned user, marks that
 * id as the current profile, restores cached profiles and refreshes the profile list, or it resets
 * to logged out. With no matching data it resets to logged out at once. Every path ends by
 * reporting OK to the callback.
 */
package com.netflix.mediaclient.service.user.initialization

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.AgentRepository as ServiceProvider
import com.netflix.mediaclient.service.user.ProfileChangeReason
import com.netflix.mediaclient.service.user.requests.RefreshAccountRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LastKnownUserIsNotValidHandler : BaseInitializationHandler {
    private val userId: String

    constructor(serviceProvider: ServiceProvider, userId: String) : super(serviceProvider) {
        this.userId = userId
    }

    override fun doInitialize() {
        Log.d("nf_userAgent_init_LastKnownUserIsNoyValid", "User is NOT know to MSL, check if re-authorization data exist!")

        val reauthData = mslAgentFromProvider.reauthorizationData()
        // Recovery is tried only when reauthorization data exists and its userId matches this
        // userId. Otherwise the user stays logged out.
        if (reauthData != null && userId == reauthData.userId) {
            Log.d("nf_userAgent_init_LastKnownUserIsNoyValid", "recoverUserWithMslAuthData:: recover user state with msl auth data")
            launch {
                val request = com.netflix.msl.j.UserIdTokenAuthenticationData(reauthData.masterToken, reauthData.userIdToken)
                val loginFlow = RefreshAccountRequest(userAgent.getGraphQLClient())
                val result = loginFlow.execute()

                // Repository writes and callback reporting happen on the main dispatcher, while
                // the request itself ran on this scope's IO context.
                withContext(Dispatchers.Main) {
                    val builder = userAgent.userRepository
                    if (result.statusCode == StatusCode.OK) {
                        Log.d("nf_userAgent_init_LastKnownUserIsNoyValid", "User recovery success using ${request.javaClass.simpleName}")

                        // set new user data
                        result.accountData?.user?.let { builder.setUser(it) }

                        // set active profile
                        builder.getCurrentProfileStore().putProfileId(reauthData.userId)

                        // restore all data currently in cache
                        if (builder.getUserProfiles() != null) {
                            // Only restored when cached data exists. userId equals reauthData.userId
                            // at this point.
                            builder.populateProfile(userId, ProfileChangeReason.restoreProfile)
                        }

                        // The SSO check is awaited before the profile refresh, and that refresh is
                        // what finally reports OK.
                        userAgent.ssoHandler().awaitSsoCheck()
                        refreshProfileList()
                    } else {
                        Log.e("nf_userAgent_init_LastKnownUserIsNoyValid", "Failed to refresh credentials using ${request.javaClass.simpleName}")
                        // A failed refresh is not reported as an error: the user is reset to
                        // logged out and the callback still gets OK.
                        userAgent.resetToLoggedOut()
                        callback.setStatus(CommonStatus.OK)
                    }
                }
            }
        } else {
            // Example: reauthorization data for user "a" while this handler holds "b" lands here,
            // as does missing data.
            Log.i("nf_userAgent_init_LastKnownUserIsNoyValid", "Restore data not found for %s, leave user in logout state", userId)
            userAgent.resetToLoggedOut()
            callback.setStatus(CommonStatus.OK)
        }
    }

    companion object
}
