/*
 * Switches the current user to a locally known profile without network access. switchProfile runs
 * on the IO dispatcher and walks a fixed chain of checks: the profile must be found locally, carry
 * a gamer access token and have an MSL user ID token, and the MSL credential registry must hold a
 * user ID. The first failing check returns its status. Only after all of them pass does checkPin
 * choose between OK, which logs the switch and makes the profile current, and PIN_MISMATCH.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.logging.LoggingAgent
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.StringUtils as StringUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Switches to another profile while offline, using locally stored profile data and MSL tokens.
 */
class OfflineProfileSwitchWorkflow(
    userAgent: UserAgentImpl,
    mslAgent: MslAgent,
    loggingAgent: LoggingAgent
) : UserWorkflow(userAgent) {
    private val mslAgent: MslAgent = mslAgent
    private val loggingAgent: LoggingAgent = loggingAgent
    /**
     * Each return@withContext ends the IO block, and its value becomes the function's result.
     * Nothing on userAgent changes unless every check and the PIN test pass.
     */
    override suspend fun switchProfile(netflixProfileId: String?, pin: String?): UserAgent.SelectProfileResult {
        return withContext(Dispatchers.IO) {
            Log.i(
                "nf_ProfileSwitchOfflineWorkflow",
                "Trying to switch to profile ID when offline: $netflixProfileId"
            )
            // The lookup runs before the null check below, so a null ID is rejected by whichever
            // of the two checks fails first, and both give INVALID_PROFILE.
            val profile: UserProfile? = userAgent.getProfileById(netflixProfileId)
            if (profile == null) {
                Log.i(
                    "nf_ProfileSwitchOfflineWorkflow",
                    "Unknown profile ID: $netflixProfileId"
                )
                return@withContext createResult(CommonStatus.INVALID_PROFILE)
            }
            // Besides rejecting null, this check smart-casts netflixProfileId to String for
            // hasUserIdToken and setCurrentProfile below.
            if (netflixProfileId == null) {
                Log.i(
                    "nf_ProfileSwitchOfflineWorkflow",
                    "ProfileId can not be null!"
                )
                return@withContext createResult(CommonStatus.INVALID_PROFILE)
            }
            if (profile.gamerAccessToken == null) {
                Log.i(
                    "nf_ProfileSwitchOfflineWorkflow",
                    "Gamer access token is null, we can not switch when offline:$netflixProfileId"
                )
                return@withContext createResult(CommonStatus.NO_GAMER_ACCESS_TOKEN)
            }
            if (!mslAgent.hasUserIdToken(netflixProfileId)) {
                Log.i(
                    "nf_ProfileSwitchOfflineWorkflow",
                    "We do not have user ID token, we can not switch when offline: $netflixProfileId"
                )
                return@withContext createResult(CommonStatus.NO_USER_ID_TOKEN)
            }
            // The safe call turns a missing registry into a null ID, which then goes through the
            // same emptiness check as a missing user ID.
            val credentialUserId: String? = userAgent.mSLUserCredentialRegistry?.getUserId()
            if (StringUtil.isEmpty(credentialUserId)) {
                Log.i(
                    "nf_ProfileSwitchOfflineWorkflow",
                    "Unknown credentialUserId: $credentialUserId"
                )
                return@withContext createResult(CommonStatus.INVALID_PROFILE)
            }
            // The switch is reported to loggingAgent before the current profile is replaced.
            if (checkPin(this@OfflineProfileSwitchWorkflow, profile, pin)) {
                loggingAgent.onProfileSwitched()
                userAgent.setCurrentProfile(netflixProfileId, profile)
                return@withContext createResult(CommonStatus.OK)
            }
            return@withContext createResult(CommonStatus.PIN_MISMATCH)
        }
    }

    companion object {

        /**
         * Check pin when switch profile.
         */
        private fun checkPin(
            workflow: OfflineProfileSwitchWorkflow,
            profile: UserProfile,
            pin: String?
        ): Boolean {
            // An unlocked profile passes whatever pin is given, null included. For a locked
            // profile the stored PIN must be non-null and equal the argument: a stored "1234" with
            // pin "1234" passes, while null or "4321" fails, and a null stored PIN fails every
            // input.
            if (profile.isProfilePinLocked) {
                val profilePass: String? = workflow.userAgent.getProfilePin(profile)
                if (profilePass != null && profilePass == pin) {
                    Log.d(
                        "nf_ProfileSwitchOfflineWorkflow",
                        "Account is pin protected, pin is matched, proceed!"
                    )
                    return true
                }
                Log.i(
                    "nf_ProfileSwitchOfflineWorkflow",
                    "Account is pin protected, but pin is NOT matched, abort!"
                )
                return false
            }
            Log.d(
                "nf_ProfileSwitchOfflineWorkflow",
                "Account is NOT pin protected, proceed!"
            )
            return true
        }
    }
}
