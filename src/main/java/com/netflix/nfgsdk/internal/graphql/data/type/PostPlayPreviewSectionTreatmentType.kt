/*
 * Builds, on first use of the companion, the descriptor for this section treatment type with one
 * interface, read from another type's accessor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

/**
 * The `PinotPostPlayPreviewSectionTreatment` GraphQL object type.
 */
class PostPlayPreviewSectionTreatmentType {
  companion object {
    val type: ObjectType = ObjectType.Builder("PinotPostPlayPreviewSectionTreatment")
        .interfaces(listOf(CloudSaveWriteType.set.putMetric()))
        .build()
  }
}
