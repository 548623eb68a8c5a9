package com.netflix.hawkins.consumer.component.button

import androidx.compose.runtime.Composable
import com.netflix.hawkins.consumer.icons.HawkinsIcon

/**
 * Possible content elements for Buttons.
 */
sealed class HawkinsButtonContent {
  /**
   * Button with custom content.
   *
   * @param content The custom composable to display within the button.
   */
  class Custom(val content: @Composable () -> Unit) : HawkinsButtonContent()

  /**
   * Icon button.
   *
   * @param icon The icon to display within the button.
   */
  class Icon(val icon: HawkinsIcon) : HawkinsButtonContent()
}
