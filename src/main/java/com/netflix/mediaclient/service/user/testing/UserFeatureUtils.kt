package com.netflix.mediaclient.service.user.testing

import android.content.Context
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.PlayerAccessGuestTransferError
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.mobile.TransferType
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.util.PreferenceUtils

/**
 * The user agent's test switches (boolean preferences that a test run sets; all off by default):
 * each makes a guest transfer or sign-up step fail as the named server error would, after the
 * real request.
 * Also logs a transfer's error.
 */
object UserFeatureUtils {
    @JvmStatic fun shouldFailTransfer(context: Context) = isOn(context, "fail_transfer")

    @JvmStatic fun shouldFakeGuestInfoMissing(context: Context) = isOn(context, "fake_guest_info_missing")

    @JvmStatic fun shouldFakeGuestError(context: Context) = isOn(context, "fake_guest_error")

    @JvmStatic fun shouldFakeMemberInfoMissing(context: Context) = isOn(context, "fake_member_info_missing")

    @JvmStatic fun shouldFakeClaimError(context: Context) = isOn(context, "fake_claim_error")

    /** A sign-up step's answer is taken as one without data. */
    @JvmStatic fun shouldFakeMissingSignupData(context: Context) = isOn(context, "fake_missing_signup_data")

    @JvmStatic
    fun logTransferError(transferType: TransferType, code: Int, message: String?) {
        Logger.logEvent(
            PlayerAccessGuestTransferError(
                transferType, null, null, message, ErrorType.identity, null,
                ErrorDetails(message, code.toString(), null, null, null),
                NetflixPlatformProvider.gamePlaySessionId, NetflixPlatformProvider.gameSdkType, null,
            ),
        )
    }

    private fun isOn(context: Context, name: String) = PreferenceUtils.getBoolean(context, "nf_test_user_$name", false)
}
