/*
 * Wraps the Material 3 Text so screens pass design tokens rather than raw values: the colour token
 * is resolved against the given theme, which defaults to the composition's current one, and the
 * typography token becomes a TextStyle through textStyleOf. The layout arguments pass through
 * unchanged, except that overflow defaults to Ellipsis, so cut-off text ends in an ellipsis unless
 * the caller picks otherwise.
 */
package com.netflix.hawkins.consumer.component.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import com.netflix.hawkins.consumer.tokens.DesignToken
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.compose.LocalTheme
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import com.netflix.hawkins.consumer.tokens.compose.textStyleOf

/**
 * Text in a Hawkins typography token and colour token, resolved against the theme.
 */
@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    style: CompositeMetrics.Typography = CompositeMetrics.Typography.BodyStandard,
    color: Token.ThemedColor = DesignToken.Color.Foreground,
    theme: Theme = LocalTheme.current,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    softWrap: Boolean = true,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // Named in full because the plain name Text here means this function itself, not the Material
    // one.
    androidx.compose.material3.Text(
        text = text,
        modifier = modifier,
        color = resolveColor(color, theme),
        style = style.textStyleOf(),
        textAlign = textAlign,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
    )
}
