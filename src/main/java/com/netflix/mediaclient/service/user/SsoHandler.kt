package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log

/**
 * The user agent's single-sign-on check at its start: when another game of the device signed
 * this account out after this app's sign-in (the games' shared logout store), this app signs out
 * too before its profiles are refreshed.
 */
class SsoHandler(private val userAgent: UserAgentImpl) {
    suspend fun awaitSsoCheck() {
        val accountGuid = userAgent.accountGuid
        if (userAgent.performSharedLogoutCheck(accountGuid)) {
            Log.i(TAG, "account $accountGuid was signed out by another app")
            userAgent.requestSharedLogout()
        }
    }

    companion object {
        private const val TAG = "nf_userAgent_sso"
    }
}
