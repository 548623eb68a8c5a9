package com.netflix.hawkins.consumer.component.iconstyle

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.netflix.hawkins.consumer.component.icon.HawkinsIconSize
import com.netflix.hawkins.consumer.tokens.DesignTokens

/**
 * Defines the size specifications for each size.
 *
 * @property [icon] The icon size used to render the icon.
 * @property [strokeWidth] The stroke width used at this size.
 * @property [token] The design token that stores the size information.
 */
public enum class SizeSpec(
  public val size: Int,
  public val width: Int,
  public val innerSize: Int,
  public val icon: HawkinsIconSize,
  public val strokeWidth: Dp,
  public val token: DesignTokens.SizeToken,
) {
  /**
   * Positional arguments follow the constructor: size, width, innerSize, icon, strokeWidth, token;
   * so Small has size 32 and innerSize 12.
   */
  Small(32, 5, 12, HawkinsIconSize.Small, 21.dp, DesignTokens.SizeToken.Small),
  Standard(40, 8, 16, HawkinsIconSize.Standard, 24.dp, DesignTokens.SizeToken.Standard),
}
