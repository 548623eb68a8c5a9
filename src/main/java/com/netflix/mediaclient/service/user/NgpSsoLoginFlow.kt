/*
 * Signs the user in with an SSO token held in shared storage. execute suspends until
 * SharedStorageUtils.readSsoStore hands back the stored blob through its callback, returns
 * NO_SSO_TOKEN when there is no token, and otherwise clears a temporary profile ID preference and
 * passes the token to onSsoLogin. onSsoLogin exchanges the token for account data via consumeSso,
 * then logs in through the base flow's loginWithAccount. On success it logs a sign-in event and
 * sets a logged-in preference flag; on failure it logs or notifies listeners and returns the
 * failing status.
 */
package com.netflix.mediaclient.service.user

import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignInSucceeded
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.deviceauth.SharedStorageUtils
import com.netflix.mediaclient.service.msl.MslAgent as MslStore
import com.netflix.mediaclient.service.user.SsoLoginFlow as SsoLoginRequest
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class NgpSsoLoginFlow(
    userAgent: UserAgentImpl,
    mslStore: MslStore,
    private val ngpStoreApi: NgpStoreApi,
    clLogger: ClLogger,
) : BaseLoginFlow(userAgent, mslStore, clLogger) {

    suspend fun execute(): Status {
        Log.debug(
            NETFLIX_USER_AGENT, "${tag()} execute:: starting NgpSsoLoginWorkflow",
        )
        // The coroutine stays suspended until the callback runs; the callback must resume it once,
        // since a second resume throws IllegalStateException.
        val ssoStoreBlob = suspendCoroutine<NgpStoreApi.NgpSsoStoreBlob?> { cont ->
            SharedStorageUtils.readSsoStore(tag(), ngpStoreApi) { ssoStoreBlob -> cont.resume(ssoStoreBlob) }
        }
        // A null blob and a blob with a null token both lead to NO_SSO_TOKEN.
        val ssoToken = ssoStoreBlob?.ssoToken
        if (ssoToken == null) {
            // no SSOToken found in shared SSO store
            Log.infoWithArgs(
                NETFLIX_USER_AGENT,
                "%s onSsoTokenReadFromSharedStorage:: no sso token in shared storage, " +
                        "user will need to sign in manually!",
                tag()
            )
            return CommonStatus.NO_SSO_TOKEN
        } else {
            Log.debug(
                NETFLIX_USER_AGENT, "${tag()} onSsoTokenReadFromSharedStorage:: " +
                        "SSO token found, try consuming it"
            )
        }

        PreferenceUtils.remove(agent().context, "TEMP_PROFILE_ID")
        return onSsoLogin(ssoToken)
    }

    private suspend fun onSsoLogin(ssoToken: String): Status {
        // The request carries the token, the current app language, the GraphQL client and the CL
        // logger.
        val snapshot = SsoLoginRequest(ssoToken, agent().currentAppLanguage, agent().getGraphQLClient(), clLogger())

        PreferenceUtils.remove(agent().context, "TEMP_PROFILE_ID")
        val ssoStatus = snapshot.consumeSso()
        // Either a failed status or absent account data ends the attempt here: listeners get
        // onNgpSSOLoginFailed and consumeSso's status is returned unchanged.
        if (!ssoStatus.status.isSucceeded() || ssoStatus.accountData == null) {
            Log.error(NETFLIX_USER_AGENT, "${tag()} can not sign in using SSO token! ${ssoStatus.status}")
            // Means: No access token, user will need to sign in manually!
            listener().onEvent("onNgpSSOLoginFailed")
            return ssoStatus.status
        }

        Log.debug(NETFLIX_USER_AGENT, "onSsoLogin got account data")
        val accountData = ssoStatus.accountData
        val status = loginWithAccount(accountData)
        // Only a result equal to CommonStatus.OK counts as success; any other status is logged as
        // a failed SSO sign-in and returned.
        return if (status == CommonStatus.OK) {
            Log.debug(NETFLIX_USER_AGENT, "${tag()} onSsoLogin:: sign in success! Start profile gate!")
            Log.info(NETFLIX_USER_AGENT, "${tag()} notifyAndLogCLSsoSuccess")
            clLogger().logEvent(SignInSucceeded(com.netflix.cl.model.game.mobile.AuthType.sso))
            // Persists the signed-in state so it can be read from preferences later.
            PreferenceUtils.putBoolean(agent().context, "nf_user_status_loggedin", true)
            CommonStatus.OK
        } else {
            Log.warn(NETFLIX_USER_AGENT, "${tag()}onSsoLogin:: sign in failed. " + "User will need to sign in manually!")
            Log.info(NETFLIX_USER_AGENT, "${tag()} notifyAndLogCLSsoFailed $status")
            // The error details carry the status code's name and its numeric value as a string,
            // tagged with the sso auth type.
            clLogger().logEvent(
                SignedInFailedWithErrors(
                    ErrorDetails(
                        status.getStatusCode().name,
                        status.getStatusCode().getValue().toString(),
                        false,
                        null,
                        null,
                    ), com.netflix.cl.model.game.mobile.AuthType.sso
                )
            )
            status
        }
    }

    companion object {
        /**
         * Log tag shared by every message in this flow.
         */
        private const val NETFLIX_USER_AGENT = "nf_userAgent_FlowNgpSso"
    }
}
