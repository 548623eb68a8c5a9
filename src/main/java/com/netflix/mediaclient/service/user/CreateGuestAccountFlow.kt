/*
 * Creates a guest account in a coroutine on the user agent's scope and reports through a sign-up
 * step callback. On success the account becomes the repository's and the logging agent is told of
 * a profile switch before the callback hears.
 */
package com.netflix.mediaclient.service.user

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.logging.LoggingAgent
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.user.signup.CreateGuestAccount
import com.netflix.mediaclient.service.user.signup.GuestAccountAgent.CreateGuestAccountResult
import com.netflix.mediaclient.service.webclient.model.leafs.game.AccountHelper
import kotlinx.coroutines.launch

/**
 * The sign-up step that makes a guest account (a player who plays without signing in): on
 * success the user agent is signed in with the guest's account and profile.
 */
class CreateGuestAccountFlow(
    private val userAgent: UserAgentImpl,
    mslAgent: MslAgent,
    private val logger: ClLogger,
    private val loggingAgent: LoggingAgent,
) {
    /**
     * Returns at once: the outcome reaches the callback later, from the launched coroutine.
     */
    fun start(callback: UserAgent.NgpSignupStepCallback) {
        userAgent.launch {
            val request = CreateGuestAccount(userAgent.context, userAgent.getGraphQLClient(), userAgent.currentAppLanguage)
            when (val result = request.createGuestAccount()) {
                is CreateGuestAccountResult.Success -> {
                    // Stored first, so the profile switch and the callback both see the guest as
                    // the current account.
                    userAgent.userRepository.updateAccount(AccountHelper.toAccountData(result.accountFields))
                    // In LoggingAgentImpl this flushes the logger, so events queued before the
                    // guest sign-in go out.
                    loggingAgent.onProfileSwitched()
                    callback.onSignupStepSuccess(result.state)
                }

                is CreateGuestAccountResult.Failure -> {
                    // A failure is logged and still reported with the flow state the backend gave.
                    Log.w(TAG, "guest account not created: ${result.status}")
                    callback.onSignupStepFail(result.status, result.state)
                }
            }
        }
    }

    companion object {
        private const val TAG = "nf_guestaccount_flow"
    }
}
