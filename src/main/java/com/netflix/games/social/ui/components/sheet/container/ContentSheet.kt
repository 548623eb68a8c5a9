package com.netflix.games.social.ui.components.sheet.container

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonSize
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.header.HeaderConfig
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.TextTokens
import com.netflix.games.social.ui.SheetContent
import com.netflix.games.social.ui.models.SheetModel
import com.netflix.nfgsdk.R

/**
 * Data is keyed by its payload, so only a change of payload starts a fade. Loading, Empty and
 * Custom are keyed by their class, so a new instance of the same state swaps in place with no
 * transition. This also holds for two Custom values.
 */
private fun contentKey(content: SheetContent<SheetModel>): Any = when (content) {
    is SheetContent.Custom<*> -> content::class.java
    SheetContent.Empty -> content::class.java
    is SheetContent.Data -> content.model.payload
    SheetContent.Loading -> content::class.java
}

/**
 * A container for the bottom sheet.
 *
 * It renders a header, a main content area that animates between a loading, empty, custom, or data state,
 * and a footer.
 *
 * @param sheetContent The current content to display, representing one of several states: Loading, Empty, Custom, or Data.
 * @param headerTitle The [HeaderConfig] for the header, which contains the title and its alignment.
 * @param modifier The modifier to be applied to the root of the container.
 * @param footerData Optional [FooterData] to be displayed at the bottom. If null, the footer is not shown.
 * @param onClose A lambda to be executed when the close button is clicked. If null, the button is not shown.
 * @param showClose Passed to the close button as its `isEditable` state.
 * @param customContent The composable to display for the [SheetContent.Custom] state.
 * @param emptyContent The composable to display for the [SheetContent.Empty] state.
 * @param loadingContent The composable to display for the [SheetContent.Loading] state.
 * @param content The composable to display for the [SheetContent.Data] state. The receiver is the [BoxWithConstraintsScope]
 *   and the parameter is the [SheetModel] being displayed.
 */
@Composable
internal fun ContentSheet(
    sheetContent: SheetContent<SheetModel>,
    content: @Composable BoxWithConstraintsScope.(SheetModel) -> Unit,
    modifier: Modifier = Modifier,
    headerTitle: HeaderConfig? = null,
    footerData: FooterData? = null,
    onClose: (() -> Unit)? = null,
    showClose: Boolean = true,
    customContent: @Composable BoxWithConstraintsScope.() -> Unit = SheetDefaults.custom(),
    emptyContent: @Composable BoxWithConstraintsScope.() -> Unit = SheetDefaults.empty(),
    loadingContent: @Composable BoxWithConstraintsScope.() -> Unit = SheetDefaults.loading(),
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
    ) {
        // The header, content and footer scroll together inside this column. With fill = false it
        // takes at most the remaining height but can shrink to fit short content, so the sheet
        // does not stretch.
        Column(
            modifier = Modifier
                .padding(top = 8.dp)
                .verticalScroll(rememberScrollState())
                .weight(weight = 1f, fill = false),
        ) {
            HeaderRow(
                title = headerTitle,
                onClose = onClose,
                showClose = showClose,
            )

            // The fade-in waits 90 ms, which is exactly the fade-out length, so the old state is
            // gone before the new one appears (310 ms in all). With clip = false the content is
            // not cut off while the size animates.
            AnimatedContent(
                targetState = sheetContent,
                transitionSpec = {
                    fadeIn(animationSpec = tween(durationMillis = 220, delayMillis = 90))
                        .togetherWith(
                            fadeOut(animationSpec = tween(durationMillis = 90)),
                        )
                        .using(sizeTransform = SizeTransform(clip = false))
                },
                label = "content",
                contentKey = ::contentKey,
            ) { currentContent ->
                BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
                    // These branches must match the cases in contentKey, since the key decides
                    // when this lambda runs again for a new state.
                    when (currentContent) {
                        is SheetContent.Custom<*> -> customContent()
                        SheetContent.Empty -> emptyContent()
                        is SheetContent.Data -> content(currentContent.model)
                        SheetContent.Loading -> loadingContent()
                    }
                }
            }

            // Only the entry fade is set here, so the exit uses the AnimatedVisibility default.
            AnimatedVisibility(
                visible = footerData != null,
                enter = fadeIn(),
            ) {
                // By the time the footer exits, footerData is already null, so nothing is drawn
                // while it leaves.
                footerData?.let {
                    Footer(
                        footerData = it,
                        modifier = Modifier.padding(top = 10.dp),
                    )
                }
            }
        }
    }
}

@Composable
private fun HeaderRow(
    title: HeaderConfig?,
    onClose: (() -> Unit)?,
    modifier: Modifier = Modifier,
    showClose: Boolean = true,
) {
    Row(modifier = modifier.fillMaxWidth()) {
        // The logo has a null description, so accessibility services skip it and the title is the
        // only heading.
        Image(
            painter = painterResource(id = R.drawable.netflix_logo),
            contentDescription = null,
            modifier = Modifier
                .padding(4.dp)
                .height(28.dp),
            contentScale = ContentScale.FillHeight,
        )

        if (title != null) {
            // The title takes the width between the logo and the close slot and wraps to at most
            // two lines.
            Text(
                text = title.title,
                modifier = Modifier
                    .semantics { heading() }
                    .weight(weight = 1f)
                    .padding(horizontal = TitlePadding)
                    .testTag("test_tag_socials_bottom_sheet_header"),
                style = TextTokens.Style.Headline,
                color = TextTokens.Color.Default,
                textAlign = when (title.alignment) {
                    // This when has no else branch, so adding a TitleAlignment value must add a
                    // case here.
                    HeaderConfig.TitleAlignment.Start -> TextAlign.Start
                    HeaderConfig.TitleAlignment.Center -> TextAlign.Center
                },
                maxLines = 2,
            )
        } else {
            // With no title, this spacer still pushes the close button to the end of the row.
            Spacer(modifier = Modifier.weight(weight = 1f))
        }

        if (onClose != null) {
            val closeDescription = stringResource(R.string.accessibility_close_button_description)
            HawkinsButton(
                type = HawkinsButtonType.Tertiary,
                onClick = onClose,
                leadingHawkinsIcon = HawkinsIcon.Close,
                contentDescription = closeDescription,
                modifier = Modifier.align(Alignment.Top),
                size = HawkinsButtonSize.Small,
                isEditable = showClose,
            )
        } else {
            // With no close button, this keeps the same width reserved at the end of the row.
            Spacer(modifier = Modifier.width(CloseSpacerWidth))
        }
    }
}

private val TitlePadding = 8.dp
private val CloseSpacerWidth = 32.dp
