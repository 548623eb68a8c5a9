package com.netflix.hawkins.consumer.component.button

import com.netflix.hawkins.consumer.tokens.button.ButtonTokens

/**
 * Type options for buttons.
 */
sealed class HawkinsButtonStyle {
  /**
   * Regular button with the provided [Button] theme.
   */
  data class Button(val theme: ButtonTokens.ButtonTheme) : HawkinsButtonStyle()

  /**
   * [Button][HawkinsButtonStyle.Button] with a countdown.
   */
  data class ButtonCountdown(val theme: ButtonTokens.ButtonCountdownTheme) : HawkinsButtonStyle()
}
