/*
 * Implements every AuthRepository member so that view-model tests subclass it and override only
 * what their screen calls. Members that fetch or submit something throw IllegalStateException
 * through error("unused"), so a call a test did not plan for fails that test at once instead of
 * returning an invented answer. The plain queries answer fixed values instead: false for the
 * yes/no checks, null for optional data, Unit for the actions and GUEST_TO_MEMBER for the transfer
 * type.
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
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import kotlinx.coroutines.flow.Flow

/** The sign-in screens' repository for view-model tests: each test overrides what its screen asks. */
open class TestAuthRepository : AuthRepository {
    /**
     * Throws if called; a test that signs in must override it.
     */
    override suspend fun login(loginParams: LoginParams): StatusWithFlowState = error("unused")
    /**
     * No trial has ended by default, so the start of the flow does not go to the end-of-trial
     * screen.
     */
    override fun isEndOfTrial(context: Context) = false
    override fun endOfTrialAccepted(context: Context) = Unit
    /**
     * No game played by default; AccountTransferViewModelTest's repository answers true.
     */
    override fun hasPlayedGame() = false
    override suspend fun fetchRegistrationConfig(): AuthRepository.FetchRegistrationConfigResult = error("unused")
    override suspend fun fetchLoginConfig(): AuthRepository.FetchLoginConfigResult = error("unused")
    override suspend fun signupRegistrationSubmit(flowKey: String, inputFields: NGPSignupRegistrationInputFields): AuthRepository.FetchRegistrationSubmitResult = error("unused")
    override suspend fun signupGuest2RegisteredGuest(flowKey: String, inputFields: NGPSignupRegistrationInputFields): AuthRepository.FetchRegistrationSubmitResult = error("unused")
    override suspend fun signupRegisteredGuest2Member(): StatusWithFlowState = error("unused")
    override suspend fun signupCreateGuestAccount(): StatusWithFlowState = error("unused")
    override suspend fun signupAccountConfirm(flowKey: String, ngpSignupConfirmInputFields: NGPSignupAccountConfirmInputFields): StatusWithFlowState = error("unused")
    override suspend fun signupReturningAccountContinue(flowKey: String): StatusWithFlowState = error("unused")
    /**
     * A fixed transfer type; it is never derived from guest data here.
     */
    override fun fetchGuestTransferType() = TransferType.GUEST_TO_MEMBER
    /**
     * No earlier sign-up state, user type or guest data by default.
     */
    override fun fetchLastSignupFlowState(): SignupFlowState? = null
    override fun getUserType(): UserType? = null
    override fun getGuestAccountData(): GuestAccountData? = null
    override fun shouldShowAccountTransfer() = false
    override suspend fun getCurrentClientId(context: Context): String? = null
    override suspend fun claimGuestAccount(guestPlayerId: String, userChoseGuestForTransfer: Boolean): NetflixResult<String> = error("unused")
    /**
     * Throws like the other unplanned calls, so a test whose view model reads this flow must
     * override it, as the sign-in and sign-up tests do with an empty flow.
     */
    override fun loggedInsStatusFlow(): Flow<Boolean> = error("unused")
    override suspend fun getProfilesList(): ProfilesResult = error("unused")
    override suspend fun refreshProfiles(): Status = error("unused")
    override suspend fun selectProfile(profileGuid: String, pin: String): UserAgent.SelectProfileResult = error("unused")
    /**
     * The profile never reports ready unless a test says so.
     */
    override suspend fun isProfileReadyToUse() = false
    override suspend fun getLocalizedNetflixGamesLogo(): String? = null
    /**
     * Logging out does nothing and cannot fail.
     */
    override suspend fun logout() = Unit
}
