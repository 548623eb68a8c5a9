package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

/**
 * The `PinotCharacterCircleEntityTreatment` GraphQL object type.
 */
class CharacterCircleEntityTreatmentType {
  companion object {
    /**
     * Built once when the companion loads and shared afterwards; it declares two interfaces.
     */
    val type: ObjectType = ObjectType.Builder("PinotCharacterCircleEntityTreatment")
        .interfaces(listOf(CloudSaveRequestStatus.CompositeMetrics.getMetric(), SharingApi.diff.diff()))
        .build()
  }
}
