/*
 * Draws a one-dp line in a divider border color token chosen by emphasis and resolved against the
 * theme, which defaults to LocalTheme's current value. The outer Box carries the caller's modifier
 * and so sets the area. The inner Box is centered in that area and stretches along the chosen
 * orientation.
 */
package com.netflix.hawkins.consumer.component.d

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.netflix.hawkins.consumer.tokens.DesignToken
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.compose.LocalTheme
import com.netflix.hawkins.consumer.tokens.compose.resolveColor

@Composable
public fun Divider(
  modifier: Modifier = Modifier,
  orientation: Orientation = Orientation.Horizontal,
  emphasis: Emphasis = Emphasis.High,
  theme: Theme = LocalTheme.current,
) {
  val tokenEmphasis =
    when (emphasis) {
      Emphasis.High -> DesignToken.Color.DividerBorderHigh
      Emphasis.Low -> DesignToken.Color.DividerBorderLow
    }

  Box(modifier = modifier) {
    Box(
      modifier =
        Modifier.align(Alignment.Center).let {
          when (orientation) {
            Orientation.Horizontal -> it.fillMaxWidth().height(1.dp)
            Orientation.Vertical -> it.fillMaxHeight().width(1.dp)
          }
        }
          .background(
            resolveColor(tokenEmphasis, theme)
          )
    )
  }
}
