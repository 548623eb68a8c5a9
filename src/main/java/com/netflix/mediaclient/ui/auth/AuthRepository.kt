/*
 * Declares the contract the auth UI uses for login, guest and member signup steps, end-of-trial
 * checks, guest account transfer, profile selection and logout. Suspending members return result
 * objects that pair a Status with payloads that may be null, so callers check the status before
 * reading the data. Signup steps that continue an existing flow take a flowKey, and most of them
 * return a SignupFlowState next to the status.
 */
package com.netflix.mediaclient.ui.auth

import android.content.Context
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.GuestAccountData
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.ui.api.ProfilesResult
import com.netflix.mediaclient.ui.api.StatusWithFlowState
import com.netflix.mediaclient.ui.auth.accounttransfer.model.TransferType
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import kotlinx.coroutines.flow.Flow

interface AuthRepository {
    /**
     * Logs in with [loginParams] and returns the resulting status together with the signup flow state.
     */
    suspend fun login(loginParams: LoginParams): StatusWithFlowState

    fun isEndOfTrial(context: Context): Boolean

    fun endOfTrialAccepted(context: Context)

    fun hasPlayedGame(): Boolean

    suspend fun fetchRegistrationConfig(): FetchRegistrationConfigResult

    suspend fun fetchLoginConfig(): FetchLoginConfigResult

    /**
     * Hands back the submitted input fields together with the status and the nullable flow state,
     * so the caller gets the fields it sent alongside the outcome.
     */
    suspend fun signupRegistrationSubmit(
        flowKey: String,
        inputFields: NGPSignupRegistrationInputFields,
    ): FetchRegistrationSubmitResult

    /**
     * Takes the same inputs and returns the same result type as signupRegistrationSubmit, for the
     * step from guest to registered guest.
     */
    suspend fun signupGuest2RegisteredGuest(
        flowKey: String,
        inputFields: NGPSignupRegistrationInputFields,
    ): FetchRegistrationSubmitResult

    suspend fun signupRegisteredGuest2Member(): StatusWithFlowState

    suspend fun signupCreateGuestAccount(): StatusWithFlowState

    suspend fun signupAccountConfirm(
        flowKey: String,
        ngpSignupConfirmInputFields: NGPSignupAccountConfirmInputFields,
    ): StatusWithFlowState

    suspend fun signupReturningAccountContinue(flowKey: String): StatusWithFlowState

    fun fetchGuestTransferType(): TransferType

    /**
     * Returns null when no signup flow state is available.
     */
    fun fetchLastSignupFlowState(): SignupFlowState?

    fun getUserType(): UserType?

    fun getGuestAccountData(): GuestAccountData?

    fun shouldShowAccountTransfer(): Boolean

    suspend fun getCurrentClientId(context: Context): String?

    suspend fun claimGuestAccount(guestPlayerId: String, userChoseGuestForTransfer: Boolean): NetflixResult<String>

    /**
     * Exposes login state as a Flow of Booleans rather than a single value, so callers collect
     * updates instead of polling.
     */
    fun loggedInsStatusFlow(): Flow<Boolean>

    suspend fun getProfilesList(): ProfilesResult

    suspend fun refreshProfiles(): Status

    /**
     * The profile GUID and the pin travel together in one call, and the result type is defined by
     * UserAgent.
     */
    suspend fun selectProfile(profileGuid: String, pin: String): UserAgent.SelectProfileResult

    suspend fun isProfileReadyToUse(): Boolean

    suspend fun getLocalizedNetflixGamesLogo(): String?

    data class FetchRegistrationSubmitResult(
        val status: Status,
        val inputFields: NGPSignupRegistrationInputFields,
        val flowState: SignupFlowState?,
    )

    /**
     * The game trial status is always present, but config is nullable, so read it only after
     * checking status.
     */
    data class FetchRegistrationConfigResult(
        val status: Status,
        val gameTrialStatus: NGP_GameTrialStatus,
        val config: NgpRegistrationConfigurationMutation.Data?,
    )

    /**
     * Has the same shape as FetchRegistrationConfigResult but carries the login configuration
     * query data instead.
     */
    data class FetchLoginConfigResult(
        val status: Status,
        val gameTrialStatus: NGP_GameTrialStatus,
        val config: NgpLoginConfigurationQuery.Data?,
    )

    suspend fun logout()
}
