/*
 * Builds the whole button token set for one theme in a single call. Each colour slot is resolved
 * from a theme-aware token, each dimension slot turns a token's size into dp, and each typography
 * slot becomes a TextStyle. The result is a plain ButtonTokens.Button value holding finished
 * colours, sizes and styles, so the theme is chosen once here rather than per slot. Colours come
 * from three token groups: borders and foregrounds from DesignToken.Color, brand surfaces from
 * Token.ColorToken, and the other surfaces from CompositeMetrics.ColorToken.
 */
package com.netflix.hawkins.consumer.tokens.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.tokens.CompositeMetrics.ColorToken
import com.netflix.hawkins.consumer.tokens.CompositeMetrics.DimensionToken
import com.netflix.hawkins.consumer.tokens.CompositeMetrics.Typography
import com.netflix.hawkins.consumer.tokens.DesignToken
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.compose.LocalTheme
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import com.netflix.hawkins.consumer.tokens.compose.textStyleOf

/** Component token sets resolved from the design tokens for a theme. */
object ComponentTokenDefaults {
    /**
     * Composable because the default theme is read from LocalTheme.current, which is only possible
     * during composition. Passing a theme overrides it for the colours alone: button(Theme.Dark)
     * inside a light screen gives dark surfaces, borders and foregrounds. Dimensions and
     * typographies are built without the theme and do not change with it. Sizes are taken as dp
     * unchanged, so a token whose size is 12 yields 12.dp. Each call builds a new Button and
     * redoes every resolution, because nothing here is remembered between recompositions.
     */
    @Composable
    fun button(theme: Theme = LocalTheme.current): ButtonTokens.Button = ButtonTokens.Button(
        colors = ButtonTokens.Button.Colors(
            borderSupplemental = resolveColor(DesignToken.Color.ButtonBorderSupplemental, theme),
            borderSupplementalDisabled = resolveColor(DesignToken.Color.ButtonBorderSupplementalDisabled, theme),
            borderSupplementalPressed = resolveColor(DesignToken.Color.ButtonBorderSupplementalPressed, theme),
            foregroundBrand = resolveColor(DesignToken.Color.ButtonForegroundBrand, theme),
            foregroundBrandDisabled = resolveColor(DesignToken.Color.ButtonForegroundBrandDisabled, theme),
            foregroundPrimary = resolveColor(DesignToken.Color.ButtonForegroundPrimary, theme),
            foregroundPrimaryDisabled = resolveColor(DesignToken.Color.ButtonForegroundPrimaryDisabled, theme),
            foregroundSecondary = resolveColor(DesignToken.Color.ButtonForegroundSecondary, theme),
            foregroundSecondaryDisabled = resolveColor(DesignToken.Color.ButtonForegroundSecondaryDisabled, theme),
            foregroundSupplemental = resolveColor(DesignToken.Color.ButtonForegroundSupplemental, theme),
            foregroundSupplementalDisabled = resolveColor(DesignToken.Color.ButtonForegroundSupplementalDisabled, theme),
            foregroundTertiary = resolveColor(DesignToken.Color.ButtonForegroundTertiary, theme),
            foregroundTertiaryDisabled = resolveColor(DesignToken.Color.ButtonForegroundTertiaryDisabled, theme),
            surfaceBrand = resolveColor(Token.ColorToken.ButtonSurfaceBrand, theme),
            surfaceBrandDisabled = resolveColor(Token.ColorToken.ButtonSurfaceBrandDisabled, theme),
            surfaceBrandPressed = resolveColor(Token.ColorToken.ButtonSurfaceBrandPressed, theme),
            surfaceBrandRipple = resolveColor(Token.ColorToken.ButtonSurfaceBrandRipple, theme),
            surfacePrimary = resolveColor(ColorToken.ButtonSurfacePrimary, theme),
            surfacePrimaryDisabled = resolveColor(ColorToken.ButtonSurfacePrimaryDisabled, theme),
            surfacePrimaryPressed = resolveColor(ColorToken.ButtonSurfacePrimaryPressed, theme),
            surfacePrimaryRipple = resolveColor(ColorToken.ButtonSurfacePrimaryRipple, theme),
            surfaceSecondary = resolveColor(ColorToken.ButtonSurfaceSecondary, theme),
            surfaceSecondaryDisabled = resolveColor(ColorToken.ButtonSurfaceSecondaryDisabled, theme),
            surfaceSecondaryPressed = resolveColor(ColorToken.ButtonSurfaceSecondaryPressed, theme),
            surfaceSecondaryRipple = resolveColor(ColorToken.ButtonSurfaceSecondaryRipple, theme),
            surfaceSupplemental = resolveColor(ColorToken.ButtonSurfaceSupplemental, theme),
            surfaceSupplementalDisabled = resolveColor(ColorToken.ButtonSurfaceSupplementalDisabled, theme),
            surfaceSupplementalPressed = resolveColor(ColorToken.ButtonSurfaceSupplementalPressed, theme),
            surfaceSupplementalRipple = resolveColor(ColorToken.ButtonSurfaceSupplementalRipple, theme),
            surfaceTertiary = resolveColor(ColorToken.ButtonSurfaceTertiary, theme),
            surfaceTertiaryPressed = resolveColor(ColorToken.ButtonSurfaceTertiaryPressed, theme),
            surfaceTertiaryRipple = resolveColor(ColorToken.ButtonSurfaceTertiaryRipple, theme),
        ),
        dimensions = ButtonTokens.Button.Dimensions(
            borderRadius = DimensionToken.ButtonBorderRadius.size.dp,
            borderRadiusLarge = DimensionToken.ButtonBorderRadiusLarge.size.dp,
            borderRadiusSmall = DimensionToken.ButtonBorderRadiusSmall.size.dp,
            borderWidth = DimensionToken.ButtonBorderWidth.size.dp,
            spaceBetweenIconText = DimensionToken.ButtonSpaceBetweenIconText.size.dp,
            spaceBottom = DimensionToken.ButtonSpaceBottom.size.dp,
            spaceBottomLarge = DimensionToken.ButtonSpaceBottomLarge.size.dp,
            spaceBottomSmall = DimensionToken.ButtonSpaceBottomSmall.size.dp,
            spaceHorizontal = DimensionToken.ButtonSpaceHorizontal.size.dp,
            spaceHorizontalLarge = DimensionToken.ButtonSpaceHorizontalLarge.size.dp,
            spaceHorizontalSmall = DimensionToken.ButtonSpaceHorizontalSmall.size.dp,
            spaceTop = DimensionToken.ButtonSpaceTop.size.dp,
            spaceTopLarge = DimensionToken.ButtonSpaceTopLarge.size.dp,
            spaceTopSmall = DimensionToken.ButtonSpaceTopSmall.size.dp,
        ),
        typographies = ButtonTokens.Button.Typographies(
            text = Typography.ButtonText.textStyleOf(),
            textBrand = Typography.ButtonTextBrand.textStyleOf(),
            textBrandLarge = Typography.ButtonTextBrandLarge.textStyleOf(),
            textBrandSmall = Typography.ButtonTextBrandSmall.textStyleOf(),
            textLarge = Typography.ButtonTextLarge.textStyleOf(),
            textPrimary = Typography.ButtonTextPrimary.textStyleOf(),
            textPrimaryLarge = Typography.ButtonTextPrimaryLarge.textStyleOf(),
            textPrimarySmall = Typography.ButtonTextPrimarySmall.textStyleOf(),
            textSecondary = Typography.ButtonTextSecondary.textStyleOf(),
            textSecondaryLarge = Typography.ButtonTextSecondaryLarge.textStyleOf(),
            textSecondarySmall = Typography.ButtonTextSecondarySmall.textStyleOf(),
            textSmall = Typography.ButtonTextSmall.textStyleOf(),
            textSupplemental = Typography.ButtonTextSupplemental.textStyleOf(),
            textSupplementalLarge = Typography.ButtonTextSupplementalLarge.textStyleOf(),
            textSupplementalSmall = Typography.ButtonTextSupplementalSmall.textStyleOf(),
            textTertiary = Typography.ButtonTextTertiary.textStyleOf(),
            textTertiaryLarge = Typography.ButtonTextTertiaryLarge.textStyleOf(),
            textTertiarySmall = Typography.ButtonTextTertiarySmall.textStyleOf(),
        ),
    )
}
