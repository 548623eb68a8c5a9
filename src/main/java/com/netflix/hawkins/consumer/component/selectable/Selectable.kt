/*
 * Draws a clickable, selectable chip that can hold a leading image or icon, a text label and a
 * trailing icon, with colors taken from theme tokens. Selectable picks a background and foreground
 * token pair from the selected and compact flags and animates both colors. It also works out
 * whether the item is icon-only, which sets its corner radius and sizing. It then hosts everything
 * in a Material Surface whose minimum touch size is turned off and whose ripple is themed.
 * SelectableContent lays out the row, and LeadingIcon and SelectableImage draw the leading visual
 * after casting it to its subtype.
 */
package com.netflix.hawkins.consumer.component.selectable

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.icon.HawkinsIconSize
import com.netflix.hawkins.consumer.component.icon.Icon
import com.netflix.hawkins.consumer.component.ripple.RippleStyle
import com.netflix.hawkins.consumer.component.ripple.rippleConfiguration
import com.netflix.hawkins.consumer.component.text.BodyTextMedium
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.ColorTokens
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.theme.LocalTheme
import com.netflix.hawkins.consumer.tokens.theme.color
import com.netflix.nfgsdk.R

/**
 * Hawkins selectable with an optional leading visual, label text and trailing icon.
 *
 * With a [label], a leading image is sized by [size]; without one, the leading visual is
 * centered in the selectable.
 *
 * @param onClick A lambda that will be called when the Selectable is clicked.
 * @param modifier Modifier to be applied to the Selectable.
 * @param theme The active theme for the component.
 * @param size The size of the selectable.
 * @param borderStyle The type of border that should be used around the selectable.
 * @param selected Passed to the surface as its selected state; also picks the selected colors and stroke color.
 * @param compact Picks the compact colors.
 * @param leading Optional content that will be placed in the leading side of the Selectable.
 * @param trailingIcon Optional icon placed after the label.
 * @param label Optional text to be displayed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Selectable(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    theme: Theme = LocalTheme.current,
    size: ItemSize = ItemSize.Standard,
    borderStyle: BorderStyle = BorderStyle.Borderless,
    selected: Boolean = true,
    compact: Boolean = false,
    leading: LeadingVisual? = null,
    trailingIcon: HawkinsIcon? = null,
    label: String? = null
) {
    // The selected-and-compact case is tested first because the plain selected branch would
    // otherwise catch it. For example, selected=true with compact=false yields SelectedBackground
    // and SelectedForeground, and selected=false with compact=false falls through to the defaults.
    val (backgroundColor, contentColor) =
        when {
            selected && compact -> ColorTokens.Token.SelectedCompactBackground to ColorTokens.Token.SelectedCompactForeground
            selected -> ColorTokens.Token.SelectedBackground to ColorTokens.Token.SelectedForeground
            compact -> ColorTokens.Token.CompactBackground to ColorTokens.Token.CompactForeground
            else -> ColorTokens.Token.DefaultBackground to ColorTokens.Token.DefaultForeground
        }

    // Whenever the target changes, for example when selected toggles or the theme changes, the
    // foreground fades linearly to the new color over 150 ms. The label string names the animation
    // for tooling only.
    val animatedContentColor =
        animateColorAsState(
            targetValue = contentColor.color(theme),
            animationSpec = tween(durationMillis = 150, easing = LinearEasing),
            label = "Selected state fade in foreground"
        )

    // The background uses the same 150 ms linear fade. Surface and SelectableContent read .value,
    // so they pick up each animated frame.
    val animatedBackgroundColor =
        animateColorAsState(
            targetValue = backgroundColor.color(theme),
            animationSpec = tween(durationMillis = 150, easing = LinearEasing),
            label = "Selected state fade in background"
        )

    // No label, and either no leading visual or no trailing icon.
    val iconOnly =
        (leading == null && label == null && trailingIcon == null) ||
            (leading != null && label == null && trailingIcon == null) ||
            (leading == null && label == null)
    // The stroke color is not animated, so it switches at once when selected changes. It is only
    // drawn by SelectableContent for BorderStyle.Border.
    val strokeColor = if (selected) ColorTokens.Token.SelectedStroke.color(theme) else ColorTokens.Token.DefaultStroke.color(theme)
    // The same radius is passed to SelectableContent, so the optional border follows the Surface
    // outline exactly.
    val cornerRadius = if (iconOnly) 20.dp else 50.dp
    // An icon-only item is forced to a fixed size of minSize in both width and height. Any other
    // item only gets a minimum height, so its width follows its content.
    val withSize = if (iconOnly) modifier.size(size.minSize().dp) else modifier.defaultMinSize(minHeight = size.minSize().dp)
    // The checkbox role is added to the modifier that Surface receives, so accessibility services
    // see it on the clickable node together with the selected state.
    val withRole = withSize.semantics { role = Role.Checkbox }

    // Setting Dp.Unspecified stops Material from padding the Surface out to its minimum touch
    // target, so the sizes above are the real bounds. The ripple is colored from the Ripple token.
    CompositionLocalProvider(
        LocalMinimumInteractiveComponentSize provides Dp.Unspecified,
        LocalRippleConfiguration provides rippleConfiguration(RippleStyle(theme, ColorTokens.Token.Ripple))
    ) {
        // With this Surface overload, clicks go to onClick and selected is reported as the
        // selection state. Both the background and the ripple are shaped by cornerRadius.
        Surface(
            selected = selected,
            onClick = onClick,
            modifier = withRole,
            shape = RoundedCornerShape(cornerRadius),
            color = animatedBackgroundColor.value,
        ) {
            // Content's selected receives the caller's compact flag, and content's compact
            // receives iconOnly. As a result, a compact item draws no border stroke, and an
            // icon-only item drops its horizontal padding.
            SelectableContent(
                borderStyle = borderStyle,
                strokeColor = strokeColor,
                cornerRadius = cornerRadius,
                selected = compact,
                compact = iconOnly,
                size = size,
                leading = leading,
                trailingIcon = trailingIcon,
                label = label,
                contentColor = animatedContentColor.value
            )
        }
    }
}

/**
 * Lays out the row: a leading visual or fallback icon first, then a label that fills the remaining
 * width, then an optional trailing icon, all spaced 8 dp apart and centered vertically.
 */
