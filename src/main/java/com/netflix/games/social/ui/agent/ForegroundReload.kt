/*
 * Reloads the agent's local state; ForegroundFlowCollector runs this on a background context.
 */
package com.netflix.games.social.ui.agent

fun SocialUiAgentImpl.foregroundReload() {
    reloadLocalState()
}
