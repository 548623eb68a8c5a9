/*
 * Renders a box-art tile in two states: a shimmering, bordered empty box while content is pending,
 * and a loaded image that crops to fill and reports taps. Both share width, 0.75 aspect ratio and
 * 6dp clip, so swapping them keeps the tile's size.
 */
package com.netflix.depp.impl.card

import com.netflix.hawkins.consumer.tokens.DesignToken
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import com.netflix.c.LoadedImage
import com.netflix.mediaclient.ui.common.compose.shimmerBrush

@Composable
internal fun BoxArtCardPlaceholder(
    modifier: Modifier = Modifier
) {
    // The border reuses the clip's 6dp shape so the outline follows the corners; aspect 0.75 means
    // a 120dp width gives a 160dp height.
    Box(
        modifier = modifier
            .width(cardWidth())
            .aspectRatio(ratio = 0.75f)
            .clip(shape = RoundedCornerShape(6.dp))
            .border(
                width = 1.dp,
                color = resolveColor(DesignToken.Color.Border),
                shape = RoundedCornerShape(6.dp)
            )
            .shimmerBrush()
    )
}

@Composable
internal fun BoxArtCard(
    url: String,
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Clickable comes after the clip, so its press indication stays inside the rounded corners.
    LoadedImage(
        url,
        title,
        modifier
            .width(cardWidth())
            .aspectRatio(ratio = 0.75f)
            .clip(shape = RoundedCornerShape(6.dp))
            .clickable { onClick() },
        scale = ContentScale.Crop
    )
}
