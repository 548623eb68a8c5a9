/*
 * Decides which screen a game player load should lead to, from network connectivity, the user's
 * signed-in state, a forced-logout flag, a shared-logout check and a network NGP access check.
 * checkAccess takes the offline path when there is no connection and the online path otherwise,
 * then passes whichever result comes back to reportResult. The online path branches on the user
 * state and may log the user out, show a registration, signup, profile gate or discovery screen,
 * or fall back to the offline check. Collaborators come from the base workflow's accessors
 * (userAgent(), metricsGateway(), gameSessionId(), discoverySettings()), and the NGP success path
 * and checkOffline both expect userAgent() to be a UserAgentImpl.
 */
package com.netflix.games.player.access

import com.netflix.games.cl.ClLogger
import com.netflix.games.network.ConnectivityChecker
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent as UserAccountRepository
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentImpl
import com.netflix.mediaclient.service.user.StatusMapper as NgpStatusMapper
import com.netflix.mediaclient.service.webclient.model.leafs.game.CompositeMetrics as GameAccessResponse
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.moderation.models.ModerationMessage
import com.netflix.nfgsdk.internal.CheckAccessWorkflow
import com.netflix.nfgsdk.internal.GameAppContext
import com.netflix.nfgsdk.internal.gateway.MetricsGateway

/**
 * Class that checks if user has all entitlements to trigger specific game player load.
 * This checker will perform logout of user if forceLogout flag is set to true.
 */
