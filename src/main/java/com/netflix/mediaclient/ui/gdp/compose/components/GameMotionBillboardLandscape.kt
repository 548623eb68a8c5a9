/*
 * Lays out a landscape game billboard inside a ConstraintLayout: a shaded hero image on the right
 * sits behind a centered column holding box art, title, subtitle, headline, rating and further
 * sections, with a play icon button pinned to the bottom-end corner. All content comes in as
 * parameters, and the only derived value is the rating icon resource, which is remembered per
 * contentAdvisory. The click lambdas are passed straight through: onPlayClick goes to the icon
 * button, while onMoreInfoClick and onAddClick go to CallToActions together with
 * showCallToActions.
 */
package com.netflix.mediaclient.ui.gdp.compose.components

import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import com.netflix.hawkins.consumer.tokens.DesignToken
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.BlendMode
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
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.button.HawkinsIconButton
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.c.LoadedImage as RemoteImage
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisory
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisoryProvider
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.RatingDetails

@Composable
fun GameMotionBillboardLandscape(
    heroUrl: String,
    boxArtUrl: String,
    titleText: String,
    subtitleText: String?,
    headline: String?,
    showCallToActions: Boolean,
    contentAdvisory: ContentAdvisory,
    advisoryText: String?,
    onPlayClick: () -> Unit,
    onMoreInfoClick: () -> Unit,
    onAddClick: () -> Unit,
    synopsis: String,
    cast: String,
    modes: List<String>?,
    modifier: Modifier = Modifier,
) {
    // Only the width is forced to fill, so the three constrained children share the parent's edges
    // as their anchors.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth(),
    ) {
        // The references only tie each child to its constraint block; the one named centerIcon is
        // attached to the text column.
        val (playButton, heroImg, centerIcon) = createRefs()

        // Arguments are positional: the button type, the click handler, the icon, then null for
        // the fourth parameter.
        HawkinsIconButton(
            HawkinsButtonType.Secondary,
            onPlayClick,
            HawkinsIcon.PlayIcon,
            null,
            Modifier.constrainAs(playButton){
                // Linking bottom and end pins the button to the bottom-right corner of the
                // billboard.
                bottom.linkTo(parent.bottom)
                end.linkTo(parent.end)
            },
        )

        // The dark gray box fills the slot until the hero image loads, so the area is never left
        // blank.
        RemoteImage(
            url = heroUrl,
            contentDescription = null,
            scale = ContentScale.Crop,
            loading = {
                Box(Modifier.fillMaxSize().background(Color.DarkGray))
            },
            modifier = Modifier
                .fillMaxWidth(fraction = .6f)
                .constrainAs(heroImg) {
                    // Linking top, end and bottom at 60% width keeps the image on the right side
                    // and centers it vertically.
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
                .zIndex(-1f)
                .drawWithCache {
                    // Built inside drawWithCache, these brushes are reused across draws and are
                    // only rebuilt when the drawing size or read state changes.
                    val horizontalShade = Brush.horizontalGradient(listOf(Color.Black, Color.Transparent))
                    val verticalShade = Brush.verticalGradient(listOf(Color.Transparent, Color.Black))
                    // Both gradients are multiplied over the drawn image
                    onDrawWithContent {
                        // Content is drawn first so that both multiply passes darken the loaded
                        // image: black on the left and at the bottom, with no change where the
                        // gradient is transparent.
                        drawContent()
                        drawRect(horizontalShade, blendMode = BlendMode.Multiply)
                        drawRect(verticalShade, blendMode = BlendMode.Multiply)
                    }
                }
        )

        // Constraining all four sides at 70% width centers the column in the parent, so it
        // overlaps the left part of the hero image, which is drawn beneath because of its negative
        // zIndex.
        Column(
            modifier = Modifier
                .fillMaxWidth(fraction = .7f)
                .padding(horizontal = 0.dp, vertical = 12.dp)
                .constrainAs(centerIcon) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                    start.linkTo(parent.start)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            Row (
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp)
            ){
                // Size 96dp and aspect ratio 1 give a square thumbnail, clipped to 16dp corners.
                RemoteImage(
                    url = boxArtUrl,
                    contentDescription = null,
                    modifier = Modifier.size(96.dp).aspectRatio(1f).clip(RoundedCornerShape(16.dp)),
                    loading = {
                        Box(Modifier.fillMaxSize().background(Color.DarkGray))
                    },
                    scale = ContentScale.Crop
                )
                // The height matches the 96dp box art, so centered arrangement places the text
                // block midway beside the thumbnail.
                Column (
                    modifier = Modifier.padding(start = 12.dp).height(96.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ){
                    Text(
                        text = titleText,
                        style = CompositeMetrics.Typography.Title,
                        color = DesignToken.Color.Foreground)

                    // Null, empty and whitespace-only subtitles are skipped entirely.
                    if (subtitleText != null && subtitleText.isNotBlank()) {
                        Text(
                            text = subtitleText,
                            style = CompositeMetrics.Typography.BodyStandard,
                            color = DesignToken.Color.Foreground,
                            textAlign = TextAlign.Center)
                    }
                    Row (
                        modifier = Modifier.padding(top = 8.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ){
                        // Only a null check is made, so an empty headline still renders an empty
                        // text followed by the 12dp spacer.
                        if (headline != null)
                        {
                            Text(
                                text = headline,
                                style = CompositeMetrics.Typography.ButtonTextSmall,
                                color = DesignToken.Color.ForegroundProductBrand)
                            Spacer(modifier = Modifier.size(12.dp))
                        }
                        // The context is read here because remember's lambda is not a composable
                        // scope.
                        val context = LocalContext.current
                        // The icon lookup reruns only when contentAdvisory changes. The cast
                        // requires that contentAdvisory actually be a RatingDetails, and a
                        // ClassCastException is thrown otherwise.
                        val ratingIcon = remember(contentAdvisory) {
                        ContentAdvisoryProvider.getProvider(contentAdvisory.advisoryBoard)
                            .getRatingIconResource(context, contentAdvisory as RatingDetails, true)
                    }
                        Row (
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ){
                            // The rating row appears only when advisoryText is non-null. The icon
                            // also needs a non-null resource, so text can appear without an icon
                            // but never the reverse.
                            advisoryText?.let {
                                ratingIcon?.let {
                                    Image(
                                        painter = painterResource(it),
                                        contentDescription = "",
                                        modifier = Modifier.padding(end = 4.dp))
                                }
                                // With soft wrap off and visible overflow, long advisory text
                                // stays on one line and may draw past the row's bounds instead of
                                // being clipped.
                                Text(
                                    text = advisoryText,
                                    style = CompositeMetrics.Typography.BodyStandard,
                                    color = DesignToken.Color.Foreground,
                                    overflow = TextOverflow.Visible,
                                    softWrap = false)
                                // Inside a Row this spacer adds no width. It only makes the row at
                                // least 16dp tall.
                                Spacer(Modifier.height(16.dp))
                            }
                        }
                    }
                }
            }

            // The 70% width is taken from the parent column, which is already 70% of the
            // billboard, so the actions span 0.7 × 0.7 = 49% of the full width.
            CallToActions(showCallToActions= showCallToActions,
                onMoreInfoClick= onMoreInfoClick,
                onAddClick=onAddClick,
                modifier = Modifier.fillMaxWidth(fraction = .7f),
            )
            // The arguments are passed positionally, cast first and synopsis second, so their
            // order must match Synopsis's parameter order.
            Synopsis(cast, synopsis)
            // Modes receives the nullable list unchanged.
            Modes(modes = modes)
        }
    }
}
