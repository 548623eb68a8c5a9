package com.netflix.nfgsdk.internal.game

/** Whether the game may go on without the network: the offline token's expiry, in epoch seconds. */
interface GameOfflinePermissionProvider {
    fun canContinueOffline(): Boolean
    fun saveExpiryDateSeconds(durationSecs: Double)
}
