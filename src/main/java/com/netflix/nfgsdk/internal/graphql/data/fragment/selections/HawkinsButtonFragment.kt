/*
 * Selects fields for a button: __typename, plus the action fields from ActionFragment when the
 * type is PinotHawkinsButton.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.notNull
import com.apollographql.apollo.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.type.Scalars

public object HawkinsButtonFragment {
  /**
   * Calling ActionFragment.selections() here initialises that object first, so the button reuses
   * the same action list instance rather than a copy.
   */
  private val __pinotHawkinsButton: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = Scalars.string.type().notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PinotHawkinsButton",
      possibleTypes = listOf(
        "PinotHawkinsButton"
      )
    )
      .selections(com.netflix.nfgsdk.internal.graphql.data.fragment.selections.ActionFragment.selections())
      .build()
  )

  @JvmStatic
  public fun selections(): List<CompiledSelection> = __pinotHawkinsButton
}
