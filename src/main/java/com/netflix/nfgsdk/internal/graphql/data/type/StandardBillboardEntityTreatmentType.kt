/*
 * Builds, on first use of the companion, the descriptor for this billboard treatment type.
 * Building it reads five interface descriptors from other types' accessors.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

/**
 * The `IrmaStandardBillboardEntityTreatment` GraphQL object type.
 */
class StandardBillboardEntityTreatmentType {
  companion object {
    val type: ObjectType = ObjectType.Builder("IrmaStandardBillboardEntityTreatment")
        .interfaces(listOf(PlatformPlatformImpl.set.set(), DataAccessEvent.set.getMetric(), Navigate.putMetric.putMetric(), CloudSaveRequestStatus.CompositeMetrics.getMetric(), GamePlayerList.diff.set()))
        .build()
  }
}
