/*
 * Maps each SDK config to a SocialUiMode and forwards it to the wrapped collector. Its entitlement
 * check is the same as the one in SocialEnabledCollector.
 */
package com.netflix.mediaclient.service.config

import com.netflix.games.social.ui.SocialUiMode
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery
import com.netflix.nfgsdk.internal.graphql.data.type.OsVersion
import com.netflix.nfgsdk.internal.graphql.data.type.StatEventStarted
import kotlinx.coroutines.flow.FlowCollector

internal class SocialMetricsCollector(
    private val collector: FlowCollector<SocialUiMode>,
) : FlowCollector<NgpSdkConfigQuery.NgpSdkConfig> {
    override suspend fun emit(value: NgpSdkConfigQuery.NgpSdkConfig) {
        val socialFeature = value.ngpFeatureEntitlements
            ?.entitlements
            ?.any { it.namespace == OsVersion.SOCIAL && it.enabled == true }
            ?: false

        // Without the social entitlement the result is NONE whatever the experience says. For
        // example, entitled with NATIVE gives NATIVE, while not entitled with NATIVE gives NONE.
        val metric =
            if (!socialFeature) {
                SocialUiMode.NONE
            } else {
                // A null or unrecognized experience falls back to NONE. Listing null and every
                // enum case keeps the when exhaustive without an else branch.
                when (value.ngpSocialExperience) {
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
