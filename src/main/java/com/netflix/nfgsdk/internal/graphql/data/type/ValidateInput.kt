/*
 * Holds the Apollo object type named OAuth2PKCEInitOutcome, built once when the companion loads
 * and returned by CompositeMetrics or the public field.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class ValidateInput {
  public companion object set {
    val type: ObjectType = ObjectType.Builder(name = "OAuth2PKCEInitOutcome").build()


    public fun CompositeMetrics(): ObjectType = type
  }
}
