/*
 * Declares an ObjectType with two interfaces, plus two argument definitions, first and after, that
 * sit beside it in the companion. set.diff() returns the type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class PlayerAccessInfo {
  companion object {
    /**
     * Each argument definition carries only its name, and no default value or type is attached
     * here.
     */
    val first: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("first")
        .build()

    val after: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after")
        .build()

    val type: ObjectType = ObjectType.Builder("PinotPopularSearchesListSection")
        .interfaces(listOf(Navigate.putMetric.putMetric(), ErrorType.type))
        .build()
  }
  object set { fun diff() = type }
}
