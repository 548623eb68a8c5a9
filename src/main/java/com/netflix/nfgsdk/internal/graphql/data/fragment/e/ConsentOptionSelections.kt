/*
 * Describes, as Apollo compiled selections, what is read from a consent option: a non-null
 * consentKey string, non-null required and isPreChecked booleans, and a nullable label. The
 * label's subfields come from LocalizedValueFragment, and they apply only when the label's runtime
 * type is one of the types listed for LocalizedString. The label list is built first and then
 * nested into the consent list, which callers read through selections.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.e

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.BooleanType
import com.netflix.nfgsdk.internal.graphql.data.type.ErrorDetails
import com.netflix.nfgsdk.internal.graphql.data.type.StringType

public object ConsentOptionSelections {
  /**
   * __typename is requested so the parser can compare it with possibleTypes. A label whose type
   * name is not in that list gets only __typename and no localized value.
   */
  private val labelSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringType.type.notNull()
    )
        .build(),
    CompiledFragment.Builder(
      typeCondition = "LocalizedString",
      possibleTypes = listOf("CLCSLegacyMessagingCopy", "DlocNGPString", "DlocString",
          "GrowthLocalizedString", "LocalizedLocaleString", "NGPLocalizedString", "ObelixString",
          "OctoberSkyCountryName", "PulseLocalString")
    )
        .selections(LocalizedValueFragment.selections)
        .build()
  )

  /**
   * Declared after labelSelections because this initializer reads that list, and object properties
   * are initialized top to bottom.
   */
  private val consentSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "consentKey",
      type = StringType.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "required",
      type = BooleanType.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "label",
      type = ErrorDetails.type
    )
        .selections(labelSelections)
        .build(),
    CompiledField.Builder(
      name = "isPreChecked",
      type = BooleanType.type.notNull()
    )
        .build()
  )

  public val selections: List<CompiledSelection>
    get() = consentSelections
}
