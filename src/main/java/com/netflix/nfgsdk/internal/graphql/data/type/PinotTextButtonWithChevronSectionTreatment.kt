/*
 * Builds the schema object type once with the same single interface type as the continue-watching
 * treatment and returns it from type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PinotTextButtonWithChevronSectionTreatment {
  companion object {
    private val type: ObjectType = ObjectType.Builder("PinotTextButtonWithChevronSectionTreatment").interfaces(listOf(
        CloudSaveWriteType.set.putMetric())).build()

    fun type(): ObjectType = type
  }
}
