package com.netflix.hawkins.consumer.component.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.icon.HawkinsIconSize
import com.netflix.hawkins.consumer.component.icon.HawkinsIconView
import com.netflix.hawkins.consumer.component.ripple.RippleStyle
import com.netflix.hawkins.consumer.component.ripple.rippleConfiguration
import com.netflix.hawkins.consumer.component.spinner.HawkinsSpinner
import com.netflix.hawkins.consumer.component.spinner.HawkinsSpinnerVariant
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.ColorMode
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.theme.ComponentTokenDefaults
import com.netflix.hawkins.consumer.tokens.theme.ComponentTokens
import com.netflix.hawkins.consumer.tokens.theme.LocalColorMode
import com.netflix.hawkins.consumer.tokens.theme.LocalTheme
import com.netflix.hawkins.consumer.tokens.theme.resolveText

@Composable
fun HawkinsButton(
    type: HawkinsButtonType,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    tokens: ComponentTokens.Button = ComponentTokenDefaults.button(),
    size: HawkinsButtonSize = HawkinsButtonSize.Standard,
    enabled: Boolean = true,
    loading: Boolean = false,
) {
    // The two nulls are the leading and trailing assets, so this overload never shows icons.
    HawkinsButtonWithAssets(type, text, onClick, modifier, tokens, size, null, null, enabled, loading)
}

@Composable
private fun HawkinsButtonWithAssets(
    type: HawkinsButtonType,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    tokens: ComponentTokens.Button = ComponentTokenDefaults.button(),
    size: HawkinsButtonSize = HawkinsButtonSize.Standard,
    leading: HawkinsButtonAsset? = null,
    trailing: HawkinsButtonAsset? = null,
    enabled: Boolean = true,
    loading: Boolean = false,
) {
    val colors: ButtonColors
    val rippleStyle: RippleStyle
    // Each branch assigns both colours and ripple exactly once. Adding a button type requires a
    // new branch here.
    when (type) {
        HawkinsButtonType.Primary -> {
            // The ripple colour comes from the same type's tokens as the container and content
            // colours.
            colors =
                ButtonDefaults.buttonColors(
                    containerColor = tokens.colors.primaryContainer,
                    contentColor = tokens.colors.primaryContent,
                    disabledContainerColor = tokens.colors.primaryDisabledContainer,
                    disabledContentColor = tokens.colors.primaryDisabledContent,
                )
            rippleStyle = RippleStyle(tokens.colors.primaryRipple)
        }

        HawkinsButtonType.Secondary -> {
            colors =
                ButtonDefaults.buttonColors(
                    containerColor = tokens.colors.secondaryContainer,
                    contentColor = tokens.colors.secondaryContent,
                    disabledContainerColor = tokens.colors.secondaryDisabledContainer,
                    disabledContentColor = tokens.colors.secondaryDisabledContent,
                )
            rippleStyle = RippleStyle(tokens.colors.secondaryRipple)
        }

        HawkinsButtonType.Tertiary -> {
            colors =
                ButtonDefaults.buttonColors(
                    containerColor = tokens.colors.tertiaryContainer,
                    contentColor = tokens.colors.tertiaryContent,
                    disabledContainerColor = tokens.colors.tertiaryContainer,
                    disabledContentColor = tokens.colors.tertiaryDisabledContent,
                )
            rippleStyle = RippleStyle(tokens.colors.tertiaryRipple)
        }

        HawkinsButtonType.Supplemental -> {
            colors =
                ButtonDefaults.buttonColors(
                    containerColor = tokens.colors.supplementalContainer,
                    contentColor = tokens.colors.supplementalContent,
                    disabledContainerColor = tokens.colors.supplementalDisabledContainer,
                    disabledContentColor = tokens.colors.supplementalDisabledContent,
                )
            rippleStyle = RippleStyle(tokens.colors.supplementalRipple)
        }

        HawkinsButtonType.Brand -> {
            colors =
                ButtonDefaults.buttonColors(
                    containerColor = tokens.colors.brandContainer,
                    contentColor = tokens.colors.brandContent,
                    disabledContainerColor = tokens.colors.brandDisabledContainer,
                    disabledContentColor = tokens.colors.brandDisabledContent,
                )
            rippleStyle = RippleStyle(tokens.colors.brandRipple)
        }
    }
    // Only supplemental buttons are outlined
    val border =
        if (type == HawkinsButtonType.Supplemental) {
            BorderStroke(
                tokens.dimensions.borderWidth,
                if (enabled && !loading) {
                    tokens.colors.supplementalBorder
                } else {
                    tokens.colors.supplementalDisabledBorder
                },
            )
        } else {
            null
        }
    val style =
        when (size) {
            // The label typography follows the button size, independently of the size-based
            // paddings chosen below.
            HawkinsButtonSize.Small -> tokens.typography.labelSmall
            HawkinsButtonSize.Standard -> tokens.typography.labelStandard
            HawkinsButtonSize.Large -> tokens.typography.labelLarge
        }
    // The interaction source is remembered so press and ripple state survive recomposition.
    val from = remember { MutableInteractionSource() }
    // This path always reads dimensions from the button tokens it was given.
    val tokenSource: ButtonTokenSource = ButtonTokenSource.Default(tokens)
    HawkinsButtonContent(
        onClick = onClick,
        colors = colors,
        rippleStyle = rippleStyle,
        border = border,
        style = style,
        size = size,
        text = text,
        enabled = enabled,
        tokenSource = tokenSource,
        source = from,
        modifier = modifier,
        leading = leading,
        trailing = trailing,
        loading = loading,
        // Brand buttons always show the loading indicator in dark mode
        darkLoadingIndicator = type == HawkinsButtonType.Brand,
    )
}

