/*
 * Internal holder of Dp values: horizontal spacing, icon-to-text gap, border radius, and top and
 * bottom spacing in small, unsuffixed and large variants.
 */
package com.netflix.hawkins.consumer.component.button

import androidx.compose.ui.unit.Dp

internal data class HawkinsButtonDimensions(
  val spaceHorizontal: Dp,
  val spaceTopSmall: Dp,
  val spaceBottomSmall: Dp,
  val spaceTop: Dp,
  val spaceBottom: Dp,
  val spaceTopLarge: Dp,
  val spaceBottomLarge: Dp,
  val spaceBetweenIconText: Dp,
  val borderRadius: Dp,
)
