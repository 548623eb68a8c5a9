/*
 * Switches the active profile through a network request. switchProfile checks the target profile
 * and the current credential user ID, moves the MSL credential store from that user to the target,
 * and sends a ProfileSwitchRequest. applyProfile then handles the result. On success it copies the
 * returned IDs onto the profile and stores credentials and profile; on failure it picks a status
 * and may request an MSL logout. Every path ends in completeSwitch, whose result is returned.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.logging.ProfileSwitchLogger
import com.netflix.mediaclient.service.msl.MslCredentialStore
import com.netflix.mediaclient.service.user.profileswitch.ProfileSwitchRequest
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.StringChecks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Profile switch workflow that switches the profile online.
 */
class ProfileSwitchOnlineWorkflow(
    userAgent: UserAgentImpl,
    private val profileStore: MslCredentialStore,
    private val loggingMetrics: ProfileSwitchLogger
) : ProfileSwitchFlow(userAgent) {
    /**
     * Success needs both a succeeded status and non-null profile data; a succeeded status without
     * data takes the failure branch.
     */
    private suspend fun applyProfile(
        metric: ProfileSwitchRequest.Result,
        profile: UserProfile,
        profileId: String?,
        accessToken: String?
    ): UserAgent.ProfileSwitchResult? {
        return if (metric.status().isSucceeded() && metric.profileData() != null) {
            val diff = metric.profileData()!!
            Log.d(
                TAG,
                "Profile switched: $diff"
            )
            // The response fields are written onto the in-memory profile before updateProfile
            // stores it.
            profile.gamerProfileId=diff.profileId()
            profile.gamerAccessToken=diff.accessToken()
            profile.ucid=diff.ucid()

            // Store the new credentials and the updated profile
            userStore().updateCredentials(
                profileId,
                accessToken
            )
            userStore().updateProfile(
                profileId,
                profile
            )
            val status = metric.status()
            withContext(Dispatchers.IO) {
                completeSwitch(
                    status,
                    null
                )
            }
        } else {
            // An authentication error, or a failure while a user ID token exists, passes the
            // response status through and keeps the session. With no token, a logout is requested
            // and the generic PROFILE_SWITCH_FAILED is reported.
            val status: Status = if (metric.status().getStatusCode() === StatusCode.NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR) {
                Log.e(TAG, "profile switch failed with " + metric.status())
                metric.status()
            } else if (userStore().hasUserIdToken()) {
                // we do have valid user ID - report an error but keep app in valid state
                Log.d(TAG, "We have UserID token, continue and report an error")
                metric.status()
            } else {
                // We should not be in this state - log the user out
                Log.e(
                    TAG,
                    "We do NOT have UserID token, log user out, we are in wrong state"
                )
                session().requestMslLogout()
                CommonStatus.PROFILE_SWITCH_FAILED
            }
            // Only the failure path passes the response's user ID to completeSwitch; the success
            // path passes null.
            val userId = metric.userId()
            withContext(Dispatchers.IO) {
                completeSwitch(
                    status,
                    userId
                )
            }
        }
    }

    override suspend fun switchProfile(userId: String?, accessToken: String?): UserAgent.ProfileSwitchResult? {
        return withContext(Dispatchers.IO) {
            // The lookup runs before the null check on userId, and both a missing profile and a
            // null ID end as INVALID_PROFILE.
            val profile = userStore().profileById(userId)
            if (profile == null) {
                Log.e(
                    TAG,
                    "Unknown profile ID: $userId"
                )
                return@withContext completeSwitch(
                    CommonStatus.INVALID_PROFILE,
                    null
                )
            }

            if (userId == null) {
                Log.e(
                    TAG,
                    "ProfileId cannot be null!"
                )
                return@withContext completeSwitch(
                    CommonStatus.INVALID_PROFILE,
                    null
                )
            }
            // The current credential user ID is the source for switchUser, so an empty one stops
            // the switch.
            val credentialUserId = userStore().credentialRegistry().getUserId()
            if (StringChecks.isEmpty(credentialUserId)) {
                Log.e(
                    TAG,
                    "Unknown credentialUserId: $credentialUserId"
                )
                return@withContext completeSwitch(
                    CommonStatus.INVALID_PROFILE,
                    null
                )
            }
            // The start is logged only after validation, so early INVALID_PROFILE returns log no
            // start.
            loggingMetrics.logStart()
            // hasValidCredentials is read after this switch, so the request sees the store's state
            // for the target user.
            profileStore.switchUser(
                credentialUserId,
                userId
            )

            // Request the profile switch and apply its result
            val result =
                ProfileSwitchRequest(
                    userId,
                    accessToken,
                    profileStore.hasValidCredentials()
                ).fetchResult()
            applyProfile(
                result,
                profile,
                userId,
                accessToken
            )
        }
    }

    companion object {
        private const val TAG = "nf_ProfileSwitchOnlineWorkflow"
    }
}
