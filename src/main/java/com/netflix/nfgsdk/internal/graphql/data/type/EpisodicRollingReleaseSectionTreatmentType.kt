/*
 * Builds one GraphQL object type descriptor once, declaring as its only interface the value
 * returned by CloudSaveWriteType.set.putMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class EpisodicRollingReleaseSectionTreatmentType {
  companion object {
    val type: ObjectType = ObjectType.Builder("AB74214_PinotEpisodicRollingReleaseSectionTreatment")
    .interfaces(listOf(CloudSaveWriteType.set.putMetric()))
    .build()
  }
}
