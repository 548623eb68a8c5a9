package com.netflix.games.sharing

/**
 * What the share modal offers: a message and a URL.
 */
data class ShareModalConfig(val message: String, val url: String)
