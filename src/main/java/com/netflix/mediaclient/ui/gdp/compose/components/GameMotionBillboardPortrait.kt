/*
 * Lays out a portrait game billboard: a square, rounded box-art image darkened toward its bottom,
 * with a centered info column pinned to that bottom edge. The column stacks a thumbnail, the
 * title, an optional subtitle, and a row with the description and the genres plus an optional
 * rating icon. The rating icon comes from the advisory board's provider and is resolved once per
 * advisory value. The play button only forwards clicks to onPlayClick.
 */
package com.netflix.mediaclient.ui.gdp.compose.components

import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import com.netflix.hawkins.consumer.tokens.DesignToken
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import com.netflix.hawkins.consumer.component.button.HawkinsIconButton
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisory
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisoryProvider
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.RatingDetails
import com.netflix.c.LoadedImage as NetflixImage

// Darkens the artwork with a multiplied gradient so the overlaid text stays readable
private val gradientDrawer: CacheDrawScope.() -> DrawResult = {
    val brush = Brush.verticalGradient(listOf(Color.White, Color.Black))
    onDrawWithContent(MultiplyBrushDrawer(brush))
}

@Composable
@Suppress("FunctionName")
fun GameMotionBillboardPortrait(
    boxArtUrl: String,
    thumbnailUrl: String,
    title: String,
    subtitle: String?,
    description: String?,
    isHighlighted: Boolean,
    advisory: ContentAdvisory,
    genres: String?,
    onPlayClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    ConstraintLayout(modifier = modifier) {
        val (playButtonRef, artworkRef, infoRef) = createRefs()

        HawkinsIconButton(
            HawkinsButtonType.Secondary,
            onClick = onPlayClick,
            icon = HawkinsIcon.PlayIcon,
            contentDescription = null,
            modifier = Modifier.constrainAs(playButtonRef) {

            }
        )

        // Order matters here. fillMaxWidth then aspectRatio(1f) makes a square whose side is the
        // container width, so 360dp wide gives 360x360. clip comes before drawWithCache, so the
        // gradient is also cut to the 6dp corners. zIndex(-1f) draws the art under the button and
        // the column, which keep the default 0.
        val artworkModifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .clip(RoundedCornerShape(6.dp))
            .constrainAs(artworkRef) {

            }
            .zIndex(-1f)
            .drawWithCache(gradientDrawer)

        // The empty loading slot shows nothing until the image arrives, and Crop scales the art to
        // cover the whole square, trimming the overflow.
        NetflixImage(
            url = boxArtUrl,
            contentDescription = null,
            modifier = artworkModifier,
            loading = { },
            scale = ContentScale.Crop,
        )


        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .padding(horizontal = 24.dp, vertical = 12.dp)
                .constrainAs(infoRef) {
                    bottom.linkTo(artworkRef.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        ) {
            NetflixImage(
                url = thumbnailUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(96.dp)
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(16.dp)),
                loading = { },
                scale = ContentScale.Crop,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = title,
                style = CompositeMetrics.Typography.BodyStandard,
                color = DesignToken.Color.Foreground,
                textAlign = TextAlign.Center
            )
            // A blank subtitle such as "  " is hidden. The description below is skipped only when
            // null, so an empty description still adds its 12dp spacer.
            if (!subtitle.isNullOrBlank()) {
                Text(
                    text = subtitle,
                    style = CompositeMetrics.Typography.BodyStandard,
                    color = DesignToken.Color.ForegroundSubtle,
                    textAlign = TextAlign.Center,
                )
            }
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
            ) {
                if (description != null) {
                    Text(
                        text = description,
                        style = CompositeMetrics.Typography.BodySmall,
                        color = DesignToken.Color.ForegroundSubtle
                    )
                    Spacer(modifier = Modifier.size(12.dp))
                }
                // The context is read here rather than inside remember, because remember's
                // calculation is not composable and cannot read composition locals.
                val context = LocalContext.current
                // This is recomputed only when advisory changes. The cast requires the advisory to
                // also be a RatingDetails, otherwise it throws ClassCastException. A null result
                // means no icon is drawn.
                val ratingIcon = remember(advisory) {
                    ContentAdvisoryProvider.getProvider(advisory.advisoryBoard)
                        .getRatingIconResource(context, advisory as RatingDetails, true)
                }
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                ) {
                    // The rating icon appears only together with genres, so a null genres hides
                    // the icon even when one was resolved.
                    if (genres != null) {
                        if (ratingIcon != null) {
                            Image(
                                painter = painterResource(ratingIcon), contentDescription = "",
                                modifier = Modifier.padding(end = 4.dp)
                            )
                        }
                        // softWrap = false keeps the genres on one line, and Ellipsis cuts a long
                        // list short instead of wrapping it.
                        Text(
                            text = genres,
                            style = CompositeMetrics.Typography.BodyStandard,
                            color = DesignToken.Color.ForegroundDim,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false
                        )
                        // With no width, this spacer only makes the inner row at least 16dp tall.
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
            }
        }

    }
}
