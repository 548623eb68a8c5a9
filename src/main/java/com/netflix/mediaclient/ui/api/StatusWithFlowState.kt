/*
 * Pairs a Status with an optional signup flow state. Its toString renders both using a start piece
 * and a separator, which the companion object loads through initStrings.
 */
package com.netflix.mediaclient.ui.api

import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState

/**
 * Status paired with an optional signup flow state
 */
data class StatusWithFlowState(
    val status: Status,
    val flowState: SignupFlowState?,
) {
    /**
     * With no flow state the text ends in "null)", since string concatenation prints null that
     * way.
     */
    override fun toString(): String = flowStateToStringStart +
        status + flowStateStatusSeparator +
        flowState +
        ")"

    companion object {
        private var flowStateStatusNullMessage: String = ""

        private var flowStateToStringStart: String = ""

        private var flowStateStatusSeparator: String = ""

        init {
            initStrings(false)
        }

        // Loads the text pieces used by toString and the parameter checks
        @JvmStatic
        fun initStrings(runTwice: Boolean) {
            // A true argument adds one nested pass with false, so the three assignments run twice.
            if (runTwice) {
                initStrings(false)
            }
            flowStateStatusNullMessage = ProfileGateReason.TZL("")
            flowStateToStringStart = ProfileGateReason.TZL("")
            flowStateStatusSeparator = ProfileGateReason.TZL("")
        }
    }
}
