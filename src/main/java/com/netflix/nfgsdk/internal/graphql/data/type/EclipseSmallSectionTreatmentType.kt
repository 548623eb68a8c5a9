/*
 * Declares the GraphQL object type PinotEclipseSmallSectionTreatment, which implements a single
 * interface; the type is built once and returned by type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class EclipseSmallSectionTreatmentType {
  companion object {
    private  val typeObject: ObjectType = ObjectType.Builder("PinotEclipseSmallSectionTreatment")
        .interfaces(listOf(
          CloudSaveWriteType.set.putMetric())
    ).build()
    fun type(): ObjectType = typeObject
  }
}
