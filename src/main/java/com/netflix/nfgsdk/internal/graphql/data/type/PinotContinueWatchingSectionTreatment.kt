/*
 * Builds the schema object type once with a single interface type from CloudSaveWriteType and
 * returns it from type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PinotContinueWatchingSectionTreatment {
  companion object {
    private val type: ObjectType = ObjectType.Builder("PinotContinueWatchingSectionTreatment").interfaces(listOf(
        CloudSaveWriteType.set.putMetric())).build()

    fun type(): ObjectType = type
  }
}
