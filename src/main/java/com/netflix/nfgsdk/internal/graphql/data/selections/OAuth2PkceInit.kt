/*
 * Describes the compiled selections of the oAuth2PKCEInit mutation. It takes no arguments and
 * returns the code challenge, state and authorize URL inside an OAuth2PKCEInitOutcome.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.OAuth2PKCEInitResult

/**
 * Compiled selection set of the oAuth2PKCEInit mutation.
 */
public object OAuth2PkceInit {
  /**
   * codeChallenge is non-null, while state and authorize_url may be absent, so readers of the
   * parsed result must handle null for those two.
   */
  private val pkceFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "codeChallenge",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "state",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "authorize_url",
      type = GraphQLString.type
    ).build()
  )

  private val outcomeSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "OAuth2PKCEInitOutcome",
      possibleTypes = listOf("OAuth2PKCEInitOutcome")
    )
    .selections(pkceFields)
    .build()
  )

  /**
   * The root result is non-null; only its __typename and the outcome fragment are selected.
   */
  @JvmStatic
  public val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "oAuth2PKCEInit",
      type = OAuth2PKCEInitResult.type.notNull()
    )
    .selections(outcomeSelections)
    .build()
  )
}
