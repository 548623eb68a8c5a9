/*
 * Fetches the agent's current value and emits it to the collector.
 */
package com.netflix.games.social.ui.agent

import kotlinx.coroutines.flow.FlowCollector

suspend fun SocialUiAgentImpl.emitFetchedValue(flowCollector: FlowCollector<String>) {
    flowCollector.emit(fetchValue())
}