@Composable
private fun SelectableContent(
    borderStyle: BorderStyle,
    strokeColor: Color,
    cornerRadius: Dp,
    selected: Boolean,
    compact: Boolean,
    size: ItemSize,
    leading: LeadingVisual?,
    trailingIcon: HawkinsIcon?,
    label: String?,
    contentColor: Color,
    modifier: Modifier = Modifier,
) {
    // The border is applied before the padding, so the padding falls inside the stroke.
    Row(
        modifier =
            when (borderStyle) {
                BorderStyle.Borderless -> modifier
                BorderStyle.Border -> {
                    // In this function selected holds the caller's compact flag, so a compact item
                    // stays borderless even with Border style.
                    if (selected) {
                        modifier
                    } else {
                        modifier.border(
                            border = BorderStroke(width = 1.dp, color = strokeColor),
                            shape = RoundedCornerShape(cornerRadius)
                        )
                    }
                }
            }.padding(
                if (compact) {
                    // An icon-only item keeps only vertical padding, so horizontal padding does
                    // not eat into its fixed square width.
                    PaddingValues(vertical = size.verticalPadding().dp)
                } else {
                    PaddingValues(
                        horizontal = size.horizontalPadding().dp,
                        vertical = size.verticalPadding().dp
                    )
                }
            ),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment  = Alignment.CenterVertically
    ) {
        // The Image and Icon subtypes are matched first. Every other leading value, null included,
        // falls to the last branch.
        when {
            leading is LeadingVisual.Image -> {
                // With no label, a Box fills the row and centers the image. With a label, the
                // image sits at the start at the size given by fixedSize.
                if (label == null) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Here compact holds iconOnly, so an icon-only image gets 4 dp of vertical
                        // padding inside SelectableImage.
                        SelectableImage(
                            image = leading,
                            selected = compact,
                            modifier = Modifier.align(Alignment.Center)
                        )
                    }
                } else {
                    // The value from fixedSize goes straight into Modifier.size, so it is already
                    // a Dp.
                    SelectableImage(
                        image = leading,
                        selected = compact,
                        modifier = Modifier.size(size.fixedSize())
                    )
                }
            }
            // This branch mirrors the image branch but always draws the icon at iconSize, tinted
            // with the animated content color.
            leading is LeadingVisual.Icon -> {
                if (label == null) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        LeadingIcon(
                            leading = leading,
                            size = size,
                            iconColor = contentColor,
                            modifier = Modifier.align(Alignment.Center)
                        )
                    }
                } else {
                    // With a label, the icon takes its default position at the start of the row.
                    LeadingIcon(
                        leading = leading,
                        size = size,
                        iconColor = contentColor
                    )
                }
            }
            else -> {
                // A close icon is drawn only when leading, label and trailing icon are all null.
                // When only a trailing icon is set, nothing is drawn here.
                if (leading == null && label == null && trailingIcon == null) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Unlike the leading visuals, this icon carries a content description,
                        // taken from the accessibility close-button string resource.
                        Icon(
                            icon = HawkinsIcon.Close,
                            contentDescription = stringResource(R.string.accessibility_close_button),
                            modifier = Modifier.align(Alignment.Center),
                            size = HawkinsIconSize.Small,
                            color = contentColor
                        )
                    }
                }
            }
        }
        // weight(1f) lets the label column take all leftover width, which pushes any trailing icon
        // to the row's end.
        if (label != null){
            Column(
                modifier = Modifier
                    .align(alignment = Alignment.CenterVertically)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The arguments are positional: text, color, a modifier that centers the text
                // horizontally in the column, and the text style chosen by size.
                BodyTextMedium(
                    label,
                    contentColor,
                    Modifier.align(alignment = Alignment.CenterHorizontally),
                    size.textStyle()
                )
            }
        }

        // The trailing icon is announced using its own contentDescription, while the leading
        // visuals pass null and are treated as decorative.
        if (trailingIcon != null) {
            Icon(
                icon = trailingIcon,
                contentDescription = trailingIcon.contentDescription,
                size = size.iconSize(),
                color = contentColor
            )
        }
    }
}

/**
 * The caller must pass a LeadingVisual.Icon, because the cast below throws for any other subtype.
 * SelectableContent only calls this from its Icon branch.
 */
@Composable
@NonRestartableComposable
private fun LeadingIcon(
    leading: LeadingVisual,
    size: ItemSize,
    iconColor: Color,
    modifier: Modifier = Modifier
) {
    Icon(
        icon = (leading as LeadingVisual.Icon).icon,
        contentDescription = null,
        modifier = modifier,
        size = size.iconSize(),
        color = iconColor
    )
}

/**
 * The caller must pass a LeadingVisual.Image, because the cast throws otherwise. When selected is
 * true, the image gets 4 dp of vertical padding, and otherwise none.
 */
@Composable
@NonRestartableComposable
private fun SelectableImage(
    image: LeadingVisual,
    selected: Boolean,
    modifier: Modifier
) {
    // The drawable is loaded by resource id with no content description, so accessibility services
    // skip the image.
    Image(
        painter = painterResource(id = (image as LeadingVisual.Image).resId),
        contentDescription = null,
        modifier =
        modifier.padding(
            vertical = if (selected) 4.dp else 0.dp
        )
    )
}
