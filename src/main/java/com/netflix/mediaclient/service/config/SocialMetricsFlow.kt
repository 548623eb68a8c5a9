/*
 * Cold flow of SocialUiMode values. Collecting it collects the source config flow, and each config
 * is converted by a SocialMetricsCollector wrapped around the downstream collector.
 */
package com.netflix.mediaclient.service.config

import com.netflix.games.social.ui.SocialUiMode
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SocialMetricsFlow(
    private val source: Flow<NgpSdkConfigQuery.NgpSdkConfig>,
) : Flow<SocialUiMode> {
    override suspend fun collect(collector: FlowCollector<SocialUiMode>) {
        source.collect(SocialMetricsCollector(collector))
    }
}
