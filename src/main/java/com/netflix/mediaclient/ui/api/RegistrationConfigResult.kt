/*
 * Holds a registration configuration outcome: a Status, a game trial status and the nullable
 * mutation data, laid out like the login configuration result. Its toString joins them with
 * companion text pieces that initStrings loads when the companion object is first set up. Callers
 * can reload those pieces later by calling initStrings again.
 */
package com.netflix.mediaclient.ui.api

import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus

/**
 * Registration configuration result
 */
data class RegistrationConfigResult(
    val status: Status,
    val gameTrialStatus: NGP_GameTrialStatus,
    val response: NgpRegistrationConfigurationMutation.Data?,
) {
    /**
     * The status-to-trial separator follows status, and the trial separator follows the trial
     * status. A null response prints as "null", giving a text that ends in "null)".
     */
    override fun toString(): String = registrationToStringStart +
        status + registrationStatusGameTrialSeparator +
        gameTrialStatus + registrationGameTrialSeparator +
        response +
        ")"

    companion object {
        private var registrationStatusNullMessage: String = ""

        private var registrationGameTrialNullMessage: String = ""

        private var registrationToStringStart: String = ""

        private var registrationStatusGameTrialSeparator: String = ""

        private var registrationGameTrialSeparator: String = ""

        /**
         * Runs when the companion object is set up, so the fields hold loaded pieces instead of
         * their initial values before toString reads them.
         */
        init {
            initStrings(false)
        }

        // Loads the text pieces used by toString and the parameter checks
        @JvmStatic
        fun initStrings(runTwice: Boolean) {
            if (runTwice) {
                initStrings(false)
            }
            registrationGameTrialSeparator = ProfileGateReason.TZL("")
            registrationStatusNullMessage = ProfileGateReason.TZL("")
            registrationGameTrialNullMessage = ProfileGateReason.TZL("")
            registrationStatusGameTrialSeparator = ProfileGateReason.TZL("")
            registrationToStringStart = ProfileGateReason.TZL("")
        }
    }
}
