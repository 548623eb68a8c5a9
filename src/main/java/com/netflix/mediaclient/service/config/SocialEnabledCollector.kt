/*
 * Reduces each SDK config to a single Boolean, whether social is entitled, and forwards it to the
 * wrapped collector.
 */
package com.netflix.mediaclient.service.config

import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery
import com.netflix.nfgsdk.internal.graphql.data.type.OsVersion
import kotlinx.coroutines.flow.FlowCollector

internal class SocialEnabledCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<NgpSdkConfigQuery.NgpSdkConfig> {
    override suspend fun emit(value: NgpSdkConfigQuery.NgpSdkConfig) {
        // The result is true only when at least one entitlement has namespace SOCIAL and enabled
        // exactly true. A null list, an empty list or a null enabled gives false.
        val socialEnabled = value.ngpFeatureEntitlements
            ?.entitlements
            ?.any { it.namespace == OsVersion.SOCIAL && it.enabled == true }
            ?: false
        Log.debug("nf_config_agent", "socialFeatureEnabled: $socialEnabled")
        collector.emit(socialEnabled)
    }
}
