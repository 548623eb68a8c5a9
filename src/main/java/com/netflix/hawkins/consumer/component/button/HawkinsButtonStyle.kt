package com.netflix.hawkins.consumer.component.button

import com.netflix.hawkins.consumer.tokens.components.ButtonTokens

/**
 * Type options for buttons.
 */
sealed class HawkinsButtonStyle {
  /**
   * Regular button with the provided [Button] theme.
   */
  data class Button(val theme: ButtonTokens.Button) : HawkinsButtonStyle()

  /**
   * [Button][HawkinsButtonStyle.Button] with a countdown.
   */
  data class ButtonCountdown(val theme: ButtonTokens.ButtonCountdown) : HawkinsButtonStyle()
}
