package com.netflix.hawkins.consumer.component.ripple

import androidx.compose.ui.graphics.Color

import com.netflix.hawkins.consumer.tokens.DesignTokens
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.themed.ColorResolver

/**
 * Resolves a color token for a theme and splits it into its fully opaque form and its alpha.
 */
internal class ThemedRipple(theme: Theme, colorToken: DesignTokens.ColorToken) {
  private val color = ColorResolver.resolve(colorToken, theme)
  /**
   * A token resolved at alpha 0.2 yields an opaque color plus alpha 0.2, used for focused and
   * pressed states.
   */
  val opaqueColor: Color = color.copy(alpha = 1f)
  val alpha: Float = color.alpha
}
