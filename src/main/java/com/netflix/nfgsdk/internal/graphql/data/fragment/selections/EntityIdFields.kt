/*
 * Selects only an entity's non-null id, so anything built from this list carries nothing but that
 * identifier; JvmStatic exposes the list as a static member for Java callers.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.IdType as GraphQLID

public object EntityIdFields {
  @JvmStatic
  public val selections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "id",
          type = GraphQLID.type.notNull()
      ).build()
  )
}
