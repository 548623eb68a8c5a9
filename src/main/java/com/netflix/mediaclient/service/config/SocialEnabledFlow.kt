/*
 * Cold flow of the social entitlement Boolean, derived from the source config flow by wrapping
 * each downstream collector in SocialEnabledCollector.
 */
package com.netflix.mediaclient.service.config

import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SocialEnabledFlow(
    private val source: Flow<NgpSdkConfigQuery.NgpSdkConfig>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(SocialEnabledCollector(collector))
    }
}
