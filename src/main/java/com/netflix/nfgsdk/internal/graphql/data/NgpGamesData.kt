/*
 * Query result data holding a nullable list of PinotGameDetailPageQuery games.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Query

data class NgpGamesData(
    val games: List<PinotGameDetailPageQuery.Game>?,
) : Query.Data {
    override fun toString(): String = "Data(games=${games})"
}
