/*
 * switchProfile runs on the IO dispatcher. It checks that the profile is known and sends
 * ProfileSwitchMutation. It then stores the returned token and player id on the profile object and
 * makes that profile current. Last, it tells the listeners on the main thread. A failed lookup or
 * request comes back as a result status, not as an exception.
 */
package com.netflix.mediaclient.service.user

import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.logging.LoggingAgent
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.nfgsdk.internal.graphql.data.ProfileSwitchMutation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The online profile switch: the backend switches the signed-in user to the profile (checking its
 * PIN) and hands back the profile's access token and player id; the profile becomes the current
 * one and the user status listeners are told of the change.
 */
class ResetUserWorkflow(
    userAgent: UserAgentImpl,
    mslAgent: MslAgent,
    private val loggingAgent: LoggingAgent,
) : UserWorkflow(userAgent) {
    override suspend fun switchProfile(netflixProfileId: String?, pin: String?): UserAgent.SelectProfileResult =
        withContext(Dispatchers.IO) {
            val profile = userAgent.getProfileById(netflixProfileId)
            // An unknown id and a null id both give INVALID_PROFILE before any request is sent.
            if (profile == null || netflixProfileId == null) {
                Log.i(TAG, "Unknown profile ID: $netflixProfileId")
                return@withContext createResult(CommonStatus.INVALID_PROFILE)
            }
            val switch = try {
                // The request is sent under the target profile's guid and asks for user tokens.
                userAgent.getGraphQLClient().mutate(
                    ProfileSwitchMutation(netflixProfileId, pin, NetflixPlatformProvider.gamePlaySessionId),
                    profileGuid = netflixProfileId,
                    requestUserTokens = true,
                ).dataAssertNoErrors.ngpProfileSwitch
            } catch (e: Exception) {
                Log.e(TAG, e, "profile switch failed")
                val code = if (e is ApolloNetworkException) StatusCode.NETWORK_ERROR else StatusCode.MSL_SWITCH_PROFILE_FAILED
                return@withContext createResult(NetflixStatus(code))
            }
            val failure = switch?.ngpProfileSwitchFailure
            val success = switch?.ngpProfileSwitchSuccess
            // When a success is present, any failure next to it is ignored; when neither is
            // present, the status is PROFILE_SWITCH_FAILED with no message.
            if (success == null) {
                val status = failure?.let { StatusMapper.terminationStatus(it.reason, it.localizedString) }
                    ?: CommonStatus.PROFILE_SWITCH_FAILED
                return@withContext createResult(status, failure?.localizedString?.value)
            }
            // The token and gamer profile id are written onto the profile before it becomes
            // current, so the current profile already carries them.
            profile.gamerAccessToken = success.accessToken.token
            profile.gamerProfileId = success.ngpProfile.id
            loggingAgent.onProfileSwitched()
            userAgent.setCurrentProfile(netflixProfileId, profile)
            // withContext waits for the main-thread block, so the OK result is returned only after
            // every listener has been told of the change.
            withContext(Dispatchers.Main) {
                userAgent.listeners.forEach { it.onProfileChange(true) }
                // onCurrentProfileReadyToUse follows onProfileChange only when the agent reports
                // the profile ready; otherwise listeners hear only about the change.
                if (userAgent.isProfileReadyToUse) {
                    userAgent.listeners.forEach { it.onCurrentProfileReadyToUse() }
                }
            }
            createResult(CommonStatus.OK)
        }

    companion object {
        private const val TAG = "nf_ResetUserWorkflow"
    }
}
