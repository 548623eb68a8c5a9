/*
 * Two Compose loading placeholders that draw shimmering, bordered, rounded boxes and end with a
 * 32dp spacer. ShimmerSection shows a title bar and then the caller's content, while ShimmerBlock
 * shows a single fixed-height block. In both, the caller's modifier goes to the shimmer box, not
 * to the outer Column.
 */
package com.netflix.depp.impl

import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import com.netflix.hawkins.consumer.tokens.DesignToken
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import com.netflix.mediaclient.ui.common.compose.shimmerBrush

/**
 * Loading placeholder: a shimmering half-width title line followed by [content].
 */
@Composable
fun ShimmerSection(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // The caller's modifier is applied to the inner Box, not this Column, so any size or padding
    // the caller passes shapes only the title bar.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Box(
            modifier = modifier
                .padding(top = 4.dp, bottom = 6.dp)
                .fillMaxWidth(0.5f)
                .clip(shape = RoundedCornerShape(6.dp))
                .border(1.dp, resolveColor(DesignToken.Color.BorderDim), RoundedCornerShape(6.dp))
                .shimmerBrush(),
            contentAlignment = Alignment.TopStart
        ) {
            // The empty Text gives the box the line height of the BodySmall style, so the bar's
            // height follows typography rather than a fixed dp value.
            Text(
                text = "", modifier = Modifier.fillMaxWidth(), style = CompositeMetrics.Typography.BodySmall
            )
        }
        // content runs in this Column's ColumnScope, so its children stack below the title bar.
        content()
        Spacer(modifier = Modifier.size(32.dp))
    }
}

/**
 * Loading placeholder: a shimmering full-width block, 120dp tall.
 */
@Composable
fun ShimmerBlock(modifier: Modifier = Modifier) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Padding comes after height(120.dp), so the 12dp bottom padding sits inside the 120dp,
        // and the clipped, bordered shimmer area is 108dp tall.
        Box(
            modifier = modifier
                .height(120.dp)
                .fillMaxWidth()
                .padding(bottom = 12.dp)
                .clip(shape = RoundedCornerShape(6.dp))
                .border(1.dp, resolveColor(DesignToken.Color.BorderDim), RoundedCornerShape(6.dp))
                .shimmerBrush()
        )
        // The trailing 32dp spacer matches ShimmerSection, so mixed placeholders stacked in a list
        // are spaced evenly.
        Spacer(modifier = Modifier.size(32.dp))
    }
}
