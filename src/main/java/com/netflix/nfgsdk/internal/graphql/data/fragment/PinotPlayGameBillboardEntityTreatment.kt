/*
 * Holds a billboard treatment's optional display text, logging data and button list as an Apollo
 * fragment payload. Each Button pairs __typename with a required PinotButton, and LoggingData
 * wraps an optional impression token; all three classes compare and hash by value.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment

class PinotPlayGameBillboardEntityTreatment(
  val displayString: String?,
  val loggingData: LoggingData?,
  val buttons: List<Button>?
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PinotPlayGameBillboardEntityTreatment) return false
    if (displayString != other.displayString) return false
    if (loggingData != other.loggingData) return false
    // List equality is element-wise and ordered, using Button.equals, so the same buttons in a
    // different order make two treatments unequal.
    if (buttons != other.buttons) return false
    return true
  }

  /**
   * Every field is nullable, so an all-null treatment hashes to 0; a null buttons list hashes to 0
   * while an empty list hashes to 1, and the two are unequal.
   */
  override fun hashCode(): Int {
    var result = displayString?.hashCode() ?: 0
    result = 31 * result + (loggingData?.hashCode() ?: 0)
    result = 31 * result + (buttons?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "PinotPlayGameBillboardEntityTreatment(displayString=$displayString, loggingData=$loggingData, buttons=$buttons)"

  class Button(
    val __typename: String,
    val pinotButton: PinotButton
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Button) return false
      if (__typename != other.__typename) return false
      if (pinotButton != other.pinotButton) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + pinotButton.hashCode()
      return result
    }

    override fun toString(): String = "Button(__typename=$__typename, pinotButton=$pinotButton)"
  }

  class LoggingData(val impressionToken: String?) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LoggingData) return false
      if (impressionToken != other.impressionToken) return false
      return true
    }

    override fun hashCode(): Int = impressionToken?.hashCode() ?: 0

    override fun toString(): String = "LoggingData(impressionToken=$impressionToken)"
  }
}
