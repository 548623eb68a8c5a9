/*
 * Holds the parsed result of an alert fragment: an optional title, message, error code and two
 * optional actions. Each piece of text pairs its __typename with the shared LocalizedStringFields
 * fragment data.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment

public data class AlertFields(
  public val title: Title?,
  public val message: Message?,
  public val errorCode: String?,
  public val dismissAction: DismissAction?,
  public val secondaryAction: SecondaryAction?,
) : Fragment.Data {
  public data class Title(
    public val __typename: String,
    public val localizedStringFields: LocalizedStringFields,
  )

  public data class Message(
    public val __typename: String,
    public val localizedStringFields: LocalizedStringFields,
  )

  public data class DismissAction(
    public val label: Label?,
  )

  public data class Label(
    public val __typename: String,
    public val localizedStringFields: LocalizedStringFields,
  )

  /**
   * Label1 has the same shape as Label but is a separate class, so each action field keeps its own
   * label type.
   */
  public data class SecondaryAction(
    public val label: Label1?,
  )

  public data class Label1(
    public val __typename: String,
    public val localizedStringFields: LocalizedStringFields,
  )
}
