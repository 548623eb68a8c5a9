/*
 * Draws token-styled Material 3 buttons: a text-only button, a deprecated text-with-icon button
 * and an icon-only button. All three pass their arguments to HawkinsButtonWithAssets, which turns
 * the button type into container and content colours, a ripple colour and an optional outline, and
 * turns the size into a text style. HawkinsButtonContent then reads the spacing from a
 * ButtonTokenSource, sets the composition locals, and draws a Button whose content stacks an
 * optional spinner over a row of leading asset, text and trailing asset. ButtonAssetIcon draws
 * each asset. The only state is the interaction source that each button instance remembers.
 */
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
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.icon.HawkinsIconSize
import com.netflix.hawkins.consumer.component.icon.HawkinsIconImage
import com.netflix.hawkins.consumer.component.ripple.RippleColor
import com.netflix.hawkins.consumer.component.ripple.rippleConfiguration
import com.netflix.hawkins.consumer.component.spinner.HawkinsSpinner
import com.netflix.hawkins.consumer.component.spinner.HawkinsSpinnerVariant
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.components.ComponentTokenDefaults
import com.netflix.hawkins.consumer.tokens.components.ButtonTokens
import com.netflix.hawkins.consumer.tokens.compose.LocalTheme
import com.netflix.hawkins.consumer.tokens.compose.localizeFonts

/**
 * Text-only public entry point; the two positional nulls passed below fill the leading and
 * trailing parameters, so no icon is drawn and the text is centred.
 */
@Composable
fun HawkinsButton(
    type: HawkinsButtonType,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    tokens: ButtonTokens.Button = ComponentTokenDefaults.button(),
    size: HawkinsButtonSize = HawkinsButtonSize.Standard,
    enabled: Boolean = true,
    loading: Boolean = false,
) {
    HawkinsButtonWithAssets(type, text, onClick, modifier, tokens, size, null, null, enabled, loading)
}

/**
 * Resolves everything that depends on the button type or size, then hands off to
 * HawkinsButtonContent; text may be null, as in the icon-only button.
 */
