/*
 * Maps details-page enum values to constants that carry their wire names, falling back to
 * UNKNOWN__ for any value the client does not know.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.EnumType

public enum class DetailsPageType(
  private val typeName: String,
) {
  GameDetailsPage("GameDetailsPage"),
  ShowDetailsPage("ShowDetailsPage"),
  MovieDetailsPage("MovieDetailsPage"),
  UNKNOWN__("UNKNOWN__")
  ;

  public fun pageName(): String = typeName

  public companion object {
    /**
     * Lists only the three known values; UNKNOWN__ is a client-side fallback and is not part of
     * this list.
     */
    val type: EnumType = EnumType("GameDetailsPageType", listOf("GameDetailsPage",
        "ShowDetailsPage", "MovieDetailsPage"))

    public fun enumType(): EnumType = type

    /**
     * Exact, case-sensitive match, so "ShowDetailsPage" gives ShowDetailsPage while
     * "showdetailspage" gives UNKNOWN__.
     */
    public fun fromName(value: String): DetailsPageType = entries.find { it.pageName() == value }
        ?: UNKNOWN__
  }
}
