/*
 * Builds the MarkdownStyles that the markdown renderer reads. The heading typography tokens and a
 * theme-dependent link color are resolved once per call. An anonymous implementation then returns
 * those precomputed values from its getters. The renderer asks for body() for level-one headings,
 * so body() here carries the Heading1 typography.
 */
package com.netflix.hawkins.consumer.component.markdown

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import com.netflix.hawkins.consumer.component.content.ContentStyle
import com.netflix.hawkins.consumer.component.content.colorToken
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.TypographyTokens
import com.netflix.hawkins.consumer.tokens.resolver.resolveColor
import com.netflix.hawkins.consumer.tokens.resolver.resolveTypography

/**
 * Factory for creating default markdown styles.
 */
public object MarkdownStyleFactory {
    
    @Composable
    public fun create(
        theme: Theme,
        contentStyle: ContentStyle,
        textStyle: TextStyle,
        labelStyle: TextStyle,
        captionStyle: TextStyle,
        overlineStyle: TextStyle,
        footnoteStyle: TextStyle,
        bodyTextStyle: TextStyle,
        linkSpanStyle: SpanStyle,
    ): MarkdownStyles {
        val body = resolveTypography(TypographyTokens.Style.Heading1)
        val h2 = resolveTypography(TypographyTokens.Style.Heading2)
        val h3 = resolveTypography(TypographyTokens.Style.Heading3)
        val h4 = resolveTypography(TypographyTokens.Style.Heading4)
        val h5 = resolveTypography(TypographyTokens.Style.Heading5)
        val h6 = resolveTypography(TypographyTokens.Style.Heading6)
        // Link color comes from the content style's color token resolved against the given theme,
        // and links are always underlined.
        val link =
            SpanStyle(
                color = resolveColor(colorToken(contentStyle), theme),
                textDecoration = TextDecoration.Underline,
            )
        
        // Each getter returns the value captured above rather than resolving again. strong()
        // returns null, so the renderer falls back to a plain bold span for strong emphasis.
        return object : MarkdownStyles {
            override fun body(): TextStyle = body
            override fun link(): SpanStyle = link
            override fun heading2(): TextStyle = h2
            override fun heading3(): TextStyle = h3
            override fun heading4(): TextStyle = h4
            override fun heading5(): TextStyle = h5
            override fun heading6(): TextStyle = h6
            override fun strong(): TextStyle? = null
        }
    }
}
