package com.netflix.hawkins.consumer.component.ripple

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.RippleConfiguration

/**
 * Builds a ripple configuration from the opaque color of [ripple], using its alpha for focused and pressed states.
 */
internal fun rippleConfiguration(ripple: ThemedRipple) = RippleConfiguration(
  color = ripple.opaqueColor,
  rippleAlpha = RippleAlpha(
    hoveredAlpha = 0.08f,
    focusedAlpha = ripple.alpha,
    pressedAlpha = ripple.alpha,
    draggedAlpha = 0.16f,
  ),
)
