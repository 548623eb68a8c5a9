/*
 * Implements AuthRepository with fixed answers and no network, storage or state, so the auth UI
 * can run without a live account backend. Most status-bearing results carry the value set.diff
 * cast to Status, paired with null or empty payloads. The registration methods hand the caller's
 * input fields straight back. Because nothing is stored, the methods need no call order, and
 * logging in, logging out or accepting a trial changes nothing later calls return.
 */
package com.netflix.mediaclient.ui.auth

import android.content.Context

import com.netflix.games.NetflixResult
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.set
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
import kotlinx.coroutines.flow.flow

/**
 * Blank implementation of AuthRepository
 */
class SdkAuthFakeRepository : AuthRepository {

    override suspend fun getProfilesList(): ProfilesResult {
        // The profile list is always empty and the third field is null, whatever profiles exist
        // elsewhere.
        return ProfilesResult(set.diff as Status, emptyList(), null)
    }

    override fun fetchGuestTransferType(): TransferType {
        return TransferType.GUEST_TO_MEMBER
    }
    /**
     * Always null, so callers see no guest account and must take their no-guest path.
     */
    override val guestAccountData: GuestAccountData?
        get() = null
    override fun fetchLastSignupFlowState(): SignupFlowState? {
        return null
    }
    override val userType: UserType?
        get() = null

    override suspend fun isProfileReadyToUse(): Boolean {
        return true
    }

    /**
     * Each collector of this cold flow gets exactly one true and then completion; no later login
     * or logout is ever emitted.
     */
    override fun loggedInsStatusFlow(): Flow<Boolean> {
        return flow {
            emit(true)
        }
    }
    /**
     * Always true, together with isProfileReadyToUse, so game-history and profile gates pass.
     */
    override fun hasPlayedGame(): Boolean {
        return true
    }

    override suspend fun refreshProfiles(): Status {
        return set.diff as Status
    }

    override suspend fun signupRegistrationSubmit(
        flowKey: String,
        inputFields: NGPSignupRegistrationInputFields
    ): AuthRepository.FetchRegistrationSubmitResult {
        // Hands back the caller's inputFields unchanged with a null third field; flowKey is
        // ignored.
        return AuthRepository.FetchRegistrationSubmitResult(set.diff as Status, inputFields, null)
    }

    override suspend fun signupGuest2RegisteredGuest(
        flowKey: String,
        inputFields: NGPSignupRegistrationInputFields
    ): AuthRepository.FetchRegistrationSubmitResult {
        // Same result shape as signupRegistrationSubmit: the input fields are echoed back and
        // flowKey is unused.
        return AuthRepository.FetchRegistrationSubmitResult(set.diff as Status, inputFields, null)
    }

    override suspend fun signupAccountConfirm(
        flowKey: String,
        ngpSignupConfirmInputFields: NGPSignupAccountConfirmInputFields
    ): StatusWithFlowState {

        // The flow state is null, so no next signup step is supplied.
        return StatusWithFlowState(set.diff as Status, null)
    }

    override suspend fun signupReturningAccountContinue(flowKey: String): StatusWithFlowState {

        return StatusWithFlowState(set.diff as Status, null)
    }

    override suspend fun login(loginParams: LoginParams): StatusWithFlowState {
        return StatusWithFlowState(set.diff as Status, null)
    }

    /**
     * Leaves nothing to clear, so loggedInsStatusFlow still emits true afterwards.
     */
    override suspend fun logout() {
        // no-op
    }

    override suspend fun fetchLoginConfig(): AuthRepository.FetchLoginConfigResult {
        // The trial status is NONE and the query data has both fields null, so no login options
        // come with it.
        return AuthRepository.FetchLoginConfigResult(
            set.diff as Status,
            NGP_GameTrialStatus.NONE,
            NgpLoginConfigurationQuery.Data(null, null)
        )
    }

    override suspend fun fetchRegistrationConfig(): AuthRepository.FetchRegistrationConfigResult {
        // The trial status is NONE and the mutation data holds a single null field.
        return AuthRepository.FetchRegistrationConfigResult(
            set.diff as Status,
            NGP_GameTrialStatus.NONE,
            NgpRegistrationConfigurationMutation.Data(null)
        )
    }

    override suspend fun signupCreateGuestAccount(): StatusWithFlowState {

        return StatusWithFlowState(set.diff as Status, null)
    }

    override suspend fun claimGuestAccount(
        guestPlayerId: String, userChoseGuestForTransfer: Boolean
    ): NetflixResult<String> {
        // Returns a constant string with a null second field; guestPlayerId and
        // userChoseGuestForTransfer are ignored.
        return NetflixResult("some string", null)
    }

    /**
     * Always false, and endOfTrialAccepted records nothing, so the end-of-trial prompt never
     * appears.
     */
    override fun isEndOfTrial(context: Context): Boolean {
        return false
    }

    override fun endOfTrialAccepted(context: Context) {

    }

    override suspend fun signupRegisteredGuest2Member(): StatusWithFlowState {
        return StatusWithFlowState(set.diff as Status, null)
    }

    override suspend fun selectProfile(
        profileGuid: String,
        pin: String?
    ): UserAgent.putMetric {
        // Returns the putMetric result with a null second field; profileGuid and pin are not
        // checked.
        return UserAgent.putMetric(set.diff as Status, null)
    }

    override suspend fun getCurrentClientId(context: Context): String? {
        return null
    }

    override suspend fun getLocalizedNetflixGamesLogo(): String? {
        return null
    }

    /**
     * Always false, so the account transfer is never offered, even though fetchGuestTransferType
     * names GUEST_TO_MEMBER.
     */
    override fun shouldShowAccountTransfer(): Boolean {
        return false
    }
}
