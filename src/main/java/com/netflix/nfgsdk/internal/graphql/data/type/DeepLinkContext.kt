/*
 * Builds one Apollo ObjectType for the schema object type PinotCountdownHawkinsButton and shares
 * it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class DeepLinkContext {
  public companion object {
    private val objectType: ObjectType = ObjectType.Builder("PinotCountdownHawkinsButton").build()

    public fun type(): ObjectType = objectType
  }
  /**
   * Returns the same instance that type() returns.
   */
  object CompositeMetrics { fun diff() = objectType }
}
