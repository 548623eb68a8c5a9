package com.netflix.mediaclient.service.user

import com.netflix.games.NetflixResult
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
import com.netflix.mediaclient.service.webclient.model.leafs.AccountData
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.NgpAccountUpgradeMutation
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest

/**
 * User Agent interface for user account/profile manipulation
 */
interface UserAgent : Agent {
    /**
     * UserState enum getter
     */
    val userState: UserState
    val userType: UserType?

    /**
     * Returns current user info
     */
    val currentProfileGuid: String?
    val currentProfile: UserProfile?
    val currentPlayerId: String?
    val mSLUserCredentialRegistry: MSLUserCredentialRegistry?

    fun getMSLUserCredentialRegistry(profileId: String): MSLUserCredentialRegistry?

    val isUserLoggedIn: Boolean
    /**
     * A function while the neighbouring state checks are properties; Java callers see all of them
     * as method calls.
     */
    fun shouldShowProfileGateOrMenu(): Boolean
    val isCurrentProfileActivated: Boolean
    val isProfileReadyToUse: Boolean
    fun isNonMember(): Boolean
    val currentAppLanguage: String?

    fun setPreferredLanguage(preferredLanguage: String)

    /**
     * Callers must handle both null and an empty array.
     */
    fun getAllProfiles(): Array<UserProfile>?
    val accountGuid: String?

    /**
     * Method to add UserStatusListener
     */
    fun addListener(listener: UserStatusListener)

    /**
     * Method to remove UserStatusListener
     */
    fun removeListener(listener: UserStatusListener)

    /**
     * Log out the current user.
     */
    suspend fun logoutUser(): Status

    /**
     * Obtain the latest user data.
     */
    suspend fun refreshProfiles(isColdStart: Boolean = false): RefreshAccountResult

    /**
     * Reason for a logout
     */
    enum class LogoutReason(val value: String) {
        /**
         * Each value string matches its constant name, so name and value give the same text; keep
         * them identical when adding a reason.
         */
        UserInitiated("UserInitiated"), NgpAccessDeniedLogout("NgpAccessDeniedLogout"), NgpAccessDeniedLogoutSuggested("NgpAccessDeniedLogoutSuggested"), MSL(
            "MSL"
        ),
        SharedLogout("SharedLogout")
    }

    /**
     * Oneway request to logout device from MSL
     */
    fun requestMslLogout()

    /**
     * Logout request to logout device from NGP access
     */
    suspend fun requestNgpAccessLogout(reason: LogoutReason): Status

    /**
     * Request a Shared Logout
     */
    suspend fun requestSharedLogout(): Status

    suspend fun performSharedLogoutCheck(accountGuid: String): Boolean

    /**
     * Starts the SSO login flow
     */
    suspend fun startSsoFlow(): com.netflix.games.player.access.SsoFlowResult

    /**
     * Logs in the user with the given login parameters
     */
    suspend fun loginUser(loginParams: LoginParams): LoginResult


    /**
     * Acknowledge moderation warning for current profile
     */
    suspend fun acknowledgeModerationWarningForCurrentProfile(enforcementId: String): NetflixResult<String>

    suspend fun claimGuestAccount(
        guestPlayerId: String,
        userChoseGuestForTransfer: Boolean
    ): NetflixResult<String>

    /**
     * Called when the gamer access token was renewed
     */
    fun onGamerAccessTokenRenewed(renewedGamerAccessToken: String)

    /**
     * One-time deletion of user data
     */
    fun oneTimeDeleteUserData(): Boolean

    /**
     * Stores the guest auth code
     */
    fun storeGuestAuthCode(guestAuthCode: String)
    fun getGuestAccountData(): GuestAccountData?

    /**
     * Request result from refreshProfiles call.
     */
    data class RefreshAccountResult(val statusCode: StatusCode, val accountData: AccountData?)

    /**
     * Request result from loginUser.
     */
    data class LoginResult(
        val status: Status, @JvmField val profileId: String?,
        @JvmField val profileName: String?, val flowState: SignupFlowState?
    )

    /**
     * Select profile.
     *
     * @return result of the selection
     */
    suspend fun selectProfile(profileId: String, pin: String?): SelectProfileResult

