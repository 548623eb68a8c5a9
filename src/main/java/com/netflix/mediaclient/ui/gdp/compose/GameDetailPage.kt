/*
 * Renders a scrollable game detail screen in Jetpack Compose and picks a portrait or landscape
 * column from the current device configuration. GameDetailPage creates the scroll state, reads the
 * orientation and forwards its inputs to one of two layout composables. Each layout stacks a
 * billboard, a media carousel, a related games row and a more-details section inside one
 * vertically scrolling column. Test tags, error text and preview text come from top-level lateinit
 * strings that initStrings fills while the file's top-level properties are initialized, so those
 * strings are set before any composable here reads them. A preview composable builds sample data
 * and renders the whole page.
 */
package com.netflix.mediaclient.ui.gdp.compose

import android.content.res.Configuration
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import com.netflix.mediaclient.ui.gdp.compose.components.CallToActions
import com.netflix.mediaclient.ui.gdp.compose.components.GameMotionBillboardLandscape
import com.netflix.mediaclient.ui.gdp.compose.components.GameMotionBillboardPortrait
import com.netflix.mediaclient.ui.gdp.compose.components.MediaCarousel
import com.netflix.mediaclient.ui.gdp.compose.components.Modes
import com.netflix.mediaclient.ui.gdp.compose.components.MoreGameDetails
import com.netflix.mediaclient.ui.gdp.compose.components.RelatedGamesRow
import com.netflix.mediaclient.ui.gdp.compose.components.Synopsis
import com.netflix.mediaclient.ui.gdp.viewmodel.GameOrientation
import com.netflix.mediaclient.ui.gdp.viewmodel.MoreGameDetailsData
import com.netflix.mediaclient.ui.gdp.viewmodel.SimilarGame
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.AdvisoryBoard
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisory
import com.netflix.mediaclient.util.testTagWithResourceId
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.KOCountryContentAdvisoryProvider.Companion.decodeString

/**
 * Each of these strings is assigned only inside initStrings, and reading one before that
 * assignment throws UninitializedPropertyAccessException. They are used as test tags, as the
 * message for an unsupported orientation, and as sample text in the preview.
 */
private lateinit var previewCarouselItemSecond: String
private lateinit var previewDetailsEleventhValue: String
private lateinit var previewDetailsSixthValue: String
private lateinit var bottomSpacerTag: String
private lateinit var firstSimilarGameLabel: String
private lateinit var previewCarouselItemFirst: String
private lateinit var secondSimilarGameLabel: String
private lateinit var landscapeColumnTag: String
private lateinit var portraitColumnTag: String
private lateinit var previewSeventhString: String
private lateinit var relatedGamesSpacerTag: String
private lateinit var orientationErrorMessage: String
private lateinit var previewTagSecond: String
private lateinit var previewDetailsSingleItem: String
private lateinit var previewTagFirst: String
private lateinit var previewDetailsListFirst: String
private lateinit var previewFourthString: String
private lateinit var endSpacerTag: String
private lateinit var previewThirdString: String
private lateinit var moreDetailsSpacerTag: String
private lateinit var previewDetailsSecondValue: String
private lateinit var previewDetailsFourteenthValue: String
private lateinit var previewDetailsTenthValue: String
private lateinit var previewDetailsFourthValue: String
private lateinit var previewDetailsListSecond: String
private lateinit var previewSharedText: String
private lateinit var previewSixthString: String
private lateinit var previewDetailsFifteenthValue: String
private lateinit var thirdSimilarGameLabel: String

/**
 * This top-level initializer runs initStrings(false) during the file's static initialization, so
 * the lateinit strings above are assigned before any composable in this file can read them.
 */
private val stringsInitialized: Unit = initStrings(false)

