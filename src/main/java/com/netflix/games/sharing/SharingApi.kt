package com.netflix.games.sharing

/**
 * The game's share modal; the program fills it with the SDK's share sheet (SdkUiApi.showShareModal).
 */
fun interface SharingApi {
    fun showShareModal(config: ShareModalConfig)
}
