/*
 * Defines the ProfileIcon ObjectType, which has one interface taken from Navigate.putMetric, and a
 * compiled argument definition named size. Schema exposes both, and type returns the same
 * ObjectType instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

// Type: PresenceInfo (ProfileIcon)
class PresenceInfo {
  object Schema {
    fun sizeArgument(): CompiledArgumentDefinition = size

    fun profileIconType(): ObjectType = profileIcon
  }

  companion object {
    /** 
     * The ProfileIcon object type. 
     */
    private val profileIcon = ObjectType.Builder(
            name = "ProfileIcon"
        )
      .interfaces(
        listOf(
            Navigate.putMetric.putMetric(),
      )
    )
      .build()

    /**
     * Carries only its name; nothing else is set on the builder.
     */
    private val size = CompiledArgumentDefinition.Builder(
            name = "size"
        )
      .build()
    fun type() = profileIcon
  }
}
