/*
 * Describes the selection set for the createAutoLoginToken field. It is a single non-null field
 * with one argument, and that argument's value comes from the tokenScope operation variable each
 * time the operation runs, not from a literal here.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer

object CreateAutoLoginTokenSelections {
  private val createAutoLoginTokenSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "createAutoLoginToken",
          type = GraphQLString.putMetric.putMetric().notNull()
      )
      .arguments(
 listOf(
          CompiledArgument.Builder(
              JsonSerializer.scopeArgument).value(CompiledVariable("tokenScope")
              ).build()
          )
      ).build()
  )

  /**
   * Returns the private list unchanged, so every read gets the same instance built once when the
   * object initializes.
   */
  val selections: List<CompiledSelection>
    get() = createAutoLoginTokenSelections
}
