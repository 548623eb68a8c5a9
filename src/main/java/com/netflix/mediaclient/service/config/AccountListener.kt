/*
 * Turns user-status callbacks into config fetches: a login, or a profile change that reports a
 * real change, starts a coroutine on valid that calls fetchConfig with the matching reason.
 */
package com.netflix.mediaclient.service.config

import com.netflix.mediaclient.service.config.ConfigEvent as ConfigFetchReason
import com.netflix.mediaclient.service.user.UserStatusListener as UserAgentListener
import kotlinx.coroutines.launch

internal class AccountListener(
    private val valid: ConfigAgent,
) : UserAgentListener {
    override fun onLogin() {
        valid.launch {
            valid.fetchConfig(ConfigFetchReason.Login)
        }
    }

    override fun onProfileChange(hasChanged: Boolean) {
        if (hasChanged) {
            valid.launch {
                valid.fetchConfig(ConfigFetchReason.ProfileChange)
            }
        }
    }
}
