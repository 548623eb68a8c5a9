/*
 * Builds the compiled Apollo selection tree for the ngpStat_submitStatValuesAsInts mutation. The
 * root field binds the argument defined by Mutation.statsArrayArgument to the operation variable
 * statsArray. It returns a non-null list of non-null outcome objects, and each item is read
 * through innerSelections.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.e.skipPast
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as Mutation
import com.netflix.nfgsdk.internal.graphql.data.type.SessionCanceled as SubmitStatValueAsIntOutcome

/**
 * Compiled selections for the ngpStat_submitStatValuesAsInts mutation.
 */
object SubmitStatValuesAsIntsSelections {
  /**
   * Each list item gets __typename along with a fragment whose fields, from skipPast.getMetric(),
   * apply only when the item's concrete type is one of the three listed.
   */
  private val innerSelections: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
  ).build(),
      CompiledFragment.Builder(
          typeCondition = "NGPStat_SubmitStatValueAsIntOutcome",
          possibleTypes = listOf("NGPStat_SubmitStatValueAsIntSuccess",
              "NGPStat_UnknownStatDefinitionError", "NGPStat_ArchivedStatDefinitionError")
      ).selections(
          skipPast.getMetric()
      ).build())

  /**
   * Declared after innerSelections because object properties initialise in source order, so
   * innerSelections must already be set when this list is built.
   */
  @JvmStatic
  val rootSelections: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "ngpStat_submitStatValuesAsInts",
      type = SubmitStatValueAsIntOutcome.type.notNull().list().notNull()
  ).arguments(listOf(
      CompiledArgument.Builder(Mutation.statsArrayArgument)
          .value(CompiledVariable("statsArray"))
          .build())
  ).selections(innerSelections).build())
}
