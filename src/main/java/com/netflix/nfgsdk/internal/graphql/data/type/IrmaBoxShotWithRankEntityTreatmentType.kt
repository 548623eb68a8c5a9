/*
 * Declares the GraphQL object type IrmaBoxShotWithRankEntityTreatment for Apollo, with four
 * implemented interfaces, each fetched from another type's accessor when the companion
 * initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class IrmaBoxShotWithRankEntityTreatmentType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("IrmaBoxShotWithRankEntityTreatment")
        .interfaces(listOf(PlatformPlatformImpl.set.set(), DataAccessEvent.set.getMetric(),
            Navigate.putMetric.putMetric(), CloudSaveRequestStatus.CompositeMetrics.getMetric()))
        .build()
  }
}