@Composable
private fun HawkinsButtonContent(
    onClick: () -> Unit,
    colors: ButtonColors,
    rippleStyle: RippleStyle,
    border: BorderStroke?,
    style: TextStyle,
    size: HawkinsButtonSize,
    text: String?,
    enabled: Boolean,
    tokenSource: ButtonTokenSource,
    source: MutableInteractionSource,
    modifier: Modifier = Modifier,
    leading: HawkinsButtonAsset? = null,
    trailing: HawkinsButtonAsset? = null,
    loading: Boolean = false,
    darkLoadingIndicator: Boolean = false,
) {
    // The arguments are positional, so their order must follow ButtonDimensions' parameter order,
    // not the order of the token names.
    val dimensions =
        when (tokenSource) {
            is ButtonTokenSource.Default ->
                ButtonDimensions(
                    tokenSource.tokens.dimensions.largePaddingTop,
                    tokenSource.tokens.dimensions.cornerRadius,
                    tokenSource.tokens.dimensions.standardPaddingTop,
                    tokenSource.tokens.dimensions.largePaddingBottom,
                    tokenSource.tokens.dimensions.standardPaddingBottom,
                    tokenSource.tokens.dimensions.iconSpacing,
                    tokenSource.tokens.dimensions.smallPaddingBottom,
                    tokenSource.tokens.dimensions.smallPaddingTop,
                    tokenSource.tokens.dimensions.horizontalPadding,
                )

            is ButtonTokenSource.Custom ->
                ButtonDimensions(
                    tokenSource.overrides.dimensions.largePaddingTop,
                    tokenSource.overrides.dimensions.cornerRadius,
                    tokenSource.overrides.dimensions.standardPaddingTop,
                    tokenSource.overrides.dimensions.largePaddingBottom,
                    tokenSource.overrides.dimensions.standardPaddingBottom,
                    tokenSource.overrides.dimensions.iconSpacing,
                    tokenSource.overrides.dimensions.smallPaddingBottom,
                    tokenSource.overrides.dimensions.smallPaddingTop,
                    tokenSource.overrides.dimensions.horizontalPadding,
                )
        }
    // Material 3 otherwise pads interactive components out to a minimum touch size. Unspecified
    // turns that off, so the button is only as large as its padding and content. The ripple
    // configuration is provided in the same scope so the Button's ripple uses this type's ripple
    // colour.
    CompositionLocalProvider(
        LocalMinimumInteractiveComponentSize provides Dp.Unspecified,
        LocalRippleConfiguration provides rippleConfiguration(rippleStyle),
    ) {
        // Vertical padding depends on size, while horizontal padding is the same for every size.
        val (topPadding, bottomPadding) =
            when (size) {
                HawkinsButtonSize.Small -> dimensions.smallPaddingTop to dimensions.smallPaddingBottom
                HawkinsButtonSize.Standard -> dimensions.standardPaddingTop to dimensions.standardPaddingBottom
                HawkinsButtonSize.Large -> dimensions.largePaddingTop to dimensions.largePaddingBottom
            }
        val horizontalPadding = dimensions.horizontalPadding
        // This is the spinner's diameter, not a padding. Small uses the small icon size, while
        // Standard and Large share the standard one. For example, a Large button gets a spinner
        // the size of a standard icon.
        val iconInlinePadding =
            if (size == HawkinsButtonSize.Small) {
                HawkinsButtonSize.Small.iconSize
            } else {
                HawkinsButtonSize.Standard.iconSize
            }

        Button(
            onClick = onClick,
            modifier = modifier.heightIn(min = 1.dp),
            enabled = enabled && !loading,
            shape = RoundedCornerShape(dimensions.cornerRadius),
            colors = colors,
            elevation = null,
            border = border,
            contentPadding =
                PaddingValues(
                    start = horizontalPadding,
                    top = topPadding,
                    end = horizontalPadding,
                    bottom = bottomPadding,
                ),
            interactionSource = source,
        ) {
            Box(contentAlignment = Alignment.Center) {
                // While loading, the spinner is drawn over the hidden content
                if (loading) {
                    // The override reaches only the spinner. The rest of the button keeps the
                    // surrounding colour mode.
                    val colorMode =
                        if (darkLoadingIndicator) {
                            ColorMode.Dark
                        } else {
                            LocalColorMode.current
                        }
                    CompositionLocalProvider(LocalColorMode provides colorMode) {
                        HawkinsSpinner(
                            modifier = Modifier.size(iconInlinePadding),
                            variant = HawkinsSpinnerVariant.Standard,
                            strokeWidth = 2.dp,
                        )
                    }
                }
                Row(
                    modifier =
                        Modifier.width(IntrinsicSize.Max).alpha(if (loading) 0f else 1f),
                    horizontalArrangement = Arrangement.spacedBy(dimensions.iconSpacing),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    if (leading != null) {
                        ButtonAssetIcon(
                            asset = leading,
                            size = size,
                            colors = colors,
                        )
                    }
                    if (text != null) {
                        // The text box takes whatever row width the icons leave, so long labels
                        // wrap or ellipsize instead of pushing the icons out.
                        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                            Text(
                                text = resolveText(text, LocalContext.current),
                                // Center the text only if there is no leading or trailing icon
                                textAlign =
                                    if (trailing == null && leading == null) {
                                        TextAlign.Center
                                    } else {
                                        null
                                    },
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 3,
                                style = style,
                            )
                        }
                    }
                    if (trailing != null) {
                        ButtonAssetIcon(
                            asset = trailing,
                            size = size,
                            colors = colors,
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun ButtonAssetIcon(
    asset: HawkinsButtonAsset,
    size: HawkinsButtonSize,
    colors: ButtonColors,
) {
    when (asset) {
        is HawkinsButtonAsset.Icon -> {
            HawkinsIconView(
                icon = asset.icon,
                contentDescription = null,
                size =
                    if (size == HawkinsButtonSize.Small) {
                        HawkinsIconSize.Small
                    } else {
                        HawkinsIconSize.Standard
                    },
            )
        }
        is HawkinsButtonAsset.Custom -> {
            Box(
                modifier = Modifier.size(size.iconSize),
                contentAlignment = Alignment.Center,
            ) {
                // override the content color to match the button
                CompositionLocalProvider(LocalContentColor provides colors.contentColor) {
                    asset.content()
                }
            }
        }
    }
}

@Deprecated(message = "Use `HawkinsButton` with `iconBefore: HawkinsButtonAsset` parameter instead")
@Composable
fun HawkinsButton(
    type: HawkinsButtonType,
    text: String,
    onClick: () -> Unit,
    icon: HawkinsIcon,
    modifier: Modifier = Modifier,
    theme: Theme = LocalTheme.current,
    size: HawkinsButtonSize = HawkinsButtonSize.Standard,
    enabled: Boolean = true,
) {
    // Loading is left at its default, so this overload never shows the spinner.
    HawkinsButtonWithAssets(
        type = type,
        text = text,
        onClick = onClick,
        modifier = modifier,
        tokens = ComponentTokenDefaults.button(),
        size = size,
        leading = HawkinsButtonAsset.Icon(icon),
        trailing = null,
        enabled = enabled,
    )
}
