/*
 * Emits a "similar games" heading and a horizontally scrolling row of 96dp tiles as two siblings
 * in the caller's Column, which is why it is a ColumnScope extension. Each tile shows the game's
 * image over its title and genre. Tapping a tile passes that SimilarGame to onSimilarGameClick,
 * and the parent decides where it goes.
 */
package com.netflix.mediaclient.ui.gdp.compose.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.netflix.c.LoadedImage
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import com.netflix.hawkins.consumer.tokens.DesignToken
import com.netflix.mediaclient.ui.gdp.viewmodel.SimilarGame
import com.netflix.nfgsdk.R

/** The similar games, a row of icons with their titles; a tap opens that game's page. */
@Composable
fun ColumnScope.RelatedGamesRow(
    similarGames: List<SimilarGame>,
    onSimilarGameClick: (SimilarGame) -> Unit,
    modifier: Modifier = Modifier,
) {
    // An empty list returns before the heading, so neither the heading nor the row appears.
    if (similarGames.isEmpty()) return
    // The heading has its own padding; the caller's modifier applies only to the row below it.
    Text(
        text = stringResource(R.string.gdp_similar_games),
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
        style = CompositeMetrics.Typography.SubheaderStandard,
        color = DesignToken.Color.Foreground,
    )
    // The 12dp content padding lines the first tile up with the heading's inset while still
    // letting tiles scroll to the edge; spacedBy puts 8dp between tiles.
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Tiles are composed lazily as they scroll into view. Each tile's column is fixed at 96dp,
        // the same as its image, so text never widens a tile.
        items(similarGames) { game ->
            Column(modifier = Modifier.width(96.dp).clickable { onSimilarGameClick(game) }) {
                // The image is sized to a 96dp square before clipping to 16dp rounded corners;
                // Crop fills the square and trims any overflow.
                LoadedImage(
                    url = game.imageUrl,
                    contentDescription = game.title,
                    modifier = Modifier.size(96.dp).clip(RoundedCornerShape(16.dp)),
                    scale = ContentScale.Crop,
                )
                // maxLines = 1 on the title and genre keeps every tile the same height whatever
                // the text length.
                Text(
                    text = game.title,
                    style = CompositeMetrics.Typography.BodySmall,
                    color = DesignToken.Color.Foreground,
                    maxLines = 1,
                )
                Text(
                    text = game.genre,
                    style = CompositeMetrics.Typography.Caption,
                    color = DesignToken.Color.ForegroundSubtle,
                    maxLines = 1,
                )
            }
        }
    }
}
