/*
 * Describes one GraphQL query for an Apollo client that fetches a further page of entries from the
 * previous occurrence of a named leaderboard, paged forward by a count and a cursor. The client
 * sends the text from Document.queryText, with the three constructor values written as variables
 * by ForwardPagingWriter. The reply is parsed through the adapter into the nested Data classes.
 * Equality and hashing cover all three variables, so queries with the same arguments match.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.ForwardPagingWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntries
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as QueryRoot

/**
 * first and after are nullable because the query text declares them as optional Int and String,
 * while leaderboardName fills the required ID! variable.
 */
class LeaderboardMoreEntriesForwardPrevOccurrenceQuery(
  val leaderboardName: String,
  val first: Int?,
  val after: String?
) : Query<LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Data> {
  override fun adapter(): Adapter<LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Data> =
      com.netflix.nfgsdk.internal.graphql.data.c.SystemMetricsCollector.DataAdapter.obj()

  override fun document(): String = Document.queryText()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is LeaderboardMoreEntriesForwardPrevOccurrenceQuery) return false
    if (this.leaderboardName != other.leaderboardName) return false
    if (this.first != other.first) return false
    if (this.after != other.after) return false

    return true
  }

  /**
   * A null first or after hashes to 0 through Kotlin's nullable hashCode, so for a name hashing to
   * h with both null the result is ((0*31+h)*31+0)*31+0 = 961h.
   */
  override fun hashCode(): Int {
    var result_ = 0
    result_ = 31 * result_ + this.leaderboardName.hashCode()
    result_ = 31 * result_ + this.first.hashCode()
    result_ = 31 * result_ + this.after.hashCode()
    return result_
  }

  override fun id(): String = "6f90fe00-f66b-4c69-b845-50078256ab4f"

  override fun name(): String = "LeaderboardMoreEntriesForwardPrevOccurrence"

  /**
   * Pairs the query root type with the shared leaderboard selection set under the field name data,
   * giving Apollo a compiled view of what the reply contains.
   */
  override fun rootField(): CompiledField {
    val builder_ = CompiledField.Builder(
      name = "data",
      type = QueryRoot.type()
    )
    return builder_.selections(com.netflix.nfgsdk.internal.graphql.data.selections.NgpLeaderboardSelections.selections).build()
  }

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaults: Boolean): Unit = ForwardPagingWriter.write(writer, this, customScalarAdapters)

  override fun toString(): String =
      "LeaderboardMoreEntriesForwardPrevOccurrenceQuery(leaderboardName=" + leaderboardName + ", first=" + first + ", after=" + after + ")"

  data class MoreEntries(
    val __typename: String,
    val leaderboardEntries: LeaderboardEntries
  )

  /**
   * Corresponds to the inline fragment on NGPLeaderboard in the query, so it is meant to be
   * present only when the returned object has that type; moreEntries holds the requested page.
   */
  data class OnNGPLeaderboard(
    val name: String,
    val moreEntries: MoreEntries?
  )

  data class NgpLeaderboard_previousOccurrence(
    val __typename: String,
    val onNGPLeaderboard: OnNGPLeaderboard?
  )

  data class Data(
    val ngpLeaderboard_previousOccurrence: NgpLeaderboard_previousOccurrence?
  ) : Query.Data

  companion object Document {
    /**
     * Operation text followed by each fragment it uses; the page carries pageInfo with endCursor
     * and hasNextPage, and endCursor can be passed back as after to request the next page.
     */
    fun queryText() = "query LeaderboardMoreEntriesForwardPrevOccurrence(\$leaderboardName: ID!, \$first: Int, \$after: String) { ngpLeaderboard_previousOccurrence(leaderboardName: \$leaderboardName) { __typename ... on NGPLeaderboard { name moreEntries(first: \$first, after: \$after) { __typename ...leaderboardEntries } } } }  fragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValueAsInt player { __typename ...publicUser } }  fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }"
  }
}
