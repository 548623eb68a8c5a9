package com.netflix.games.sharing

interface SharingApi {
    fun showShareModal(config: ShareModalConfig)
}
