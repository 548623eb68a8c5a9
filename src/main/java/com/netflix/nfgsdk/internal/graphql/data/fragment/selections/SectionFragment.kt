/*
 * Selects the fields of one section edge: a non-null id and cursor, plus a node that is read
 * through SectionDetailsFragment when its type is one of the listed PinotBaseSection
 * implementations.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.notNull
import com.apollographql.apollo.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.type.Ids
import com.netflix.nfgsdk.internal.graphql.data.type.Nodes
import com.netflix.nfgsdk.internal.graphql.data.type.Scalars

public object SectionFragment {
  /**
   * Node selections. A node whose __typename is outside the seven possibleTypes returns only
   * __typename, and none of the section details.
   */
  private val __pinotBaseSection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = Scalars.string.type().notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PinotBaseSection",
      possibleTypes = listOf(
        "AB71816_PinotContainerSection",
        "PinotCarouselSection",
        "PinotGallerySection",
        "PinotListSection",
        "PinotNestedCarouselSection",
        "PinotSingleItemSection",
        "PinotZeroItemsSection"
      )
    )
      .selections(com.netflix.nfgsdk.internal.graphql.data.fragment.selections.SectionDetailsFragment.selections())
      .build()
  )

  /**
   * Edge fields. cursor is non-null, while node is nullable, so an edge may carry an id and a
   * cursor with no section.
   */
  private val __sections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = Ids.id.type().notNull()
    ).build(),
    CompiledField.Builder(
      name = "cursor",
      type = Scalars.string.type().notNull()
    ).build(),
    CompiledField.Builder(
      name = "node",
      type = Nodes.node.type()
    )
      .selections(__pinotBaseSection)
      .build()
  )

  /**
   * Returns the edge selection list built at initialisation.
   */
  @JvmStatic
  public fun selections(): List<CompiledSelection> = __sections
}
