/*
 * Defines an Apollo ObjectType for PinotMessagingNavigateToCollectionAction that implements two
 * interfaces, and diff.diff returns that descriptor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class InGameEvent {
  companion object {
    val type: ObjectType = ObjectType.Builder("PinotMessagingNavigateToCollectionAction").
        interfaces(listOf(AppStateType.type,
        TrackableType.type)).
        build()
  }
  object diff { fun diff() = type }
}
