package com.netflix.mediaclient.service.user

import android.content.Context
import android.os.Handler

import com.netflix.cl.Logger
import com.netflix.cl.model.event.session.ProfileGuid
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.AgentRepository as ServiceManager
import com.netflix.mediaclient.service.config.SdkConfigAgent
import com.netflix.mediaclient.service.deviceauth.SharedStorageUtils
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.webclient.model.leafs.AccountData
import com.netflix.mediaclient.service.webclient.model.leafs.WebUser as UserModel
import com.netflix.mediaclient.servicemgr.interface_.user.User
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.mediaclient.util.PrefsEditor
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * User manager handles logged in user and profiles data. It is a wrapper around 'shared' prefs and data structures holding those data.
 * On cold start it will restore previous 'state' from the shared preferences.
 */

class UserManager(internal val platformContext: PlatformClientContext,
                           private val handler: Handler,
                           private val serviceManager: ServiceManager,
                           override val coroutineContext: CoroutineContext = Dispatchers.IO + CoroutineName("UserManager")
) : CoroutineScope {
    private val context: Context = platformContext.context

    private val guestAccountStore = GuestAccountStore.create().also { it.setContext(context) }

    private val userStatusStore = UserStatusStore.create().also { it.setContext(context) }

    private val profileLockStore = ProfileLockStore(context)
    private val currentProfileStore = CurrentProfileStore(context, serviceManager)

    /**
     * Null means profiles were never loaded or were cleared by onLogout. That is different from an
     * empty list, which updateProfile creates when nothing is persisted.
     */
    private var mListOfUserProfiles: MutableList<UserProfile>? = null

    // profile ID available from shared prefs
    private val savedProfileId: String? =
        (PreferenceUtils.getStringPref(context, "useragent_current_profile_id", null))

    private var mCurrentProfile: UserProfile? = null

    private var mUser: User? = null

    /**
     * True only for a user with a GUID whose membership maps to REGISTERED_GUEST while the game
     * trial is not ACTIVE. An unknown user, an unmapped membership status, or GUEST all give
     * false.
     */
    private val isSignupPending: Boolean
        get() {
            val userType = mUser?.membershipStatus?.let { UserType.fromMembershipStatus(it) }
            return if (mUser?.userGuid == null || userType == null || userType == UserType.GUEST) {
                false
            } else {
                val userType: UserType? = mUser?.membershipStatus?.let { UserType.fromMembershipStatus(it) }
                val isRegisteredGuest = userType == UserType.REGISTERED_GUEST
                sdkConfigAgent.gameTrialStatus != NGP_GameTrialStatus.ACTIVE && isRegisteredGuest
            }
        }

    private var mProfileActivated = false

    // MSL Agent instance
    private val mslAgent: MslAgent by lazy {
        serviceManager.getAgent(MslAgent::class.java) as MslAgent
    }

    // SDK config agent instance
    private val sdkConfigAgent: SdkConfigAgent by lazy {
        serviceManager.getAgent(SdkConfigAgent::class.java) as SdkConfigAgent
    }

    // Adds or updates current guest account data with the new profile value
    private fun putGuestProfile(userProfile: UserProfile?) {
        // Guest account data is written only for a NON_REGISTERED_MEMBER editing their own primary
        // profile, where the user GUID equals the profile GUID. Every other case just logs and
        // leaves stored guest data untouched.
        if (userProfile == null || mUser == null || userProfile.gamerProfileId == null) {
            // If couldn't find userProfile and/or user, or we have Guest state then we won't
            // update the data. It's fine, Guest transfer will fail anyway
            Log.e(
                "nf_userAgent_manager",
                "skipping guest account data update, userProfile: " + userProfile + ", user: " + mUser
            )
        } else {
            val userType = mUser?.membershipStatus
            if (userType == MembershipStatus.NON_REGISTERED_MEMBER) {
                // Update account data only if Guest is modifying his own profile and only if it's
                // the primary profile
                if (userProfile.isPrimaryProfile && mUser?.userGuid == userProfile.profileGuid) {
                    guestAccountStore.saveGuestProfile(context, userProfile)
                    return
                }
            }
            Log.e(
                "nf_userAgent_manager",
                "skipping guest account data update, userProfile: " + userProfile + ", user: " + mUser
            )
        }
    }

    fun saveProfileGuid(profileGuid: String?) {
        profileGuid?.let { guid ->
            guestAccountStore.saveProfileGuid(context, guid)
        }
    }

    fun populateProfile(
        userProfileGuid: String?,
        source: ProfileChangeSource
    ) {
        // Without a loaded list no profile can match, so the current profile is cleared and
        // userState reports NotSignedIn.
        val userProfiles = mListOfUserProfiles ?: run {
            mCurrentProfile = null
            Log.e(
                "nf_userAgent_manager",
                "mListOfUserProfiles is null"
            )
            return
        }

        for (userProfile in userProfiles) {
            if (userProfile.profileGuid == userProfileGuid) {
                // new profile found, make that one current !
                Log.d("nf_userAgent_manager",
                    "populateProfile:: current user profile set to: %s",
                    userProfileGuid)
                // The profile becomes current even when it is not activated. userState then
                // reports SignedInForceSelectProfile for a locked, unactivated profile instead of
                // NotSignedIn.
                mCurrentProfile = userProfile
                // Certain circumstances will unlock profile, but if source is not one of them,
                // this means user is not allowed to select profile they want
                if (ProfileChangeSource.switchProfile == source ||
                    ProfileChangeSource.restoreProfile == source && !userProfile.isProfilePinLocked ||
                    ProfileChangeSource.currentProfileDeleted == source
                ) {
                    Log.d("nf_userAgent_manager",  "populateProfile source is %s, mark current profile as activated", source)
                    mProfileActivated = true
                    // Only Guest can update Game Profile
                    putGuestProfile(mCurrentProfile)
                    // The logging session is tied to the profile only once it is activated.
                    Logger.startSession(ProfileGuid(userProfileGuid))
                } else {
                    Log.d("nf_userAgent_manager",
                        "%s, keep current profile as NOT activated. Current state: %b",
                        source.name, mProfileActivated)
                }
                // Language follows the matched profile whether or not it was activated.
                val store = LanguageStore.create(context)
                store.setLanguage(userProfile.primaryLanguage)
                if (ProfileChangeSource.restoreProfile == source) {
                    Log.d("nf_userAgent_manager",
                        "Re-init existing user on cold start, send check in.")
                    if (userProfile.isProfilePinLocked) {
                        Log.d("nf_userAgent_manager",
                            "Re-init existing user on cold start, profile is locked.")
                    } else {
                        Log.d("nf_userAgent_manager",
                            "Re-init existing user on cold start, profile is NOT locked.")

                    }
                }
                return
            }
        }
        // Reached when the GUID is null or absent from the list. The current profile is cleared
        // rather than left pointing at a stale one.
        mCurrentProfile = null
        Log.e(
            "nf_userAgent_manager",
            "Activated ProfileId not found in list of user profiles: "
        )
    }

    /***
     * Keep lock value locally, as we shouldn't send lock to the interested party.
     * Only way to access that value is by using profileId to be used to do post action with server side.
     * @param lockKey
     * @param profileId
     */
    fun putLockValue(lockKey: String, profileId: String?) {
        profileLockStore.put(lockKey, profileId)
    }

    fun setSignedIn(signedIn: Boolean) {
        userStatusStore.setSignedIn(context, signedIn)
    }
    fun isProfileActivated() = mProfileActivated
    fun getSavedProfileId() = savedProfileId
    fun getUserProfiles(): List<UserProfile>? = mListOfUserProfiles
    val packageName: String
        get() = context.packageName

    /**
     * Removes persisted user, profiles, current profile ID and logged in status.
     */
    fun clearUserData() {
        // Only persisted keys are removed. In-memory user, profiles and current profile stay until
        // onLogout clears them.
        val editor = PrefsEditor(context)
        editor.remove("useragent_userprofiles_data")
        editor.remove("useragent_user_data")
        editor.remove("useragent_current_profile_id")
        editor.removeFlag("nf_user_status_loggedin")
        editor.commit()
    }

    fun getGuestAccountData() = guestAccountStore.createGuestAccountData()

    fun getCurrentProfileStore() = currentProfileStore

    /**
     * Adds given profile to the persisted list of profiles, or replaces the one with the same profile GUID.
     */
    fun updateProfile(userProfile: UserProfile) {
        // Loads the persisted list on first use so an update never overwrites profiles that exist
        // only on disk. A missing or empty pref starts an empty list.
        mListOfUserProfiles ?: run {
            PreferenceUtils.getStringPref(context, "useragent_userprofiles_data", null)
                .let {
                    if (StringUtils.isNotEmpty(it)) {
                        mListOfUserProfiles = UserProfileJson.parse(it)
                    }
                }

            if (mListOfUserProfiles == null) {
                mListOfUserProfiles = ArrayList()
            }
        }

        var foundExisting = false
        var i = 0
        // i ends at the index of the match. Replacing in place keeps order: [A, B, C] updated with
        // B' gives [A, B', C], while a new D gives [A, B, C, D].
        for (profile in requireNotNull(mListOfUserProfiles)) {
            if (StringUtils.safeEquals(profile.profileGuid, userProfile.profileGuid)) {
                foundExisting = true
                break
            }
            i++
        }
        mListOfUserProfiles?.apply {
            if (foundExisting) {
                this[i] = userProfile
            } else {
                add(userProfile)
            }
        }
        UserProfileJson.save(context, mListOfUserProfiles)
    }

    /*
        Overwrites existing profile data with the new one.
     */
    fun setUserProfiles(newUserProfiles: List<UserProfile>?) {
        if (newUserProfiles == null) {
            Log.e("nf_userAgent_manager", "new userProfiles data is null")
            return
        }
        // Copied into a new list, so the stored list is not the caller's list object.
        val profiles = mutableListOf<UserProfile>()
        profiles.addAll(newUserProfiles)
        mListOfUserProfiles = profiles

        // Sanity check
        Log.d("nf_userAgent_manager",
            "UserId for current profile: %s",
            currentProfileStore.getProfileId())

        UserProfileJson.save(context, profiles)
    }



    /**
     * Return the user tier or null if not known.
     */
    fun getUserType() = mUser?.membershipStatus?.let { UserType.fromMembershipStatus(it) }

    fun setUser(user: User?) {
        if (user == null) {
            Log.e("nf_userAgent_manager", "new user data is null")
            return
        }
        mUser = user
        // The persisted form is toString(), and restoreUser rebuilds the user with UserModel from
        // this same key. Both must stay in step.
        val userJson = user.toString()
        if (Log.isDebugEnabled()) {
            Log.d("nf_service_user_agent", "persistUser " + userJson)
        }
        PreferenceUtils.putStringPref(context,
            "useragent_user_data",
            userJson)
    }

    fun saveUserGuid(userGuid: String?) {
        userGuid?.let { guid ->
            guestAccountStore.saveUserGuid(context, guid)
        }
    }

    fun handleProfileFetched(currentProfileId: String?, userProfile: UserProfile) {
        // The ID is stored and the profile merged into the list before populateProfile. Otherwise
        // the lookup there would not find it and would clear mCurrentProfile.
        currentProfileStore.putProfileId(currentProfileId)
        Log.d("nf_userAgent_manager",
            "handleProfileDataFetched:: new profile %s, update...",
            currentProfileId)

        updateProfile(userProfile)
        Log.d("nf_userAgent_manager",
            "handleProfileDataFetched:: set language to %s ",
            userProfile.primaryLanguage)

        val store = LanguageStore.create(context)
        store.setLanguage(userProfile.primaryLanguage)
        mCurrentProfile = userProfile
        Log.d("nf_userAgent_manager",
            "Set new profile %s",
            mCurrentProfile)
        // switchProfile always activates, so a freshly fetched profile is never left PIN-gated.
        populateProfile(userProfile.profileGuid, ProfileChangeSource.switchProfile)
    }

    fun handleUserProfilesFetched(newUserProfiles: List<UserProfile>?) {
        if (newUserProfiles == null) {
            Log.e("nf_userAgent_manager", "new userProfiles data is null")
            return
        }
        // The list is a new one, but its elements are the same objects as newUserProfiles. The
        // gamer fields set below therefore reach both the list and the save at the end.
        mListOfUserProfiles = newUserProfiles.toMutableList()
        Log.d("nf_userAgent_manager",
            "UserId for current profile: %s",
            currentProfileStore.getProfileId())

        var foundCurrentProfile: UserProfile? = null

        for (userProfile in newUserProfiles) {
            // A profile with a null GUID never counts as current, even when the stored ID is null
            // too.
            if (userProfile.profileGuid != null &&
                userProfile.profileGuid == currentProfileStore.getProfileId()) {
                foundCurrentProfile = userProfile
                break
            }
        }

        // Handle failure of current profile (e.g. delete)
        if (foundCurrentProfile == null) {
            // With no user there is no primary profile to fall back to, so login is handed to the
            // UI instead.
            val user = mUser
            if (user == null) {
                Log.w("nf_userAgent_manager",
                    "handleCurrentProfileDeleted User not found.")
                // Let the UI assist the user in resolving it
                launch() {
                    // launch returns at once. The UI flow runs on this scope's context,
                    // Dispatchers.IO by default, possibly after this method has saved the
                    // profiles.
                    platformContext.uiApi.completeLoginPasswordUIFlow()
                }
            } else {
                Log.i("nf_userAgent_manager",
                    "Current profile is deleted from account: %s",
                    mCurrentProfile)
                Log.d("nf_userAgent_manager",
                    "Switch to primary profile as for login: %s",
                    user.userGuid)

                // Falls back to the user GUID as the profile ID. currentProfileDeleted then
                // activates that profile even if it is PIN-locked, and the gate below lets the
                // user choose another.
                currentProfileStore.putProfileId(user.userGuid)
                Log.d("nf_userAgent_manager",
                    "After:: MSLUserCredentialRegistry getUserId: %s ",
                    currentProfileStore.getProfileId())
                populateProfile(currentProfileStore.getProfileId(),
                    ProfileChangeSource.currentProfileDeleted)

                // Show profile gate, so user can select other profile user wants
                Log.d("nf_userAgent_manager",
                    "Display profile gate, so user can select profile they want")
                launch() {
                    platformContext.uiApi.completeShowProfileGateFlow(
                        ProfileGateReason.currentProfileDeletedElsewhere)
                }
            }
        } else {
            Log.d("nf_userAgent_manager",
                "Current profile found: %s",
                foundCurrentProfile)
            // Read before mCurrentProfile is replaced. Fetched profile data may lack gamer
            // credentials, and these old values are carried over only when the new ones are null.
            val currentProfileGamerProfileId = mCurrentProfile?.gamerProfileId
            val currentProfileGamerAccessToken = mCurrentProfile?.gamerAccessToken

            // If we have gamer info, then retain it.
            if (foundCurrentProfile!!.gamerProfileId != null) {
                Log.d("nf_userAgent_manager",
                    "New current profile game profile ID: %s",
                    foundCurrentProfile!!.gamerProfileId)
            } else {
                Log.d("nf_userAgent_manager",
                    "Saving current profile game profile ID: %s",
                    currentProfileGamerProfileId)
                foundCurrentProfile!!.gamerProfileId = currentProfileGamerProfileId
            }

            if (foundCurrentProfile!!.gamerAccessToken != null) {
                // if new token exists, just debug
                Log.d("nf_userAgent_manager",
                    "New current profile game access Token: %s",
                    "<hidden>")
            } else {
                // if old token exists, then set it to new profile
                Log.d("nf_userAgent_manager",
                    "Saving current profile game access Token: %s",
                    currentProfileGamerAccessToken?.let { "<hidden>" })
                foundCurrentProfile!!.gamerAccessToken = currentProfileGamerAccessToken
            }

            mCurrentProfile = foundCurrentProfile
        }

        UserProfileJson.save(context, mListOfUserProfiles)
    }

    fun setGuestAccountFlag(shouldCheckGuestAccountUpdateFlag: Boolean) {
        guestAccountStore.setFlag(context, shouldCheckGuestAccountUpdateFlag)
    }

    // true if user is unknown
    val isNonMember: Boolean
        get() = mUser?.isNonMember() ?: true

    /**
     * The checks run in priority order: a PIN lock wins over an incomplete profile, which wins
     * over a pending guest transfer.
     */
    fun getProfileGate(): ProfileGateReason {
        if (mCurrentProfile?.isProfilePinLocked == true) {
            return ProfileGateReason.checkAccessProfileReselectionRequired
        }

        if (UserProfileJson.isIncomplete(mCurrentProfile)) {
            return ProfileGateReason.currentProfileIncomplete
        }

        if (GuestTransfer.isTransferRequired()) {
            return ProfileGateReason.guest2MemberTransferRequired
        }

        return ProfileGateReason.unknown
    }

    /**
     * Order matters. Pending ToS and pending signup are reported even with no current profile. A
     * profile reaches SignedIn only when it is activated or unlocked, no guest transfer is
     * required, and both gamer ID and access token are present.
     */
    val userState: UserAgent.UserState
        get() {
            // NOT signed In. Profiles are not restored, and we are waiting for user to complete ToS
            if (UserStatusStore.create().delegate?.isTosPending == true) {
                return UserAgent.UserState.SignedInAwaitTos
            }

            if (isSignupPending) {
                return UserAgent.UserState.SignedInAwaitFinishSignup
            }

            // NOT signed In. No current profile
            if (mCurrentProfile == null) {
                return UserAgent.UserState.NotSignedIn
            }

            // Signed in, DO NOT allow access to the profile. We need to unlock whether PIN or bit check.
            if (mCurrentProfile?.isProfilePinLocked == true && mProfileActivated.not() ||
                GuestTransfer.isTransferRequired()) {
                return UserAgent.UserState.SignedInForceSelectProfile
            }

            // Signed In. Allow access to the profile
            if (mCurrentProfile?.gamerProfileId != null && mCurrentProfile?.gamerAccessToken != null) {
                return UserAgent.UserState.SignedIn
            }

            // Signed in, but user has to go through the profile select screen
            return UserAgent.UserState.SignedInForceSelectProfile
        }


    /**
     * Restore user agent from shared preferences.
     */
    fun restoreUser() {
        // A missing pref leaves mListOfUserProfiles unchanged and only logs.
        PreferenceUtils.getStringPref(context, "useragent_userprofiles_data", null)
            ?.let {
                mListOfUserProfiles = UserProfileJson.parse(it)
            } ?: Log.w("nf_userAgent_manager",  "User profiles JSON not found!")

        PreferenceUtils.getStringPref(context, "useragent_user_data", null)
            ?.let {
                if (Log.isDebugEnabled()) {
                    Log.d("nf_service_user_agent", "populateUser with json " + it)
                }
                var user: User? = null
                // An empty stored string leaves the user null, the same as never signed in.
                if (!StringUtils.isEmpty(it)) {
                    user = UserModel(it)
                    if (Log.isDebugEnabled()) {
                        Log.d("nf_service_user_agent", "has user " + user)
                    }
                }
                mUser = user
            } ?: Log.w("nf_userAgent_manager",  "User JSON not found!")

        // userState is computed here before any current profile is populated on this path.
        Log.d("nf_userAgent_manager",
            "restorePreviousUser? UserState: %s, user: %s, userProfiles: %s",
            userState, mUser, mListOfUserProfiles)

        Log.d("nf_userAgent_manager", "Current profile ID: %s, user is logged in.", savedProfileId)

        // Check whether MSL knows the user
        val isMslResolveSuccessful = mslAgent.hasUserIdToken(savedProfileId)
        // If MSL does not know the saved profile, nothing is populated, so a cold start stays
        // NotSignedIn until a profile is selected again.
        if (!isMslResolveSuccessful) {
            Log.d("nf_userAgent_manager", "User is NOT know to MSL! Do NOT activate profile!")
            return
        } else {
            Log.d("nf_userAgent_manager", "User is known to MSL, check restrictions....")
        }

        // Now populate current profile (this will check PIN locks)
        currentProfileStore.putProfileId(savedProfileId)
        populateProfile(savedProfileId, ProfileChangeSource.restoreProfile)
    }

    /**
     * Returns UserProfile that is currently selected by the user.
     */
    fun getCurrentProfile() = mCurrentProfile


    fun onLogout(reason: UserAgent.LogoutReason) {
        val userType = mUser?.membershipStatus
        // Captured before mUser is cleared so the shared logout record can still name the user.
        // "unknown" is used when no user was loaded.
        val userId = mUser?.userGuid ?: "unknown"
        Log.d("nf_userAgent_manager",
            "onLogout:: %s (%s - %s)",
            reason,
            userId,
            userType)
        currentProfileStore.clear()
        mCurrentProfile = null
        mListOfUserProfiles = null
        mUser = null
        mProfileActivated = false

        // A logout that was itself triggered as shared does not write a new shared logout time.
        if (reason != UserAgent.LogoutReason.SharedLogout) {
            // Write a shared logout timestamp
            Log.d("nf_userAgent_manager", "onLogout:: writing shared logout time.")
            SharedStorageUtils.writeLogoutStore(serviceManager.getStoreApi(), context, userId)
        } else {
            Log.d("nf_userAgent_manager", "onLogout:: not writing shared logout time")
        }
    }


    /**
     * Recording whether a guest account exists also resets the guest account flag to false.
     */
    fun setHasGuestAccount(hasGuest: Boolean) {
        guestAccountStore.setBoolean(context, hasGuest)
        guestAccountStore.setFlag(context, false)
    }


    /**
     * Logged in user
     */
    fun getUser() = mUser


    fun getProfileByGuid(profileGuid: String?): UserProfile? {
        var foundUserProfile: UserProfile? = null

        val userProfiles = mListOfUserProfiles
        // A null or empty GUID, or profiles not loaded, returns null without searching.
        if (userProfiles != null && !StringUtils.isEmpty(profileGuid)) {
            for (userProfile in userProfiles) {
                if (profileGuid == userProfile.profileGuid) {
                    foundUserProfile = userProfile
                    break
                }
            }
        }
        return foundUserProfile
    }

    /**
     * Returns LockPin code to be used for post-actions on restricted/pin locked profiles.
     * Otherwise, if profile is not locked, returns null.
     *
     * @param userProfile
     */
    fun getLockKey(userProfile: UserProfile): String? = if (userProfile.isProfilePinLocked) {
        // Only PIN-locked profiles have a lock token looked up. Unlocked ones always return null.
        profileLockStore.lockToken(userProfile.profileGuid)
    } else {
        null
    }



    /**
     * Returns `true` when [getCurrentProfile] exists and is known to the MSL.
     */
    fun isProfileKnownToMsl(): Boolean {
        // With no current profile, MSL is not consulted.
        val currentProfile = mCurrentProfile ?: return false
        return mslAgent.hasUserIdToken(currentProfile.profileGuid)
    }

    /**
     * A sign-in's or refresh's account: its user, then its profiles. With a current profile the
     * profiles are handled as fetched (the current one kept, or replaced when deleted); on a first
     * sign-in the last known profile, else the primary one, becomes current as at a restore (a
     * PIN-locked one stays not activated until a switch).
     */
    fun updateAccount(accountData: AccountData) {
        setUser(accountData.user)
        val newProfiles = accountData.userProfiles.orEmpty()
        if (currentProfileStore.getProfileId() != null && mCurrentProfile != null) {
            handleUserProfilesFetched(newProfiles)
            return
        }
        setUserProfiles(newProfiles)
        val profile = newProfiles.firstOrNull { it.profileGuid == savedProfileId } ?: accountData.primaryProfile()
        if (profile == null) {
            Log.w("nf_userAgent_manager", "updateAccount: the account has no profile")
            return
        }
        currentProfileStore.putProfileId(profile.profileGuid)
        populateProfile(profile.profileGuid, ProfileChangeSource.restoreProfile)
    }

    /** The current profile's new handle, kept with the stored profiles. */
    fun updateHandle(handle: String?) {
        mCurrentProfile?.fullHandle = handle
        UserProfileJson.save(context, mListOfUserProfiles)
    }

    fun getLogPrefix(): String = "[${mCurrentProfile?.profileGuid ?: "no profile"}]"

    fun onRefreshFailed() {
        Log.w("nf_userAgent_manager", "${getLogPrefix()} profile refresh failed, keeping the profiles known")
    }

    fun setTransferInProgress(inTransfer: Boolean) {
        GuestAccountDataManager.getInstance().updateInTransferProcess(context, inTransfer)
    }

    fun storeGuestAuthCode(authCode: String) {
        GuestAccountDataManager.getInstance().updateAuthCode(context, authCode)
    }

    /** The guest's progress now belongs to the signed-in account: the guest is no longer kept. */
    fun onGuestAccountClaimed(transferAll: Boolean) {
        Log.d("nf_userAgent_manager", "onGuestAccountClaimed: transferAll=$transferAll")
        GuestAccountDataManager.getInstance().clear(context)
    }

    companion object {
        @JvmStatic
        fun isAwaitingTos(): Boolean {
            // A store without a delegate counts as no ToS pending.
            return UserStatusStore.create().delegate?.isTosPending ?: false
        }
    }
}

private val User.membershipStatus: MembershipStatus? get() = getMembershipStatus()
private val User.userGuid: String? get() = getUserGuid()
