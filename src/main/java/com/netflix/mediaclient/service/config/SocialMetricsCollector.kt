package com.netflix.mediaclient.service.config

import com.netflix.games.social.ui.SocialUiMode
import com.netflix.nfgsdk.internal.graphql.data.SdkConfigQuery
import com.netflix.nfgsdk.internal.graphql.data.type.OsVersion
import com.netflix.nfgsdk.internal.graphql.data.type.StatEventStarted
import kotlinx.coroutines.flow.FlowCollector

internal class SocialMetricsCollector(
    private val collector: FlowCollector<SocialUiMode>,
) : FlowCollector<SdkConfigQuery.SdkConfig> {
    /**
     * Emits exactly one mode per config. A missing features list, or no SOCIAL entry whose enabled
     * is true, gives NONE whatever socialUiType says.
     */
    override suspend fun emit(value: SdkConfigQuery.SdkConfig) {
        val socialFeature = value.features()
            ?.entries()
            ?.any { it.type() == OsVersion.SOCIAL && it.enabled() == true }
            ?: false

        val metric =
            if (!socialFeature) {
                SocialUiMode.NONE
            } else {
                // Null and UNKNOWN__ map to NONE, so an unrecognised server type turns the social
                // UI off instead of failing.
                when (value.socialUiType()) {
                    null -> SocialUiMode.NONE
                    StatEventStarted.NONE -> SocialUiMode.NONE
                    StatEventStarted.NATIVE -> SocialUiMode.NATIVE
                    StatEventStarted.WEBVIEW -> SocialUiMode.WEBVIEW
                    StatEventStarted.UNKNOWN__ -> SocialUiMode.NONE
                }
            }
        collector.emit(metric)
    }
}
