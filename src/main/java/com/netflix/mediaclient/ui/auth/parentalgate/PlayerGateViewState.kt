/*
 * Immutable snapshot of gate input, validation and attempt counts, replaced by copy on each
 * update.
 */
package com.netflix.mediaclient.ui.auth.parentalgate

import com.netflix.hawkins.consumer.component.input.HawkinsInputPinCodeValidation

data class PlayerGateViewState(
    val maximumGateFailures: Int,
    val birthYear: String,
    val validation: HawkinsInputPinCodeValidation =
        HawkinsInputPinCodeValidation.Valid,
    val failedAttempts: Int = 0,
) {
    /**
     * Can reach zero or below; the view model dismisses at that point.
     */
    val remainingAttempts: Int
        get() = maximumGateFailures - failedAttempts
}
