package com.netflix.games.social.ui.agent

import com.netflix.mediaclient.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** Refreshes social state each time a foreground event is collected; the emitted value is ignored. */
internal class ForegroundFlowCollector(
    private val scope: CoroutineScope,
    private val socialMetrics: SocialUiAgentImpl
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        Log.debug("nf_socialUiAgentImpl", "App is in foreground - refresh social")
        // The reload and the refresh run as separate coroutines, so neither waits for the other
        // and their order is not fixed.
        scope.launch(socialMetrics.backgroundContext()) {
            socialMetrics.foregroundReload()
        }
        // Inherits the scope's context; emit returns without awaiting either job.
        scope.launch {
            socialMetrics.foregroundRefresh()
        }
    }
}
