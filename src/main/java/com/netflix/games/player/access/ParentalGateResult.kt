/*
 * The answer showParentalGateModal delivers through its callback.
 */
package com.netflix.games.player.access

enum class ParentalGateResult {
    Passed,
    Failed
}