@Composable
private fun HawkinsButtonWithAssets(
    type: HawkinsButtonType,
    text: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    tokens: ButtonTokens.Button = ComponentTokenDefaults.button(),
    size: HawkinsButtonSize = HawkinsButtonSize.Standard,
    leading: HawkinsButtonContent? = null,
    trailing: HawkinsButtonContent? = null,
    enabled: Boolean = true,
    loading: Boolean = false,
) {
    val colors: ButtonColors
    val rippleStyle: RippleColor
    // Every branch must assign both colors and rippleStyle, because Kotlin requires each val to be
    // definitely assigned before its first use after the when.
    when (type) {
        HawkinsButtonType.Primary -> {
            // Each type reads its own four token colours; the disabled pair is used by Button
            // whenever its enabled flag is false, which includes while loading.
            colors =
                ButtonDefaults.buttonColors(
                    containerColor = tokens.colors.surfacePrimary,
                    contentColor = tokens.colors.foregroundPrimary,
                    disabledContainerColor = tokens.colors.surfacePrimaryDisabled,
                    disabledContentColor = tokens.colors.foregroundPrimaryDisabled,
                )
            rippleStyle = RippleColor(tokens.colors.surfacePrimaryRipple)
        }

        HawkinsButtonType.Secondary -> {
            colors =
                ButtonDefaults.buttonColors(
                    containerColor = tokens.colors.surfaceSecondary,
                    contentColor = tokens.colors.foregroundSecondary,
                    disabledContainerColor = tokens.colors.surfaceSecondaryDisabled,
                    disabledContentColor = tokens.colors.foregroundSecondaryDisabled,
                )
            rippleStyle = RippleColor(tokens.colors.surfaceSecondaryRipple)
        }

        HawkinsButtonType.Tertiary -> {
            colors =
                ButtonDefaults.buttonColors(
                    containerColor = tokens.colors.surfaceTertiary,
                    contentColor = tokens.colors.foregroundTertiary,
                    disabledContainerColor = tokens.colors.surfaceTertiary,
                    disabledContentColor = tokens.colors.foregroundTertiaryDisabled,
                )
            rippleStyle = RippleColor(tokens.colors.surfaceTertiaryRipple)
        }

        HawkinsButtonType.Supplemental -> {
            colors =
                ButtonDefaults.buttonColors(
                    containerColor = tokens.colors.surfaceSupplemental,
                    contentColor = tokens.colors.foregroundSupplemental,
                    disabledContainerColor = tokens.colors.surfaceSupplementalDisabled,
                    disabledContentColor = tokens.colors.foregroundSupplementalDisabled,
                )
            rippleStyle = RippleColor(tokens.colors.surfaceSupplementalRipple)
        }

        HawkinsButtonType.Brand -> {
            colors =
                ButtonDefaults.buttonColors(
                    containerColor = tokens.colors.surfaceBrand,
                    contentColor = tokens.colors.foregroundBrand,
                    disabledContainerColor = tokens.colors.surfaceBrandDisabled,
                    disabledContentColor = tokens.colors.foregroundBrandDisabled,
                )
            rippleStyle = RippleColor(tokens.colors.surfaceBrandRipple)
        }
    }
    // Only supplemental buttons are outlined
    val border =
        if (type == HawkinsButtonType.Supplemental) {
            BorderStroke(
                tokens.dimensions.borderWidth,
                if (enabled && !loading) {
                    tokens.colors.borderSupplemental
                } else {
                    tokens.colors.borderSupplementalDisabled
                },
            )
        } else {
            null
        }
    // Size picks only the typography here; padding and spinner size are chosen later from the same
    // size value.
    val style =
        when (size) {
            HawkinsButtonSize.Small -> tokens.typographies.textSmall
            HawkinsButtonSize.Standard -> tokens.typographies.text
            HawkinsButtonSize.Large -> tokens.typographies.textLarge
        }
    // Remembered so that the same interaction source survives recomposition and ripple and press
    // state are not reset on each redraw.
    val from = remember { MutableInteractionSource() }
    // Buttons built here always read their dimensions from the token set passed in.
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

/**
 * Lays out the Button from already-resolved colours and style; dimensions come from whichever
 * token set tokenSource carries.
 */
@Composable
private fun HawkinsButtonContent(
    onClick: () -> Unit,
    colors: ButtonColors,
    rippleStyle: RippleColor,
    border: BorderStroke?,
    style: TextStyle,
    size: HawkinsButtonSize,
    text: String?,
    enabled: Boolean,
    tokenSource: ButtonTokenSource,
    source: MutableInteractionSource,
    modifier: Modifier = Modifier,
    leading: HawkinsButtonContent? = null,
    trailing: HawkinsButtonContent? = null,
    loading: Boolean = false,
    darkLoadingIndicator: Boolean = false,
) {
    // Both branches copy the same nine dimension fields; the branch only decides which
    // ButtonTokens.Button instance they are read from.
    val dimensions =
        when (tokenSource) {
            is ButtonTokenSource.Default ->
                HawkinsButtonDimensions(
                    spaceTopLarge = tokenSource.tokens.dimensions.spaceTopLarge,
                    borderRadius = tokenSource.tokens.dimensions.borderRadius,
                    spaceTop = tokenSource.tokens.dimensions.spaceTop,
                    spaceBottomLarge = tokenSource.tokens.dimensions.spaceBottomLarge,
                    spaceBottom = tokenSource.tokens.dimensions.spaceBottom,
                    spaceBetweenIconText = tokenSource.tokens.dimensions.spaceBetweenIconText,
                    spaceBottomSmall = tokenSource.tokens.dimensions.spaceBottomSmall,
                    spaceTopSmall = tokenSource.tokens.dimensions.spaceTopSmall,
                    spaceHorizontal = tokenSource.tokens.dimensions.spaceHorizontal,
                )

            is ButtonTokenSource.Custom ->
                HawkinsButtonDimensions(
                    spaceTopLarge = tokenSource.overrides.dimensions.spaceTopLarge,
                    borderRadius = tokenSource.overrides.dimensions.borderRadius,
                    spaceTop = tokenSource.overrides.dimensions.spaceTop,
                    spaceBottomLarge = tokenSource.overrides.dimensions.spaceBottomLarge,
                    spaceBottom = tokenSource.overrides.dimensions.spaceBottom,
                    spaceBetweenIconText = tokenSource.overrides.dimensions.spaceBetweenIconText,
                    spaceBottomSmall = tokenSource.overrides.dimensions.spaceBottomSmall,
                    spaceTopSmall = tokenSource.overrides.dimensions.spaceTopSmall,
                    spaceHorizontal = tokenSource.overrides.dimensions.spaceHorizontal,
                )
        }
    // Dp.Unspecified removes Material's minimum touch-target size, and the ripple configuration
    // applies the per-type ripple colour to the Button inside this block.
    CompositionLocalProvider(
        LocalMinimumInteractiveComponentSize provides Dp.Unspecified,
        LocalRippleConfiguration provides rippleConfiguration(rippleStyle),
    ) {
        // The Pair is destructured into top and bottom padding; for example Large gives
        // spaceTopLarge to spaceBottomLarge.
        val (topPadding, bottomPadding) =
            when (size) {
                HawkinsButtonSize.Small -> dimensions.spaceTopSmall to dimensions.spaceBottomSmall
                HawkinsButtonSize.Standard -> dimensions.spaceTop to dimensions.spaceBottom
                HawkinsButtonSize.Large -> dimensions.spaceTopLarge to dimensions.spaceBottomLarge
            }
        val horizontalPadding = dimensions.spaceHorizontal
        // Sets the spinner's edge length: Small uses the Small size value, while both Standard and
        // Large use the Standard size value, so a Large button's spinner is not bigger.
        val iconInlinePadding =
            if (size == HawkinsButtonSize.Small) {
                HawkinsButtonSize.Small.size
            } else {
                HawkinsButtonSize.Standard.size
            }

        Button(
            onClick = onClick,
            modifier = modifier.heightIn(min = 1.dp),
            enabled = enabled && !loading,
            shape = RoundedCornerShape(dimensions.borderRadius),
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
            // Spinner and row share one centred box, so the spinner sits in the middle of the
            // content area.
            Box(contentAlignment = Alignment.Center) {
                // While loading, the spinner is drawn over the hidden content
                if (loading) {
                    // The existing comment explains Brand; for every other type the spinner keeps
                    // the theme already in scope.
                    val colorMode =
                        if (darkLoadingIndicator) {
                            Theme.Dark
                        } else {
                            LocalTheme.current
                        }
                    // The theme is overridden only around the spinner, so text and icons keep the
                    // surrounding theme.
                    CompositionLocalProvider(LocalTheme provides colorMode) {
                        HawkinsSpinner(
                            modifier = Modifier.size(iconInlinePadding),
                            variant = HawkinsSpinnerVariant.Standard,
                            strokeWidth = 2.dp,
                        )
                    }
                }
                // While loading, the row is made fully transparent rather than removed, so the
                // button keeps the width and height it has with its content and does not change
                // size. Max intrinsic width lets the weighted text box ask for the width of its
                // unwrapped text.
                Row(
                    modifier =
                        Modifier.width(IntrinsicSize.Max).alpha(if (loading) 0f else 1f),
                    horizontalArrangement = Arrangement.spacedBy(dimensions.spaceBetweenIconText),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The leading asset is drawn first, separated from the text by
                    // spaceBetweenIconText.
                    if (leading != null) {
                        ButtonAssetIcon(
                            asset = leading,
                            size = size,
                            colors = colors,
                        )
                    }
                    // Skipped for the icon-only button, which passes null text, leaving only the
                    // leading icon in the row.
                    if (text != null) {
                        // The weight lets the text fill whatever row width the icons leave; when
                        // the parent is narrower, the text wraps onto up to three lines and ends
                        // with an ellipsis.
                        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                            Text(
                                text = text.localizeFonts(LocalContext.current),
                                // Center the text only if there is no leading or trailing icon
                                textAlign =
                                    if (trailing == null && leading == null) {
                                        TextAlign.Center
                                    } else {
                                        // Null leaves the Text's default alignment in place when
                                        // an icon sits beside the text.
                                        null
                                    },
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 3,
                                style = style,
                            )
                        }
                    }
                    // The trailing asset is drawn after the text; no entry point shown here passes
                    // one, so this branch is currently unused.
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

/**
 * Draws one leading or trailing asset at a size derived from the button size; the when covers the
 * Icon and Custom cases.
 */
@Composable
private fun ButtonAssetIcon(
    asset: HawkinsButtonContent,
    size: HawkinsButtonSize,
    colors: ButtonColors,
) {
    when (asset) {
        is HawkinsButtonContent.Icon -> {
            // The icon has no content description of its own; the icon-only button puts its
            // description on the button modifier instead.
            HawkinsIconImage(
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
        is HawkinsButtonContent.Custom -> {
            // Custom content is boxed to the button size's size value and centred, so the caller's
            // composable cannot grow the row past that edge length.
            Box(
                modifier = Modifier.size(size.size),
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

/**
 * Keeps the older signature working by mapping icon to a leading Icon asset and using the default
 * tokens; loading stays false.
 */
@Deprecated(message = "Use `HawkinsButton` with `iconBefore: HawkinsButtonContent` parameter instead")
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
    HawkinsButtonWithAssets(
        type = type,
        text = text,
        onClick = onClick,
        modifier = modifier,
        tokens = ComponentTokenDefaults.button(),
        size = size,
        leading = HawkinsButtonContent.Icon(icon),
        trailing = null,
        enabled = enabled,
    )
}

/** A button that shows only an icon, described by contentDescription. */
@Composable
fun HawkinsIconButton(
    type: HawkinsButtonType,
    onClick: () -> Unit,
    icon: HawkinsIcon,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    size: HawkinsButtonSize = HawkinsButtonSize.Standard,
    enabled: Boolean = true,
) {
    // Icon-only variant: passing null text leaves the row with just the leading icon, and since
    // nothing else is in the row, the icon is centred by the surrounding box.
    HawkinsButtonWithAssets(
        type = type,
        text = null,
        onClick = onClick,
        modifier = modifier.semantics { contentDescription?.let { this.contentDescription = it } },
        size = size,
        leading = HawkinsButtonContent.Icon(icon),
        enabled = enabled,
    )
}

/** Where a button's dimensions come from: its token set, or a set that overrides it. */
private sealed class ButtonTokenSource {
    /**
     * Wraps the token set that HawkinsButtonWithAssets receives; this is the case every button
     * built in this file uses.
     */
    class Default(val tokens: ButtonTokens.Button) : ButtonTokenSource()
    /**
     * Read by the Custom branch of HawkinsButtonContent, which takes its dimensions from overrides
     * instead.
     */
    class Custom(val overrides: ButtonTokens.Button) : ButtonTokenSource()
}
