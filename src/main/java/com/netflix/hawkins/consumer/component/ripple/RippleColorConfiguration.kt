package com.netflix.hawkins.consumer.component.ripple

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.RippleConfiguration

/**
 * Builds a ripple configuration from the opaque color of [metric], using its alpha for focused and pressed states.
 */
internal fun rippleConfiguration(metric: RippleColor) = RippleConfiguration(
  color = metric.color,
  rippleAlpha = RippleAlpha(
    hoveredAlpha = 0.08f,
    focusedAlpha = metric.alpha,
    pressedAlpha = metric.alpha,
    draggedAlpha = 0.16f,
  ),
)