// Loads the encoded string constants used in this file.
fun initStrings(reinitialize: Boolean) {
    if (reinitialize) {
        initStrings(false)
    }
    // Every field takes the result of decodeString, and none of these assignments reads another
    // field, so their order does not change the outcome.
    previewCarouselItemSecond = decodeString("")
    previewDetailsEleventhValue = decodeString("")
    previewDetailsSixthValue = decodeString("")
    bottomSpacerTag = decodeString("")
    firstSimilarGameLabel = decodeString("")
    previewCarouselItemFirst = decodeString("")
    secondSimilarGameLabel = decodeString("")
    landscapeColumnTag = decodeString("")
    portraitColumnTag = decodeString("")
    previewSeventhString = decodeString("")
    relatedGamesSpacerTag = decodeString("")
    orientationErrorMessage = decodeString("")
    previewTagSecond = decodeString("")
    previewDetailsSingleItem = decodeString("")
    previewTagFirst = decodeString("")
    previewDetailsListFirst = decodeString("")
    previewFourthString = decodeString("")
    endSpacerTag = decodeString("")
    previewThirdString = decodeString("")
    moreDetailsSpacerTag = decodeString("")
    previewDetailsSecondValue = decodeString("")
    previewDetailsFourteenthValue = decodeString("")
    previewDetailsTenthValue = decodeString("")
    previewDetailsFourthValue = decodeString("")
    previewDetailsListSecond = decodeString("")
    previewSharedText = decodeString("")
    previewSixthString = decodeString("")
    previewDetailsFifteenthValue = decodeString("")
    thirdSimilarGameLabel = decodeString("")
}

/**
 * Lays out the page for landscape, where the billboard itself takes the play and overlay
 * callbacks, both synopsis strings and the tags. For that reason no separate call-to-action,
 * synopsis or modes sections follow it here. The scroll state is owned and remembered by
 * GameDetailPage, so this composable only applies it.
 */
@Composable
fun GameDetailPageLandscape(
    firstString: String,
    secondString: String,
    thirdString: String,
    fourthString: String?,
    fifthString: String?,
    isSubscribed: Boolean,
    onPlayClick: () -> Unit,
    onOverlayClick: () -> Unit,
    sixthString: String,
    seventhString: String,
    tags: List<String>?,
    orientation: GameOrientation,
    carouselItems: List<String>,
    similarGames: List<SimilarGame>,
    onSimilarGameClick: (SimilarGame) -> Unit,
    advisory: ContentAdvisory,
    eighthString: String?,
    moreDetails: MoreGameDetailsData,
    onBackClick: () -> Unit,
    scrollState: ScrollState,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first in the chain. Because background is applied before
    // verticalScroll, the Surface color fills the viewport and stays in place while the children
    // scroll over it.
    Column(
        verticalArrangement = Arrangement.Top,
        modifier = (modifier
                .fillMaxSize()
                .background(resolveColor(CompositeMetrics.ColorToken.Surface))
                .verticalScroll(scrollState)).testTagWithResourceId(landscapeColumnTag),
    ) {
        GameMotionBillboardLandscape(
            firstString,
            secondString,
            thirdString,
            fourthString,
            fifthString,
            isSubscribed,
            advisory,
            eighthString,
            onBackClick,
            onPlayClick,
            onOverlayClick,
            sixthString,
            seventhString,
            tags,
        )

        // The carousel sits directly under the billboard in this layout. It receives the media
        // orientation value, not the device orientation.
        MediaCarousel(
            orientation,
            carouselItems,
        )

        // A zero-height spacer takes no room in the layout but gives UI tests a tagged node that
        // marks where the related games row begins.
        Spacer(
            modifier = (Modifier.height(0.dp)).testTagWithResourceId(relatedGamesSpacerTag),
        )
        RelatedGamesRow(
            similarGames,
            onSimilarGameClick,
        )
        // Another zero-height spacer acts as a tagged boundary between the related games row and
        // the more-details section.
        Spacer(
            modifier = (Modifier.height(0.dp)).testTagWithResourceId(moreDetailsSpacerTag),
        )
        MoreGameDetails(moreDetails)

        Spacer(
            modifier = (Modifier.height(0.dp)).testTagWithResourceId(bottomSpacerTag),
        )

        // This is the only spacer with real height. It leaves 32dp of empty scroll content after
        // the last section so that section does not end flush against the bottom edge.
        Spacer(
            modifier = (Modifier.height(32.dp)).testTagWithResourceId(endSpacerTag),
        )
    }
}

