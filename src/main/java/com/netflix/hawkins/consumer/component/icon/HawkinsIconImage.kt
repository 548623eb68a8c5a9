package com.netflix.hawkins.consumer.component.icon

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.Tokens
import com.netflix.hawkins.consumer.tokens.theme.LocalTheme
import com.netflix.hawkins.consumer.tokens.theme.resolveColor

@Composable
fun HawkinsIconImage(
    icon: HawkinsIcon,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    size: HawkinsIconSize = HawkinsIconSize.Standard,
    color: Color? = null,
) {
    // Each size picks its own drawable resource, so one image is not scaled between sizes. Small
    // uses the plain getDrawable().
    val drawableResId = when (size) {
        HawkinsIconSize.Small -> icon.getDrawable()
        HawkinsIconSize.Standard -> icon.getStandardDrawable()
        HawkinsIconSize.Large -> icon.getLargeDrawable()
        HawkinsIconSize.Jumbo -> icon.getJumboDrawable()
    }

    // With a null color, the tint falls back to LocalContentColor, so the icon takes the
    // surrounding content color.
    Icon(
        painter = painterResource(drawableResId),
        contentDescription = contentDescription,
        modifier = modifier,
        tint = color ?: LocalContentColor.current,
    )
}

@Composable
fun HawkinsIconToken(
    icon: HawkinsIcon,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    theme: Theme = LocalTheme.current,
    size: HawkinsIconSize = HawkinsIconSize.Standard,
    color: Tokens.ColorToken? = null,
) {
    // The token is resolved against the theme argument, which defaults to LocalTheme.current. A
    // null token leaves the tint to the content color.
    HawkinsIconImage(
        icon = icon,
        contentDescription = contentDescription,
        modifier = modifier,
        size = size,
        color = color?.let { resolveColor(it, theme) }
    )
}
