/*
 * Describes the GraphQL object type EntityTag, which has no interfaces, as one shared Apollo
 * ObjectType.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

private val definition = ObjectType.Builder(
      "EntityTag"
    ).build()

public class EntityTag {

  public companion object {
    public fun type(): ObjectType = definition
    /**
     * Property form of type(); both give the same instance.
     */
    val type get() = definition
  }
}
