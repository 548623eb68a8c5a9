/*
 * Builds the selection tree for the ngpLinks_getLinkContext query field, which is looked up by the
 * url variable. __typename chooses among three inline fragments. The success branch reads a
 * non-null link with its nullable player and payload; the not-found and link-error branches each
 * read only developerMessage. The player's fields come from reset.diff(), behind an NGPPlayer
 * fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.netflix.nfgsdk.internal.graphql.data.fragment.e.reset
import com.netflix.nfgsdk.internal.graphql.data.type.ApiRequestCached as NGPLink
import com.netflix.nfgsdk.internal.graphql.data.type.ApiError
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardEventStarted
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as Query
import com.netflix.nfgsdk.internal.graphql.data.type.StringType

// Compiled selections of the ngpLinks_getLinkContext field, looked up by the url variable.
object LinkContextSelections {
  /**
   * The fields from reset.diff() are read only when the player's __typename is NGPPlayer; for any
   * other type only __typename is read.
   */
  private val playerFragmentSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = CompiledNotNullType(StringType.type)
      )
      .build(),
      CompiledFragment.Builder(
        typeCondition = "NGPPlayer",
        possibleTypes = listOf("NGPPlayer")
        )
      .selections(
        selections = reset.diff()
        )
      .build()
      )

  /**
   * player and payload are both nullable, so a link with no player or no payload still fits.
   */
  private val playerFields: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "player",
        type = LeaderboardEventStarted.objectType
      )
      .selections(
        selections = playerFragmentSelections
        )
      .build(),
      CompiledField.Builder(
        name = "payload",
        type = StringType.type
      )
      .build()
      )

  /**
   * link is non-null, so a success branch must carry a link object.
   */
  private val linkSuccessSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "link",
        type = CompiledNotNullType(NGPLink.type)
      )
      .selections(
        selections = playerFields
        )
      .build()
      )

  /**
   * The not-found and link-error branches select the same developerMessage field, but in separate
   * lists, so either one can change without touching the other.
   */
  private val linkNotFoundSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "developerMessage",
        type = StringType.type
      )
      .build()
      )

  private val linkErrorSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "developerMessage",
        type = StringType.type
      )
      .build()
      )

  private val linkContextSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = CompiledNotNullType(StringType.type)
      )
      .build(),
      CompiledFragment.Builder(
        typeCondition = "NGPLinks_GetLinkContextSuccess",
        possibleTypes = listOf("NGPLinks_GetLinkContextSuccess")
        )
      .selections(
        selections = linkSuccessSelections
        )
      .build(),
      CompiledFragment.Builder(
        typeCondition = "NGPLinks_LinkNotFoundError",
        possibleTypes = listOf("NGPLinks_LinkNotFoundError")
        )
      .selections(
        selections = linkNotFoundSelections
        )
      .build(),
      CompiledFragment.Builder(
        typeCondition = "NGPLinks_LinkError",
        possibleTypes = listOf("NGPLinks_LinkError")
        )
      .selections(
        selections = linkErrorSelections
        )
      .build()
      )

  /**
   * ApiError.type is not wrapped in CompiledNotNullType, so a null ngpLinks_getLinkContext result
   * fits this shape. The argument takes its value from the operation variable named url.
   */
  val linkContext: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "ngpLinks_getLinkContext",
        type = ApiError.type
      )
      .arguments(listOf(
        CompiledArgument.Builder(Query.__ngpLinks_getLinkContext_url)
        .value(CompiledVariable("url"))
        .build()
      ))
      .selections(
        selections = linkContextSelections
        )
      .build()
      )
}
