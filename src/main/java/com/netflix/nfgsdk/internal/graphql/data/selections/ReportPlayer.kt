/*
 * Describes the compiled selections of the submitGameModerationRequest mutation. It takes one
 * input variable and returns a success flag inside a GameModerationResponse fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GameModerationResponse as GameModerationResult
import com.netflix.nfgsdk.internal.graphql.data.type.BooleanType as GraphQLBoolean
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as Mutation

/**
 * Compiled selection set of the submitGameModerationRequest mutation, aliased as reportPlayer.
 */
public object ReportPlayer {
  /**
   * isSuccess is a nullable Boolean, so null is a possible answer besides true and false.
   */
  private val isSuccessSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isSuccess",
      type = GraphQLBoolean.type
    ).build()
  )

  /**
   * __typename lets the parser check that the result is a GameModerationResponse before reading
   * isSuccess.
   */
  private val responseSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "GameModerationResponse",
      possibleTypes = listOf("GameModerationResponse")
    )
    .selections(isSuccessSelections)
    .build()
  )

  /**
   * The alias renames the response key: the data appears under reportPlayer, not
   * submitGameModerationRequest, and parsers must look up that name. The single argument is bound
   * to the operation variable input.
   */
  @JvmStatic
  public val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "submitGameModerationRequest",
      type = GameModerationResult.type.notNull()
    )
    .alias("reportPlayer")
    .arguments(listOf(
      CompiledArgument.Builder(
        Mutation.submitGameModerationRequestInput
      ).value(CompiledVariable("input")
      ).build()
    ))
    .selections(responseSelections)
    .build()
  )
}
