/*
 * Describes the GraphQL interface UnifiedEntity as an Apollo InterfaceType. It also exposes a
 * compiled definition for an argument named params.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.InterfaceType

private val definition = InterfaceType.Builder(
      "UnifiedEntity"
    ).build()

public class UnifiedEntity {

  public companion object {
    /**
     * Holds only the argument name and is built once, together with the companion.
     */
    public val params: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
          name = "params"
    ).build()

    public fun type(): InterfaceType = definition
    val type get() = definition
  }
}
