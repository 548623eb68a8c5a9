/*
 * Defines the GraphQL query that fetches an earlier page of a named leaderboard's entries, moving
 * backward from a cursor. The constructor values are the query variables. serializeVariables
 * passes the whole query to LeaderboardEntriesQueryVariablesAdapter, and the request carries the
 * companion's id, text and name. CpuFrequencyMetrics.NgpLeaderboardAdapter parses the reply into
 * Data, NgpLeaderboard, OnNGPLeaderboard and MoreEntries, each mirroring one nesting level of the
 * query text.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntries
import com.netflix.nfgsdk.internal.graphql.data.c.CpuFrequencyMetrics
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardEntriesQueryVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.LeaderboardSelections
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as QueryType

/**
 * last and before are nullable because the document declares them as optional Int and String.
 * leaderboardName fills the required ID! variable.
 */
class LeaderboardMoreEntriesBackwardQuery(
  val leaderboardName: String,
  val last: Int?,
  val before: String?
) : Query<LeaderboardMoreEntriesBackwardQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    LeaderboardEntriesQueryVariablesAdapter.writeArgs(writer, this, customScalarAdapters)
  }

  override fun adapter(): Adapter<Data> = CpuFrequencyMetrics.NgpLeaderboardAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = QueryType.type()
  ).selections(
      LeaderboardSelections.MoreEntriesBackward.selections
  ).build()

  override fun toString(): String = "LeaderboardMoreEntriesBackwardQuery(" +
      "leaderboardName=$leaderboardName, " +
      "last=$last, " +
      "before=$before" +
      ")"

  /**
   * Uses the usual multiply-by-31 combination, where a null field adds 0. For example, if
   * leaderboardName hashes to 5, last is 10 and before is null, the result is (31*5+10)*31 = 5115.
   */
  override fun hashCode(): Int {
    var result = leaderboardName.hashCode()
    result = 31 * result + (last?.hashCode() ?: 0)
    result = 31 * result + (before?.hashCode() ?: 0)
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LeaderboardMoreEntriesBackwardQuery) return false
    if (leaderboardName != other.leaderboardName) return false
    if (last != other.last) return false
    if (before != other.before) return false
    return true
  }

  data class Data(
    val ngpLeaderboard: NgpLeaderboard?
  ) : Query.Data

  /**
   * onNGPLeaderboard carries the fields from the inline fragment on NGPLeaderboard. __typename is
   * kept so the concrete type of the returned object is known.
   */
  data class NgpLeaderboard(
    val __typename: String,
    val onNGPLeaderboard: OnNGPLeaderboard?
  )

  data class OnNGPLeaderboard(
    val name: String,
    val moreEntries: MoreEntries?
  )

  /**
   * The page's pageInfo and edges live inside leaderboardEntries. The fragment text appended to
   * the document fills them.
   */
  data class MoreEntries(
    val __typename: String,
    val leaderboardEntries: LeaderboardEntries
  )

  companion object {
    const val OPERATION_ID: String = "b69d203a-12c4-4e61-82dd-b60f0e7d7976"

    val OPERATION_DOCUMENT: String = queryText()

    const val OPERATION_NAME: String = "LeaderboardMoreEntriesBackward"

  fun queryText(): String =
        "query LeaderboardMoreEntriesBackward(\$leaderboardName: ID!, \$last: Int, \$before: String) { ngpLeaderboard(leaderboardName: \$leaderboardName) { __typename ... on NGPLeaderboard { name moreEntries(last: \$last, before: \$before) { __typename ...leaderboardEntries } } } }  fragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValueAsInt player { __typename ...publicUser } }  fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }"
  }
}
