package com.netflix.hawkins.consumer.component.scaffold

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.netflix.hawkins.consumer.tokens.CompositeMetrics.ColorToken
import com.netflix.hawkins.consumer.tokens.DesignToken
import com.netflix.hawkins.consumer.tokens.compose.LocalTheme
import com.netflix.hawkins.consumer.tokens.compose.resolveColor

/**
 * `HawkinsScaffold` implements the basic Material Design visual layout structure by
 * delegating to the Material 3 [Scaffold].
 *
 * This component provides API to put together a top bar, a bottom bar, a snackbar host
 * and a floating action button.
 *
 * The [Scaffold] knows about common placements of the above mentioned components and
 * adjusts their corresponding layout accordingly so they work well with each other.
 * You can use a [PaddingValues] received from the trailing lambda to keep your content
 * from being obscured by these bars, by consuming the padding values inside your
 * scrollable composable, as well as for padding content programmatically during animations
 * or when it's dismissed.
 *
 * @param floatingActionButton Main action button of your screen
 * @param containerColor the color used for the background of this Scaffold. Use
 *[Color.Transparent] to have no color.
 * @param content content of your screen. The lambda receives a [PaddingValues] that should be
 * applied to the content root via [Modifier.padding] and [Modifier.consumeWindowInsets] to
 * properly offset top and bottom bars. If using [Modifier.verticalScroll], apply this modifier
 * to the child of the scroll, and not on the scroll itself.
 */
@Composable
fun HawkinsScaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    snackbarHost: @Composable () -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    floatingActionButtonPosition: FabPosition = FabPosition.End,
    containerColor: Color = resolveColor(
        ColorToken.Surface,
        LocalTheme.current
    ),
    contentColor: Color = resolveColor(
        DesignToken.Color.Foreground,
        LocalTheme.current
    ),
    contentWindowInsets: WindowInsets = ScaffoldDefaults.contentWindowInsets,
    content: @Composable (PaddingValues) -> Unit,
) {
    // Every argument goes to the Material 3 Scaffold unchanged. The two color defaults are
    // resolved from the Surface Background and Content tokens of LocalTheme.current, and that read
    // happens during composition. Changing containerColor does not change contentColor to match,
    // so a caller setting one should usually set the other to keep text readable. With the default
    // insets, the content lambda's PaddingValues already include system bar space and any top or
    // bottom bar heights.
    Scaffold(
        topBar = topBar,
        bottomBar = bottomBar,
        snackbarHost = snackbarHost,
        floatingActionButton = floatingActionButton,
        floatingActionButtonPosition = floatingActionButtonPosition,
        containerColor = containerColor,
        contentColor = contentColor,
        contentWindowInsets = contentWindowInsets,
        modifier = modifier,
        content = content
    )
}
