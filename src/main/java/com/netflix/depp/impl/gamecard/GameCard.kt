/*
 * Draws a game tile with square artwork, the game's title and an optional genre line below, plus a
 * shimmering skeleton of the same size to show while the tile loads. GameCard places the image and
 * text with ConstraintLayout, and gameTitle builds the title string it shows. GameCardPlaceholder
 * copies the same width, square image and text area using a Column of Boxes. Both share the
 * private shapes below, so the real card and its placeholder clip the same way.
 */
package com.netflix.depp.impl.gamecard

import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import com.netflix.hawkins.consumer.tokens.DesignToken
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import com.netflix.c.LoadedImage
import com.netflix.depp.impl.card.BoxArtPlaceholders
import com.netflix.depp.impl.card.cardWidth
import com.netflix.mediaclient.ui.common.compose.shimmerBrush
import com.netflix.mediaclient.util.testTagWithResourceId
import com.netflix.nfgsdk.R

/**
 * Corners of 16dp on all sides, used to clip and border the square image in both the card and the
 * placeholder.
 */
private val roundedShape16 = RoundedCornerShape(16.dp)

/**
 * Outer clip of the card: large top corners that match the image, and smaller bottom corners
 * around the text area.
 */
private val topRoundedShape = RoundedCornerShape(
    topStart = 16.dp,
    topEnd = 16.dp,
    bottomStart = 6.dp,
    bottomEnd = 6.dp
)

/**
 * Corners of the placeholder's shimmering text band.
 */
private val roundedShape6 = RoundedCornerShape(6.dp)

/**
 * Returns the same shape instance that GameCardPlaceholder uses for its image, so callers can
 * match the artwork's corners.
 */
fun cardShape(): RoundedCornerShape {
    return roundedShape16
}

@Composable
fun gameTitle(
    subGame: String?,
    title: String
): String {
    // A null subGame returns the bare title with no resource lookup; otherwise title and subGame
    // are passed to the format string in that order.
    subGame ?: return title

    return stringResource(R.string.game_title_with_sub_game, title, subGame)
}

@Composable
internal fun GameCard(
    title: String,
    subGame: String?,
    imageUrl: String?,
    genre: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The clip comes before clickable, so the press indication stays inside the rounded outline,
    // and cardWidth() gives the card the same width as the placeholder.
    val constrainedModifier = modifier
        .clip(topRoundedShape)
        .width(cardWidth())
        .clickable(onClick = onClick)

    ConstraintLayout(
        modifier = constrainedModifier
    ) {
        // The name reference belongs to the blank spacer Text, not to the visible title.
        val (cardImage, name, titleText, genreText) = createRefs()
        // The width comes from the constraints and aspectRatio(1f) then makes the image square;
        // Crop fills that square, and a failed load shows BoxArtPlaceholders.placeholder.
        LoadedImage(
            url = imageUrl,
            contentDescription = null,
            modifier = Modifier
                .constrainAs(cardImage) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .aspectRatio(1f)
                .clip(cardShape())
                .border(
                    width = 1.dp,
                    color = colorResource(
                        R.color.hawkins_surface_border_color_lighter_lighttheme
                    ),
                    shape = cardShape()
                )
                .testTagWithResourceId("game_card_image"),
            error = BoxArtPlaceholders.placeholder,
            scale = ContentScale.Crop
        )

        // Text of three empty lines that reserves a fixed height of three lines
        Text(
            text = "\n\n",
            modifier = Modifier.constrainAs(name) {
                // The spacer shares the title's top anchor and margin, so the two overlap and the
                // layout below the image is never shorter than the spacer, whether the title takes
                // one line or two.
                top.linkTo(cardImage.bottom, margin = 5.dp)
                start.linkTo(parent.start)
            },
            style = CompositeMetrics.Typography.BodyStandard,
            maxLines = 3
        )

        Text(
            text = gameTitle(subGame, title),
            modifier = Modifier
                .constrainAs(titleText) {
                    // Linking start and end to the parent keeps the title within the card's width,
                    // so it wraps to at most two lines and then ends in an ellipsis.
                    top.linkTo(cardImage.bottom, margin = 5.dp)
                    // Bias 0 keeps the text start-aligned within the parent's width
                    linkTo(
                        start = parent.start,
                        end = parent.end,
                        bias = 0f
                    )
                }
                .testTagWithResourceId("game_card_title"),
            style = CompositeMetrics.Typography.BodyStandard,
            overflow = TextOverflow.Ellipsis,
            softWrap = true,
            maxLines = 2
        )

        // With a null genre this Text is never composed, and the genreText reference is left
        // without constraints.
        genre?.let { value ->
            Text(
                text = value,
                color = DesignToken.Color.ForegroundDim,
                modifier = Modifier
                    .constrainAs(genreText) {
                        linkTo(
                            start = parent.start,
                            end = parent.end,
                            bias = 0f
                        )
                        // This top-to-bottom link with bias 0 pins the genre 2dp under the title's
                        // real bottom edge, so it moves up or down with the number of lines the
                        // title wraps to.
                        linkTo(
                            top = titleText.bottom,
                            bottom = parent.bottom,
                            topMargin = 2.dp,
                            bias = 0f
                        )
                    }
                    .testTagWithResourceId("game_card_genre"),
                style = CompositeMetrics.Typography.BodySmall,
                overflow = TextOverflow.Ellipsis,
                softWrap = true,
                maxLines = 1
            )
        }
    }
}

@Composable
internal fun GameCardPlaceholder(modifier: Modifier = Modifier) {
    Box {
        Column(
            modifier = modifier
                .clip(topRoundedShape)
                .width(cardWidth()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Same square, 16dp-clipped image area as GameCard; shimmerBrush is applied after the
            // clip and border in the modifier chain.
            Box(
                modifier = Modifier
                    .aspectRatio(1f)
                    .clip(roundedShape16)
                    .border(
                        width = 1.dp,
                        color = resolveColor(DesignToken.Color.Border),
                        shape = roundedShape16
                    )
                    .testTagWithResourceId("game_card_image")
                    .shimmerBrush()
            )
            // The 5dp top padding matches the title's margin below the image.
            Box(
                modifier = Modifier
                    .padding(top = 5.dp)
                    .clip(roundedShape6)
                    .border(
                        width = 1.dp,
                        color = resolveColor(DesignToken.Color.Border),
                        shape = roundedShape6
                    )
                    .shimmerBrush()
            ) {
                // This blank text draws nothing visible; it only gives the band its height, and
                // maxLines = 2 caps that height at two BodyStandard lines across the full width.
                Text(
                    text = "\n\n",
                    modifier = Modifier.fillMaxWidth(),
                    style = CompositeMetrics.Typography.BodyStandard,
                    maxLines = 2
                )
            }
        }
    }
}
