package com.netflix.hawkins.consumer.component.o

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextDecoration

import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.resolve.LocalTheme
import com.netflix.hawkins.consumer.tokens.resolve.textColorCombination
import com.netflix.hawkins.consumer.tokens.resolve.typographyStyle

// Colour token used for the link text while it is not pressed.
fun Variant.token(): Token.Color = when (this) {
    Variant.Primary -> Token.Color.textPrimary
    Variant.Secondary -> Token.Color.textSecondary
}

@Composable
public fun MetricText(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    theme: Theme = LocalTheme.current,
    variant: Variant = Variant.Primary,
    clickable: Boolean = true,
) {
    // Remembered so one source survives recomposition; clickable reports presses into it, and
    // isPressed reads them.
    val source = remember { MutableInteractionSource() }
    val isPressed by source.collectIsPressedAsState()
    // Colour while pressed; unpressed clickable text uses variant.token() instead.
    val baseTextColor = when (variant) {
        Variant.Primary -> Token.Color.primaryStartToken
        Variant.Secondary -> Token.Color.secondaryStartToken
    }
    // Used only when clickable is false.
    val defaultTextColor = when (variant) {
        Variant.Primary -> Token.Color.primaryEndToken
        Variant.Secondary -> Token.Color.secondaryEndToken
    }

    // Pressing switches to the emphasized weight; only the clickable branch reads this.
    val textStyle = if (isPressed) typographyStyle(Token.Typography.LinkEmphasized) else typographyStyle(Token.Typography.LinkRegular)
    if (clickable) {
        // No ripple (indication = null), so press feedback is only the colour and weight change.
        // The link text also serves as the click label.
        Text(
            text = text,
            color = if (isPressed) textColorCombination(
                baseTextColor,
                theme
            ) else textColorCombination(variant.token(), theme),
            style = textStyle.copy(
                textDecoration = TextDecoration.Underline
            ),
            modifier = modifier.clickable(
                interactionSource = source,
                indication = null,
                onClickLabel = text,
                role = Role.Button,
                onClick = onClick
            ),
        )
    } else {
        // Without clickable there is no press, so the style stays emphasized and underlined.
        Text(
            text = text,
            color = textColorCombination(defaultTextColor, theme),
            style = typographyStyle(Token.Typography.LinkEmphasized).copy(
                textDecoration = TextDecoration.Underline
            ),
            modifier = modifier,
        )
    }
}
