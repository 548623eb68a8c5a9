/*
 * Draws a string as underlined link text whose colour and typography come from theme tokens,
 * chosen by variant and by press state. When clickable, one remembered interaction source feeds
 * both the click modifier and the pressed flag, so a press swaps in the pressed colour and
 * typography. When not clickable, the text takes the disabled colour token and has no click
 * handling.
 */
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
import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import com.netflix.hawkins.consumer.tokens.compose.LocalTheme
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import com.netflix.hawkins.consumer.tokens.compose.textStyleOf

// Colour token used for the link text while it is not pressed.
fun Variant.token(): CompositeMetrics.ColorToken = when (this) {
    Variant.Primary -> CompositeMetrics.ColorToken.TextLinkForegroundPrimary
    Variant.Secondary -> CompositeMetrics.ColorToken.TextLinkForegroundSecondary
}

/**
 * The theme defaults to LocalTheme.current, read at the call site during composition, so each
 * caller gets the nearest provided theme unless it passes one.
 */
@Composable
public fun MetricText(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    theme: Theme = LocalTheme.current,
    variant: Variant = Variant.Primary,
    clickable: Boolean = true,
) {
    // Remembered so the same source survives recomposition; the clickable modifier emits press
    // interactions into it, and collectIsPressedAsState turns them into isPressed, recomposing on
    // each change.
    val source = remember { MutableInteractionSource() }
    val isPressed by source.collectIsPressedAsState()
    // Pressed-colour token for each variant, used only in the clickable branch while isPressed is
    // true.
    val baseTextColor = when (variant) {
        Variant.Primary -> CompositeMetrics.ColorToken.TextLinkForegroundPrimaryPressed
        Variant.Secondary -> CompositeMetrics.ColorToken.TextLinkForegroundSecondaryPressed
    }
    // Disabled-colour token for each variant, used only when clickable is false.
    val defaultTextColor = when (variant) {
        Variant.Primary -> CompositeMetrics.ColorToken.TextLinkForegroundPrimaryDisabled
        Variant.Secondary -> CompositeMetrics.ColorToken.TextLinkForegroundSecondaryDisabled
    }

    // The non-clickable branch ignores this choice and always uses the pressed typography.
    val textStyle = if (isPressed) CompositeMetrics.Typography.TextLinkTextPressed.textStyleOf() else CompositeMetrics.Typography.TextLinkText.textStyleOf()
    if (clickable) {
        // With the indication set to null there is no ripple, so the colour and typography swap is
        // the only press feedback. The text also serves as the accessibility click label, with the
        // Button role.
        Text(
            text = text,
            color = if (isPressed) resolveColor(
                baseTextColor,
                theme
            ) else resolveColor(variant.token(), theme),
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
        // With no clickable modifier, the source never sees a press, so this text keeps the
        // disabled colour.
        Text(
            text = text,
            color = resolveColor(defaultTextColor, theme),
            style = CompositeMetrics.Typography.TextLinkTextPressed.textStyleOf().copy(
                textDecoration = TextDecoration.Underline
            ),
            modifier = modifier,
        )
    }
}
