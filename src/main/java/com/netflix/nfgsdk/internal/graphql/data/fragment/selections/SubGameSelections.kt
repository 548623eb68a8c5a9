/*
 * Selects an optional subGame object and, when it is present, its universalLinkUri and
 * displaySubtitle strings, either of which may be null.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as StringScalar
import com.netflix.nfgsdk.internal.graphql.data.type.SubGameType

public object SubGameSelections {
  /**
   * Holds just the subGame field, so callers receive a single top-level selection.
   */
  private val gameDetailsForBrowser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "subGame",
        type = SubGameType.type(),
    ).selections(
        listOf(
          CompiledField.Builder(
              name = "universalLinkUri",
              type = StringScalar.type(),
          ).build(),
          CompiledField.Builder(
              name = "displaySubtitle",
              type = StringScalar.type(),
          ).build(),
        )
    ).build(),
  )

  /**
   * Returns the one prebuilt list on each call.
   */
  @JvmStatic
  public fun selections(): List<CompiledSelection> = gameDetailsForBrowser
}
