/*
 * Builds, on first use of the companion, the descriptor for this gameplay treatment type. Building
 * it reads four interface descriptors from other types' accessors.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

/**
 * The `PinotStandardContinueGameplayEntityTreatment` GraphQL object type.
 */
class StandardContinueGameplayEntityTreatmentType {
  companion object {
    val type: ObjectType = ObjectType.Builder("PinotStandardContinueGameplayEntityTreatment")
        .interfaces(listOf(CloudSaveRequestStatus.CompositeMetrics.getMetric(), PlayerIdentityServiceStatus.putMetric.putMetric(), NetflixSdkInitializer.CompositeMetrics.diff(), SharingApi.diff.diff()))
        .build()
  }
}
