/*
 * Runs account operations without UI when one of four broadcast actions arrives: email/password
 * login, logout, profile switch and guest account creation. Each action reads its extras from the
 * incoming intent and calls the UserAgent taken from the platform's agent repository. It then
 * answers with a matching "_COMPLETE" broadcast that echoes the caller's requestId and, where
 * available, a success flag and a ucid. Login also registers a PlayerAccessWatcher with the access
 * API and polls it until player access is gained or ten seconds pass, so the reply can carry the
 * new player id.
 */
package com.netflix.games.internal.commands

import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.netflix.games.NetflixGames
import com.netflix.games.player.access.EventHandler
import com.netflix.games.player.access.PlayerAccessEvent
import com.netflix.games.player.access.PlayerAccessEventType
import com.netflix.games.player.access.PlayerTransferInfo
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.nfgsdk.internal.graphql.data.type.ProfileIconSize as ImageSize
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState

import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout

/**
 * Intent broadcast handler for headless login, logout, profile switch
 * and guest account creation.
 */
internal object HeadlessLoginCommands : BroadcastCommandHandler("nf_LoginCommands") {
    /**
     * Listens until we have gained the player access.
     */
    class PlayerAccessWatcher : EventHandler {
        /** Whether we have gained access to a player. */
        var accessGained: Boolean = false
            /**
             * Only onPlayerAccessChanged writes this flag, while performLogin reads it by polling
             * from its own loop.
             */
            private set

        /** The player id of the gained access. */
        var playerId: String? = null
            private set

        /**
         * Transfers and the UI show and hide events below are ignored, so only access changes feed
         * the watcher.
         */
        override fun onPlayerTransfer(transferInfo: PlayerTransferInfo) {
        }

        override fun onPlayerAccessChanged(event: PlayerAccessEvent) {
            // Other event types leave both fields untouched, so once access is gained the flag
            // stays true for this watcher's lifetime.
            if (event.eventType() == PlayerAccessEventType.ACCESS_GAINED) {
                accessGained = true
                // This can stay null even when access is gained, if the event carries no current
                // player.
                playerId = event.current?.playerId
            }
        }

        override fun onNetflixUiShown() {
        }

        override fun onNetflixUiHidden() {
        }
    }

    private suspend fun handleIntent(
        context: Context,
        intent: Intent,
        platform: NetflixPlatform,
    ) {
        // The caller provides the request id, which is echoed back in the
        // completion broadcast.
        val requestId = intent.getStringExtra("requestId")
        // requireNotNull throws before the action is even checked if no UserAgent is registered,
        // and no completion broadcast is sent.
        val userAgent = requireNotNull(platform.getAgentRepository().getAgent(UserAgent::class.java))
        // An intent without an action returns silently, and an unmatched action falls through the
        // when without a reply.
        val action = intent.action ?: return
        when (action) {
            "com.netflixgames.HEADLESS_LOGIN" -> {
                // A missing email or password throws here, before any login attempt or broadcast.
                val email = intent.getStringExtra("email")!!
                val password = intent.getStringExtra("password")!!

                val ucid = performLogin(userAgent, email, password)
                // Success depends only on getting a player id, so a login that succeeds but times
                // out waiting for access reports false with no ucid.
                val success = ucid != null
                Log.put(
                    logTag(),
                    "Headless login success: $success, sending broadcast",
                )
                context.sendBroadcast(
                    Intent("com.netflixgames.HEADLESS_LOGIN_COMPLETE").apply {
                        putExtra("success", success)
                        putExtra("requestId", requestId)
                        putExtra("ucid", ucid)
                    },
                )
            }

            "com.netflixgames.HEADLESS_LOGOUT" -> {
                // The logout result is only logged, and the completion broadcast carries no
                // success flag.
                val result = userAgent.logoutUser()
                Log.put(logTag(), "Headless logout ended with $result")
                context.sendBroadcast(
                    Intent("com.netflixgames.HEADLESS_LOGOUT_COMPLETE").apply {
                        putExtra("requestId", requestId)
                    },
                )
            }

            "com.netflixgames.HEADLESS_PROFILE_SWITCH" -> {
                // The pin may be absent and is passed through as null, but the guid is forced
                // non-null below.
                val guid = intent.getStringExtra("profileGuid")
                val pin = intent.getStringExtra("profilePin")

                val result = userAgent.selectProfile(guid!!, pin)
                context.sendBroadcast(
                    Intent("com.netflixgames.HEADLESS_PROFILE_SWITCH_COMPLETE").apply {
                        putExtra(
                            "success",
                            result.status.getStatusCode() == StatusCode.OK,
                        )
                        putExtra("requestId", requestId)
                        // The ucid is null when the result has no profile.
                        putExtra("ucid", result.profile?.ucid)
                    },
                )
            }

            "com.netflixgames.HEADLESS_CREATE_GUEST_ACCOUNT" -> {
                // The reply is sent from whichever callback fires, so handleIntent can return
                // before the completion broadcast goes out.
                userAgent.signupCreateGuestAccount(
                    object : UserAgent.NgpSignupStepCallback {
                        override fun onSignupStepFail(
                            status: Status,
                            state: SignupFlowState?,
                        ) {
                            Log.put(logTag(), "Headless guest creation failed")
                            context.sendBroadcast(
                                Intent(
                                    "com.netflixgames.HEADLESS_CREATE_GUEST_ACCOUNT_COMPLETE",
                                ).apply {
                                    putExtra("success", false)
                                    putExtra("requestId", requestId)
                                },
                            )
                        }

                        override fun onSignupStepSuccess(state: SignupFlowState) {
                            Log.put(logTag(), "Headless guest creation complete")
                            context.sendBroadcast(
                                Intent(
                                    "com.netflixgames.HEADLESS_CREATE_GUEST_ACCOUNT_COMPLETE",
                                ).apply {
                                    putExtra("success", true)
                                    putExtra("requestId", requestId)
                                    // The ucid is read from the agent at the moment the callback
                                    // runs, not captured when the request started.
                                    putExtra("ucid", userAgent.currentPlayerId)
                                },
                            )
                        }
                    },
                )
            }
        }
    }

