/*
 * Describes for Apollo a stat value result that can be one of three types, chosen at runtime by
 * __typename. Only NGPStat_StatValueSuccess carries data: a required statDefinitionName ID and a
 * required aggregatedStatValueAsInt. The two error types select nothing beyond __typename. init
 * builds the three per-type lists before the root list that holds the type-conditioned fragments.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.IdType as GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.IntScalar as GraphQLInt
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString

/** Compiled selections for a stat value result, one fragment per possible result type. */
object StatValueFragment {
  private val valueFields: List<CompiledSelection>

  private val unknownStatFields: List<CompiledSelection>

  private val notFoundFields: List<CompiledSelection>

  private val metricSelections: List<CompiledSelection>

  init {
    // Both success fields are non-null, so a success result must carry the stat name and its
    // integer aggregate.
    valueFields = listOf(
      CompiledField.Builder(
        name = "statDefinitionName",
        type = GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "aggregatedStatValueAsInt",
        type = GraphQLInt.type.notNull()
      ).build()
    )
    // Each error list holds only __typename, so a caller tells which error occurred from the type
    // name alone.
    unknownStatFields = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build()
    )
    notFoundFields = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build()
    )
    // Each fragment lists exactly one possible type, so at most one matches a given result; a
    // __typename outside all three gets only __typename.
    metricSelections = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "NGPStat_StatValueSuccess",
        possibleTypes = listOf("NGPStat_StatValueSuccess")
      ).selections(StatValueFragment.valueFields).build(),
      CompiledFragment.Builder(
        typeCondition = "NGPStat_UnknownStatDefinitionError",
        possibleTypes = listOf("NGPStat_UnknownStatDefinitionError")
      ).selections(StatValueFragment.unknownStatFields).build(),
      CompiledFragment.Builder(
        typeCondition = "NGPStat_StatValueNotFoundError",
        possibleTypes = listOf("NGPStat_StatValueNotFoundError")
      ).selections(StatValueFragment.notFoundFields).build()
    )
  }

  @JvmStatic
  public fun selections(): List<CompiledSelection> = StatValueFragment.metricSelections
}