    /**
     * Select profile result
     */
    data class SelectProfileResult(
        val status: Status,
        val profile: UserProfile?,
        val localizedMessage: String? = null
    )

    /**
     * Sets the player handle
     */
    suspend fun setHandle(handle: String): SetHandleRequest.Result

    /**
     * signup for Ngp Access
     */
    fun getNgpLoginConfiguration(callback: NgpLoginConfigCallback?)
    /**
     * Accepts a null callback, unlike getNgpAccountUpgradeConfiguration on the next line, which
     * requires one.
     */
    fun getNgpRegistrationConfiguration(callback: NgpRegistrationConfigCallback?)
    fun getNgpAccountUpgradeConfiguration(callback: NgpAccountUpgradeConfigCallback)


    /**
     * NGP SIGNUP UI FLOW METHODS
     */
    fun signupNavigateBack(flowKey: String, locale: String, callback: NgpSignupStepCallback?)
    /**
     * Unlike signupNavigateBack, this step and the other signup step methods below require a
     * non-null callback.
     */
    fun signupRegistrationSubmit(
        flowKey: String, inputFields: NGPSignupRegistrationInputFields,
        callback: NgpSignupStepCallback
    )

    /**
     * Takes only the flow key; this step submits no input fields.
     */
    fun signupReturningAccountContinue(
        flowKey: String,
        callback: NgpSignupStepCallback
    )

    /**
     * User chose to convert the registered guest account to a member account.
     */
    fun signupRegisteredGuest2Member(callback: NgpSignupStepCallback)
    fun signupAccountConfirm(
        flowKey: String, ngpSignupConfirmInputFields: NGPSignupAccountConfirmInputFields,
        callback: NgpSignupStepCallback
    )

    /**
     * User wants to start a sign up flow - guest account creation.
     */
    fun signupCreateGuestAccount(callback: NgpSignupStepCallback)

    /**
     * User chose to convert the guest account to a registered guest account.
     */
    fun signupGuest2RegisteredGuest(
        flowKey: String,
        inputFields: NGPSignupRegistrationInputFields,
        callback: NgpSignupStepCallback
    )

    /*
     * CALLBACK INTERFACES FOR SIGNUP FLOW
     */
    interface NgpLoginConfigCallback {
        fun onLoginConfigFail(res: Status)
        fun onLoginConfigSuccess(response: NgpLoginConfigurationQuery.Data)
    }

    interface NgpRegistrationConfigCallback {
        fun onRegistrationConfigFail(signupSignupAccountLookupResponse: Status)
        fun onRegistrationConfigSuccess(accountLookupResponse: NgpRegistrationConfigurationMutation.Data)
    }

    interface NgpAccountUpgradeConfigCallback {
        fun onAccountUpgradeConfigFail(signupSignupAccountLookupResponse: Status)
        fun onAccountUpgradeConfigSuccess(accountUpgradeResponse: NgpAccountUpgradeMutation.Data)
    }

    /**
     * Success always carries a flow state, but on failure it may be null, so onSignupStepFail must
     * handle a missing flowState.
     */
    interface NgpSignupStepCallback {
        fun onSignupStepSuccess(flowState: SignupFlowState)
        fun onSignupStepFail(status: Status, flowState: SignupFlowState?)
    }

    /**
     * User agent state enum
     */
    enum class UserState {
        /**
         * No user is currently signed in.
         */
        NotSignedIn,

        /**
         * A user is currently signed in.
         */
        SignedIn,

        /**
         * A user is currently signed in and has to select a profile.
         */
        SignedInForceSelectProfile,

        /**
         * A user is signed in but has to accept the ToS.
         */
        SignedInAwaitTos,

        /**
         * A user is signed in but has to finish signing up.
         */
        SignedInAwaitFinishSignup;

    }

    companion object {
        /**
         * A const val is inlined into callers at compile time, so changing NAME needs every caller
         * recompiled.
         */
        const val NAME: String = "UserAgent"

        /**
         * Also inlined as a compile-time constant; its value is the same text as its name.
         */
        const val TEMP_PROFILE_ID: String = "TEMP_PROFILE_ID"
    }
}