    /** Performs the login and waits until we have access to a player. */
    private suspend fun performLogin(
        userAgent: UserAgent,
        email: String,
        password: String,
    ): String? {
        // The watcher is registered before loginUser so that an ACCESS_GAINED event raised during
        // the login call is not missed.
        val watcher = PlayerAccessWatcher()
        NetflixGames.getInstance().getAccessApi().registerEventHandler(watcher)
        val params =
            LoginParams.NativeLoginParams(
                email,
                password,
                profileIconSize = ImageSize.SIZE_320,
            )
        val result = userAgent.loginUser(params)
        // A failed login unregisters the watcher at once and skips the wait for player access.
        if (!result.status.isSucceeded()) {
            NetflixGames.getInstance().getAccessApi().unregisterEventHandler(
                watcher,
            )
            return watcher.playerId
        }
        Log.put(logTag(), "Headless login user complete with ${result.status}")
        Log.put(logTag(), "Waiting for player access gained...")
        // With the 100 ms polling delay below, this allows roughly 100 checks before giving up.
        val timeout = 10_000L
        try {
            // On expiry withTimeout throws a TimeoutCancellationException, which the catch below
            // logs, and execution then continues to cleanup.
            withTimeout(timeout) {
                while (!watcher.accessGained) {
                    delay(100)
                }
                Log.put(
                    logTag(),
                    "Player access gained with playerId ${watcher.playerId}",
                )
            }
        } catch (error: Exception) {
            Log.put(
                logTag(),
                error,
                "Timed out after $timeout milliseconds waiting for " +
                    "player access gained",
            )
        }
        // This runs on both the success and the timeout paths, so the watcher never stays
        // registered after the call.
        NetflixGames.getInstance().getAccessApi().unregisterEventHandler(watcher)
        return watcher.playerId
    }

    /**
     * This delegates to handleIntent, passing the same values with intent and platform in a
     * different argument order.
     */
    override suspend fun onIntent(
        context: Context,
        platform: NetflixPlatform,
        intent: Intent,
    ) = handleIntent(context, intent, platform)

    /**
     * Each filter matches one action string that handleIntent's when branches on.
     */
    override fun intentFilters(): List<IntentFilter> =
        listOf(
            "com.netflixgames.HEADLESS_LOGIN",
            "com.netflixgames.HEADLESS_LOGOUT",
            "com.netflixgames.HEADLESS_PROFILE_SWITCH",
            "com.netflixgames.HEADLESS_CREATE_GUEST_ACCOUNT",
        ).map {
            IntentFilter(it)
        }
}
