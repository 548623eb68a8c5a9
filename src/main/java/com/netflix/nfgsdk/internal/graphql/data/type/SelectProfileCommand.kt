package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

/**
 * The object type for the add-to-list button.
 */
class SelectProfileCommand {
  companion object {
    /**
     * Carries only the schema type name that identifies this object type.
     */
    val type: ObjectType = ObjectType.Builder("PinotAddToListButton").build()
  }
  object putMetric { fun putMetric() = type }
}
