package com.netflix.hawkins.consumer.component.circularprogress

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.Dp

import com.netflix.hawkins.consumer.tokens.DesignTokens
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.themed.ColorResolver
import com.netflix.hawkins.consumer.tokens.themed.ThemeLocals

/**
 * Displays a circular progress indicator colored according to [metric]. In inspection mode a fixed progress is
 * shown instead of the indeterminate animation.
 *
 * @param [modifier] The Modifier to be applied to this progress indicator.
 * @param [theme] The theme that the progress indicator should render against.
 * @param [metric] The style used to pick the indicator color.
 * @param [strokeWidth] The stroke width of the progress indicator.
 */
@Composable
public fun MetricProgressIndicator(
  modifier: Modifier = Modifier,
  theme: Theme = ThemeLocals.localTheme().current,
  metric: ProgressStyle = ProgressStyle.Brand,
  strokeWidth: Dp = ProgressIndicatorDefaults.CircularStrokeWidth,
) {
  // As an expression, this when must cover every ProgressStyle, so any new style needs its own
  // token branch here.
  val color = remember(metric, theme) {
    when (metric) {
      ProgressStyle.Brand ->
        ColorResolver.resolve(
          DesignTokens.ColorToken.ProgressBrand,
          theme,
        )
      ProgressStyle.Standard ->
        ColorResolver.resolve(
          DesignTokens.ColorToken.ProgressStandard,
          theme,
        )
    }
  }
  // Previews cannot run the indeterminate animation, so a determinate indicator at 0.75 draws
  // three quarters of the ring.
  if (LocalInspectionMode.current) {
    // Shows the resolved color and stroke width in a static render.
    CircularProgressIndicator(
      0.75f,
      modifier,
      color,
      strokeWidth,
    )
  } else {
    // The overload without a progress value animates indefinitely.
    CircularProgressIndicator(modifier, color, strokeWidth)
  }
}
