/*
 * Provides a coroutine scope, running on Dispatchers.IO by default, for profile-switch operations.
 * Subclasses implement select and finish through handleProfileSelected. That method notifies the
 * user agent's status listeners and wraps the outcome in a ProfileSwitchResult.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Base class for profile switch operations.
 *
 * @param userAgent User agent instance.
 * @param coroutineContext Context the scope runs in.
 */
internal abstract class ProfileSwitchScope(
    protected val userAgent: UserAgentImpl,
    override val coroutineContext: CoroutineContext = Dispatchers.IO
) : CoroutineScope {

    /**
     * The profile manager is fetched once, when the subclass is constructed, and reused for every
     * switch.
     */
    protected val profileManager = userAgent.profileManager()

    abstract suspend fun select(
        profileGuid: String,
        password: String
    ): UserAgent.ProfileSwitchResult

    /**
     * withContext moves the work onto Dispatchers.IO regardless of the coroutineContext the scope
     * was given.
     */
    protected suspend fun handleProfileSelected(
        status: Status,
        extraInfo: String? = null
    ): UserAgent.ProfileSwitchResult = withContext(Dispatchers.IO) {
        // The current profile's GUID is read but not used.
        profileManager.currentProfile()?.profileGuid
        Log.d(
            TAG,
            "selectProfileEnded with status: $status, current profile name is: ${profileManager.currentProfile()?.profileName}"
        )

        // This is a separate first pass, so every listener receives onProfileChangeStarting before
        // any listener receives onProfileChange.
        userAgent.userStatusListeners().forEach { listener ->
            listener.onProfileChangeStarting(!status.isError())
        }

        userAgent.userStatusListeners().forEach { listener ->
            listener.onProfileChange(!status.isError())
            // The ready-to-use check runs for each listener and only when the status succeeded. If
            // the user agent is not ready, listeners get onProfileChange but not
            // onCurrentProfileReadyToUse.
            if (status.isSucceeded() && userAgent.isProfileReadyToUse()) {
                listener.onCurrentProfileReadyToUse()
            }
        }
        // The current profile is read after all listeners have run, not before.
        UserAgent.ProfileSwitchResult(status, profileManager.currentProfile(), extraInfo)
    }

    companion object {
        private const val TAG = "nf_ProfileSwitchWorkflow"
    }
}
