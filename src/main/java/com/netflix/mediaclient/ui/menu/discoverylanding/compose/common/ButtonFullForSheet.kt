package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import com.netflix.hawkins.consumer.tokens.DesignToken
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.netflix.hawkins.consumer.component.icon.HawkinsIconSize
import com.netflix.hawkins.consumer.component.icon.HawkinsIconToken
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.compose.LocalTheme
import com.netflix.hawkins.consumer.tokens.compose.resolveColor

/**
 * A reusable composable that represents a full-width button that inlines an icon (on the left) with a text label (on the right).
 * This is useful for rendering inside a bottom sheet where the button should span side to side.
 *
 * @param text text label of the button, shown on up to three lines
 * @param icon icon that should show up on the left side of the text
 * @param modifier for styling the whole view
 * @param enabled is the whole view enabled or not (e.g. true/false)
 * @param theme theme to use; defaults to the one provided through [LocalTheme]
 * @param showEndIcon whether a chevron ends the row
 * @param onButtonClick onClick handler for the view
 */
@Composable
fun ButtonFullForSheet(
    text: String,
    icon: HawkinsIcon,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    theme: Theme? = LocalTheme.current,
    showEndIcon: Boolean = false,
    onButtonClick: () -> Unit = {},
) {
    // The Ripple token's own alpha sets the pressed and focused strength, while its color is drawn
    // opaque. For example, a token at alpha 0.2 gives pressed and focused ripples at 0.2, with
    // dragged fixed at 0.16 and hovered at 0.08.
    CompositionLocalProvider(
        LocalRippleConfiguration provides rippleConfiguration(resolveColor(CompositeMetrics.ColorToken.ButtonSurfaceSecondaryRipple, theme ?: LocalTheme.current)),
    ) {
        // The disabled container uses the same sheet color, so a disabled button keeps its
        // background and only the icon and text dim.
        Card(
            onClick = onButtonClick,
            modifier = modifier
                .fillMaxWidth()
                .semantics { role = Role.Button },
            enabled = enabled,
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = resolveColor(CompositeMetrics.ColorToken.ModalSurface, theme ?: LocalTheme.current),
                disabledContainerColor = resolveColor(CompositeMetrics.ColorToken.ModalSurface, theme ?: LocalTheme.current),
            ),
        ) {
            // One token is shared by the icon and the text so both change together when the button
            // is enabled or disabled.
            val contentColor = if (enabled) {
                DesignToken.Color.Foreground
            } else {
                DesignToken.Color.ForegroundDim
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon is decorative, so it has no description; the text label names the
                // button.
                HawkinsIconToken(
                    icon = icon,
                    contentDescription = null,
                    theme = theme ?: LocalTheme.current,
                    size = HawkinsIconSize.Standard,
                    color = contentColor,
                )
                Spacer(modifier = Modifier.width(12.dp))
                // The label is limited to three lines, so longer text does not grow the button
                // further.
                Text(
                    text = text,
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = contentColor,
                    theme = theme ?: LocalTheme.current,
                    style = CompositeMetrics.Typography.BodyStandard,
                    maxLines = 3,
                )
                // A chevron at the end marks a row that opens another screen.
                if (showEndIcon) {
                    Spacer(modifier = Modifier.weight(1f).width(12.dp))
                    HawkinsIconToken(
                        icon = HawkinsIcon.ChevronRightAutomirroredIcon,
                        contentDescription = null,
                        theme = theme ?: LocalTheme.current,
                        size = HawkinsIconSize.Small,
                        color = contentColor,
                    )
                }
            }
        }
    }
}

/**
 * Ripple in the given color at full opacity; pressed and focused states use the color's own alpha.
 */
fun rippleConfiguration(color: Color): RippleConfiguration =
    RippleConfiguration(
        color = color.copy(alpha = 1f),
        rippleAlpha = RippleAlpha(
            draggedAlpha = 0.16f,
            focusedAlpha = color.alpha,
            hoveredAlpha = 0.08f,
            pressedAlpha = color.alpha,
        ),
    )

// Previews

@Composable
fun ButtonFullForSheetPreview(
    theme: Theme,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // The gradient backdrop lets the sheet-colored card stand out in previews.
    Box(
        modifier = modifier.background(color = resolveColor(CompositeMetrics.ColorToken.SurfaceLow, theme)),
        contentAlignment = Alignment.TopStart,
    ) {
        ButtonFullForSheet(
            text = text,
            icon = HawkinsIcon.SettingsIcon,
            enabled = enabled,
            theme = theme,
        )
    }
}

@Composable
fun ButtonFullForSheetDarkPreview() {
    ButtonFullForSheetPreview(theme = Theme.Dark, text = "Sheet button")
}

@Composable
fun ButtonFullForSheetLightPreview() {
    ButtonFullForSheetPreview(theme = Theme.Light, text = "Sheet button")
}

/**
 * This preview shows the disabled state: the same container with dimmed content.
 */
@Composable
fun ButtonFullForSheetDarkDisabledPreview() {
    ButtonFullForSheetPreview(theme = Theme.Dark, text = "Sheet button", enabled = false)
}

/**
 * This text is long enough to reach the three-line limit.
 */
@Composable
fun ButtonFullForSheetLongTextDarkPreview() {
    ButtonFullForSheetPreview(
        theme = Theme.Dark,
        text = "howdy this is a sheet button that spans across the whole sheet again this is a sheet button that spans across the whole sheet",
    )
}
