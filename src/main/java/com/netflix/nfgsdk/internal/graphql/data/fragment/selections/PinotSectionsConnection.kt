/*
 * Builds the selections for a section-list page. First comes "__typename" with a
 * "PinotSectionListPage" fragment for the page-level tracking fields. Then comes a "sections"
 * connection driven by three operation variables. The connection returns "totalCount", a list of
 * edges read through a "PinotSectionEdge" fragment, and a "pageInfo" with cursors and paging
 * flags. SectionFragment.selections is called as a function, once, when edgeSelections
 * initializes. Every list must be declared above the list that uses it, because object
 * initializers run in textual order.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.BooleanType as GraphQLBoolean
import com.netflix.nfgsdk.internal.graphql.data.type.IntScalar as GraphQLInt
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.RenderNavigationLevel as PageInfo
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementsApi as PinotSectionConnection
import com.netflix.nfgsdk.internal.graphql.data.type.SectionEdgeType as PinotSectionEdge
import com.netflix.nfgsdk.internal.graphql.data.type.PinotSectionListPageDefinitions as PinotSectionListPage

internal object PinotSectionsConnection {
  /**
   * The edge fragment matches only "PinotSectionEdge". The fragment's fields come from
   * SectionFragment, so the shape of each section is defined there.
   */
  private val edgeSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(
      typeCondition = "PinotSectionEdge",
      possibleTypes = listOf("PinotSectionEdge")
    ).selections(
      SectionFragment.selections()
    ).build()
  )

  /**
   * Both cursors are nullable strings, while "hasNextPage" and "hasPreviousPage" are non-null
   * booleans.
   */
  private val pageInfoSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("startCursor", GraphQLString.type).build(),
    CompiledField.Builder("endCursor", GraphQLString.type).build(),
    CompiledField.Builder("hasNextPage", GraphQLBoolean.type.notNull()).build(),
    CompiledField.Builder("hasPreviousPage", GraphQLBoolean.type.notNull()).build()
  )

  /**
   * "edges" is notNull().list() with no outer notNull, so the list itself may be null but any
   * element in it may not. For example, null and [edge] fit the declared type, but [edge, null]
   * does not. "totalCount" is always declared non-null.
   */
  private val connectionFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("totalCount", GraphQLInt.type.notNull()).build(),
    CompiledField.Builder("edges", PinotSectionEdge.type.notNull().list()).selections(
      edgeSelections
    ).build(),
    CompiledField.Builder("pageInfo", PageInfo.type.notNull()).selections(
      pageInfoSelections
    ).build()
  )

  // Page fields plus one page of its sections, paged by the "rowCursor", "rows" and "pageVersion" variables.
  public val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(
      typeCondition = "PinotSectionListPage",
      possibleTypes = listOf("AB71816_PinotDefaultDetailsPage", "CREX_PinotConversationalQuerySearchPage",
          "PinotDefaultBrowsePage", "PinotDefaultEntitySearchPage", "PinotDefaultGamesSdkHomePage",
          "PinotDefaultGamesSdkPage", "PinotDefaultHomePage", "PinotDefaultKidsHubHomePage",
          "PinotDefaultMobileFeedsPage", "PinotDefaultPostPlayPage", "PinotDefaultPreQuerySearchPage",
          "PinotDefaultQuerySearchPage", "PinotDetDefaultPreAppPage", "PinotMessagingDefaultPage",
          "PinotPausedPlaybackAdPage")
    ).selections(
      PinotGamesSdkPageTrackingFields.selections
    ).build(),
    CompiledField.Builder("sections", PinotSectionConnection.type).arguments(
      listOf(
        CompiledArgument.Builder(PinotSectionListPage.rowCursorArgument).value(CompiledVariable("rowCursor")).build(),
        CompiledArgument.Builder(PinotSectionListPage.rowsArgument).value(CompiledVariable("rows")).build(),
        CompiledArgument.Builder(PinotSectionListPage.pageVersionArgument).value(CompiledVariable("pageVersion")).build()
      )
    ).selections(
      connectionFields
    ).build()
  )
}
