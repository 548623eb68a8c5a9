package com.netflix.mediaclient.ui.menu

/** What the menu screen's host tells the menu fragment it holds. */
interface MenuActivityCallbacks {
    fun fetchProfilesList()
    fun refreshProfilesList()
    fun showLoadingScreen()
    fun hideLoadingScreen()
    fun onNetworkChange()

    /** True when the menu starts the gamer-handle creation flow instead of showing itself. */
    fun willStartHandleCreationFlow(): Boolean
}
