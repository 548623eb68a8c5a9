/*
 * Describes the LeaderboardTopEntriesPrevOccurrence GraphQL operation, which reads up to
 * maxEntries leading entries from the previous occurrence of the leaderboard named by
 * leaderboardName. Apollo writes both variables through LeaderboardInputAdapter, sends
 * OPERATION_DOCUMENT, and builds Data with the adapter from
 * PreviousLeaderboardOccurrenceQueryAdapters. Data nests an optional previous occurrence, its
 * NGPLeaderboard-only fields, and the topEntries connection. That connection is stored as the same
 * leaderboardEntries fragment the forward paging query reads.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.PreviousLeaderboardOccurrenceQueryAdapters
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntries
import com.netflix.nfgsdk.internal.graphql.data.selections.LeaderboardTopEntries
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as QueryType

/**
 * maxEntries is non-null because the document declares it Int!, and it becomes the first argument
 * of topEntries; no after cursor is sent.
 */
class LeaderboardTopEntriesPrevOccurrenceQuery(
  val leaderboardName: String,
  val maxEntries: Int
) : Query<LeaderboardTopEntriesPrevOccurrenceQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "LeaderboardTopEntriesPrevOccurrence"

  override fun id(): String = "d0a424ad-37ba-40ab-83d7-e7721b21ff93"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // LeaderboardInputAdapter receives this instance, the only source of the two variable values.
    LeaderboardInputAdapter.write(writer, this, customScalarAdapters)
  }

  /**
   * obj() wraps the adapter so it reads the whole data object, whose fields must match those
   * selected in OPERATION_DOCUMENT.
   */
  override fun adapter(): Adapter<Data> = PreviousLeaderboardOccurrenceQueryAdapters.PreviousOccurrenceAdapter.obj()

  /**
   * Root field named data on the query type, carrying the LeaderboardTopEntries selections that
   * describe the response's field tree.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = QueryType.type).selections(
        LeaderboardTopEntries.selections
    ).build()
  }

  /**
   * Both variables take part, so a query for 10 entries and one for 20 on the same leaderboard are
   * not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LeaderboardTopEntriesPrevOccurrenceQuery) return false
    return leaderboardName == other.leaderboardName && maxEntries == other.maxEntries
  }

  /**
   * Int.hashCode() is the value itself, so a name hash of 3 with maxEntries 10 gives 3 * 31 + 10 =
   * 103.
   */
  override fun hashCode(): Int = leaderboardName.hashCode() * 31 + maxEntries.hashCode()

  override fun toString(): String =
      "LeaderboardTopEntriesPrevOccurrenceQuery(leaderboardName=$leaderboardName, maxEntries=$maxEntries)"

  class Data(
    val ngpLeaderboardPreviousOccurrence: NgpLeaderboardPreviousOccurrence?
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      return ngpLeaderboardPreviousOccurrence == other.ngpLeaderboardPreviousOccurrence
    }

    /**
     * hashCode on the nullable field is the Kotlin extension, which returns 0 when no previous
     * occurrence came back.
     */
    override fun hashCode(): Int = ngpLeaderboardPreviousOccurrence.hashCode()

    override fun toString(): String =
        "Data(ngpLeaderboard_previousOccurrence=$ngpLeaderboardPreviousOccurrence)"
  }

  /**
   * When __typename names a type other than NGPLeaderboard, onNGPLeaderboard is expected to be
   * null, since its fields come from that inline fragment.
   */
  class NgpLeaderboardPreviousOccurrence(
    val typename: String,
    val onNGPLeaderboard: OnNGPLeaderboard?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpLeaderboardPreviousOccurrence) return false
      if (typename != other.typename) return false
      if (onNGPLeaderboard != other.onNGPLeaderboard) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = result * 31 + (onNGPLeaderboard?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "NgpLeaderboard_previousOccurrence(__typename=$typename, onNGPLeaderboard=$onNGPLeaderboard)"
  }

  class OnNGPLeaderboard(
    val name: String,
    val topEntries: TopEntries?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNGPLeaderboard) return false
      if (name != other.name) return false
      if (topEntries != other.topEntries) return false
      return true
    }

    override fun hashCode(): Int {
      var result = name.hashCode()
      result = result * 31 + (topEntries?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "OnNGPLeaderboard(name=$name, topEntries=$topEntries)"
  }

  /**
   * Wraps the topEntries connection: its __typename and the leaderboardEntries fragment with page
   * info and entry nodes.
   */
  class TopEntries(
    val typename: String,
    val leaderboardEntries: LeaderboardEntries
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TopEntries) return false
      if (typename != other.typename) return false
      if (leaderboardEntries != other.leaderboardEntries) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = result * 31 + leaderboardEntries.hashCode()
      return result
    }

    override fun toString(): String =
        "TopEntries(__typename=$typename, leaderboardEntries=$leaderboardEntries)"
  }

  companion object {
    val OPERATION_DOCUMENT: String = buildString {
      // The previous occurrence is read through ngpLeaderboard_previousOccurrence rather than
      // ngpLeaderboard. maxEntries feeds topEntries(first:). The four fragments below are all
      // required because leaderboardEntries spreads pageInfo and leaderboardEntry, which spreads
      // publicUser.
      append("query LeaderboardTopEntriesPrevOccurrence(${'$'}leaderboardName: ID!, ${'$'}maxEntries: Int!) { ngpLeaderboard_previousOccurrence(leaderboardName: ${'$'}leaderboardName) { __typename ... on NGPLeaderboard { name topEntries(first: ${'$'}maxEntries) { __typename ...leaderboardEntries } } } }  ")
      append("fragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  ")
      append("fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  ")
      append("fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValueAsInt player { __typename ...publicUser } }  ")
      append("fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }")
    }
  }
}
