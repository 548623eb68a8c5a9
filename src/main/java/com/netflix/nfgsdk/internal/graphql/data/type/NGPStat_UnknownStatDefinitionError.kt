/*
 * Describes the GraphQL object type NGPStat_UnknownStatDefinitionError, which lists no interfaces,
 * as a single shared Apollo ObjectType.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

private val definition = ObjectType.Builder(
      "NGPStat_UnknownStatDefinitionError"
    ).build()

public class NGPStat_UnknownStatDefinitionError {

  public companion object {
    public fun type(): ObjectType = definition
    /**
     * Same instance as type(), for callers that use property syntax.
     */
    val type get() = definition
  }
}
