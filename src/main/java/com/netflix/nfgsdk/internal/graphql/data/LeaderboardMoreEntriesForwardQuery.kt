/*
 * Describes the LeaderboardMoreEntriesForward GraphQL operation, which asks for up to first
 * entries after the cursor after, from the leaderboard named by leaderboardName. Apollo calls
 * serializeVariables to write the three variables, sends OPERATION_DOCUMENT, and reads the reply
 * through the adapter into Data. The nested classes mirror the selection: an optional leaderboard,
 * its NGPLeaderboard-only fields, and the moreEntries connection held as the leaderboardEntries
 * fragment. Equality and hashing cover all three variables, so two queries match only when the
 * name and both paging values agree.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.MetricsAdapters
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntries
import com.netflix.nfgsdk.internal.graphql.data.selections.LeaderboardEntries as LeaderboardMoreEntriesForwardQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as QueryType

/**
 * leaderboardName fills the required ID variable, while nullable first and after fill the optional
 * Int and String variables of the document.
 */
class LeaderboardMoreEntriesForwardQuery(
  val leaderboardName: String,
  val first: Int?,
  val after: String?
) : Query<LeaderboardMoreEntriesForwardQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "LeaderboardMoreEntriesForward"

  override fun id(): String = "2c28166c-772b-4911-97ff-fb851ec12894"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Hands this whole instance to LeaderboardWriter, the only source of the variable values here;
    // withDefaultValues is not passed on.
    LeaderboardWriter.write(writer, this, customScalarAdapters)
  }

  override fun adapter(): Adapter<Data> = MetricsAdapters.DataAdapter.obj()

  /**
   * Builds the root field named data on the query type with the leaderboard entries selections,
   * giving Apollo the response's field tree apart from the document string.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = QueryType.type).selections(
        LeaderboardMoreEntriesForwardQuerySelections.selections
    ).build()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LeaderboardMoreEntriesForwardQuery) return false
    return leaderboardName == other.leaderboardName && first == other.first && after == other.after
  }

  /**
   * A null first or after adds 0, so with both null the hash is the name hash times 961 (31 times
   * 31).
   */
  override fun hashCode(): Int {
    var result = leaderboardName.hashCode()
    result = result * 31 + (first?.hashCode() ?: 0)
    result = result * 31 + (after?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "LeaderboardMoreEntriesForwardQuery(leaderboardName=$leaderboardName, first=$first, after=$after)"

  class Data(
    val ngpLeaderboard: NgpLeaderboard?
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      return ngpLeaderboard == other.ngpLeaderboard
    }

    /**
     * hashCode on the nullable field is the Kotlin extension, which yields 0 when ngpLeaderboard
     * is null.
     */
    override fun hashCode(): Int = ngpLeaderboard.hashCode()

    override fun toString(): String = "Data(ngpLeaderboard=$ngpLeaderboard)"
  }

  /**
   * onNGPLeaderboard carries the fields of the inline fragment on NGPLeaderboard, so when
   * __typename names another type it is expected to be null.
   */
  class NgpLeaderboard(
    val typename: String,
    val onNGPLeaderboard: OnNGPLeaderboard?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpLeaderboard) return false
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
        "NgpLeaderboard(__typename=$typename, onNGPLeaderboard=$onNGPLeaderboard)"
  }

  class OnNGPLeaderboard(
    val name: String,
    val moreEntries: MoreEntries?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNGPLeaderboard) return false
      if (name != other.name) return false
      if (moreEntries != other.moreEntries) return false
      return true
    }

    override fun hashCode(): Int {
      var result = name.hashCode()
      result = result * 31 + (moreEntries?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "OnNGPLeaderboard(name=$name, moreEntries=$moreEntries)"
  }

  /**
   * Wraps the moreEntries connection: its __typename plus the shared leaderboardEntries fragment
   * holding page info and entry nodes.
   */
  class MoreEntries(
    val typename: String,
    val leaderboardEntries: LeaderboardEntries
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is MoreEntries) return false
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
        "MoreEntries(__typename=$typename, leaderboardEntries=$leaderboardEntries)"
  }

  companion object {
    val OPERATION_DOCUMENT: String = buildString {
      // The variables feed ngpLeaderboard(leaderboardName:) and moreEntries(first:, after:). The
      // connection's pageInfo includes hasNextPage and endCursor, the kind of cursor the after
      // variable takes.
      append("query LeaderboardMoreEntriesForward(${'$'}leaderboardName: ID!, ${'$'}first: Int, ${'$'}after: String) { ngpLeaderboard(leaderboardName: ${'$'}leaderboardName) { __typename ... on NGPLeaderboard { name moreEntries(first: ${'$'}first, after: ${'$'}after) { __typename ...leaderboardEntries } } } }  ")
      // leaderboardEntries spreads pageInfo and leaderboardEntry, and leaderboardEntry spreads
      // publicUser, so all four fragments must travel with the query.
      append("fragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  ")
      append("fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  ")
      append("fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValueAsInt player { __typename ...publicUser } }  ")
      append("fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }")
    }
  }
}
