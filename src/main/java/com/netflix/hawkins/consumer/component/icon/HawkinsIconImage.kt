/*
 * Draws a HawkinsIcon at one of four sizes through the Material 3 Icon composable.
 * HawkinsIconImage takes a ready Color. HawkinsIconToken takes a themed color token, resolves it
 * against a theme and then calls HawkinsIconImage, so both paths share the same drawable choice
 * and tint fallback.
 */
package com.netflix.hawkins.consumer.component.icon

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.compose.LocalTheme
import com.netflix.hawkins.consumer.tokens.compose.resolveColor

@Composable
fun HawkinsIconImage(
    icon: HawkinsIcon,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    size: HawkinsIconSize = HawkinsIconSize.Standard,
    color: Color? = null,
) {
    // Each size picks its own drawable resource, so one image is not scaled between sizes. Small
    // uses the plain small drawable.
    val drawableResId = when (size) {
        HawkinsIconSize.Small -> icon.small
        HawkinsIconSize.Standard -> icon.standard
        HawkinsIconSize.Large -> icon.large
        HawkinsIconSize.Jumbo -> icon.jumbo
    }

    // When no color is given, the tint falls back to LocalContentColor.current, so the icon takes
    // the content color of whatever composable encloses it.
    Icon(
        painter = painterResource(drawableResId),
        contentDescription = contentDescription,
        modifier = modifier,
        tint = color ?: LocalContentColor.current,
    )
}

/**
 * The theme defaults to LocalTheme.current and is read at each call. A null token is passed on as
 * a null color, so the icon gets the content-color tint.
 */
@Composable
fun HawkinsIconToken(
    icon: HawkinsIcon,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    theme: Theme = LocalTheme.current,
    size: HawkinsIconSize = HawkinsIconSize.Standard,
    color: Token.ThemedColor? = null,
) {
    HawkinsIconImage(
        icon = icon,
        contentDescription = contentDescription,
        modifier = modifier,
        size = size,
        color = color?.let { resolveColor(it, theme) }
    )
}
