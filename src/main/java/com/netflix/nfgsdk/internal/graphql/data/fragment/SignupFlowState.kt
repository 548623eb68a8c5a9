/*
 * Holds the parsed data of a GraphQL signup-flow fragment: a flow key, a mode, and an optional
 * error. Each piece of display text (the alert's title and message, and each action's label) wraps
 * localized text fields together with its GraphQL __typename. Most nested parts are nullable, so
 * consumers must handle missing alerts, texts and labels.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment
import com.netflix.nfgsdk.internal.graphql.data.type.SocialAction

data class SignupFlowState(
  val flowKey: String,
  val mode: Mode,
  val error: ReasonAlert?,
) : Fragment.Data {
  /**
   * The reason is always present even when the alert is null, so an error may carry a reason with
   * nothing to display.
   */
  data class ReasonAlert(
    val reason: SocialAction,
    val alert: Alert?,
  )

  data class Alert(
    val title: Title?,
    val message: Text?,
    val errorCode: String?,
    val dismissAction: DismissAction?,
    val secondaryAction: SecondaryAction?,
  )

  data class DismissAction(
    val label: DismissActionLabel?,
  )

  data class SecondaryAction(
    val label: SecondaryActionLabel?,
  )

  data class Title(
    val __typename: String,
    val textFields: LocValue,
  )

  data class DismissActionLabel(
    val __typename: String,
    val textFields: LocValue,
  )

  /**
   * Same shape as DismissActionLabel but a distinct type, so the two never compare equal or substitute for each
   * other.
   */
  data class SecondaryActionLabel(
    val __typename: String,
    val textFields: LocValue,
  )

  data class Text(
    val __typename: String,
    val textFields: LocValue,
  )

  data class Mode(
    val __typename: String,
    val modeFields: ModeFields,
  )
}
