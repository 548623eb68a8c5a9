/*
 * Describes a GraphQL query that asks for the previous occurrence of the leaderboard named by
 * leaderboardName and models the reply. The runtime writes leaderboardName as the single ID
 * variable through serializeVariables, sends DOCUMENT, and parses the response into Data with the
 * adapter. Data holds a nullable PreviousOccurrence, whose OnNGPLeaderboard is set only when the
 * returned type is NGPLeaderboard. Its RecurringState carries the shared RecurringStateEntries
 * fragment, and every class compares and hashes by value.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.fragment.RecurringStateEntries

/**
 * Represents information about the previous occurrence of a given leaderboard
 */
class LeaderboardInfoPrevOccurrenceQuery(val leaderboardName: String) : Query<LeaderboardInfoPrevOccurrenceQuery.Data> {
  /**
   * Constant operation identifier, the same for every leaderboard name.
   */
  override fun id(): String = "92458295-5165-44b0-b96b-0f9a42c483c8"
  override fun document(): String = DOCUMENT
  override fun name(): String = "LeaderboardInfoPrevOccurrence"
  /**
   * Parsing goes through the generated previous-occurrence adapter wrapped by obj(); the Data it
   * builds must match the fields declared here.
   */
  override fun adapter(): Adapter<Data> = com.netflix.nfgsdk.internal.graphql.data.adapter.PreviousOccurrenceQueryResponseAdapter.PreviousOccurrenceAdapter.obj()
  /**
   * Root field typed with the query root type, holding the compiled selections for the
   * previous-occurrence field.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments.type())
      .selections(com.netflix.nfgsdk.internal.graphql.data.selections.PreviousLeaderboardOccurrenceSelections.ngpLeaderboardPreviousOccurrence)
      .build()
  /**
   * A delegate takes this query and writes leaderboardName as the variables object. It is the only
   * variable and is declared ID! in DOCUMENT, so a non-null String is always sent.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withKeys: Boolean
  ): Unit = com.netflix.nfgsdk.internal.graphql.data.c.SystemMetricsLoggerDelegate.writeLeaderboardName(writer, this, customScalarAdapters)
  override fun toString(): String = "LeaderboardInfoPrevOccurrenceQuery(leaderboardName=$leaderboardName)"
  /**
   * leaderboardName alone decides hash and equality, so two queries for the same name are
   * interchangeable.
   */
  override fun hashCode(): Int = leaderboardName.hashCode()
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LeaderboardInfoPrevOccurrenceQuery) return false
    if (leaderboardName != other.leaderboardName) return false
    return true
  }

  /**
   * The field is nullable, so the reply may carry null here and callers must handle that case.
   */
  public class Data(
    public val ngpLeaderboard_previousOccurrence: PreviousOccurrence?,
  ) : Query.Data {
    override fun toString(): String = "Data(ngpLeaderboard_previousOccurrence=$ngpLeaderboard_previousOccurrence)"
    /**
     * On a nullable value this call resolves to Kotlin's Any?.hashCode extension, which yields 0
     * for null, so a Data with no occurrence hashes to 0.
     */
    override fun hashCode(): Int = ngpLeaderboard_previousOccurrence.hashCode()
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (ngpLeaderboard_previousOccurrence != other.ngpLeaderboard_previousOccurrence) return false
      return true
    }
  }

  /**
   * onNGPLeaderboard is non-null only when __typename names NGPLeaderboard, following the inline
   * fragment in DOCUMENT.
   */
  public class PreviousOccurrence(
    public val __typename: String,
    public val onNGPLeaderboard: OnNGPLeaderboard?,
  ) {
    override fun toString(): String =
        "NgpLeaderboard_previousOccurrence(__typename=$__typename, onNGPLeaderboard=$onNGPLeaderboard)"
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (onNGPLeaderboard?.hashCode() ?: 0)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PreviousOccurrence) return false
      if (__typename != other.__typename) return false
      if (onNGPLeaderboard != other.onNGPLeaderboard) return false
      return true
    }
  }

  /**
   * name is required, while the player count and recurring state may be absent. With both absent,
   * the hash is 961 times the name hash; for example, a name hashing to 2 gives 1922.
   */
  public class OnNGPLeaderboard(
    public val name: String,
    public val totalPlayerEntries: Int?,
    public val recurringState: RecurringState?,
  ) {
    override fun toString(): String =
        "OnNGPLeaderboard(name=$name, totalPlayerEntries=$totalPlayerEntries, recurringState=$recurringState)"
    override fun hashCode(): Int {
      var result = name.hashCode()
      result = 31 * result + (totalPlayerEntries?.hashCode() ?: 0)
      result = 31 * result + (recurringState?.hashCode() ?: 0)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNGPLeaderboard) return false
      if (name != other.name) return false
      if (totalPlayerEntries != other.totalPlayerEntries) return false
      if (recurringState != other.recurringState) return false
      return true
    }
  }

  /**
   * Wraps the recurringStateEntries fragment, so the date fields live in RecurringStateEntries
   * rather than here. That fragment is non-null whenever a RecurringState exists.
   */
  public class RecurringState(
    public val __typename: String,
    public val recurringStateEntries: RecurringStateEntries,
  ) {
    override fun toString(): String =
        "RecurringState(__typename=$__typename, recurringStateEntries=$recurringStateEntries)"
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + recurringStateEntries.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is RecurringState) return false
      if (__typename != other.__typename) return false
      if (recurringStateEntries != other.recurringStateEntries) return false
      return true
    }
  }

  public companion object {
    /**
     * The fragment definition after the operation is what ...recurringStateEntries refers to. Its
     * fields nextStartDate and startDate are read into RecurringStateEntries, not into this file's
     * classes.
     */
    public val DOCUMENT: String
      get() =
        "query LeaderboardInfoPrevOccurrence(\$leaderboardName: ID!) { ngpLeaderboard_previousOccurrence(leaderboardName: \$leaderboardName) { __typename ... on NGPLeaderboard { name totalPlayerEntries recurringState { __typename ...recurringStateEntries } } } }  fragment recurringStateEntries on NGPLeaderboard_RecurringState { nextStartDate startDate }"
  }
}
