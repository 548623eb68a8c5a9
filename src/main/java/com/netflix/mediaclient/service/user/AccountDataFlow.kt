/*
 * Processes the account data fetched at login and binds the signed-in user to the primary profile.
 * It compares the account's owner GUID with the one kept in preferences to decide whether the
 * account changed, and stores the new GUID when none was kept or it differs. It then saves the
 * profiles and user, checks for a primary profile and looks at the MSL credential registry. If the
 * registry still holds the placeholder ID, it queues profile language downloads, moves the
 * credentials to the primary profile's GUID and announces the user change; the outcome comes back
 * as a Status.
 */
package com.netflix.mediaclient.service.user

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msl.MslCredentialStore
import com.netflix.mediaclient.service.webclient.model.leafs.AccountData
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.mediaclient.util.StringChecks
import com.netflix.msl.MslException

/**
 * Abstract base for login flows that save the fetched account data.
 */
abstract class AccountDataFlow(
    userAgent: UserAgentImpl,
    profileStore: MslCredentialStore,
    logger: ClLogger
) : UserAgentFlow(
    userAgent,
    profileStore,
    logger
) {
    /**
     * Profiles and user are saved before any check, so they stay stored even when this returns
     * NO_PRIMARY_PROFILE or the MSL failure status.
     */
    protected suspend fun handleAccountData(accountData: AccountData): Status {
        Log.d("nf_userAgent_FlowBase",
            tag() + " handleAccountDataFetchedLoginSuccess accountData:" + accountData
        )

        // Remember the primary account GUID to detect an account switch
        val context = session().context
        val ownerGuid = accountData.ownerGuid()
        val lastPrimaryGuid = PreferenceUtils.getString(
            context,
            "pref_last_primary_guid",
            null
        )
        var userAccountChanged: Boolean
        // Example: a first login on the device finds no stored GUID, saves A and reports no
        // change; a later login as B finds A, saves B and reports a change.
        if (lastPrimaryGuid == null) {
            Log.printf(
                "nf_service_user_agent",
                "savePrimaryGuid no previous guid, ownerGuid=%s",
                ownerGuid
            )
            PreferenceUtils.putString(
                context,
                "pref_last_primary_guid",
                ownerGuid
            )
            userAccountChanged = false
        } else if (lastPrimaryGuid == ownerGuid) {
            Log.i(
                "nf_service_user_agent",
                "savePrimaryGuid same primary guid"
            )
            userAccountChanged = false
        } else {
            Log.i(
                "nf_service_user_agent",
                "savePrimaryGuid account switched"
            )
            PreferenceUtils.putString(
                context,
                "pref_last_primary_guid",
                ownerGuid
            )
            userAccountChanged = true
        }

        // The switch flag reaches the session before the profile and user stores are overwritten.
        session().setAccountChanged(userAccountChanged)

        // Save the profiles and the user
        userStore().setProfiles(accountData.profiles())
        userStore().setUser(accountData.user())

        // Get primary user profile
        val primaryProfile = accountData.primaryProfile()
        if (primaryProfile == null) {
            Log.e(
                "nf_userAgent_FlowBase",
                "Response success! Primary profile does NOT exist! This should NOT happen!"
            )
            return CommonStatus.NO_PRIMARY_PROFILE
        }

        try {
            // Check if we already have a real user ID
            val primaryUserId = session().getMSLUserCredentialRegistry().getUserId()
            // Only an empty ID or the placeholder still needs moving; any other ID returns OK at
            // once, with no language download, ID swap or user change.
            if (StringChecks.isNotEmpty(primaryUserId)
                && "TEMP_PROFILE_ID" != primaryUserId
            ) {
                Log.w(
                    "nf_userAgent_FlowBase", ("We already have credentials "
                            + primaryUserId
                            + ". Double submission most likely!")
                )
                return CommonStatus.OK
            }

            // Collect the primary languages of the profiles
            Log.d("nf_userAgent_FlowBase",
                tag() + " Current Downloading profile languages."
            )
            val udcProfiles = accountData.profiles()
            // Null languages are dropped and the set removes duplicates, so each language is
            // requested once; null profiles skip the download entirely.
            udcProfiles?.map { obj: UserProfile -> obj.primaryLanguage }?.filter { value: String? -> hasValue(value) }?.toSet()
                ?.let {
                    ProfileLanguageDownloader.getInstance(appContext())
                        .download(it)
                }

            // Update primary profile ID
            Log.d("nf_userAgent_FlowBase",
                tag() + " Current MSLUserCredentialRegistry getUserId: " + primaryUserId
            )
            Log.d(
                "nf_userAgent_FlowBase",
                tag() + " Replace : " + "TEMP_PROFILE_ID" + " with " + primaryProfile.profileGuid
            )

            // The placeholder is replaced in the credential store first, and then the registry ID
            // is set; changeUser below reads the ID back from the registry, so it has to come
            // after setUserId.
            profileStore().replaceUserId("TEMP_PROFILE_ID", primaryProfile.profileGuid)
            userStore().credentialRegistry().setUserId(primaryProfile.profileGuid)
            Log.d("nf_userAgent_FlowBase",
                tag() + " After:: MSLlUserCredentialRegistry getUserId: " + userStore().credentialRegistry()
                    .getUserId()
            )
            // Metrics are prepared before the user change is announced.
            metricsHandle().prepare()
            userStore().changeUser(
                userStore().credentialRegistry()
                    .getUserId(),
                UserChangeReason.login
            )
            return CommonStatus.OK
        } catch (e: MslException) {
            Log.exception("nf_userAgent_FlowBase", e, (tag() + " Unable to changeUser placeholder temp profile ID"))
            // An MslException from the ID swap or the user change is turned into this status
            // instead of being thrown on.
            return NetflixStatus(StatusCode.MSL_FAILED_TO_UPDATE_USER_ID)
        }
    }

    companion object {
        /**
         * Only null is filtered out; an empty language string still counts as a value.
         */
        private fun hasValue(value: String?): Boolean {
            return value != null
        }
    }
}
