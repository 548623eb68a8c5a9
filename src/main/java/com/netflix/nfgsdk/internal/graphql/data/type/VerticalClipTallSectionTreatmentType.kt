/*
 * Declares ab67034_PinotVerticalClipTallSectionTreatment with the same single interface as the
 * Eclipse small section treatment; type() returns the instance built at companion initialization.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class VerticalClipTallSectionTreatmentType {
  companion object {
    private  val typeObject: ObjectType = ObjectType.Builder("ab67034_PinotVerticalClipTallSectionTreatment")
        .interfaces(listOf(
          CloudSaveWriteType.set.putMetric())
    ).build()
    fun type(): ObjectType = typeObject
  }
}
