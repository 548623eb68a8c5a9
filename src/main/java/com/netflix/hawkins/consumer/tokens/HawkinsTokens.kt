/*
 * Maps the names that screens use onto the shared token set. Each member is a fixed reference to
 * an existing DesignToken or CompositeMetrics token, so several names can point at one token, and
 * changing a mapping here changes every screen that reads that name. Colours are ThemedColor
 * tokens and get their value for a theme only where they are drawn, as Text does with
 * resolveColor.
 */
package com.netflix.hawkins.consumer.tokens

import com.netflix.hawkins.consumer.tokens.CompositeMetrics.Typography as TypographyToken_

/**
 * The token names the screens use, each the token of this set (DesignToken, CompositeMetrics) that
 * plays that role: colours are [Token.ThemedColor]s, text styles [CompositeMetrics.Typography]s.
 */
object HawkinsTokens {

    /**
     * Backquoted names keep the hyphenated token names that screens use as valid Kotlin
     * identifiers.
     */
    object Color {
        val `color-content-secondary-default`: Token.ThemedColor = DesignToken.Color.ForegroundSubtle
        val `color-content-subtle-default`: Token.ThemedColor = DesignToken.Color.ForegroundDim
    }

    object ColorToken {
        val Primary: Token.ThemedColor = DesignToken.Color.Foreground
        /**
         * OnPrimary and Surface both point at CompositeMetrics Surface, but they are separate
         * properties: changing one here leaves the other as it was.
         */
        val OnPrimary: Token.ThemedColor = CompositeMetrics.ColorToken.Surface
        val Surface: Token.ThemedColor = CompositeMetrics.ColorToken.Surface
        val Accent: Token.ThemedColor = DesignToken.Color.ForegroundProductBrand
        val TextSecondary: Token.ThemedColor = DesignToken.Color.ForegroundSubtle
        val titleText: Token.ThemedColor = DesignToken.Color.Foreground
        val bodyText: Token.ThemedColor = DesignToken.Color.ForegroundSubtle
        val Title: Token.ThemedColor = CompositeMetrics.ColorToken.ModalForegroundHeadline
        val Description: Token.ThemedColor = CompositeMetrics.ColorToken.ModalForeground
        val Content: Token.ThemedColor = CompositeMetrics.ColorToken.ModalForeground
        val Container: Token.ThemedColor = CompositeMetrics.ColorToken.ModalSurface
        val Border: Token.ThemedColor = CompositeMetrics.ColorToken.ModalBorder
        val BadgeBackground: Token.ThemedColor = DesignToken.Color.ForegroundProductBrand
    }

    object TextColor {
        val Subtitle: Token.ThemedColor = DesignToken.Color.ForegroundDim
    }

    /**
     * Inside HawkinsTokens this object's name hides CompositeMetrics.Typography, so the types
     * below are written through the TypographyToken_ alias.
     */
    object Typography {
        val `text-body-medium`: TypographyToken_ = TypographyToken_.BodyStandard
        val `text-body-small`: TypographyToken_ = TypographyToken_.BodySmall
        val `text-heading-small`: TypographyToken_ = TypographyToken_.TitleHeavy
        val BodyRegular2: TypographyToken_ = TypographyToken_.BodySmall
        val headline: TypographyToken_ = TypographyToken_.HeaderStandard
        /**
         * body and Body would both compile to a getBody getter on the JVM and clash. Renaming this
         * getter to getBodyText avoids that, so Java callers reach this property as getBodyText.
         */
        @get:JvmName("getBodyText")
        val body: TypographyToken_ = TypographyToken_.BodyStandard
        val Body: TypographyToken_ = TypographyToken_.BodyStandard
        val Subtitle: TypographyToken_ = TypographyToken_.BodySmall
        val Caption: TypographyToken_ = TypographyToken_.Caption
        val SUPPLEMENTAL_MESSAGE_HIGH_PRIMARY: TypographyToken_ = TypographyToken_.BodySmallHeavy
        val MENU_ITEM_LABEL_DEFAULT: TypographyToken_ = TypographyToken_.ActionListItemTextLabelSmall
    }

    object TypographyToken {
        val Title: TypographyToken_ = TypographyToken_.TitleHeavy
        val Subtitle: TypographyToken_ = TypographyToken_.BodySmall
        val Description: TypographyToken_ = TypographyToken_.BodySmall
        val BadgeLabel: TypographyToken_ = TypographyToken_.CaptionHeavy
    }

    object TextStyle {
        val Title: TypographyToken_ = TypographyToken_.TitleHeavy
        val Description: TypographyToken_ = TypographyToken_.BodyStandard
    }

    /** Who sees a player online. */
    sealed class VisibilityToken {
        object SelfOnly : VisibilityToken()
        object FriendsOnly : VisibilityToken()
    }
}
