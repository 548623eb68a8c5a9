/*
 * Selects an entities connection whose three arguments, entityCursor, cols and sectionVersion, are
 * each bound to an operation variable of the same name, so any operation including this list must
 * declare all three. The returned connection is read through __typename and an inline fragment on
 * PinotEntityConnection that carries the EntityConnectionFragment selections.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.CrashReporterConfig
import com.netflix.nfgsdk.internal.graphql.data.type.CrashReportingExtendedApi
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString

public object PinotEntityConnectionFields {
  /**
   * Only a connection whose __typename is PinotEntityConnection receives the nested fragment
   * fields; this list must precede selections because object properties initialize in source
   * order.
   */
  private val connectionFragmentFields: List<CompiledSelection> = buildList {
    add(CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build())
    add(CompiledFragment.Builder(
        typeCondition = "PinotEntityConnection",
        possibleTypes = listOf("PinotEntityConnection")
    ).selections(EntityConnectionFragment.selections()).build())
  }
  /**
   * The argument definitions come from CrashReportingExtendedApi.Companion, while the values are
   * variable references. Because the arguments are part of the field, a normalized cache stores
   * results for different cursors or column counts under different field keys.
   */
  @JvmStatic
  public val selections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "entities",
          type = CrashReporterConfig.type
      ).arguments(listOf(CompiledArgument.Builder(
          CrashReportingExtendedApi.Companion.entityCursorArgument()
      ).value(CompiledVariable("entityCursor")).build(), CompiledArgument.Builder(
          CrashReportingExtendedApi.Companion.colsArgument()
      ).value(CompiledVariable("cols")).build(), CompiledArgument.Builder(
          CrashReportingExtendedApi.Companion.sectionVersionArgument()
      ).value(CompiledVariable("sectionVersion")).build())).selections(connectionFragmentFields).build()
  )
}
