/*
 * Describes a GraphQL query that fetches one leaderboard by name together with at most maxEntries
 * of its top entries. The Apollo runtime sends the text from document() and the variables written
 * by serializeVariables. It then parses the reply into Data using adapter() and the selections
 * built in rootField(). Data nests the result through NgpLeaderboard, OnNGPLeaderboard and
 * TopEntries, whose LeaderboardEntries fragment holds the entries and paging info.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.c.CpuFrequencyMetricsCollectorInitializer
import com.netflix.nfgsdk.internal.graphql.data.c.CpuFrequencyMetricsCollectorInitializer1
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntries
import com.netflix.nfgsdk.internal.graphql.data.d.StatefulSystemMetricsCollector
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as QueryType

data class LeaderboardTopEntriesQuery(val leaderboardName: String, val maxEntries: Int): Query<LeaderboardTopEntriesQuery.Data> {
    /**
     * Fixed operation id that stays the same for every instance, whatever the variable values.
     */
    override fun id(): String = "b82e0099-0de0-4dae-9893-070b28fb0a77"

    override fun document(): String = queryText()

    override fun name(): String = "LeaderboardTopEntries"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Both properties are non-null in Kotlin, matching the ID! and Int! declarations in
        // queryText.
        CpuFrequencyMetricsCollectorInitializer1.writeTo(writer, this, customScalarAdapters)
    }

    override fun adapter(): Adapter<Data> = CpuFrequencyMetricsCollectorInitializer.NgpLeaderboardAdapter.obj()

    override fun rootField(): CompiledField =
        when (val builder = CompiledField.Builder("data", QueryType.rootType())) {
            else -> builder.selections(StatefulSystemMetricsCollector.leaderboardQuerySelections()).build()
        }

    data class Data(
        val ngpLeaderboard: NgpLeaderboard?,
    ) : Query.Data

    /**
     * onNGPLeaderboard is filled only when __typename is NGPLeaderboard, because name and
     * topEntries are read inside an inline fragment on that type; for any other type it is null.
     */
    data class NgpLeaderboard(
        val __typename: String,
        val onNGPLeaderboard: OnNGPLeaderboard?,
    )

    data class OnNGPLeaderboard(
        val name: String,
        val topEntries: TopEntries?,
    )

    data class TopEntries(
        val __typename: String,
        val leaderboardEntries: LeaderboardEntries,
    )

    companion object {
        /**
         * ${'$'} puts a literal dollar sign into the raw string so the text can refer to GraphQL
         * variables; maxEntries feeds topEntries(first:), which caps how many edges come back.
         */
        fun queryText(): String =
        """query LeaderboardTopEntries(${'$'}leaderboardName: ID!, ${'$'}maxEntries: Int!) { ngpLeaderboard(leaderboardName: ${'$'}leaderboardName) { __typename ... on NGPLeaderboard { name topEntries(first: ${'$'}maxEntries) { __typename ...leaderboardEntries } } } }  fragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValueAsInt player { __typename ...publicUser } }  fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }"""
    }
}