class PlayerAccessChecker(
    gameAppContext: GameAppContext,
    playerPlatform: NetflixPlatform,
    userAgent: UserAgent,
    clLogger: ClLogger,
    userAccountRepository: UserAccountRepository,
    metricsGateway: MetricsGateway,
    gameSessionId: String,
    private val connectivityChecker: ConnectivityChecker
) : CheckAccessWorkflow(
    gameAppContext,
    playerPlatform,
    userAgent,
    clLogger,
    userAccountRepository,
    metricsGateway,
    gameSessionId
) {
    /**
     * Check if player can be played offline/online.
     */
    override suspend fun checkAccess(): AccessResult {

        // The also block runs on whichever result is produced, so offline results, including those
        // reached through the network-error fallback, are reported the same way as online ones.
        return if (!connectivityChecker.isConnected()) {
            // No network. Perform cached checks

            checkOffline()
        } else {
            // Perform all checks (network and cached)
            checkPlayerAccess()
        }.also {
            // Report the access result
                reportResult(it)
            }
    }

    /**
     * If online, we have:
     * START LOGIN FLOW (if not signed in) OR
     * CHECK SHARED LOGOUT IF NOT FORCE OR
     * CHECK NGP ACCESS
     */
    private suspend fun checkPlayerAccess(): AccessResult {
        Log.i(TAG, "checkPlayerAccess connected ${userAgent().userState}")
        // Declared without a value: the when below must assign it in every branch that does not
        // return, so it has to stay exhaustive over UserState or this will not compile.
        var accessResult: AccessResult
        // Only the NotSignedIn, SignedInAwaitTos and SignedInAwaitFinishSignup branches fall
        // through to the network-error check after the when; the SignedIn and
        // SignedInForceSelectProfile branches return their result directly.
        when (userAgent().userState) {
            UserAgent.UserState.NotSignedIn -> {
                Log.i(TAG, "checkPlayerAccess NotSignedIn. Start login flow...")
                // The SSO flow's result is used as is, except that a TRY_OFFLINE_ON_NETWORK_ERROR
                // result is replaced by the offline check below.
                accessResult = userAgent().startSsoFlow()
            }

            UserAgent.UserState.SignedIn -> {
                // Check forced logout. If forced logout, we perform logout.
                if (metricsGateway().shouldForceLogout()) {
                    Log.i(TAG, "force logout performed on SignedIn")
                    return performSuggestedLogout()
                } else {
                    Log.i(TAG, "checkPlayerAccess SignedIn")
                } // else: user not forced to logout

                // A null account GUID is passed on as an empty string.
                return checkSharedLogoutAndNgpAccess("onlineSignedIn", userAgent().accountGuid.orEmpty())
            }

            UserAgent.UserState.SignedInForceSelectProfile -> {
                // Check forced logout. If forced logout, we perform logout.
                if (metricsGateway().shouldForceLogout()) {
                    Log.i(TAG, "force logout performed on SignedInForceSelectProfile")
                    return performSuggestedLogout()
                }

                // Unlike the SignedIn branch, no NGP check runs here; the user either loses access
                // through shared logout or is sent to the profile gate.
                return checkSharedLogoutNoProfile(userAgent().accountGuid.orEmpty())
            }

            UserAgent.UserState.SignedInAwaitTos -> {
                // `SignedInAwaitTos` - user hasn't accepted terms of service
                Log.i(TAG, "checkPlayerAccess SignedInAwaitTos")
                accessResult = AccessResult(
                    nextState = AccessScreen.SHOW_REGISTRATION_SCREEN,
                    status = CommonStatus.OK,
                    message = "SHOW_REGISTRATION_SCREEN"
                )
            }

            UserAgent.UserState.SignedInAwaitFinishSignup -> {
                // `SignedInAwaitFinishSignup` - user hasn't completed signup process
                Log.i(TAG, "checkPlayerAccess SignedInAwaitFinishSignup")
                accessResult = AccessResult(
                    nextState = AccessScreen.SHOW_COPY_LINK,
                    status = CommonStatus.OK,
                    message = "SHOW_COPY_LINK"
                )
            }
        }
        // TRY_OFFLINE_ON_NETWORK_ERROR is never returned to the caller from here; it is swapped
        // for the cached offline decision.
        if (accessResult.nextState == AccessScreen.TRY_OFFLINE_ON_NETWORK_ERROR) {
            Log.i(TAG, "CheckAccess network error, try check access offline")
            accessResult = checkOffline()
        }
        return accessResult
    }

    private suspend fun checkSharedLogoutNoProfile(
        accountGuid: String
    ): AccessResult {
        // Returns true when the account should be logged out; the logout result requested below is
        // only logged and does not change the returned screen.
        val shouldLogout = userAgent().performSharedLogoutCheck(accountGuid)
        Log.d(TAG, "checkSharedLogoutNoProfile shouldLogout=$shouldLogout")
        return if (!shouldLogout) {
            Log.d(TAG, "checkPlayerAccess SignedInForceSelectProfile, start profile gate")
            AccessResult(
                nextState = AccessScreen.SHOW_PROFILE_GATE,
                status = CommonStatus.OK,
                profileGateReason = ProfileGateReason.currentProfileIncomplete,
            )
        } else {
            val sharedLogoutResult = userAgent().requestSharedLogout()
            Log.i(TAG, "Shared logout result $sharedLogoutResult")
            AccessResult(
                nextState = AccessScreen.PLAYER_ACCESS_LOST,
                status = CommonStatus.OK,
                message = "Shared logout"
            )
        }
    }

    /**
     * Checks shared logout and, if the user stays signed in, the NGP access of the game.
     */
    private suspend fun checkSharedLogoutAndNgpAccess(
        source: String,
        accountGuid: String
    ): AccessResult {
        Log.v(TAG, "checkSharedLogoutAndNgpAccess $source")

        // Same shared-logout check as the no-profile path, but a false result continues to the NGP
        // access check instead of the profile gate.
        val shouldLogout = userAgent().performSharedLogoutCheck(accountGuid)

        if (shouldLogout) {
            // The logout result is logged and then discarded by let; the returned screen is always
            // PLAYER_ACCESS_LOST.
            return userAgent().requestSharedLogout().also {
                Log.i(TAG, "Shared logout result $it")
            }.let {
                AccessResult(
                    nextState = AccessScreen.PLAYER_ACCESS_LOST,
                    status = CommonStatus.OK,
                    message = "Forced logout"
                )
            }
        } else {
            return metricsGateway().checkNgpAccess(gameSessionId()).let { response ->
                when (response) {
                    is GameAccessResponse.Success -> {
                        // Status starts from the response status (INTERNAL_ERROR when it has no
                        // code), is overwritten by a denied error, then by a limit error, so when
                        // both errors are present the limit status wins while the moderation
                        // message still comes from the denied error.
                        var status: StatusCode = response.status.getStatusCode() ?: StatusCode.INTERNAL_ERROR
                        var rejectionMessage: ModerationMessage? = null

                        response.deniedError?.apply {
                            status = NgpStatusMapper.accessStatus(action, localizedMessage).getStatusCode()
                            rejectionMessage = moderationMessage
                        }

                        response.limitError?.apply {
                            status = NgpStatusMapper.limitStatus(reason, localizedMessage).getStatusCode()
                        }

                        // Maps the final status to a screen, for example NGP_ACCESS_PROFILE_BANNED
                        // gives MODERATION_ENFORCEMENT and NGP_ACCESS_FORCE_LOGOUT gives
                        // PLAYER_ACCESS_LOST; any code not listed gives SHOW_ERROR.
                        var nextState = when (status) {
                            StatusCode.OK -> AccessScreen.PLAYER_ACCESS_OK
                            StatusCode.NGP_ACCESS_LOGOUT_SUGGESTED,
                            StatusCode.NGP_ACCESS_FORCE_LOGOUT -> AccessScreen.PLAYER_ACCESS_LOST
                            StatusCode.NGP_ACCESS_NEEDS_SIGNUP -> AccessScreen.SHOW_COPY_LINK
                            StatusCode.NGP_ACCESS_PROFILE_RESELECTION_REQUIRED -> AccessScreen.SHOW_PROFILE_GATE
                            StatusCode.NGP_ACCESS_PROFILE_WARNED,
                            StatusCode.NGP_ACCESS_PROFILE_SUSPENDED,
                            StatusCode.NGP_ACCESS_PROFILE_BANNED -> AccessScreen.MODERATION_ENFORCEMENT

                            else -> AccessScreen.SHOW_ERROR // Show error message as default error
                        }
                        val userAgent: UserAgentImpl = userAgent() as UserAgentImpl
                        // Only a PLAYER_ACCESS_OK result is redirected, in this priority: profile
                        // gate, then discovery home, then discovery profile gate. For example, OK
                        // with no profile gate needed and discovery home enabled gives
                        // SHOW_DISCOVERY_HOME; any other screen passes through unchanged.
                        nextState = if (nextState == AccessScreen.PLAYER_ACCESS_OK && userAgent.shouldShowProfileGateOrMenu()) {
                            AccessScreen.SHOW_PROFILE_GATE
                        } else if (nextState == AccessScreen.PLAYER_ACCESS_OK && discoverySettings().isDiscoveryHomeEnabled()) {
                            AccessScreen.SHOW_DISCOVERY_HOME
                        } else if (nextState == AccessScreen.PLAYER_ACCESS_OK && discoverySettings().isDiscoveryProfileGateEnabled()) {
                            AccessScreen.SHOW_DISCOVERY_PROFILE_GATE
                        } else {
                            nextState
                        }
                        // The status still carries the NGP status code even when the screen was
                        // redirected, and the trace ID is kept as the request ID.
                        return AccessResult(
                            nextState = nextState,
                            status = NetflixStatus(status),
                            message = source,
                            profileGateReason = userAgent.getProfileGateReason(),
                            requestId = response.traceId,
                            moderationMessage = rejectionMessage
                        ).also {
                            Log.i(TAG, "checkNgpAccess: $it")
                        }
                    }

                    is GameAccessResponse.Failure -> {
                        val accessError = response

                        var nextState = AccessScreen.SHOW_ERROR

                        // A no-network status becomes TRY_OFFLINE_ON_NETWORK_ERROR; every other
                        // failure becomes SHOW_ERROR with the failure's own status.
                        if (accessError.status.getStatusCode().isNoNetwork()) {
                            // Network error - try the offline check
                            nextState = AccessScreen.TRY_OFFLINE_ON_NETWORK_ERROR
                        }

                        Log.i(
                            TAG,
                            "checkNgpAccess: onGameCheckAccessError ${accessError.status.getStatusCode()} " +
                                    "nextState: $nextState"
                        )

                        return AccessResult(
                            nextState = nextState,
                            status = accessError.status,
                            message = source,
                            requestId = accessError.traceId
                        )
                    }
                }
            }
        }
    }

    /**
     * If offline, we have: OFFLINE ALREADY LOGGED IN OR ERROR
     */
    private fun checkOffline(): AccessResult {
        // Offline checks use only state cached on the device, so nothing here suspends.
        val userAgent: UserAgentImpl = userAgent() as UserAgentImpl
        Log.d(TAG, "checkPlayerAccess offline ${userAgent.userState}")
        return when (userAgent.userState) {
            // Only these two signed-in states can play offline, and only when the metrics gateway
            // reports offline access; SignedInForceSelectProfile is treated the same as SignedIn
            // here.
            UserAgent.UserState.SignedIn, UserAgent.UserState.SignedInForceSelectProfile -> {
                if (metricsGateway().hasOfflineAccess()) {
                    Log.i(TAG, "checkPlayerAccess offline. OfflineAlreadyLoggedIn.")
                    // The profile gate takes priority over direct access even offline; both
                    // results are marked as offline.
                    if (userAgent.shouldShowProfileGateOrMenu()) {
                        AccessResult(
                            nextState = AccessScreen.SHOW_PROFILE_GATE,
                            status = CommonStatus.OK,
                            profileGateReason = userAgent.getProfileGateReason(),
                            isOfflineStatus = true

                        )
                    } else {
                        AccessResult(
                            nextState = AccessScreen.PLAYER_ACCESS_OK,
                            status = CommonStatus.OK,
                            message = "OfflineAlreadyLoggedIn",

                            isOfflineStatus = true
                        )
                    }
                } else {
                    // Signed in but without offline access: an error screen with
                    // OFFLINE_ACCESS_ERROR and no message.
                    AccessResult(
                        nextState = AccessScreen.SHOW_ERROR,
                        status = CommonStatus.OFFLINE_ACCESS_ERROR,
                        message = null,
                        isOfflineStatus = true
                    )
                }
            }

            else -> {
                // other user states, display error only
                Log.e(TAG, "checkPlayerAccess offline. SdkInitFailed.")
                // Every other user state, including NotSignedIn, ends in SDK_INIT_FAILED, because
                // those states need the network to move forward.
                AccessResult(
                    nextState = AccessScreen.SHOW_ERROR,
                    status = CommonStatus.SDK_INIT_FAILED,
                    isOfflineStatus = true
                )
            }
        }
    }

    /**
     * Logs the user out with the NGP-logout-suggested reason, used when the metrics gateway sets
     * the force-logout flag; the logout result is only logged and the screen is always
     * PLAYER_ACCESS_LOST.
     */
    private suspend fun performSuggestedLogout(): AccessResult {
        val sharedLogoutResult =
            userAgent().requestNgpAccessLogout(UserAgent.LogoutReason.NgpAccessDeniedLogoutSuggested)
        Log.i(TAG, "Shared logout result $sharedLogoutResult")
        return AccessResult(
            nextState = AccessScreen.PLAYER_ACCESS_LOST,
            status = CommonStatus.OK,
            message = "Logout suggested"
        )
    }

    companion object {
        /**
         * Shared tag for every log call in this checker.
         */
        private const val TAG = "nf_OnlineCheckAccessWorkflow"
    }
}
