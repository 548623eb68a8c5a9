/*
 * Shows a horizontal, snapping row of remote screenshots and opens a full-screen viewer when one
 * is tapped. MediaCarousel sizes every card from the screen width and the game's orientation, so a
 * fractional number of cards fits and the next card peeks in. Each card keeps its own open flag,
 * and setting it composes ImageDialog with the whole list and that card's index. ImageDialog
 * scrolls a second row of screen-sized images to that index, and both its close button and a
 * dismiss request run the callback that clears the flag.
 */
package com.netflix.mediaclient.ui.gdp.compose.components

import com.netflix.hawkins.consumer.tokens.DesignToken
import android.content.res.Configuration
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout

import com.netflix.c.LoadedImage as RemoteImage
import com.netflix.hawkins.consumer.component.button.HawkinsIconButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.compose.LocalTheme
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import com.netflix.mediaclient.ui.gdp.viewmodel.GameOrientation
import com.netflix.mediaclient.util.dpToPx

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ColumnScope.MediaCarousel(orientation: GameOrientation, images: List<String>, modifier: Modifier = Modifier) {
    val configuration = LocalConfiguration.current
    // Number of cards that fit across the screen width
    val cardsPerPage = when (configuration.orientation) {
        Configuration.ORIENTATION_LANDSCAPE -> if (orientation == GameOrientation.LANDSCAPE) 2.6f else 4.6f
        Configuration.ORIENTATION_PORTRAIT -> if (orientation == GameOrientation.LANDSCAPE) 1.2f else 2.2f
        else -> 2.2f
    }
    // The width is the whole screen, so the row's 12dp side padding is not subtracted.
    val totalWidth = configuration.screenWidthDp.dp
    // Converted to pixels once here because the snap position below must return a pixel count.
    val offset = dpToPx(20.dp).toInt()
    val aspectRatio = remember(orientation) {
        if (orientation == GameOrientation.PORTRAIT) 9f / 16f
        else 1.7778f
    }
    // Worked example: on a 360dp-wide portrait screen with a portrait game, the width is 360 / 2.2
    // ≈ 163.6dp and the height is 163.6 / (9/16) ≈ 290.9dp. With a landscape game it is 360 / 1.2
    // = 300dp wide and 300 / 1.7778 ≈ 168.8dp high.
    val imageWidth = totalWidth / cardsPerPage
    val imageHeight = imageWidth / aspectRatio
    Spacer(modifier = Modifier.size(8.dp))
    val listState = rememberLazyListState()
    // Keyed on the list state so the provider is built once per row and not on every
    // recomposition.
    val layoutInfoProvider = remember(listState) {
        SnapLayoutInfoProvider(
            lazyListState = listState,
            // Items snap to a fixed pixel offset from the start of the row
            snapPosition = object : SnapPosition {
                override fun position(
                    layoutSize: Int,
                    itemSize: Int,
                    beforeContentPadding: Int,
                    afterContentPadding: Int,
                    itemIndex: Int,
                    itemCount: Int,
                ): Int {
                    // The result ignores item size and index, so each card lines up at the same
                    // 20dp mark after a fling.
                    return offset
                }
            },
        )
    }
    LazyRow(
        state = listState,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        flingBehavior = rememberSnapFlingBehavior(layoutInfoProvider),
    ) {
        // The flag is saveable, so an open dialog is shown again after a configuration change.
        // Every card has its own flag, which makes the dialog start at the card that was tapped.
        itemsIndexed(images) { index, image ->
            var openImage by rememberSaveable { mutableStateOf(false) }
            RemoteImage(
                url = image,
                contentDescription = null,
                modifier = Modifier
                    .width(imageWidth)
                    .height(imageHeight)
                    .aspectRatio(aspectRatio)
                    .clip(RoundedCornerShape(6.dp))
                    .clickable { openImage = true },
                loading = {}
            )
            // This spacer makes the gap between cards. The dialog below opens in its own window
            // and takes no space in the row.
            Spacer(modifier = Modifier.size(8.dp))
            if (openImage) {
                ImageDialog(
                    onDismiss = { openImage = false },
                    images = images,
                    index = index
                )
            }
        }
    }
    Spacer(modifier = Modifier.size(8.dp))
}

@Composable
fun ImageDialog(
    onDismiss: () -> Unit,
    images: List<String>,
    index: Int,
    modifier: Modifier = Modifier
) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(dismissOnBackPress = true, usePlatformDefaultWidth = false)
    ) {
        ConstraintLayout(
            modifier = modifier
                .fillMaxSize()
                .background(resolveColor(DesignToken.Color.DialogSurface, LocalTheme.current))
        ) {
            val (close, carousel) = createRefs()
            HawkinsIconButton(
                type = HawkinsButtonType.Secondary,
                onClick = onDismiss,
                icon = HawkinsIcon.XIcon,
                contentDescription = null,
                modifier = Modifier.constrainAs(close) {}
            )
            // The index only sets the first scroll position; later changes to it do not move the
            // row.
            val state = rememberLazyListState(index)
            LazyRow(
                state = state,
                modifier = Modifier.constrainAs(carousel) {
                    // Putting the row under the close button keeps the images from covering it.
                    top.linkTo(close.bottom)
                },
                flingBehavior = rememberSnapFlingBehavior(state),
            ) {
                // Each image fills the row's visible area, so a snapping fling moves one image at
                // a time. Fit scaling keeps the whole image in view.
                itemsIndexed(images) { _, item ->
                    RemoteImage(
                        url = item,
                        contentDescription = null,
                        modifier = Modifier.fillParentMaxSize(),
                        loading = {},
                        scale = ContentScale.Fit
                    )
                }
            }
        }
    }
}
