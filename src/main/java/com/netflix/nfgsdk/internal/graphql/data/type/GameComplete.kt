/*
 * Builds, once when the class loads, an Apollo ObjectType named
 * PinotMessagingContentBlockSectionTreatment that implements the interface types of two other
 * classes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class GameComplete {
  companion object {
    val type: ObjectType = ObjectType.Builder("PinotMessagingContentBlockSectionTreatment").
        interfaces(listOf(CloudSaveWriteType.type,
        FirstTimeUserExperienceStart.type)).
        build()
  }
}
