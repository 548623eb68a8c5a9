/*
 * Holds a login configuration outcome: a Status, a game trial status and the nullable query data.
 * Its toString joins those values with text pieces that the companion object loads through
 * initStrings when it is first set up.
 */
package com.netflix.mediaclient.ui.api

import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus

/**
 * Login configuration result
 */
data class LoginConfigResult(
    val status: Status,
    val gameTrialStatus: NGP_GameTrialStatus,
    val response: NgpLoginConfigurationQuery.Data?,
) {
    /**
     * Replaces the generated data class text: start piece, status, status-to-trial separator,
     * trial status, trial separator, response. A null response prints as "null", so the text then
     * ends in "null)".
     */
    override fun toString(): String = loginConfigToStringStart +
        status + loginConfigStatusGameTrialSeparator +
        gameTrialStatus + loginConfigGameTrialSeparator +
        response +
        ")"

    companion object {
        private var loginConfigStatusNullMessage: String = ""

        private var loginConfigGameTrialNullMessage: String = ""

        private var loginConfigToStringStart: String = ""

        private var loginConfigStatusGameTrialSeparator: String = ""

        private var loginConfigGameTrialSeparator: String = ""

        init {
            initStrings(false)
        }

        // Loads the text pieces used by toString and the parameter checks
        @JvmStatic
        fun initStrings(runTwice: Boolean) {
            // A true argument runs one nested pass with false first, so every assignment happens
            // twice. The recursion stops after one level because the nested call passes false.
            if (runTwice) {
                initStrings(false)
            }
            loginConfigStatusNullMessage = ProfileGateReason.TZL("")
            loginConfigGameTrialNullMessage = ProfileGateReason.TZL("")
            loginConfigToStringStart = ProfileGateReason.TZL("")
            loginConfigGameTrialSeparator = ProfileGateReason.TZL("")
            loginConfigStatusGameTrialSeparator = ProfileGateReason.TZL("")
        }
    }
}
