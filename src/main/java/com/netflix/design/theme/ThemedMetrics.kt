/*
 * Builds a Material 3 theme from design tokens for the chosen light or dark theme, then exposes
 * that theme to the content through a composition local and a themed ripple configuration. Colors
 * come from token pairs resolved for that theme, typography maps every Material text slot onto a
 * token text style, and the content lambda receives the same Theme value that is provided.
 */
package com.netflix.design.theme

import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.netflix.hawkins.consumer.component.ripple.ThemedRipple
import com.netflix.hawkins.consumer.component.ripple.rippleConfiguration
import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import com.netflix.hawkins.consumer.tokens.DesignToken
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.Tokens
import com.netflix.hawkins.consumer.tokens.compose.toColor
import com.netflix.hawkins.consumer.tokens.compose.textStyleOf

@Composable
fun ThemedMetrics(dark: Boolean = true, content: @Composable (Theme) -> Unit) {
    // Because dark defaults to true, callers get Theme.Dark unless they pass false; this one value
    // drives every token lookup below and is what the content receives.
    val theme = if (dark) Theme.Dark else Theme.Light
    // Surface colors reuse the primary token pair.
    val surface = CompositeMetrics.ColorToken.Surface.toColor(theme)
    val onSurface = DesignToken.Color.Foreground.toColor(theme)

    // The medium and small display, headline and title slots each share one token style, so
    // changing DisplayStandard, HeaderStandard or Title restyles two Material slots at once;
    // labelMedium and labelSmall likewise share Caption.
    return MaterialTheme(
        colorScheme =
            darkColorScheme(
                primary = CompositeMetrics.ColorToken.Surface.toColor(theme),
                onPrimary = DesignToken.Color.Foreground.toColor(theme),
                secondary = CompositeMetrics.ColorToken.SurfaceMid.toColor(theme),
                onSecondary = DesignToken.Color.ForegroundSubtle.toColor(theme),
                surface = surface,
                onSurface = onSurface
            ),
        typography =
            Typography(
                displayLarge = CompositeMetrics.Typography.DisplayLarge.textStyleOf(),
                displayMedium = CompositeMetrics.Typography.DisplayStandard.textStyleOf(),
                displaySmall = CompositeMetrics.Typography.DisplayStandard.textStyleOf(),
                headlineLarge = CompositeMetrics.Typography.HeaderLarge.textStyleOf(),
                headlineMedium = CompositeMetrics.Typography.HeaderStandard.textStyleOf(),
                headlineSmall = CompositeMetrics.Typography.HeaderStandard.textStyleOf(),
                titleLarge = CompositeMetrics.Typography.TitleLargeHeavy.textStyleOf(),
                titleMedium = CompositeMetrics.Typography.Title.textStyleOf(),
                titleSmall = CompositeMetrics.Typography.Title.textStyleOf(),
                bodyLarge = CompositeMetrics.Typography.BodyStandardHeavy.textStyleOf(),
                bodyMedium = CompositeMetrics.Typography.BodyStandard.textStyleOf(),
                bodySmall = CompositeMetrics.Typography.BodySmall.textStyleOf(),
                labelLarge = CompositeMetrics.Typography.ButtonText.textStyleOf(),
                labelMedium = CompositeMetrics.Typography.Caption.textStyleOf(),
                labelSmall = CompositeMetrics.Typography.Caption.textStyleOf()
            )
    ) {
        // Providing these inside MaterialTheme means descendants read this theme value and a
        // ripple configuration colored from the ButtonSurfaceSecondaryRipple token for the current
        // theme.
        CompositionLocalProvider(
            Tokens.getLocalTheme() provides theme,
            LocalRippleConfiguration provides
                rippleConfiguration(
                    ThemedRipple(
                        theme,
                        CompositeMetrics.ColorToken.ButtonSurfaceSecondaryRipple
                    )
                )
        ) { content(theme) }
    }
}
