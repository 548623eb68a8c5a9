package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields

/** Agent that manages the user's login, signup and profiles. */

interface GameUserManager: Agent
{
    /** Check if the the user is logged in. */
    suspend fun isLoggedIn() : Boolean

    /** Logs in the user using the provided user credentials. */
    suspend fun loginUser(loginParams: LoginParams)

    /** Refresh the user registration state. */
    suspend fun refreshSession() : Boolean

    /** Registers the account for signup. */
    suspend fun registerSignupAccount(
        signupSessionId: String,
        signupRegistrationInputFields: NGPSignupRegistrationInputFields)

    /** Confirms the signup account. */
    suspend fun confirmSignupAccount (
        identity: String,
        signupAccountConfirmInputFields: NGPSignupAccountConfirmInputFields)

    /** Logs out the current user. */
    suspend fun logoutUser()

    /** Returns the user profiles for the currently logged in user. */
    fun getAllProfiles(): Array<UserProfile>?

    /** Returns the current user profile.  If the user is not logged in, null is returned. */
    fun getCurrentProfile(): UserProfile?

    /** Retrieves a user profile. */
    suspend fun fetchProfile(guid: String)

    /** Selects a new profile. */
    suspend fun selectProfile(profileGuid: String, pinCode: String?)

    /** Removes a user profile. */
    suspend fun removeProfile(profileGuid: String)

    /** Refresh the user's profiles. */
    suspend fun refreshProfiles()

    /** Adds a user state listener. */
    fun addUserStateListener(listener: UserStateListener)

    /** Removes a user state listener. */
    fun removeUserStateListener(listener: UserStateListener)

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
