package com.netflix.mediaclient.service.user

import com.netflix.games.NetflixResult
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.api.AccountUpgradeConfigResult
import com.netflix.mediaclient.ui.api.LoginConfigResult
import com.netflix.mediaclient.ui.api.RegistrationConfigResult
import com.netflix.mediaclient.ui.api.StatusWithFlowState
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields

/** Agent that manages the user's login, signup and profiles. */

interface GameUserManager: Agent
{
    /** Logs in the user using the provided user credentials. */
    suspend fun login(params: LoginParams): UserAgent.LoginResult

    /** Creates a guest account (the first sign-up step). */
    suspend fun createGuestAccount(): StatusWithFlowState

    /** Turns the guest account into a registered guest. */
    suspend fun signupGuest2RegisteredGuest(
        flowKey: String,
        fields: NGPSignupRegistrationInputFields): StatusWithFlowState

    /** Turns the registered guest into a member. */
    suspend fun signupRegisteredGuest2Member(): StatusWithFlowState

    /** Continues the sign-up of a returning account. */
    suspend fun signupReturningAccountContinue(flowKey: String): StatusWithFlowState

    /** Registers the account for signup. */
    suspend fun signupRegistrationSubmit(
        flowKey: String,
        fields: NGPSignupRegistrationInputFields): StatusWithFlowState

    /** Confirms the signup account. */
    suspend fun signupAccountConfirm(
        flowKey: String,
        fields: NGPSignupAccountConfirmInputFields): StatusWithFlowState

    /** Logs out the current user. */
    suspend fun logout(): Status

    /** Reports that the logout has completed. */
    fun logoutComplete()

    /** Returns the user profiles for the currently logged in user. */
    fun getAllProfiles(): Array<UserProfile>?

    /** The current user profile.  If the user is not logged in, null is returned. */
    val currentProfile: UserProfile?

    /** The kind of user that is signed in. */
    val userType: UserType?

    /** Selects a new profile. */
    suspend fun selectProfile(profileGuid: String, pin: String?): UserAgent.SelectProfileResult

    /** Refresh the user's profiles. */
    suspend fun refreshProfiles(): Status

    /** The login configuration of the backend. */
    suspend fun getLoginConfig(): LoginConfigResult

    /** The registration configuration of the backend. */
    suspend fun getRegistrationConfig(): RegistrationConfigResult

    /** The account upgrade (guest to member) configuration of the backend. */
    suspend fun getAccountUpgradeConfig(): AccountUpgradeConfigResult

    /** The guest account kept on this device. */
    fun getGuestAccountData(): GuestAccountData?

    /** Claims the guest account for the given e-mail. */
    suspend fun claimGuestAccount(email: String, promo: Boolean): NetflixResult<String>

    /** Adds a user state listener. */
    fun addListener(callback: UserStateListener)

    /** Removes a user state listener. */
    fun removeListener(callback: UserStateListener)

    /** Adds a listener of the logged-in state. */
    fun registerLoggedInStatusListener(listener: LoggedInStatusListener)

    /** Removes a listener of the logged-in state. */
    fun unregisterLoggedInStatusListener(listener: LoggedInStatusListener)

    /** Whether a user is logged in. */
    enum class LoggedInStatus { Loading, LoggedIn, LoggedOut }

    /** Told the logged-in state, with the current profile's id and name. */
    fun interface LoggedInStatusListener
    {
        fun onLoggedInStatusChanged(status: LoggedInStatus, profileId: String?, name: String?)
    }

    /** The user state listener callback interface. */
    interface UserStateListener
    {
        /** Returns the status of a logout operation. */
        fun onLogoutComplete(status: Status, message: String?)

        /** Returns the status of the login operation.*/
        fun onLoginComplete(
            status: Status,
            profileId: String?,
            name: String?,
            flowState: SignupFlowState?)

        /** Returns the status of the profile change. */
        fun onProfileChangeComplete(
            status: Status,
            userId: String?,
            name: String?,
            localizedMessage: String?)
    }


    /** This class provides a simple implementation of the User State Listener. */
    abstract class UserStateListenerAdapter : UserStateListener
    {
        /** An API request to refresh all the profiles for this user has completed. */
        open fun onRefreshProfilesComplete(status: Status) {}

        /**
         * Called when the NGP login configuration message arrives
         * or fails.
         */
        open fun onLoginConfigResponse(
            status: Status,
            response: NgpLoginConfigurationQuery.Data?)
        {
            // Do nothing by default
        }

        override fun onLogoutComplete(status: Status, message: String?)
        {
            // Do nothing by default
        }

        override fun onLoginComplete(
            status: Status,
            profileId: String?,
            name: String?,
            flowState: SignupFlowState?)
        {
            // Do nothing by default
        }

        override fun onProfileChangeComplete(
            status: Status,
            userId: String?,
            name: String?,
            localizedMessage: String?)
        {
            // Do nothing by default
        }
    }
}
