/*
 * Relays app lifecycle changes to the access manager. Going to background launches the suspending
 * background handler in the manager's coroutine scope without waiting for it, while coming to
 * foreground logs and triggers a refresh directly.
 */
package com.netflix.games.player.access

import com.netflix.mediaclient.Log
import kotlinx.coroutines.launch

class ForegroundListener internal constructor(private val manager: PlayerAccessManager) : AppStateChangeListener() {
    override fun onBackground(sessionChange: AppSessionInfo) {
        manager.launch { manager.handleAppBackground() }
    }

    override fun onForeground(sessionChange: AppSessionInfo) {
        Log.info("nf_AccessServiceImpl", "onForeground: refreshConfigAndCheckAuthOnAppForeground")
        manager.onForegroundRefresh()
    }
}
