package com.netflix.hawkins.consumer.component.text

import com.netflix.hawkins.consumer.component.o.Variant
import kotlinx.collections.immutable.ImmutableList

/**
 * Sealed, so a when over PlainText and Links needs no else.
 */
sealed class HawkinsText {
  override fun toString() = this::class.java.simpleName

  /**
   * Plain text to be displayed.
   *
   * @param text The string to be displayed.
   */
  data class PlainText(val text: String) : HawkinsText()

  /**
   * Links to be displayed.
   *
   * @param type The type of the links.
   * @param links The list of links.
   */
  data class Links(
    val type: Variant,
    val links: ImmutableList<Link>,
  ) : HawkinsText() {
    /**
     * Equality includes onClick; links with distinct lambdas compare unequal.
     */
    data class Link(
      val text: String,
      val onClick: () -> Unit,
    )
  }
}
