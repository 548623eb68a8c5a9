package com.netflix.hawkins.consumer.component.ripple

import androidx.compose.ui.graphics.Color

import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.compose.toColor

/**
 * Resolves a color token for a theme and splits it into its fully opaque form and its alpha.
 */
internal class ThemedRipple(theme: Theme, colorToken: Token.ThemedColor) {
  private val color = colorToken.toColor(theme)
  /**
   * A token resolved at alpha 0.2 yields an opaque color plus alpha 0.2, used for focused and
   * pressed states.
   */
  val opaqueColor: Color = color.copy(alpha = 1f)
  val alpha: Float = color.alpha
}
