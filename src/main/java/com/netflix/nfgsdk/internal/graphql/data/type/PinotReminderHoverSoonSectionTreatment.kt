/*
 * Registers object type PinotReminderHoverSoonSectionTreatment, implementing only
 * CloudSaveWriteType, the same single interface as PinotEclipseExtraSmallSectionTreatment.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PinotReminderHoverSoonSectionTreatment {
  companion object {
    /**
     * OBJECT type corresponding to the GraphQL `PinotReminderHoverSoonSectionTreatment` type.
     */
    val type: ObjectType =
        ObjectType.Builder("PinotReminderHoverSoonSectionTreatment")
        .interfaces(listOf(CloudSaveWriteType.type))
        .build()
  }
}
