package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

/** The menu's connectivity, as the discovery view model last saw it. */
enum class InternetState {
    ONLINE,
    OFFLINE;

    fun isOnline(): Boolean = this == ONLINE
}
