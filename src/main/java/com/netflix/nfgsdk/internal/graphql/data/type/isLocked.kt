/*
 * Describes the GraphQL union PinotSection, whose twelve possible object types come from other
 * companions. It includes PinotEntityNameListSection through isAttachmentEnabled.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

public class isLocked {
  public companion object diff {
    /**
     * The member types are passed in this order, and each is read once when the companion
     * initializes, so the union never changes afterward.
     */
    private val type: UnionType = UnionType("PinotSection", AchievementEntry.getMetric.CompositeMetrics(),
        HawkinsFlexLayoutSectionType.type, ErrorCodesGuestMode.set.CompositeMetrics(), DeepLinkConfig.diff.diff(),
        GallerySectionType.type, CrashReportingExtendedApi.putMetric.putMetric(), isAttachmentEnabled.set.putMetric(),
        PlayerAccessInfo.set.diff(), SearchHintsSectionType.objectType(), PinotZeroItemsSection.objectType,
        CompositeMetricsCollectorBuilder.putMetric.CompositeMetrics(), PinotNestedCarouselSection.type)

    @JvmStatic
    public fun CompositeMetrics(): UnionType = type

    /**
     * Forwards to CompositeMetrics(), so both accessors return the same union instance.
     */
    public fun set(): UnionType = CompositeMetrics()
  }
}
