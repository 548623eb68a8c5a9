/*
 * Renders a multi-headline section above caller-supplied content, choosing the portrait or
 * landscape path from the current device orientation. Each path reads the multi-headline treatment
 * from the section data and looks up the style entry for its own orientation. If that style asks
 * for it, a surface-colored layer with a top image is drawn behind the text. The text is an
 * optional headline row with a controller icon, then optional body text. When the treatment is
 * null, no section header is drawn, but the caller's content still appears.
 */
package com.netflix.depp.impl.pinot.sections.multiheadline

import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import com.netflix.hawkins.consumer.tokens.DesignToken
import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.netflix.depp.api.LoggingInfo
import com.netflix.depp.api.SectionViewModel
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import com.netflix.mediaclient.util.testTagWithResourceId
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.graphql.data.fragment.MultiHeadlineTreatment
import com.netflix.nfgsdk.internal.graphql.data.fragment.SectionTreatment
import com.netflix.nfgsdk.internal.graphql.data.type.accessonPlayerTransferjd as Orientation

// Sample section content
private val sampleTreatment: MultiHeadlineTreatment =
    MultiHeadlineTreatment(
        "1",
        "A tail of cat",
        "A dog will flatter you, but you have to flatter the cat.",
        listOf(
            MultiHeadlineTreatment.OrientationStyle(Orientation.PORTRAIT, true),
            MultiHeadlineTreatment.OrientationStyle(Orientation.LANDSCAPE, true),
        ),
        MultiHeadlineTreatment.Artwork(MultiHeadlineTreatment.ArtworkImage("url")),
    )

private val sampleSectionTreatment: SectionTreatment.MultiHeadline =
    SectionTreatment.MultiHeadline("PinotMultiHeadlineSectionTreatment", null, sampleTreatment, null)

/**
 * Shows a Pinot multi-headline section above [content], using the portrait or
 * landscape layout for the current screen orientation.
 */
@Suppress("LongMethod")
@Composable
fun MultiHeadlineSection(
    loggingInfo: LoggingInfo,
    viewModel: SectionViewModel,
    data: ServerElementSectionData,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Any orientation other than portrait, including landscape, square or undefined, takes the
    // landscape branch.
    if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT) {
        Column(
            modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Render portrait section
            PortraitSection(data)
            // The content sits in the same column after the header, so it still shows when
            // PortraitSection draws nothing.
            content()
        }
    } else {
        Column(
            modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Render landscape section
            LandscapeSection(data)
            content()
        }
    }
}

@Composable
private fun PortraitSection(data: ServerElementSectionData) {
    // A null multiHeadline or a null treatment both end the chain as null, and then this
    // composable emits nothing.
    val portraitSequence = data.treatment.multiHeadline?.treatment

    if (portraitSequence != null) {
        // The first entry with a PORTRAIT orientation wins, and null entries never match. A null
        // list or no match leaves innerSequence null, which means no background.
        val innerSequence = portraitSequence.orientationStyles?.firstOrNull {
            it?.orientation == Orientation.PORTRAIT
        }

        // Box draws its children in order, so the background goes under the text. The text column
        // takes the screen width from the configuration, not the parent's width. Its test tag is
        // the prefix plus the section id, so section id 42 gives
        // "PinotMultiHeadlineSectionTreatment_s:42".
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // Only an explicit true draws the background; a null style or a null flag both count
            // as false.
            if (innerSequence?.showBackground == true) {
                // Render portrait background
                SectionBackground()
            }
            // Render portrait section content
            SequenceContent(
                portraitSequence,
                modifier = (Modifier.width(LocalConfiguration.current.screenWidthDp.dp)).testTagWithResourceId("PinotMultiHeadlineSectionTreatment_s:" + data.sectionId),
            )
        }
    }
}

/**
 * Mirrors PortraitSection step for step, except that it matches the LANDSCAPE style entry.
 */
@Composable
private fun LandscapeSection(data: ServerElementSectionData) {
    val landscapeSequence = data.treatment.multiHeadline?.treatment

    if (landscapeSequence != null) {
        // The first LANDSCAPE entry wins. A missing list, null entries or no match all leave the
        // background off.
        val innerSequence = landscapeSequence.orientationStyles?.firstOrNull {
            it?.orientation == Orientation.LANDSCAPE
        }

        // The background is drawn beneath the text here too, and the tag format matches the
        // portrait path, so tests find the section the same way in both orientations.
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            if (innerSequence?.showBackground == true) {
                // Render landscape background
                SectionBackground()
            }
            // Render landscape section content
            SequenceContent(
                landscapeSequence,
                modifier = (Modifier.width(LocalConfiguration.current.screenWidthDp.dp)).testTagWithResourceId("PinotMultiHeadlineSectionTreatment_s:" + data.sectionId),
            )
        }
    }
}

/**
 * This is a BoxScope extension because matchParentSize and align need the enclosing Box. The color
 * layer takes the size the Box gets from its other children, here the text column. The image is
 * pinned to the top, is at most 76dp tall and is scaled to fill the width.
 */
@Composable
private fun BoxScope.SectionBackground() {
    // Render background color
    Box(Modifier.matchParentSize().background(resolveColor(CompositeMetrics.ColorToken.Surface)))

    // Render background image
    Image(
        painterResource(R.drawable.discovery_home_content_background),
        contentDescription = null,
        modifier = Modifier
            .align(Alignment.TopStart)
            .heightIn(max = 76.dp)
            .fillMaxWidth(),
        contentScale = ContentScale.FillWidth,
    )
}

/**
 * Each text part is optional. If both headline and body are null, the column is empty but keeps
 * the width it was given.
 */
@Composable
private fun SequenceContent(sequence: MultiHeadlineTreatment, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The row has 12dp padding on the start, top and end but only 4dp at the bottom. Combined
        // with the body's 0dp top, this leaves a 4dp gap between headline and body.
        sequence.headline?.let { headline ->
            Row(
                Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Render controller icon and headline text
                Image(
                    painterResource(R.drawable.game_controller_small),
                    "",
                    modifier = Modifier.align(
                        alignment = Alignment.CenterVertically,
                    ),
                )
                // The 8dp start padding separates the text from the icon, and fillMaxWidth gives
                // the text the rest of the row. The icon has an empty content description.
                Text(
                    headline,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .fillMaxWidth()
                        .align(
                            alignment = Alignment.CenterVertically,
                        ),
                    style = CompositeMetrics.Typography.SubheaderStandard,
                )
            }
        }
        // The body keeps the 12dp side insets of the headline row so the two texts line up. Its
        // 12dp bottom padding closes the section.
        sequence.body?.let { body ->
            // Render body text
            Text(
                body,
                modifier = Modifier
                    .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 12.dp)
                    .fillMaxWidth(),
                color = DesignToken.Color.ForegroundSubtle,
                style = CompositeMetrics.Typography.BodyStandard,
            )
        }
    }
}
