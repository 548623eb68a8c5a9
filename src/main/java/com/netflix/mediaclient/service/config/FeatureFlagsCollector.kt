/*
 * Converts each incoming SDK config into a SocialFeatureFlags value of four toggles, logs it, and
 * passes it to the wrapped collector.
 */
package com.netflix.mediaclient.service.config

import com.netflix.games.social.ui.FeatureToggle
import com.netflix.games.social.ui.SocialFeatureFlags
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery
import kotlinx.coroutines.flow.FlowCollector

internal class FeatureFlagsCollector(
    private val collector: FlowCollector<SocialFeatureFlags>,
) : FlowCollector<NgpSdkConfigQuery.NgpSdkConfig> {
    override suspend fun emit(value: NgpSdkConfigQuery.NgpSdkConfig) {
        // A missing socialFlags block, a missing flag or a null enabled value all count as off.
        // For example, a config with no socialFlags yields four FeatureToggle(false).
        val postGamePopUpEnabled = value.socialFlags()?.postGamePopUp()?.enabled() ?: false
        val postGamePopUpWebviewEnabled = value.socialFlags()?.postGamePopUpWebview()?.enabled() ?: false
        val v3ActionsEnabled = value.socialFlags()?.v3Actions()?.enabled() ?: false
        val reminderEnabled = value.socialFlags()?.reminder()?.enabled() ?: false
        // Toggles are passed by position in the order pop-up, pop-up webview, v3 actions,
        // reminder.
        val config =
            SocialFeatureFlags(
                FeatureToggle(postGamePopUpEnabled),
                FeatureToggle(postGamePopUpWebviewEnabled),
                FeatureToggle(v3ActionsEnabled),
                FeatureToggle(reminderEnabled),
            )
        Log.debug("nf_config_agent", "socialFeatureFlagsChanged: $config")
        collector.emit(config)
    }
}
