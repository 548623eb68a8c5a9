/*
 * Turns themed colour tokens into Compose Colors by looking up the token's values map under a
 * Theme and copying its red, green, blue and alpha channels. composeColor takes the theme from
 * LocalTheme during composition, while the deprecated toColor takes it as an argument and is still
 * what resolveColor delegates to.
 */
package com.netflix.hawkins.consumer.tokens.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.graphics.Color

import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.Tokens

@Composable
fun Token.ThemedColor.composeColor(): Color {
    // Reading the composition local makes the colour follow the nearest provided theme and
    // recompose when it changes.
    val themeMetric = LocalTheme.current
    // A token with no entry for the current theme throws instead of falling back to another theme.
    val colorHex = this.values[themeMetric] ?: throw IllegalArgumentException("Could not find $themeMetric color values")
    return Color(
        red = colorHex.red,
        green = colorHex.green,
        blue = colorHex.blue,
        alpha = colorHex.alpha
    )
}

@Deprecated(
    "Please use the `composeColor()` composable function." +
        " This non composable function will be removed as isn't compatible with metrics " +
        "adoption visualisation.",
    ReplaceWith("this.composeColor()")
)
fun Token.ThemedColor.toColor(theme: Theme): Color {
    // The when is an expression, so a new Theme value needs a branch here before this compiles.
    val metric = when (theme) {
        Theme.Light -> Theme.Light
        Theme.Dark -> Theme.Dark
    }
    val colorHex = this.values[metric] ?: throw IllegalArgumentException("Could not find $theme color values")
    return Color(
        red = colorHex.red,
        green = colorHex.green,
        blue = colorHex.blue,
        alpha = colorHex.alpha
    )
}

/** The theme that token colours resolve against; ThemedMetrics provides it, Dark by default. */
val LocalTheme: ProvidableCompositionLocal<Theme> get() = Tokens.getLocalTheme()

/** The token's colour in the given theme, by default the one the composition provides. */
@Composable
fun resolveColor(token: Token.ThemedColor, theme: Theme = LocalTheme.current): Color = token.toColor(theme)
