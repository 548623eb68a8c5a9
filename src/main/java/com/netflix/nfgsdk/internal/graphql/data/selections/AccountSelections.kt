/*
 * Builds the selection tree for the nullable account field. That field selects __typename and an
 * inline fragment on Account, whose fields come from AccountFragmentSelections.profileFields. The
 * shape of the account data is therefore defined in that shared list, not in this file.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.fragment.e.ProfileFieldSelections as AccountFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.logReflectionException as Account
import com.netflix.nfgsdk.internal.graphql.data.type.StringType

// Compiled selections of the account field, which spreads the account fragment.
object AccountSelections {
  /**
   * accountSelections must stay above selections, because Kotlin initializes object properties in
   * the order they are declared.
   */
  private val accountSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = CompiledNotNullType(StringType.type)
      )
      .build(),
      CompiledFragment.Builder(
        typeCondition = "Account",
        possibleTypes = listOf("Account")
        )
      .selections(
        selections = AccountFragmentSelections.profileFields
        )
      .build()
      )

  val selections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "account",
        type = Account.type
      )
      .selections(
        selections = accountSelections
        )
      .build()
      )
}
