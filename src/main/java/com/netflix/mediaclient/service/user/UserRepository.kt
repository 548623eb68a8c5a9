package com.netflix.mediaclient.service.user

import android.os.Handler
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.AgentRepository
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
import com.netflix.mediaclient.service.webclient.model.leafs.AccountData
import com.netflix.mediaclient.servicemgr.interface_.user.User
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.PlatformClientContext

/**
 * The user agent's store of who is signed in: the account's user and profiles from the last
 * sign-in or refresh, the current profile and the user state. The current profile's id is kept in
 * the preferences (the last known profile), so that the next start knows a user was signed in;
 * the guest account is kept by [GuestAccountDataManager].
 */
class UserRepository(
    private val clientContext: PlatformClientContext,
    handler: Handler,
    registry: AgentRepository,
) {
    private val context get() = clientContext.getContext()

    @Volatile private var user: User? = null
    @Volatile private var profiles: List<UserProfile>? = null
    @Volatile private var currentProfile: UserProfile? = null
    @Volatile private var userState = UserAgent.UserState.NotSignedIn
    @Volatile private var credentialRegistry: MSLUserCredentialRegistry = UserIdCredentialRegistry(null)

    fun initialize() {
        GuestAccountDataManager.getInstance().loadFromPreferences(context)
    }

    fun getLastKnownProfileId(): String? = PreferenceUtils.getString(context, PREF_PROFILE_ID, null)

    fun getLogPrefix(): String = "[${currentProfile?.profileGuid ?: "no profile"}]"

    fun getUserState(): UserAgent.UserState = userState

    fun getUser(): User? = user

    fun getUserType(): UserType? = user?.getMembershipStatus()?.let { UserType.fromMembershipStatus(it) }

    fun isNonMember(): Boolean = user?.isNonMember() ?: false

    fun getProfiles(): List<UserProfile>? = profiles

    fun getCurrentProfile(): UserProfile? = currentProfile

    fun isCurrentProfileActivated(): Boolean = currentProfile != null && userState == UserAgent.UserState.SignedIn

    fun getCredentialRegistry(): MSLUserCredentialRegistry = credentialRegistry

    /**
     * A sign-in's or refresh's account: its user and profiles; the current profile stays the one
     * selected if the account still has it, else the last known one, else the primary profile.
     */
    fun updateAccount(accountData: AccountData) {
        val newProfiles = accountData.userProfiles.orEmpty()
        profiles = newProfiles
        accountData.user?.let { user = it }
        val keep = currentProfile?.profileGuid ?: getLastKnownProfileId()
        val profile = newProfiles.firstOrNull { it.profileGuid == keep } ?: accountData.primaryProfile()
        if (profile == null) {
            Log.w(TAG, "updateAccount: the account has no profile")
            return
        }
        selectProfile(profile)
    }

    fun updateUser(newUser: User) {
        user = newUser
    }

    /** The profile the user plays as from now on; the user is signed in with it. */
    fun selectProfile(profile: UserProfile) {
        currentProfile = profile
        userState = UserAgent.UserState.SignedIn
        credentialRegistry = UserIdCredentialRegistry(profile.profileGuid)
        PreferenceUtils.putString(context, PREF_PROFILE_ID, profile.profileGuid)
    }

    /** The profile the user is to play as, kept as the last known one until the account is known. */
    fun setActiveProfileId(profileId: String) {
        PreferenceUtils.putString(context, PREF_PROFILE_ID, profileId)
        profiles?.firstOrNull { it.profileGuid == profileId }?.let { selectProfile(it) }
    }

    /** The profiles known from the last sign-in or refresh of this process. */
    fun cachedData(): List<UserProfile>? = profiles

    /** Selects the known profile with that id again (a recovered user's, say). */
    fun restoreFromCache(profileId: String, reason: ProfileChangeReason) {
        Log.d(TAG, "restoreFromCache $profileId: $reason")
        profiles?.firstOrNull { it.profileGuid == profileId }?.let { selectProfile(it) }
    }

    fun onRefreshFailed() {
        Log.w(TAG, "${getLogPrefix()} profile refresh failed, keeping the profiles known")
    }

    fun updateProfile(profile: UserProfile) {
        profiles = profiles?.map { if (it.profileGuid == profile.profileGuid) profile else it }
        if (currentProfile?.profileGuid == profile.profileGuid) {
            currentProfile = profile
        }
    }

    fun updateHandle(handle: String?) {
        currentProfile?.fullHandle = handle
    }

    fun onLogout(reason: UserAgent.LogoutReason) {
        Log.d(TAG, "onLogout: $reason")
        user = null
        profiles = null
        currentProfile = null
        userState = UserAgent.UserState.NotSignedIn
        credentialRegistry = UserIdCredentialRegistry(null)
    }

    /** Forgets the signed-in user's stored data: the last known profile. */
    fun clear() {
        PreferenceUtils.remove(context, PREF_PROFILE_ID)
    }

    fun getGuestAccountData(): GuestAccountData? = GuestAccountDataManager.getInstance().currentGuestAccountData()

    fun setTransferInProgress(inTransfer: Boolean) {
        GuestAccountDataManager.getInstance().updateInTransferProcess(context, inTransfer)
    }

    fun storeGuestAuthCode(authCode: String) {
        GuestAccountDataManager.getInstance().updateAuthCode(context, authCode)
    }

    /** The guest's progress now belongs to the signed-in account: the guest is no longer kept. */
    fun onGuestAccountClaimed(transferAll: Boolean) {
        Log.d(TAG, "onGuestAccountClaimed: transferAll=$transferAll")
        GuestAccountDataManager.getInstance().clear(context)
    }

    companion object {
        private const val TAG = "nf_userRepository"
        private const val PREF_PROFILE_ID = "useragent_last_known_profile_id"
    }
}
