package com.netflix.games.social.ui.agent

import com.netflix.games.social.state.SocialConfigState
import com.netflix.games.social.ui.webview.InitConfig
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Loads the latest SDK config and sends the resulting init config to the social web view.
 */
internal suspend fun CoroutineScope.sendInitConfig(agent: SocialUiAgentImpl) {
    val sdkConfigAgent = SocialUiAgentImpl.getSdkConfigAgent(agent)
    val latestData = sdkConfigAgent?.execute()
    // Runs before the launch, so the timestamp is stored even when no web view exists; it is null
    // when there is no config agent.
    SocialConfigState.Holder.setTimestamp(latestData?.getTimestamp())
    // Build the init config and hand it to the web view on the agent's dispatcher

    launch(SocialUiAgentImpl.getDispatcher(agent)) {
        val social = latestData?.getVersion()
        val contextKey = latestData?.getDetails()?.getValue()
        val animationDuration = SocialUiAgentImpl.getContext(agent).getResources().getInteger(android.R.integer.config_longAnimTime)
        // Always empty, so no platform data is sent.
        val platformData = emptyList<String>()
        val gamePlaySessionId = NetflixPlatformProvider.gamePlaySessionId
        val initConfig = InitConfig(social, contextKey, animationDuration , platformData, gamePlaySessionId )
        Log.debug("nf_socialUiAgentImpl", "initConfig: $initConfig")
        // With no web view, the built config is dropped.
        SocialUiAgentImpl.getWebView(agent)?.execute(initConfig)
    }
}
