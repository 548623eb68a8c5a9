package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

/**
 * The outcome type returned when achievements were marked as read successfully.
 */
class SampleEvent {
  companion object {
    /**
     * Only the schema type name is registered; no interfaces are declared.
     */
    val type: ObjectType = ObjectType.Builder("NGPAchievement_MarkAsReadSuccess").build()
  }
}
