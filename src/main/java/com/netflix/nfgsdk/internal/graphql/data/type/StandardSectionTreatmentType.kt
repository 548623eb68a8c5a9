/*
 * Builds, on first use of the companion, the descriptor for this section treatment type with a
 * single interface.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

/**
 * The `PinotStandardSectionTreatment` GraphQL object type.
 */
class StandardSectionTreatmentType {
  companion object {
    val type: ObjectType = ObjectType.Builder("PinotStandardSectionTreatment")
        .interfaces(listOf(CloudSaveWriteType.set.putMetric()))
        .build()
  }
}
