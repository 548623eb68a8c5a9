/*
 * Holds the compiled Apollo selection set for the createSSOToken mutation: a single argument-free
 * field that returns a non-null string.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString

/**
 * Compiled selections for the createSSOToken mutation.
 */
object SsoTokenQuery {
  /**
   * Exposed as a static field so Java callers can read it directly.
   */
  @JvmStatic
  val selections: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "createSSOToken",
      type = GraphQLString.type.notNull()
  ).build())
}