/**
 * Lays out the page for portrait, where the billboard receives only the display strings, the
 * subscription flag, the advisory and the back callback. The actions, synopsis and modes are
 * rendered as their own sections beneath it, in that order, before the shared carousel, related
 * games and details sections.
 */
@Composable
fun GameDetailPagePortrait(
    firstString: String,
    secondString: String,
    thirdString: String,
    fourthString: String?,
    fifthString: String?,
    isSubscribed: Boolean,
    onPlayClick: () -> Unit,
    onOverlayClick: () -> Unit,
    sixthString: String,
    seventhString: String,
    tags: List<String>?,
    orientation: GameOrientation,
    carouselItems: List<String>,
    similarGames: List<SimilarGame>,
    onSimilarGameClick: (SimilarGame) -> Unit,
    advisory: ContentAdvisory,
    eighthString: String?,
    moreDetails: MoreGameDetailsData,
    onBackClick: () -> Unit,
    scrollState: ScrollState,
    modifier: Modifier = Modifier,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        modifier = (modifier
                .fillMaxSize()
                .background(resolveColor(CompositeMetrics.ColorToken.Surface))
                .verticalScroll(scrollState)).testTagWithResourceId(portraitColumnTag),
    ) {
        GameMotionBillboardPortrait(
            firstString,
            secondString,
            thirdString,
            fourthString,
            fifthString,
            isSubscribed,
            advisory,
            eighthString,
            onBackClick,
        )

        // The play and overlay callbacks are passed straight through, and isSubscribed reaches
        // both this section and the billboard above it.
        CallToActions(
            isSubscribed,
            onPlayClick,
            onOverlayClick,
        )

        Synopsis(
            seventhString,
            sixthString,
        )

        // The tags are passed unchanged, so a null list reaches Modes as null.
        Modes(tags)

        MediaCarousel(
            orientation,
            carouselItems,
        )

        Spacer(
            modifier = (Modifier.height(0.dp)).testTagWithResourceId(relatedGamesSpacerTag),
        )

        RelatedGamesRow(
            similarGames,
            onSimilarGameClick,
        )
        Spacer(
            modifier = (Modifier.height(0.dp)).testTagWithResourceId(moreDetailsSpacerTag),
        )
        MoreGameDetails(moreDetails)

        Spacer(
            modifier = (Modifier.height(0.dp)).testTagWithResourceId(bottomSpacerTag),
        )

        Spacer(
            modifier = (Modifier.height(32.dp)).testTagWithResourceId(endSpacerTag),
        )
    }
}

/**
 * Entry point that chooses the layout from LocalConfiguration. It hands every argument and the
 * shared scroll state to the chosen layout composable. The portrait branch fills its firstString
 * parameter from pageId, while the landscape branch uses firstString.
 */
@Composable
fun GameDetailPage(
    pageId: String,
    firstString: String,
    secondString: String,
    thirdString: String,
    fourthString: String?,
    fifthString: String?,
    isSubscribed: Boolean,
    onPlayClick: () -> Unit,
    onOverlayClick: () -> Unit,
    sixthString: String,
    seventhString: String,
    tags: List<String>?,
    orientation: GameOrientation,
    carouselItems: List<String>,
    similarGames: List<SimilarGame>,
    onSimilarGameClick: (SimilarGame) -> Unit,
    advisory: ContentAdvisory,
    eighthString: String?,
    moreDetails: MoreGameDetailsData,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A fresh scroll state is created whenever the orientation changes.
    val scrollState = remember(LocalConfiguration.current.orientation) { ScrollState(initial = 0) }

    // Both reads of LocalConfiguration in one composition return the same value, so the remembered
    // state and the chosen branch always match. For example, rotating from portrait to landscape
    // changes the remember key, which discards the old state, so the landscape column starts at
    // scroll offset 0. Any value other than portrait or landscape, such as ORIENTATION_UNDEFINED,
    // reaches error, which throws IllegalStateException with orientationErrorMessage.
    when (LocalConfiguration.current.orientation) {
        Configuration.ORIENTATION_PORTRAIT -> GameDetailPagePortrait(
            firstString = pageId,
            secondString = secondString,
            thirdString = thirdString,
            fourthString = fourthString,
            fifthString = fifthString,
            isSubscribed = isSubscribed,
            onPlayClick = onPlayClick,
            onOverlayClick = onOverlayClick,
            sixthString = sixthString,
            seventhString = seventhString,
            tags = tags,
            orientation = orientation,
            carouselItems = carouselItems,
            similarGames = similarGames,
            onSimilarGameClick = onSimilarGameClick,
            advisory = advisory,
            eighthString = eighthString,
            moreDetails = moreDetails,
            onBackClick = onBackClick,
            scrollState = scrollState,
            modifier = modifier,
        )
        Configuration.ORIENTATION_LANDSCAPE -> GameDetailPageLandscape(
            firstString = firstString,
            secondString = secondString,
            thirdString = thirdString,
            fourthString = fourthString,
            fifthString = fifthString,
            isSubscribed = isSubscribed,
            onPlayClick = onPlayClick,
            onOverlayClick = onOverlayClick,
            sixthString = sixthString,
            seventhString = seventhString,
            tags = tags,
            orientation = orientation,
            carouselItems = carouselItems,
            similarGames = similarGames,
            onSimilarGameClick = onSimilarGameClick,
            advisory = advisory,
            eighthString = eighthString,
            moreDetails = moreDetails,
            onBackClick = onBackClick,
            scrollState = scrollState,
            modifier = modifier,
        )
        else -> error(orientationErrorMessage)
    }
}

