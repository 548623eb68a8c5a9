/*
 * Holds one consent entry from a GraphQL fragment: its key, whether it is required, whether it
 * starts checked, and an optional label wrapping localized text fields with their __typename.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment

data class StatefulSystemMetricsCollector(
  val consentKey: String,
  val required: Boolean,
  val label: Label?,
  val isPreChecked: Boolean,
) : Fragment.Data {
  data class Label(
    val __typename: String,
    val textFields: LocValue,
  )

  // Printed under the ConsentFields fragment name.
  override fun toString(): String =
    "ConsentFields(consentKey=$consentKey, required=$required, label=$label, isPreChecked=$isPreChecked)"
}
