/*
 * Builds the selection set that describes a page section. Common fields such as ids, version,
 * logging data and the section treatment are always requested. Type-conditioned fragments then add
 * item selections that depend on the concrete section type reported in __typename. The treatment
 * has its own nested list with one fragment per treatment type. Both lists are built once at
 * object initialisation and are exposed through selections().
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.notNull
import com.apollographql.apollo.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.type.Achievement
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementDatabase
import com.netflix.nfgsdk.internal.graphql.data.type.Ids
import com.netflix.nfgsdk.internal.graphql.data.type.Numbers
import com.netflix.nfgsdk.internal.graphql.data.type.Scalars

public object SectionDetailsFragment {
  /**
   * Sub-selection for loggingData: a nullable trackId int and a feature string.
   */
  private val __loggingData: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "trackId",
      type = Numbers.int.type()
    ).build(),
    CompiledField.Builder(
      name = "feature",
      type = Scalars.string.type()
    ).build()
  )

  /**
   * Sub-selection for sectionTreatment. The fragment applied follows __typename. For example,
   * PinotMultiHeadlineSectionTreatment pulls in BannerFragment's selections, while an unlisted
   * treatment type yields only __typename.
   */
  private val __sectionTreatment: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = Scalars.string.type().notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PinotStandardSectionTreatment",
      possibleTypes = listOf(
        "PinotStandardSectionTreatment"
      )
    )
      .selections(com.netflix.nfgsdk.internal.graphql.data.fragment.e.IdFieldSelections.idSelections)
      .build(),
    CompiledFragment.Builder(
      typeCondition = "PinotMultiHeadlineSectionTreatment",
      possibleTypes = listOf(
        "PinotMultiHeadlineSectionTreatment"
      )
    )
      .selections(com.netflix.nfgsdk.internal.graphql.data.fragment.selections.BannerFragment.selections())
      .build(),
    CompiledFragment.Builder(
      typeCondition = "PinotBillboardSectionTreatment",
      possibleTypes = listOf(
        "PinotBillboardSectionTreatment"
      )
    )
      .selections(com.netflix.nfgsdk.internal.graphql.data.fragment.e.IdOnlyFieldSelections.idOnlySelections)
      .build()
  )

  /**
   * Base fields and per-type item selections for a section. id and sectionId are both non-null
   * ids. A section whose type has no fragment here, such as PinotNestedCarouselSection or
   * AB71816_PinotContainerSection, still gets the base fields but no item selections. This list
   * references __loggingData and __sectionTreatment, so it must stay below them.
   */
  private val __pinotBaseSection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = Scalars.string.type().notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = Ids.id.type().notNull()
    ).build(),
    CompiledField.Builder(
      name = "sectionId",
      type = Ids.id.type().notNull()
    ).build(),
    CompiledField.Builder(
      name = "version",
      type = Scalars.string.type()
    ).build(),
    CompiledField.Builder(
      name = "loggingData",
      type = Achievement.data.type()
    )
      .selections(__loggingData)
      .build(),
    CompiledField.Builder(
      name = "displayString",
      type = Scalars.string.type()
    ).build(),
    CompiledField.Builder(
      name = "sectionTreatment",
      type = AchievementDatabase.sectionTreatment.type()
    )
      .selections(__sectionTreatment)
      .build(),
    CompiledFragment.Builder(
      typeCondition = "PinotZeroItemsSection",
      possibleTypes = listOf(
        "PinotZeroItemsSection"
      )
    )
      .selections(com.netflix.nfgsdk.internal.graphql.data.fragment.selections.EntityIdFields.selections)
      .build(),
    CompiledFragment.Builder(
      typeCondition = "PinotSingleItemSection",
      possibleTypes = listOf(
        "PinotSingleItemSection"
      )
    )
      .selections(com.netflix.nfgsdk.internal.graphql.data.fragment.selections.EntitySelections.selections())
      .build(),
    CompiledFragment.Builder(
      typeCondition = "PinotCarouselSection",
      possibleTypes = listOf(
        "PinotCarouselSection"
      )
    )
      .selections(com.netflix.nfgsdk.internal.graphql.data.fragment.selections.EntitiesFragment.selections())
      .build(),
    CompiledFragment.Builder(
      typeCondition = "PinotGallerySection",
      possibleTypes = listOf(
        "PinotGallerySection"
      )
    )
      .selections(com.netflix.nfgsdk.internal.graphql.data.fragment.e.EntitiesSelections.selections)
      .build(),
    CompiledFragment.Builder(
      typeCondition = "PinotListSection",
      possibleTypes = listOf(
        "PinotListSection"
      )
    )
      .selections(com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PinotEntityConnectionFields.selections)
      .build()
  )

  /**
   * Returns the shared list. SectionFragment embeds it under its PinotBaseSection fragment.
   */
  @JvmStatic
  public fun selections(): List<CompiledSelection> = __pinotBaseSection
}
