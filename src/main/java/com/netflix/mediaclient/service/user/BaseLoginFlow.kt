package com.netflix.mediaclient.service.user

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.webclient.model.leafs.AccountData

/**
 * What a sign-in flow of the user agent shares: the agent, its MSL agent and logger, the log tag,
 * and the sign-in with the account the backend answered (it becomes the user repository's).
 */
abstract class BaseLoginFlow(
    private val userAgent: UserAgentImpl,
    private val mslAgent: MslAgent,
    private val logger: ClLogger,
) {
    /** Tells of a flow's events (a failed SSO sign-in, say). */
    fun interface EventListener {
        fun onEvent(name: String)
    }

    private val eventListener = EventListener { Log.i(tag(), "event $it") }

    fun tag(): String = "[${javaClass.simpleName}]"

    fun agent(): UserAgentImpl = userAgent

    fun mslStore(): MslAgent = mslAgent

    fun clLogger(): ClLogger = logger

    fun listener(): EventListener = eventListener

    /** Signs the user in with the account: its user and profiles, the primary one current. */
    fun loginWithAccount(accountData: AccountData): Status {
        if (accountData.userProfiles.isNullOrEmpty()) {
            return CommonStatus.NO_PRIMARY_PROFILE
        }
        userAgent.userRepository.updateAccount(accountData)
        return CommonStatus.OK
    }
}
