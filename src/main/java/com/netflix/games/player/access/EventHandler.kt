package com.netflix.games.player.access

/**
 * Receives player access changes and the Netflix UI's visibility.
 */
interface EventHandler {
    fun onPlayerAccessChanged(event: PlayerAccessEvent)

    fun onPlayerTransfer(transferInfo: PlayerTransferInfo)

    fun onNetflixUiShown()

    fun onNetflixUiHidden()
}
