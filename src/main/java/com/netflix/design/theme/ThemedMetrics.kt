package com.netflix.design.theme

import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.netflix.hawkins.consumer.component.ripple.RippleSpec
import com.netflix.hawkins.consumer.component.ripple.rippleConfiguration
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.Tokens
import com.netflix.hawkins.consumer.tokens.compose.toColor
import com.netflix.hawkins.consumer.tokens.compose.toTextStyle

/**
 * Builds a MaterialTheme from design tokens for the chosen theme and passes that Theme on to
 * content, so children resolve tokens the same way.
 */
@Composable
fun ThemedMetrics(dark: Boolean = true, content: @Composable (Theme) -> Unit) {
    // Color roles not passed below keep darkColorScheme's own defaults, whichever theme is chosen.
    val theme = if (dark) Theme.Dark else Theme.Light
    // Surface colors reuse the primary token pair.
    val surface = Tokens.Color.Primary.toColor(theme)
    val onSurface = Tokens.Color.OnPrimary.toColor(theme)

    // The Small display, headline, title and label styles reuse the Medium tokens; only bodySmall
    // has its own.
    return MaterialTheme(
        colorScheme =
            darkColorScheme(
                primary = Tokens.Color.Primary.toColor(theme),
                onPrimary = Tokens.Color.OnPrimary.toColor(theme),
                secondary = Tokens.Color.Secondary.toColor(theme),
                onSecondary = Tokens.Color.OnSecondary.toColor(theme),
                surface = surface,
                onSurface = onSurface
            ),
        typography =
            Typography(
                displayLarge = Tokens.Type.DisplayLarge.toTextStyle(),
                displayMedium = Tokens.Type.DisplayMedium.toTextStyle(),
                displaySmall = Tokens.Type.DisplayMedium.toTextStyle(),
                headlineLarge = Tokens.Type.HeadlineLarge.toTextStyle(),
                headlineMedium = Tokens.Type.HeadlineMedium.toTextStyle(),
                headlineSmall = Tokens.Type.HeadlineMedium.toTextStyle(),
                titleLarge = Tokens.Type.TitleLarge.toTextStyle(),
                titleMedium = Tokens.Type.TitleMedium.toTextStyle(),
                titleSmall = Tokens.Type.TitleMedium.toTextStyle(),
                bodyLarge = Tokens.Type.BodyLarge.toTextStyle(),
                bodyMedium = Tokens.Type.BodyMedium.toTextStyle(),
                bodySmall = Tokens.Type.BodySmall.toTextStyle(),
                labelLarge = Tokens.Type.LabelLarge.toTextStyle(),
                labelMedium = Tokens.Type.LabelMedium.toTextStyle(),
                labelSmall = Tokens.Type.LabelMedium.toTextStyle()
            )
    ) {
        // Provided inside MaterialTheme so this ripple, built from the same theme, replaces the
        // default for all content.
        CompositionLocalProvider(
            LocalRippleConfiguration provides
                rippleConfiguration(
                    RippleSpec(
                        theme,
                        Tokens.Color.Ripple
                    )
                )
        ) { content(theme) }
    }
}
