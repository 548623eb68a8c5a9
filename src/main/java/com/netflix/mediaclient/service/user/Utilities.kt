/*
 * Runs the guest signup step on a background coroutine: it creates a guest account, parses the
 * returned signup state into an account confirmation, switches MSL to that profile and may select
 * it as the primary profile. Once the profile is activated, it gives the profile a handle, taken
 * from the auto-handle agent's prefetched value or else fetched. Each outcome is reduced to one
 * Status and logged with the MSL-switch, handle-fetch and handle-set flags before the callback is
 * told whether the step completed or failed. The flags travel as a HandleOperationStatus, built by
 * finish() from the current profile's handle.
 */
package com.netflix.mediaclient.service.user

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.logging.LoggingSession
import com.netflix.mediaclient.service.msl.MslManagerRepository
import com.netflix.mediaclient.service.user.signup.CreateAccountResponse
import com.netflix.mediaclient.service.user.signup.GuestAccountCreator
import com.netflix.mediaclient.service.webclient.model.leafs.AccountConfirm
import com.netflix.mediaclient.service.webclient.model.leafs.game.AccountConfirmParser
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.playeridentity.AutoHandleAgent
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Utilities(
    userAgent: UserAgentImpl,
    managerRepository: MslManagerRepository,
    mPlaygraph: ClLogger,
    @JvmField var loggingSession: LoggingSession
) : BaseSignupFlow(userAgent, managerRepository, mPlaygraph) {
    /**
     * Creates a guest account, switches MSL over to its profile and sets up the profile's handle,
     * reporting the outcome to the callback.
     */
    fun createGuestAccount(callback: UserAgent.NgpSignupStepCallback) {
        // A userId already in the registry is only logged; the flow still goes on and overwrites
        // it on the next line.
        val userId = userAgent.mslClient.mslRegistry.userId
        if (userId != null) {
            Log.w(TAG, "This should NOT happen, userID exist in MSL registry $userId")
        }
        userAgent.mslClient.mslRegistry.userId = "TEMP_PROFILE_ID"
        // The scope is created here and tied to no lifecycle, so this method returns at once and
        // the callback runs later, from the IO dispatcher.
        CoroutineScope(Dispatchers.IO).launch {
            val profileModeResult = GuestAccountCreator(
                userAgent.signupEnvironment,
                userAgent.signupConfig,
                userAgent.currentAppLanguage
            ).createAccount()
            var handleOperationsStatus = HandleOperationStatus(
                handleFetchSuccessful = false,
                handleSetSuccessful = false
            )
            // On failure, all three logged flags are false and the coroutine returns early, so no
            // MSL switch or handle work happens.
            val profileModeResultM = when (profileModeResult) {
                is CreateAccountResponse.Result.Failure -> {
                    GuestSignupHelper.logSignupResult(
                        false,
                        false,
                        false,
                        profileModeResult.status
                    )
                    callback.onSignupStepFailed(profileModeResult.status, profileModeResult.stepData)
                    return@launch
                }
                is CreateAccountResponse.Result.Success -> profileModeResult
            }
            var isMslSwitched = false
            // Every branch below assigns one non-null constant, so the `!!` at the logging call
            // cannot throw.
            val flowStatus: Status?
            val accountConfirm: AccountConfirm? = profileModeResultM.signupFlowState?.let {
                AccountConfirmParser.parse(it)
            }
            // A null signupFlowState also lands here, because the parse only runs when that state
            // is present.
            if (accountConfirm == null) {
                flowStatus = CommonStatus.MISSING_ACCOUNT_DATA
                Log.d(
                    TAG,
                    "missing account data signupFlowSate " + profileModeResultM + ".signupFlowState"
                )
            } else {
                val switched = switchMslToProfile(accountConfirm)
                if (!switched.isSucceeded()) {
                    flowStatus = CommonStatus.MSL_SWITCH_FAILED
                    Log.e(
                        TAG,
                        "$logPrefix could not switch msl to profile ! mslResultStatus: $switched"
                    )
                } else {
                    Log.d(
                        TAG,
                        "$logPrefix accountConfirm in success!"
                    )
                    isMslSwitched = true
                    val profile: UserProfile? = accountConfirm.profile
                    val profileGuid = profile?.profileGuid
                    // Primary-profile selection needs a profile GUID and no skip from the test
                    // params; its result is not checked.
                    if (profileGuid != null && !GuestSignupHelper.shouldSkipPrimaryProfileSelection(testParams)) {
                        Log.d(TAG, "selecting primary profile ")
                        selectPrimaryProfile(profileGuid)
                    } else if (profileGuid != null) {
                        Log.d(
                            TAG,
                            "skipping selecting primary profile "
                        )
                    }
                    // the handle is only set up once the current profile is activated
                    flowStatus = if (!userAgent.isCurrentProfileActivated) {
                        CommonStatus.PROFILE_NOT_ACTIVATED
                    } else {
                        // Runs only on the activated path, so every other outcome logs the handle
                        // flags as false/false.
                        handleOperationsStatus = handleOperations()
                        if (userAgent.isProfileReadyToUse) {
                            CommonStatus.OK
                        } else {
                            CommonStatus.PROFILE_NOT_READY
                        }
                    }
                }
            }
            GuestSignupHelper.logSignupResult(
                isMslSwitched,
                handleOperationsStatus.handleFetchSuccessful,
                handleOperationsStatus.handleSetSuccessful,
                flowStatus!!
            )
            // OK, PROFILE_NOT_READY and PROFILE_NOT_ACTIVATED all report completion; only
            // MISSING_ACCOUNT_DATA and MSL_SWITCH_FAILED reach onSignupStepFailed.
            if (flowStatus == CommonStatus.OK) {
                callback.onSignupStepComplete(profileModeResultM.stepData)
            } else if (flowStatus == CommonStatus.PROFILE_NOT_READY || flowStatus == CommonStatus.PROFILE_NOT_ACTIVATED) {
                callback.onSignupStepComplete(profileModeResultM.stepData)
            } else {
                callback.onSignupStepFailed(flowStatus, profileModeResultM.stepData)
            }
        }
    }

    /**
     * Tries the prefetched handle first and fetches only if it is missing; returns finish(false)
     * only when the fetch also yields no handle.
     */
    private suspend fun handleOperations(): HandleOperationStatus {
        if (GuestSignupHelper.shouldSkipHandleSelection(testParams)) {
            Log.d(
                TAG,
                "skipping handle selection as per test params"
            )
            return HandleOperationStatus(
                handleFetchSuccessful = false,
                handleSetSuccessful = false
            )
        }
        val handle: String?
        Log.d(TAG, "setting handle using prefetched one")
        // The agent is looked up again on each call, and a missing agent gives null here, so that
        // case falls through to the fetch path.
        val prefetechedHandle = handleSignupLive()?.getPrefetchedHandle()
        val handleRetrievalResult = prefetechedHandle
        handle = handleRetrievalResult?.handle
        if (handle != null) {
            // On this path the set result is ignored and onHandleSet is not called, unlike the
            // fetched path below.
            userAgent.setHandle(handle)
        } else {
            Log.d(
                TAG,
                "couldn't use prefetched handled. .so fetching it"
            )
            val handleRetrievalResult2 = handleSignupLive()?.fetchHandle()
            val mHandle: String? = handleRetrievalResult2?.handle
            if (mHandle == null) {
                Log.e(
                    TAG,
                    "Dang!.. couldn't get handle to set - " + handleRetrievalResult2?.error
                )
                // Fetch failed, so handleFetchSuccessful is false; the set flag still comes from
                // whatever handle the current profile already holds.
                return finish(false)
            }
            val handle6: SetHandleRequest.Result = userAgent.setHandle(mHandle)
            val setHandleResult = handleSignupLive()
            // Passes the set result to the agent so it sees the outcome of the handle it fetched.
            setHandleResult?.onHandleSet(handle6)
        }
        return finish(true)
    }

    /**
     * These two flags are the handle values passed to GuestSignupHelper.logSignupResult.
     */
    data class HandleOperationStatus(
        val handleFetchSuccessful: Boolean,
        val handleSetSuccessful: Boolean
    )

    /**
     * Builds a fresh SsoLoginFlow on each call and selects the profile with a null second
     * argument.
     */
    private suspend fun selectPrimaryProfile(profileGuid: String) =
        SsoLoginFlow.create(
            userAgent,
            mslManagerRepository,
            loggingSession
        ).selectProfile(profileGuid, null)

    /**
     * handleSetSuccessful is read from the current profile, not from any setHandle result; for
     * example, a successful fetch with fullHandle "" gives (true, false).
     */
    private fun finish(handleFetchSuccessful: Boolean): HandleOperationStatus {
        val currentProfile = userAgent.currentProfile
        val handle = currentProfile?.fullHandle
        val isHandleSet = (currentProfile != null && handle != null && handle.length > 0)
        return HandleOperationStatus(handleFetchSuccessful, isHandleSet)
    }

    /**
     * Returns null when the platform, the agent repository or the "GameFeaturesAgent" entry is
     * absent, and callers treat that as having no handle.
     */
    private fun handleSignupLive(): AutoHandleAgent? {
        return (NetflixPlatformProvider.netflixPlatformProperty?.getAgentRepository()
            ?.getAgentByName("GameFeaturesAgent") as GameFeaturesAgent?)
            ?.getAutoHandleAgent()
    }

    companion object {
        /**
         * Log tag shared by every message from this flow.
         */
        private const val TAG = "nf_createGuestAccount"
    }
}
