/*
 * Builds, on first use of the companion, the descriptor for this app-icon treatment type with five
 * interfaces. One is read straight from a companion type field, and the others come through
 * accessors.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

/**
 * The `PinotStandardMobileAppIconEntityTreatment` GraphQL object type.
 */
class StandardMobileAppIconEntityTreatmentType {
  companion object {
    val type: ObjectType = ObjectType.Builder("PinotStandardMobileAppIconEntityTreatment")
        .interfaces(listOf(CloudSaveRequestStatus.CompositeMetrics.getMetric(), PlayerIdentityServiceStatus.putMetric.putMetric(), NetflixSdkInitializer.CompositeMetrics.diff(), ContextualEvidenceContainerType.type, SharingApi.diff.diff()))
        .build()
  }
}
