package com.netflix.hawkins.consumer.component.button

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Sizing options for buttons.
 */
enum class HawkinsButtonSize(val size: Dp) {
  /**
   * Small button size.
   */
  Small(16.dp),

  /**
   * Standard button size.
   */
  Standard(24.dp),

  /**
   * Large button size.
   */
  Large(36.dp)
}
