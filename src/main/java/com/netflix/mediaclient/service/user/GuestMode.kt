/*
 * Reads string preferences whose keys begin with automation_ as on/off switches, and emits
 * guest-transfer analytics events through Logger. Each switch reader treats only the exact text
 * "true" as on. The transfer events share one transfer id held in the companion: logTransfer
 * creates it, and logTransferEnd and logTransferError reuse it, so calling logTransfer first is
 * what links them into one transfer. isTransferReady and isGuestAccountValid only query the
 * GuestAccountHolder singleton.
 */
package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.GuestModeSetupEnd
import com.netflix.cl.model.event.discrete.game.mobile.PlayerAccessGuestTransfer
import com.netflix.cl.model.event.discrete.game.mobile.PlayerAccessGuestTransferEnd
import com.netflix.cl.model.event.discrete.game.mobile.PlayerAccessGuestTransferError
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.mobile.TransferType
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import java.util.UUID

class GuestMode {

    companion object {
        /**
         * One value shared by every caller in the process. It stays null until logTransfer or
         * setTransferId sets it; while it is null, the end and error events each fall back to a
         * new random UUID, so they cannot be matched to one another.
         */
        private var transferId: String? = null

        /**
         * The comparison is exact and case-sensitive: a stored "TRUE", "1" or a missing key all
         * give false. Every other flag reader below follows this same rule.
         */
        fun isTransferTypeMergeEnabled(context: Context): Boolean {
            val value = PreferenceUtils.getString(context, "automation_guest_mode_transfer_type_merge", "false")
            return value == "true"
        }

        fun hasAccountConfirmMode(signupFlowState: SignupFlowState?): Boolean {
            // Every step of the chain is a safe call, so a null state, mode or modeFields gives
            // false. The result is true only when the account-confirm mode field is actually
            // present.
            return signupFlowState?.mode()?.modeFields()?.onNGPSignupAccountConfirmMode() != null
        }

        fun isPeppaPigEnabled(context: Context): Boolean {
            val value = PreferenceUtils.getString(context, "automation_world_of_peppa_pig_enable", "false")
            return value == "true"
        }

        fun isKrakenGuestModeEnabled(context: Context): Boolean {
            val value = PreferenceUtils.getString(context, "automation_kraken_guest_mode_enable", "false")
            return value == "true"
        }

        /**
         * Maps the flag onto the two enum values: true gives TransferType.guest and false gives
         * TransferType.member.
         */
        fun transferTypeFor(isGuest: Boolean): TransferType {
            return if (isGuest) TransferType.guest
                   else TransferType.member
        }

        fun logTransfer(transferType: TransferType) {
            // Each call replaces the previous id. If a second transfer is logged before the first
            // one ends, the first transfer's end or error event will carry the second id.
            transferId = UUID.randomUUID().toString()
            Logger.logEvent(
                PlayerAccessGuestTransfer(
                    transferType,
                    transferId,
                    NetflixPlatformProvider.gamePlaySessionId,
                    NetflixPlatformProvider.gameSdkType,
                    null
                )
            )
        }

        fun logTransferEnd(
            targetProfileGuid: String,
            sourceProfileGuid: String,
            transferType: TransferType,
            status: Status
        ) {
            // The numeric value of the status code is sent as a string, and the code's enum name
            // is passed alongside it.
            val statusCode = status.statusCode().value().toString()
            Logger.logEvent(
                PlayerAccessGuestTransferEnd(
                    targetProfileGuid,
                    sourceProfileGuid,
                    transferType,
                    null,
                    false,
                    1L,
                    statusCode,
                    status.statusCode().name,
                    0L,
                    transferId ?: UUID.randomUUID().toString(),
                    NetflixPlatformProvider.gamePlaySessionId,
                    NetflixPlatformProvider.gameSdkType,
                    null
                )
            )
        }

        fun logGuestModeSetupEnd(
            transferFlowSuccess: Boolean,
            createFlowSuccess: Boolean,
            linkFlowSuccess: Boolean,
            status: Status
        ) {
            // The flags reach the event in the order create, link, transfer, not in this method's
            // parameter order. The event id is a fresh UUID every time and does not use
            // transferId, so this event is not linked to the transfer events.
            Logger.logEvent(
                GuestModeSetupEnd(
                    createFlowSuccess,
                    linkFlowSuccess,
                    transferFlowSuccess,
                    null,
                    false,
                    1L,
                    status.statusCode().value().toString(),
                    status.statusCode().name,
                    0L,
                    UUID.randomUUID().toString(),
                    NetflixPlatformProvider.gamePlaySessionId,
                    NetflixPlatformProvider.gameSdkType,
                    null
                )
            )
        }

        fun currentTransferId(): String? = transferId

        /**
         * Passing null makes later end and error events generate unrelated random ids until
         * logTransfer runs again.
         */
        fun setTransferId(id: String?) {
            transferId = id
        }

        fun isTransferReady(): Boolean {
            // The let only passes the holder through, so the result is exactly the holder's
            // isReady().
            val ready = GuestAccountHolder.getInstance()
                .let { holder -> holder.isReady() }
            return ready
        }

        fun isTransferCallFailureEnabled(context: Context): Boolean {
            val value = PreferenceUtils.getString(context, "automation_guest_mode_fail_transfer_call", "false")
            return value == "true"
        }

        fun isTransferCallGuestRegistered(context: Context): Boolean {
            val value = PreferenceUtils.getString(context, "automation_guest_mode_fail_transfer_call_guest_is_registered", "false")
            return value == "true"
        }

        fun isCreateFailureEnabled(context: Context): Boolean {
            val value = PreferenceUtils.getString(context, "automation_guest_mode_fail_create", "false")
            return value == "true"
        }

        fun isTransferCallGuestNotFound(context: Context): Boolean {
            val value = PreferenceUtils.getString(context, "automation_guest_mode_fail_transfer_call_guest_not_found", "false")
            return value == "true"
        }

        /**
         * This reader is three-valued, unlike the others. It passes null as the default, so an
         * absent preference returns null, "true" returns true, and any other stored text returns
         * false.
         */
        fun isMemberPlayedBefore(context: Context): Boolean? {
            val value = PreferenceUtils.getString(context, "automation_guest_mode_member_played_before", null)
            if (value == null) return null
            return value == "true"
        }

        fun isPuzzledGuestModeEnabled(context: Context): Boolean {
            val value = PreferenceUtils.getString(context, "automation_puzzled_guest_mode_enable", "false")
            return value == "true"
        }

        fun isRegistrationFailureEnabled(context: Context): Boolean {
            val value = PreferenceUtils.getString(context, "automation_guest_mode_fail_registration", "false")
            return value == "true"
        }

        fun isHandleSelectionFailureEnabled(context: Context): Boolean {
            val value = PreferenceUtils.getString(context, "automation_guest_mode_fail_handle_selection", "false")
            return value == "true"
        }

        /**
         * The error type is always identity, and the message list is fixed. The caller's integer
         * code becomes a string, for example 404 becomes "404". The event reuses transferId when
         * it is set, otherwise it gets a random UUID.
         */
        fun logTransferError(transferType: TransferType, errorCode: Int, errorMessage: String) {
            Logger.logEvent(
                PlayerAccessGuestTransferError(
                    transferType,
                    1L,
                    null,
                    null,
                    ErrorType.identity,
                    transferId ?: UUID.randomUUID().toString(),
                    ErrorDetails(
                        errorMessage,
                        errorCode.toString(),
                        true,
                        null,
                        arrayOf("An error occurred during guest mode transfer")
                    ),
                    NetflixPlatformProvider.gamePlaySessionId,
                    NetflixPlatformProvider.gameSdkType,
                    null
                )
            )
        }

        fun isGuestAccountValid(): Boolean {
            val data = GuestAccountHolder.getInstance().guestAccountData()
            // Comparing with == true turns both missing account data and an isValid of false into
            // false.
            return data?.isValid == true
        }

        fun isProfileSelectionFailureEnabled(context: Context): Boolean {
            val value = PreferenceUtils.getString(context, "automation_guest_mode_fail_profile_selection", "false")
            return value == "true"
        }

        fun isServerClaimErrorEnabled(context: Context): Boolean {
            val value = PreferenceUtils.getString(context, "automation_guest_mode_fail_transfer_call_server_claim_error", "false")
            return value == "true"
        }

        fun isCurrentPlayerGuestEnabled(context: Context): Boolean {
            val value = PreferenceUtils.getString(context, "automation_guest_mode_fail_transfer_call_current_player_is_guest", "false")
            return value == "true"
        }
    }
}
