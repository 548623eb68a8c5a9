/*
 * Describes a GraphQL query that reads a backward page of entries from the previous occurrence of
 * a named leaderboard, paging with last and before. The instance's properties become the query
 * variables, which BackwardPagingWriter writes in serializeVariables. The response is parsed
 * through the adapter from adapter() into the nested Data types. rootField supplies the compiled
 * selection tree from PreviousOccurrenceSelections. The parsed result nests as Data, then the
 * optional previous occurrence, then OnNGPLeaderboard, then MoreEntries, which wraps the
 * LeaderboardEntries fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardPreviousOccurrenceQueryResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.BackwardPagingWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntries
import com.netflix.nfgsdk.internal.graphql.data.selections.PreviousOccurrenceSelections
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as QueryType

/**
 * leaderboardName is non-null to match the required ID! variable, while last and before may be
 * null as the optional $last and $before are.
 */
data class LeaderboardMoreEntriesBackwardPrevOccurrenceQuery(
  val leaderboardName: String,
  val last: Int?,
  val before: String?,
) : Query<LeaderboardMoreEntriesBackwardPrevOccurrenceQuery.Data> {
  /**
   * The id is a fixed string, the same for every instance whatever its variables.
   */
  override fun id(): String = "b6a6eecb-2701-4f0d-887a-0623ed189944"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "LeaderboardMoreEntriesBackwardPrevOccurrence"

  override fun adapter(): Adapter<Data> =
      LeaderboardPreviousOccurrenceQueryResponseAdapter.PreviousOccurrenceAdapter.obj()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // withDefaultValues is not passed on, so the writer only gets the instance and the scalar
    // adapters.
    BackwardPagingWriter.write(writer, this, customScalarAdapters)
  }

  /**
   * The root field is named "data", and its child selections come from
   * PreviousOccurrenceSelections.root rather than being built here.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type)

      .selections(PreviousOccurrenceSelections.root)

      .build()

  data class Data(
    val ngpLeaderboard_previousOccurrence: NgpLeaderboard_previousOccurrence?,
  ) : Query.Data {
    companion object {
      const val VERSION: Int = 8

    }
  }

  /**
   * __typename names the concrete type returned, and onNGPLeaderboard is filled only when that
   * type matches the NGPLeaderboard inline fragment.
   */
  data class NgpLeaderboard_previousOccurrence(
    val __typename: String,
    val onNGPLeaderboard: OnNGPLeaderboard?,
  ) {
    companion object {
      const val VERSION: Int = 8

    }
  }

  /**
   * leaderboardEntries holds the spread fragment and is non-null, while moreEntries itself may be
   * null on OnNGPLeaderboard.
   */
  data class MoreEntries(
    val __typename: String,
    val leaderboardEntries: LeaderboardEntries,
  ) {
    companion object {
      const val VERSION: Int = 8

    }
  }

  data class OnNGPLeaderboard(
    val name: String,
    val moreEntries: MoreEntries?,
  ) {
    companion object {
      const val VERSION: Int = 8

    }
  }

  companion object {
    /**
     * The getter concatenates the text on each access, and it carries the pageInfo, publicUser and
     * leaderboardEntry fragments because leaderboardEntries spreads them in turn.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query LeaderboardMoreEntriesBackwardPrevOccurrence(\$leaderboardName: ID!, \$last: Int, " +
        "\$before: String) { ngpLeaderboard_previousOccurrence(leaderboardName: \$leaderboardName) " +
        "{ __typename ... on NGPLeaderboard { name moreEntries(last: \$last, before: \$before) { " +
        "__typename ...leaderboardEntries } } } }  fragment pageInfo on PageInfo { hasNextPage " +
        "hasPreviousPage startCursor endCursor }  fragment publicUser on NGPPlayer { id " +
        "publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on " +
        "NGPLeaderboard_Entry { position rank statValueAsInt player { __typename ...publicUser } }  " +
        "fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { __typename " +
        "...pageInfo } edges { node { __typename ...leaderboardEntry } } }"

  }
}
