/*
 * Builds the schema object type once with two interface types, the first shared with other section
 * treatments, and returns that instance from type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PinotMessagingSubjectLineSectionTreatment {
  companion object {
    private val type: ObjectType = ObjectType.Builder("PinotMessagingSubjectLineSectionTreatment").interfaces(listOf(
        CloudSaveWriteType.set.putMetric(), FirstTimeUserExperienceStart.set.getMetric())).build()

    fun type(): ObjectType = type
  }
}
