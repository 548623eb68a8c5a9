/*
 * Defines the GetAggregatedStatValue GraphQL query, which asks for one aggregated stat by name.
 * The answer is a success carrying statDefinitionName and an int value, or one of two error types.
 * Apollo gets the id, document and name from this class, writes variables through
 * AggregatedStatNameSerializer and parses the response into Data with StatAdapter.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.AggregatedStatValueResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.AggregatedStatNameSerializer
import com.netflix.nfgsdk.internal.graphql.data.fragment.AggregatedStatOutcome
import com.netflix.nfgsdk.internal.graphql.data.selections.AggregatedStatSelections
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as QueryType

/**
 * aggregatedStatName fills the non-null $aggregatedStatName ID variable, so two queries for the
 * same stat compare equal.
 */
data class GetAggregatedStatValueQuery(
  val aggregatedStatName: String,
) : Query<GetAggregatedStatValueQuery.Data> {
  override fun id(): String = "b932979a-2515-41a3-a509-21aaa38e0c04"

  override fun document(): String = queryDocument()

  override fun name(): String = "GetAggregatedStatValue"

  /**
   * Hands the whole query to AggregatedStatNameSerializer; withKeys is not passed on.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withKeys: Boolean) {
    AggregatedStatNameSerializer.serialize(writer, this, customScalarAdapters)
  }

  /**
   * obj() wraps StatAdapter so that it reads the response's data object into Data.
   */
  override fun adapter(): Adapter<Data> = AggregatedStatValueResponseAdapter.StatAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type)
    .selections(AggregatedStatSelections.selections())
    .build()

  data class Data(
    val ngpStat_aggregatedStatValue: NgpStat_aggregatedStatValue?,
  ) : Query.Data

  /**
   * __typename gives the concrete outcome type, and AggregatedStatOutcome holds the success fields
   * or marks one of the two error types.
   */
  data class NgpStat_aggregatedStatValue(
    val __typename: String,
    val aggregatedStatOutcome: AggregatedStatOutcome,
  )

  companion object {
    /**
     * The dollar signs are escaped so that the variable reaches the document as
     * $aggregatedStatName and is not a Kotlin template.
     */
    fun queryDocument(): String = "query GetAggregatedStatValue(\$aggregatedStatName: ID!) { ngpStat_aggregatedStatValue(statDefinitionName: \$aggregatedStatName) { __typename ...aggregatedStatOutcome } }  fragment aggregatedStatOutcome on NGPStat_StatValueOutcome { __typename ... on NGPStat_StatValueSuccess { statDefinitionName aggregatedStatValueAsInt } ... on NGPStat_UnknownStatDefinitionError { __typename } ... on NGPStat_StatValueNotFoundError { __typename } }"
  }
}
