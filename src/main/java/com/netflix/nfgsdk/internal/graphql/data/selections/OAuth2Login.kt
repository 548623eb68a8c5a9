/*
 * Describes the compiled selections of the oAuth2Login mutation. The root field receives the
 * authorization code and state from operation variables, plus a fixed grant type. It then reads
 * the account out of an OAuth2LoginOutcome, and the account's fields come from the shared
 * profileFields selection. Lists are declared before their users because object properties
 * initialize in order.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.e.ProfileFieldSelections as AccountFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.logReflectionException as Account
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as Mutation
import com.netflix.nfgsdk.internal.graphql.data.type.ActionWithStructuredTracked as OAuth2LoginResult

/**
 * Compiled selection set of the oAuth2Login mutation.
 */
public object OAuth2Login {
  /**
   * The Account fragment takes its fields from AccountFragmentSelections.profileFields, so any
   * change there changes what this login returns.
   */
  private val accountFragment: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Account",
      possibleTypes = listOf("Account")
    )
    .selections(AccountFragmentSelections.profileFields)
    .build()
  )

  private val accountField: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "account",
      type = Account.type.notNull()
    )
    .selections(accountFragment)
    .build()
  )

  /**
   * Only OAuth2LoginOutcome has a fragment; for any other typename the parser gets __typename
   * alone and no account.
   */
  private val outcomeSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "OAuth2LoginOutcome",
      possibleTypes = listOf("OAuth2LoginOutcome")
    )
    .selections(accountField)
    .build()
  )

  /**
   * The grant type is the literal "AUTHORIZATION_CODE" rather than a variable, so callers pass
   * only authorizationCode and state.
   */
  @JvmStatic
  public val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "oAuth2Login",
      type = OAuth2LoginResult.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        Mutation.oAuth2LoginAuthorizationCode
      ).value(CompiledVariable("authorizationCode")
      ).build(),
      CompiledArgument.Builder(
        Mutation.oAuth2LoginGrantType
      ).value("AUTHORIZATION_CODE"
      ).build(),
      CompiledArgument.Builder(
        Mutation.oAuth2LoginState
      ).value(CompiledVariable("state")
      ).build()
    ))
    .selections(outcomeSelections)
    .build()
  )
}
