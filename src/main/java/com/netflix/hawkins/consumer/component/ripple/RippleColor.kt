package com.netflix.hawkins.consumer.component.ripple

import androidx.compose.ui.graphics.Color

/**
 * Splits a color into its fully opaque form and its alpha.
 */
internal class RippleColor(baseColor: Color) {
  /**
   * Alpha is dropped here and reapplied as the focused and pressed ripple alpha.
   */
  val color: Color = baseColor.copy(alpha = 1f)
  val alpha: Float = baseColor.alpha
}
