/*
 * Selects a nullable entities field whose arguments are bound to operation variables. The returned
 * connection is read through EntityConnectionFragment when its type name is PinotEntityConnection.
 * connectionSelections is built first and nested under entities, and selections exposes the
 * finished list.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.e

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.CrashReporterConfig
import com.netflix.nfgsdk.internal.graphql.data.type.ErrorCodesGuestMode
import com.netflix.nfgsdk.internal.graphql.data.type.StringType

public object EntitiesSelections {
  /**
   * __typename travels with the fragment so the parser can tell whether the connection is a
   * PinotEntityConnection. That is the only possible type, so any other type name yields just
   * __typename.
   */
  private val connectionSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringType.type.notNull()
    )
        .build(),
    CompiledFragment.Builder(
      typeCondition = "PinotEntityConnection",
      possibleTypes = listOf("PinotEntityConnection")
    )
        .selections(com.netflix.nfgsdk.internal.graphql.data.fragment.selections.EntityConnectionFragment.selections())
        .build()
  )

  /**
   * None of the three argument values is fixed here. Each is read at execution time from the
   * operation variable named in its CompiledVariable, so any operation using these selections must
   * define entityCursor, cols and sectionVersion.
   */
  private val entitiesSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "entities",
      type = CrashReporterConfig.type
    )
        .arguments(listOf(
          CompiledArgument.Builder(
            ErrorCodesGuestMode.after()
          )
              .value(CompiledVariable("entityCursor"))
              .build(),
          CompiledArgument.Builder(
            ErrorCodesGuestMode.first()
          )
              .value(CompiledVariable("cols"))
              .build(),
          CompiledArgument.Builder(
            ErrorCodesGuestMode.sectionVersion()
          )
              .value(CompiledVariable("sectionVersion"))
              .build()
        ))
        .selections(connectionSelections)
        .build()
  )

  public val selections: List<CompiledSelection>
    get() = entitiesSelections
}
