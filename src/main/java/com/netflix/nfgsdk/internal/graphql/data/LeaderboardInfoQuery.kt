/*
 * Describes a GraphQL query that looks up one leaderboard by name and returns its name, total
 * player entries and recurring-state dates. The only state is leaderboardName. The variables
 * adapter writes it as $leaderboardName, and the adapter from adapter() reads the JSON response
 * into the nested Data classes. rootField gives the same response shape as a selection tree under
 * the query type. Equality and hashing use only leaderboardName, so two instances built for the
 * same name are interchangeable.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.c.LeaderboardAdapters
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardQuery_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.RecurringStateEntries
import com.netflix.nfgsdk.internal.graphql.data.selections.LeaderboardSelections
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as QueryType
import java.io.IOException

class LeaderboardInfoQuery(
  val leaderboardName: String
) : Query<LeaderboardInfoQuery.Data> {
  /**
   * Every instance returns the same constant, whatever its leaderboardName.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // The adapter is handed this instance and reads leaderboardName from it to fill the single
    // required ID variable.
    LeaderboardQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters)
  }

  /**
   * obj() wraps the generated object adapter so that one JSON object in the response becomes one
   * Data.
   */
  override fun adapter(): Adapter<Data> =
      LeaderboardAdapters.NgpLeaderboardAdapter.obj()

  /**
   * The root is named "data" and typed as the query type. Its children come from the
   * ngpLeaderboard selections, mirroring OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryType.compiledType()
  ).selections(
    selections = LeaderboardSelections.ngpLeaderboard
  ).build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LeaderboardInfoQuery) return false
    // For example, two queries for the same name compare equal and hash alike.
    if (leaderboardName != other.leaderboardName) return false
    return true
  }

  override
  fun hashCode(): Int {
    var result = leaderboardName.hashCode()
    return result
  }

  override fun toString(): String =
      "LeaderboardInfoQuery(leaderboardName=$leaderboardName)"

  /**
   * leaderboard is nullable because the document's ngpLeaderboard field carries no non-null
   * marker.
   */
  data class Data(
    val leaderboard: NgpLeaderboard?
  ) : Query.Data

  /**
   * leaderboardData stays null unless __typename matches the NGPLeaderboard inline fragment.
   */
  data class NgpLeaderboard(
    val __typename: String,
    val leaderboardData: LeaderboardData?
  )

  data class LeaderboardData(
    val name: String,
    val totalPlayerEntries: Int?,
    val recurringState: RecurringState?
  )

  /**
   * The fragment's nextStartDate and startDate are held in RecurringStateEntries rather than
   * copied here.
   */
  data class RecurringState(
    val __typename: String,
    val recurringStateFields: RecurringStateEntries
  )

  companion object {
    const val OPERATION_ID: String = "453e4072-362e-45b1-b7b8-c7096397ec21"

    /**
     * The getter rebuilds the string on each access. The escaped dollar signs keep the GraphQL
     * variable literal instead of triggering Kotlin interpolation.
     */
    val OPERATION_DOCUMENT: String
      get() = "query LeaderboardInfo(\$leaderboardName: ID!) { ngpLeaderboard(leaderboardName: \$leaderboardName) { __typename ... on NGPLeaderboard { name totalPlayerEntries recurringState { __typename ...recurringStateEntries } } } }  fragment recurringStateEntries on NGPLeaderboard_RecurringState { nextStartDate startDate }"

    const val OPERATION_NAME: String = "LeaderboardInfo"
  }
}
