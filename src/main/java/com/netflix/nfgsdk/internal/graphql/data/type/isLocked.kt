package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

public class isLocked {
  public companion object diff {
    /**
     * Union named PinotSection; its twelve member types are read from their companions here, so
     * each is initialized before this union is built.
     */
    private val type: UnionType = UnionType("PinotSection", AchievementEntry.getMetric.CompositeMetrics(),
        getUrl.getMetric.diff(), ErrorCodesGuestMode.set.CompositeMetrics(), DeepLinkConfig.diff.diff(),
        component10.set.set(), CrashReportingExtendedApi.putMetric.putMetric(), isAttachmentEnabled.set.putMetric(),
        PlayerAccessInfo.set.diff(), setPreferredLanguage.getMetric.getMetric(), onPlayerTransfer.diff.diff(),
        CompositeMetricsCollectorBuilder.putMetric.CompositeMetrics(), checkNotNull.putMetric.set())

    @JvmStatic
    public fun CompositeMetrics(): UnionType = type

    public fun set(): UnionType = CompositeMetrics()
  }
}
