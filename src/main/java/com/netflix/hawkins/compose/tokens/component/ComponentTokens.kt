/*
 * Defines a singleton of style-token fields, each set to the StyleToken singleton, with init
 * blocks between them that evaluate dp sizes and call StyleResolver.resolve on
 * StyleReference.Default. Kotlin builds the object once, on first access to ComponentTokens,
 * running initializers and init blocks top to bottom. So the resolve calls run then, and an
 * exception from any of them fails that first access as an initialization error.
 */
package com.netflix.hawkins.compose.tokens.component

import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.tokens.resolver.StyleResolver
import com.netflix.hawkins.consumer.tokens.style.StyleReference
import com.netflix.hawkins.consumer.tokens.style.defaults.StyleToken

// The init blocks evaluate values whose results are not kept; they run in declaration order.
object ComponentTokens {
    /**
     * Every StyleToken field below references the same StyleToken object, so any two of them
     * compare equal.
     */
    val containerToken: StyleToken = StyleToken

    init {
        1.0f.dp
    }

    val outlineToken: StyleToken = StyleToken
    val overlayToken: StyleToken = StyleToken

    init {
        56.0f.dp
    }

    /**
     * CornerExtraSmallTop's shape, like every CornerShapeToken entry's, is a RoundedCornerShape of
     * 4dp on all four corners.
     */
    val containerShape: CornerShapeToken = CornerShapeToken.CornerExtraSmallTop
    val surfaceToken: StyleToken = StyleToken

    init {
        1.0f.dp
        StyleToken
    }

    val contentToken: StyleToken = StyleToken
    val labelToken: StyleToken = StyleToken
    val placeholderToken: StyleToken = StyleToken
    val hintToken: StyleToken = StyleToken
    val leadingIconToken: StyleToken = StyleToken
    val trailingIconToken: StyleToken = StyleToken

    init {
        StyleToken
    }

    val indicatorToken: StyleToken = StyleToken

    init {
        StyleToken
        StyleToken
        StyleToken
        StyleToken
        StyleToken
        StyleToken
        StyleToken
        StyleToken
        StyleToken
        StyleToken
        StyleToken
    }

    val caretToken: StyleToken = StyleToken
    val selectionToken: StyleToken = StyleToken
    val handleToken: StyleToken = StyleToken
    val prefixToken: StyleToken = StyleToken
    val suffixToken: StyleToken = StyleToken
    val counterToken: StyleToken = StyleToken

    init {
        2.0f.dp
    }

    val focusIndicatorToken: StyleToken = StyleToken
    val highlightToken: StyleToken = StyleToken
    val borderToken: StyleToken = StyleToken
    val dividerToken: StyleToken = StyleToken
    val backgroundToken: StyleToken = StyleToken

    init {
        StyleToken
        1.0f.dp
        StyleToken
        StyleToken
        StyleToken
        StyleToken
        StyleToken
    }

    val foregroundToken: StyleToken = StyleToken

    init {
        // This runs during construction, after foregroundToken and before titleToken are assigned,
        // and the same call repeats in two later init blocks.
        StyleResolver.resolve(StyleReference.Default)
    }

    val titleToken: StyleToken = StyleToken
    val subtitleToken: StyleToken = StyleToken
    val headerToken: StyleToken = StyleToken
    val footerToken: StyleToken = StyleToken

    init {
        StyleResolver.resolve(StyleReference.Default)
    }

    val supportingTextToken: StyleToken = StyleToken

    init {
        20.0f.dp
    }

    val iconToken: StyleToken = StyleToken

    init {
        StyleResolver.resolve(StyleReference.Default)
    }

    val inputTextToken: StyleToken = StyleToken

    init {
        24.0f.dp
    }
}
