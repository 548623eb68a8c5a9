/*
 * Describes for Apollo a section's entities field, passing the entityCursor, cols and
 * sectionVersion operation variables as its three arguments. The field selects __typename and,
 * only when the type is PinotEntityConnection, the connection fields taken from
 * EntityConnectionFragment. Because of that, running this object's init also triggers that
 * object's initialization.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.CrashReporterConfig as EntityConnection
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.PinotEntityCollectionSection as Section

/** Compiled selections for the entities field, fed by the entityCursor, cols and sectionVersion variables. */
object EntitiesFragment {
  private val entitiesSelections: List<CompiledSelection>

  private val entitiesFields: List<CompiledSelection>

  init {
    // __typename comes first so that the response's concrete type decides whether the fragment
    // applies; any other type yields only __typename.
    entitiesSelections = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "PinotEntityConnection",
        possibleTypes = listOf("PinotEntityConnection")
      ).selections(
        EntityConnectionFragment.selections()
      ).build()
    )
    // The arguments are variable references resolved when the operation runs, so any operation
    // using this fragment must define all three variables.
    entitiesFields = listOf(CompiledField.Builder(
        name = "entities",
        type = EntityConnection.type
      ).arguments(listOf(
          CompiledArgument.Builder(Section.cursorArgument)
            .value(CompiledVariable("entityCursor")).build(),
          CompiledArgument.Builder(Section.colsArgument)
            .value(CompiledVariable("cols")).build(),
          CompiledArgument.Builder(Section.sectionVersionArgument)
            .value(CompiledVariable("sectionVersion")).build()
      )).selections(EntitiesFragment.entitiesSelections).build())
  }

  @JvmStatic
  public fun selections(): List<CompiledSelection> = EntitiesFragment.entitiesFields
}
