/*
 * Describes, as Apollo compiled selections, which fields of an alert dialog a response must carry
 * so the runtime can read them. Three lists nest into one another: localizedString feeds the
 * title, message and action, and action feeds both action fields. An object initialises its
 * properties top to bottom, so each list must be declared before any list that uses it, or that
 * list would see null.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.AuthFailureError
import com.netflix.nfgsdk.internal.graphql.data.type.ErrorDetails
import com.netflix.nfgsdk.internal.graphql.data.type.StringType

/**
 * Selections of the alertFields fragment (on AlertDialog): title, message and the two action labels
 * as __typename plus the localizedStringFields fragment ([ValueFragment]), and errorCode.
 */
object AlertFieldsSelections {
  /**
   * LocalizedString is abstract, so __typename is selected, and ValueFragment's fields are read
   * only when the returned type is one of the nine listed concrete types.
   */
  private val localizedString: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = StringType.type.notNull()).build(),
    CompiledFragment.Builder(
      typeCondition = "LocalizedString",
      possibleTypes = listOf("CLCSLegacyMessagingCopy", "DlocNGPString", "DlocString", "GrowthLocalizedString",
          "LocalizedLocaleString", "NGPLocalizedString", "ObelixString", "OctoberSkyCountryName", "PulseLocalString")
    ).selections(ValueFragment.selections).build()
  )

  /**
   * dismissAction and secondaryAction share this list, so each action selects only its label.
   */
  private val action: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "label", type = ErrorDetails.type).selections(localizedString).build()
  )

  @JvmField
  val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "title", type = ErrorDetails.type).selections(localizedString).build(),
    CompiledField.Builder(name = "message", type = ErrorDetails.type).selections(localizedString).build(),
    CompiledField.Builder(name = "errorCode", type = StringType.type).build(),
    CompiledField.Builder(name = "dismissAction", type = AuthFailureError.type).selections(action).build(),
    CompiledField.Builder(name = "secondaryAction", type = AuthFailureError.type).selections(action).build()
  )
}