/**
 * Preview with fixed sample data and no-op callbacks. GameOrientation.LANDSCAPE is only passed on
 * to MediaCarousel, so the layout branch still follows the orientation of the preview's
 * configuration.
 */
@Preview
@Composable
fun GameDetailPagePreview() {
    // The cyan box shows only where the page does not cover it. The black modifier passed below
    // sits under the Surface background that the page's column adds.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Cyan),
    ) {
        val tags = listOf(
            previewTagFirst,
            previewTagSecond,
        )

        val carouselItems = listOf(
            previewCarouselItemFirst,
            previewCarouselItemSecond,
        )

        // The three sample games differ only in their first two arguments and share
        // previewSharedText as their third.
        val similarGames = listOf(
            SimilarGame(1, firstSimilarGameLabel, previewSharedText, "", "", ""),
            SimilarGame(2, secondSimilarGameLabel, previewSharedText, "", "", ""),
            SimilarGame(3, thirdSimilarGameLabel, previewSharedText, "", "", ""),
        )

        // The advisory nested here is built with the same arguments as the standalone advisory
        // below, but the two are separate instances.
        val moreDetails = MoreGameDetailsData(
            previewSharedText,
            previewDetailsSecondValue,
            listOf(previewDetailsSingleItem),
            previewDetailsFourthValue,
            ContentAdvisory(
                "", "", "", "", emptyList(), "", AdvisoryBoard.ACB, "", "", "", "", "", null,
                0f, 0f, "", "",
            ),
            previewDetailsSixthValue,
            listOf(previewTagFirst, previewTagSecond),
            4,
            1,
            previewDetailsTenthValue,
            previewDetailsEleventhValue,
            listOf(previewDetailsListFirst, previewDetailsListSecond),
            false,
            previewDetailsFourteenthValue,
            previewDetailsFifteenthValue,
            2021,
        )

        val advisory = ContentAdvisory(
            "", "", "", "", emptyList(), "", AdvisoryBoard.ACB, "", "", "", "", "", null,
            0f, 0f, "", "",
        )

        // pageId and firstString receive the same literal, so both layout branches get the same
        // first string in the preview.
        GameDetailPage(
            pageId = "",
            firstString = "",
            secondString = "",
            thirdString = previewThirdString,
            fourthString = previewFourthString,
            fifthString = previewSharedText,
            isSubscribed = true,
            onPlayClick = {},
            onOverlayClick = {},
            sixthString = previewSixthString,
            seventhString = previewSeventhString,
            tags = tags,
            orientation = GameOrientation.LANDSCAPE,
            carouselItems = carouselItems,
            similarGames = similarGames,
            onSimilarGameClick = {},
            advisory = advisory,
            eighthString = previewDetailsSixthValue,
            moreDetails = moreDetails,
            onBackClick = {},
            modifier = Modifier.background(Color.Black),
        )
    }
}
