package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment
import com.netflix.nfgsdk.internal.graphql.data.type.SocialAction

/**
 * error and its alert are both nullable, so reading an alert takes two null checks.
 */
data class SignupFlowState(
  val flowKey: String,
  val mode: Mode,
  val error: Error?,
) : Fragment.Data {
  data class Error(
    val reason: SocialAction,
    val alert: Alert?,
  )

  data class Alert(
    val title: Title?,
    val message: Message?,
    val errorCode: String?,
    val dismissAction: DismissAction?,
    val secondaryAction: SecondaryAction?,
  )

  data class DismissAction(
    val label: Label?,
  )

  data class SecondaryAction(
    val label: Label1?,
  )

  data class Title(
    val __typename: String,
    val locValue: LocValue,
  )

  data class Label(
    val __typename: String,
    val locValue: LocValue,
  )

  /**
   * Same shape as Label but a distinct type, so the two never compare equal or substitute for each
   * other.
   */
  data class Label1(
    val __typename: String,
    val locValue: LocValue,
  )

  data class Message(
    val __typename: String,
    val locValue: LocValue,
  )

  data class Mode(
    val __typename: String,
    val modeFields: ModeFields,
  )
}
