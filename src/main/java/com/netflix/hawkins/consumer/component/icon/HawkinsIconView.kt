package com.netflix.hawkins.consumer.component.icon

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.icons.HawkinsIcon

/**
 * Icon sizes: each picks the HawkinsIcon drawable of that size.
 */
enum class HawkinsIconSize(val size: Dp) {
    Small(16.dp),
    Standard(24.dp),
    Large(36.dp),
    Jumbo(48.dp),
}

/** The icon's drawable for this size. */
fun HawkinsIcon.drawable(size: HawkinsIconSize): Int = when (size) {
    HawkinsIconSize.Small -> small
    HawkinsIconSize.Standard -> standard
    HawkinsIconSize.Large -> large
    HawkinsIconSize.Jumbo -> jumbo
}

/**
 * Shows a Hawkins icon at the given size, tinted with the content colour unless a tint is given.
 */
@Composable
fun HawkinsIconView(
    icon: HawkinsIcon,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    size: HawkinsIconSize = HawkinsIconSize.Standard,
    tint: Color = LocalContentColor.current,
) {
    Icon(
        painter = painterResource(icon.drawable(size)),
        contentDescription = contentDescription,
        modifier = modifier.size(size.size),
        tint = tint,
    )
}
