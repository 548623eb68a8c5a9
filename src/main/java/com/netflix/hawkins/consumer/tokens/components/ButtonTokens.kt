/*
 * Groups the design values a button needs (colors, dimensions and text styles) into plain data
 * holders that callers build and pass around. Nothing here computes or picks a value. ButtonTokens
 * only namespaces two token sets, Button and ButtonCountdown, and each splits into Colors,
 * Dimensions and Typographies. Button is built from read-only properties, while ButtonCountdown
 * uses var properties that can change after construction, so any holder of a shared
 * ButtonCountdown instance can alter it for all the others.
 */
package com.netflix.hawkins.consumer.tokens.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * Declares no members of its own and serves as a namespace, so the nested types are reached as
 * ButtonTokens.Button and ButtonTokens.ButtonCountdown.
 */
interface ButtonTokens {
    /**
     * Every property is a val, so a changed token set is made with copy, for example
     * button.copy(colors = button.colors.copy(surfacePrimary = c)), and the original stays
     * untouched.
     */
    data class Button(
        val colors: Colors,
        val dimensions: Dimensions,
        val typographies: Typographies,
    ) {
        /**
         * The plain name of each color is its base value, and the Disabled, Pressed and Ripple
         * suffixes give variants of it. Not every surface or foreground has all three suffixes, so
         * callers must check which ones exist before relying on a variant.
         */
        data class Colors(
            val borderSupplemental: Color,
            val borderSupplementalDisabled: Color,
            val borderSupplementalPressed: Color,
            val foregroundBrand: Color,
            val foregroundBrandDisabled: Color,
            val foregroundPrimary: Color,
            val foregroundPrimaryDisabled: Color,
            val foregroundSecondary: Color,
            val foregroundSecondaryDisabled: Color,
            val foregroundSupplemental: Color,
            val foregroundSupplementalDisabled: Color,
            val foregroundTertiary: Color,
            val foregroundTertiaryDisabled: Color,
            val surfaceBrand: Color,
            val surfaceBrandDisabled: Color,
            val surfaceBrandPressed: Color,
            val surfaceBrandRipple: Color,
            val surfacePrimary: Color,
            val surfacePrimaryDisabled: Color,
            val surfacePrimaryPressed: Color,
            val surfacePrimaryRipple: Color,
            val surfaceSecondary: Color,
            val surfaceSecondaryDisabled: Color,
            val surfaceSecondaryPressed: Color,
            val surfaceSecondaryRipple: Color,
            val surfaceSupplemental: Color,
            val surfaceSupplementalDisabled: Color,
            val surfaceSupplementalPressed: Color,
            val surfaceSupplementalRipple: Color,
            val surfaceTertiary: Color,
            val surfaceTertiaryPressed: Color,
            val surfaceTertiaryRipple: Color,
        )

        /**
         * Most measures come in a base, a Large and a Small form, so a size choice selects one of
         * the three properties.
         */
        data class Dimensions(
            val borderRadius: Dp,
            val borderRadiusLarge: Dp,
            val borderRadiusSmall: Dp,
            val borderWidth: Dp,
            val spaceBetweenIconText: Dp,
            val spaceBottom: Dp,
            val spaceBottomLarge: Dp,
            val spaceBottomSmall: Dp,
            val spaceHorizontal: Dp,
            val spaceHorizontalLarge: Dp,
            val spaceHorizontalSmall: Dp,
            val spaceTop: Dp,
            val spaceTopLarge: Dp,
            val spaceTopSmall: Dp,
        )

        data class Typographies(
            val text: TextStyle,
            val textBrand: TextStyle,
            val textBrandLarge: TextStyle,
            val textBrandSmall: TextStyle,
            val textLarge: TextStyle,
            val textPrimary: TextStyle,
            val textPrimaryLarge: TextStyle,
            val textPrimarySmall: TextStyle,
            val textSecondary: TextStyle,
            val textSecondaryLarge: TextStyle,
            val textSecondarySmall: TextStyle,
            val textSmall: TextStyle,
            val textSupplemental: TextStyle,
            val textSupplementalLarge: TextStyle,
            val textSupplementalSmall: TextStyle,
            val textTertiary: TextStyle,
            val textTertiaryLarge: TextStyle,
            val textTertiarySmall: TextStyle,
        )
    }

    /**
     * Because the properties are var, equals and hashCode follow the current values. Mutating an
     * instance after it is placed in a HashSet, or used as a HashMap key, can make it impossible
     * to find again.
     */
    data class ButtonCountdown(
        var colors: Colors,
        var dimensions: Dimensions,
        var typographies: Typographies,
    ) {
        data class Colors(
            var foreground: Color,
            var foregroundFill: Color,
            var foregroundTrack: Color,
            var surface: Color,
            var surfaceFill: Color,
            var surfaceFillPressed: Color,
            var surfacePressed: Color,
            var surfaceRipple: Color,
            var surfaceTrack: Color,
            var surfaceTrackPressed: Color
        )

        /**
         * Mirrors Button.Dimensions except that it has no borderWidth property.
         */
        data class Dimensions(
            var borderRadius: Dp,
            var borderRadiusLarge: Dp,
            var borderRadiusSmall: Dp,
            var spaceBetweenIconText: Dp,
            var spaceBottom: Dp,
            var spaceBottomLarge: Dp,
            var spaceBottomSmall: Dp,
            var spaceHorizontal: Dp,
            var spaceHorizontalLarge: Dp,
            var spaceHorizontalSmall: Dp,
            var spaceTop: Dp,
            var spaceTopLarge: Dp,
            var spaceTopSmall: Dp,
        )

        /**
         * Holds only base, Large and Small styles, without the Brand, Primary and other per-style
         * variants that Button.Typographies has.
         */
        data class Typographies(
            var text: TextStyle,
            var textLarge: TextStyle,
            var textSmall: TextStyle,
        )
    }
}
