/*
 * Builds the compiled selection tree Apollo uses to read a signup flow state: flowKey, the current
 * mode and an optional error. The private lists nest bottom-up, from localized text through
 * action, alert and error to root, and selections() hands out root. An object initialises its
 * properties in declaration order, so each list must be declared after the lists it nests. Several
 * schema types are reached through import aliases, such as ParseError standing for AlertDialog.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.e.LocalizedValueFragment
import com.netflix.nfgsdk.internal.graphql.data.type.AcquisitionSignupError
import com.netflix.nfgsdk.internal.graphql.data.type.AuthFailureError as AlertDialogAction
import com.netflix.nfgsdk.internal.graphql.data.type.ErrorDetails as LocalizedString
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupMode
import com.netflix.nfgsdk.internal.graphql.data.type.ParseError as AlertDialog
import com.netflix.nfgsdk.internal.graphql.data.type.SocialAction as SignupErrorReason
import com.netflix.nfgsdk.internal.graphql.data.type.StringType

/**
 * Selections of the signupFlowState fragment on NGPSignupFlowState: flowKey, the mode with its
 * modeFields, and the error with its alert.
 */
object SignupFlowStateSelections {
  /**
   * LocalizedString is abstract, so __typename is selected, and LocalizedValueFragment's fields
   * apply only when the type is one of the nine listed concrete strings.
   */
  private val locValue: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = StringType.type.notNull()).build(),
    CompiledFragment.Builder(
      typeCondition = "LocalizedString",
      possibleTypes = listOf("CLCSLegacyMessagingCopy", "DlocNGPString", "DlocString", "GrowthLocalizedString", "LocalizedLocaleString", "NGPLocalizedString", "ObelixString", "OctoberSkyCountryName", "PulseLocalString")
    ).selections(selections = LocalizedValueFragment.selections).build()
  )

  /**
   * The fields from NGPSignupModeSelections apply to any of the six listed NGPSignupMode members,
   * and __typename tells the reader which member came back.
   */
  private val mode: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = StringType.type.notNull()).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPSignupMode",
      possibleTypes = listOf("NGPSignupAccountConfirmMode", "NGPSignupCopyLinkMode", "NGPSignupMembershipActiveMode", "NGPSignupOrderConfirmMode", "NGPSignupRegistrationMode", "NGPSignupReturningAccountMode")
    ).selections(selections = NGPSignupModeSelections.rootSelections).build()
  )

  /**
   * Each alert action selects only its localized label.
   */
  private val action: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "label", type = LocalizedString.type).selections(selections = locValue).build()
  )

  /**
   * Same shape as the alertFields fragment's selections, built here from locValue and action.
   */
  private val alert: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "title", type = LocalizedString.type).selections(selections = locValue).build(),
    CompiledField.Builder(name = "message", type = LocalizedString.type).selections(selections = locValue).build(),
    CompiledField.Builder(name = "errorCode", type = StringType.type).build(),
    CompiledField.Builder(name = "dismissAction", type = AlertDialogAction.type).selections(selections = action).build(),
    CompiledField.Builder(name = "secondaryAction", type = AlertDialogAction.type).selections(selections = action).build()
  )

  /**
   * reason is non-null whenever an error is present, while the alert may be null.
   */
  private val error: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "reason", type = SignupErrorReason.type().notNull()).build(),
    CompiledField.Builder(name = "alert", type = AlertDialog.type).selections(selections = alert).build()
  )

  /**
   * flowKey and mode are non-null, so a response missing either fails to parse; error is nullable.
   */
  private val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "flowKey", type = StringType.type.notNull()).build(),
    CompiledField.Builder(name = "mode", type = NGPSignupMode.type().notNull()).selections(selections = mode).build(),
    CompiledField.Builder(name = "error", type = AcquisitionSignupError.type).selections(selections = error).build()
  )

  /**
   * Returns the same list on every call; DataSelections nests it under its NGPSignupFlowState
   * fragment.
   */
  @JvmStatic
  fun selections(): List<CompiledSelection> = root
}
