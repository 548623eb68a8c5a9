/*
 * Suspends on the agent's refresh, passing the fixed string appForeground.
 */
package com.netflix.games.social.ui.agent

suspend fun SocialUiAgentImpl.foregroundRefresh() {
    refresh("appForeground")
}
