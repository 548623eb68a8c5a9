/*
 * Cold flow that maps the source config flow to SocialFeatureFlags. Each collect subscribes to the
 * source again and runs the mapping in the collector's coroutine.
 */
package com.netflix.mediaclient.service.config

import com.netflix.games.social.ui.SocialFeatureFlags
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FeatureFlagsFlow(
    private val source: Flow<NgpSdkConfigQuery.NgpSdkConfig>,
) : Flow<SocialFeatureFlags> {
    override suspend fun collect(collector: FlowCollector<SocialFeatureFlags>) {
        source.collect(FeatureFlagsCollector(collector))
    }
}
