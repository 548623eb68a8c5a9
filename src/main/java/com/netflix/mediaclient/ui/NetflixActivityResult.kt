package com.netflix.mediaclient.ui

import com.netflix.games.player.access.ParentalGateResult

/**
 * What a Netflix screen reports to the flow that waits for it (NetflixActivityResultHolder).
 */
sealed class NetflixActivityResult {
    /** The screen's UI flow ended. */
    object EndUiFlow : NetflixActivityResult()

    /** The screen ended before it set its result. */
    object EndWithMissingResult : NetflixActivityResult()

    /** The parental gate ended with this result. */
    data class EndParentalGate(val result: ParentalGateResult) : NetflixActivityResult()
}
