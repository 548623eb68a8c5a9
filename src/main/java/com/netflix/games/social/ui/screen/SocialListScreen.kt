/*
 * Renders a social list screen that chooses one body among a full-screen offline view, an
 * empty-state view, the section list and a loading view, then stacks a header, an offline hint and
 * three profile bottom sheets above that body. The header reports its measured height into local
 * state, which becomes the top padding of the list, the loading view and any upper content. The
 * list's scroll state feeds a derived flag that the header reads. User actions flow out through
 * the handler and click handler, and the error dialog is drawn outside the main box whenever the
 * error state is showing.
 */
package com.netflix.games.social.ui.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.netflix.cl.model.AppView
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.ui.AsyncState
import com.netflix.mediaclient.ui.common.compose.ErrorDialog
import com.netflix.games.social.ui.components.common.ShowError
import com.netflix.games.social.ui.components.header.SocialListHeader
import com.netflix.games.social.ui.components.header.SocialListTitle
import com.netflix.games.social.ui.components.list.SocialList
import com.netflix.games.social.ui.components.list.SocialListSection
import com.netflix.games.social.ui.components.list.SocialListSectionType
import com.netflix.games.social.ui.components.sheet.ProfileActionBottomSheet
import com.netflix.games.social.ui.components.sheet.ProfileBottomSheet
import com.netflix.games.social.ui.components.sheet.ProfileOptionsBottomSheet
import com.netflix.games.social.ui.models.SocialStatus as PresenceStatus
import com.netflix.games.social.ui.models.SocialListItem
import com.netflix.games.social.ui.models.SocialProfile
import com.netflix.mediaclient.ui.common.compose.AnimatedOfflineHint
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.LoadingScreen
import com.netflix.mediaclient.ui.common.compose.OfflineHintFullScreen
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.mediaclient.ui.common.compose.width_narrowed_bottom_sheet_content
import com.netflix.mediaclient.ui.common.compose.width_narrowed_content
import com.netflix.mediaclient.ui.common.compose.overWidthThreshold
import com.netflix.mediaclient.util.testTagWithResourceId
import com.netflix.nfgsdk.R

import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

// Sample section data
private val previewSections = listOf(
    SocialListSection(
        SocialListSectionType.MyFriend,
        R.string.social_friends_screen_my_friends_section_header,
        items = persistentListOf(
            SocialListItem.Profile(
                SocialProfile(
                    "1",
                    "name",
                    "handle",
                    PresenceStatus.Away,
                    emptyList(),
                    SocialRelationship.CONNECTED
                )
            )
        )
    )
)

/**
 * The body is decided in a fixed order: the offline screen wins first, then content when not
 * loading and there are sections. Every other case falls to the loading view, so isLoading false
 * with an empty items list still shows the loading screen.
 */
@Composable
fun SocialListScreen(
    title: String,
    isLoading: Boolean,
    isOnline: Boolean,
    errorState: ShowError,
    showOfflineScreen: Boolean,
    items: List<SocialListSection>,
    handler: UiEventHandler,
    clickHandler: ClEventHandler,
    viewImpression: AppView,
    profileSheet: AsyncState<SocialProfile>,
    optionsSheet: Pair<AppView, AsyncState<SocialProfile>>,
    actionSheet: Pair<AppView, AsyncState<SocialProfile>>,
    immutableMap: ImmutableMap<String, ImmutableMap<SocialAction, AsyncState<Unit>>>,
    modifier: Modifier = Modifier,
    testRootTag: String = "",
    showListHeader: Boolean = true,
    showUpperContentWhileLoading: Boolean = false,
    showUpperContentWhenEmpty: Boolean = false,
    upperContent: (@Composable BoxWithConstraintsScope.() -> Unit)? = null,
    emptyContent: (@Composable BoxScope.(modifier: Modifier) -> Unit)? = null
) {
    // A single scope is shared by all three bottom sheets.
    val coroutineScope = rememberCoroutineScope()
    val density = LocalDensity.current
    // Holds 0.dp until the header reports its size, so the first frame lays out body content
    // without header offset.
    var headerHeight by remember {
        mutableStateOf(0.dp)
    }
    val listState = rememberLazyListState()

    // derivedStateOf makes readers recompose only when the boolean flips, not on every scrolled
    // pixel.
    val isScrolledDown by remember {
        derivedStateOf {
            isScrolledPastThreshold(listState)
        }
    }

    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
            .testTagWithResourceId(testRootTag)
    ) {
        val isOverWidthThreshold = overWidthThreshold()
        // Only the offline hint takes this negated form.
        val isUnderWidthThreshold = !overWidthThreshold()

        // The body is composed as the first child so that the header, hint and sheets declared
        // later in the outer box are drawn on top of it.
        BoxWithConstraints(
            modifier = Modifier.fillMaxSize()
        ) {
            if (showOfflineScreen) {
                OfflineHintFullScreen(
                    (if (isOverWidthThreshold) Modifier.widthIn(max = width_narrowed_content) else Modifier)
                        .fillMaxSize()
                        .padding(horizontal = 12.dp)
                        .align(Alignment.Center)
                )
            } else if (!isLoading && items.isNotEmpty()) {
                // Every section is empty: show the empty content instead of the list
                if (emptyContent != null && items.all { it.items.isEmpty() }) {
                    // Upper content appears above the empty view only when both the flag and the
                    // content are present, aligned to the top below the header.
                    if (showUpperContentWhenEmpty && upperContent != null) {
                        TopCenteredBox(this, upperContent, isOverWidthThreshold, headerHeight)
                    }
                    emptyContent(
                        this,
                        (if (isOverWidthThreshold) Modifier.widthIn(max = width_narrowed_content) else Modifier)
                            .padding(horizontal = 12.dp)
                            .align(Alignment.Center)
                    )
                } else {
                    // The same listState drives isScrolledDown, and headerHeight is passed as top
                    // padding so the first item starts below the header.
                    SocialList(
                        items,
                        immutableMap,
                        handler,
                        clickHandler,
                        viewImpression,
                        isOverWidthThreshold,
                        Modifier.padding(horizontal = 12.dp),
                        listState = listState,
                        topPadding = headerHeight
                    ) {
                        // The receiver here is the inner BoxWithConstraints scope, the nearest one
                        // with that label, so upper content measures against the body box.
                        upperContent?.invoke(this@BoxWithConstraints)
                    }
                }
            } else {
                // Reached when loading, or when items is empty and not offline.
                if (showUpperContentWhileLoading && upperContent != null) {
                    TopCenteredBox(this, upperContent, isOverWidthThreshold, headerHeight)
                }
                // Top padding by header height keeps the centered loading indicator clear of the
                // header.
                LoadingScreen(
                    (if (isOverWidthThreshold) Modifier.widthIn(max = width_narrowed_content) else Modifier)
                        .padding(horizontal = 12.dp)
                        .padding(top = headerHeight)
                        .align(Alignment.Center)
                )
            }
        }

        // Keyed on density so the lambda stays the same instance across recompositions; it turns
        // the reported pixels into dp, for example 168 px at density 2.0 becomes 84.dp.
        val onHeaderHeightChanged = remember(density) {
            { height: Int ->
                headerHeight = with(density) { height.toDp() }
            }
        }
        SocialListHeader(isScrolledDown, onHeaderHeightChanged) {
            SocialListTitle(title, handler, showListHeader = showListHeader)
        }

        // Shown only when offline and the full-screen offline view is not already displayed, so
        // the two offline messages never appear together; navigation bar insets keep it above the
        // system bar.
        AnimatedOfflineHint(
            !isOnline && !showOfflineScreen,
            stringResource(R.string.social_offline_screen_body),
            isUnderWidthThreshold,
            paddingValues = WindowInsets.navigationBars.asPaddingValues()
        )

        // On wide screens each sheet is capped to the narrowed bottom-sheet width; on narrow
        // screens it uses the full width.
        ProfileBottomSheet(
            profileSheet,
            handler,
            clickHandler,
            viewImpression,
            immutableMap,
            coroutineScope,
            if (isOverWidthThreshold)
                Modifier.widthIn(max = width_narrowed_bottom_sheet_content)
            else
                Modifier
        )
        ProfileOptionsBottomSheet(
            optionsSheet,
            handler,
            clickHandler,
            immutableMap,
            coroutineScope,
            if (isOverWidthThreshold)
                Modifier.widthIn(max = width_narrowed_bottom_sheet_content)
            else
                Modifier
        )
        ProfileActionBottomSheet(
            actionSheet,
            handler,
            clickHandler,
            immutableMap,
            coroutineScope,
            if (isOverWidthThreshold)
                Modifier.widthIn(max = width_narrowed_bottom_sheet_content)
            else
                Modifier
        )
    }

    // Whether the dialog closes depends on the handler updating errorState after the close event.
    if (errorState.isShowing)
        ErrorDialog(
            { dismissErrorDialog(handler, errorState) },
            Modifier.testTagWithResourceId("test_tag_social_list_error_dialog"),
            errorState.message
        )
}

/**
 * The header counts as scrolled once any item after the first is at the top, or the first item has
 * moved more than 20 px; for example, index 0 with offset 15 gives false, offset 25 gives true,
 * and index 1 with offset 0 gives true.
 */
private fun isScrolledPastThreshold(listState: LazyListState): Boolean =
    listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 20

/**
 * Places content at the top center of the given box scope, below the header and within the
 * horizontal margins, optionally capped to the narrowed content width.
 */
@Composable
private fun TopCenteredBox(
    scope: BoxWithConstraintsScope,
    content: @Composable
        BoxWithConstraintsScope.() -> Unit,
    widthLimitEnabled: Boolean,
    topPadding: Dp
) {
    // align is only available inside a box scope, so the modifier is built with the caller's scope
    // as receiver.
    val baseModifier = with(scope) {
        Modifier
            .align(Alignment.TopCenter)
            .padding(horizontal = 12.dp)
            .padding(top = topPadding)
    }
    // The width cap is appended after the paddings, so the limit applies to the already padded
    // box.
    val modifier =
        if (widthLimitEnabled) baseModifier.widthIn(max = width_narrowed_content)
        else baseModifier

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Content runs with the outer scope as receiver, so it sees that box's constraints rather
        // than this Box's.
        scope.content()
    }
}

/**
 * Sends the close event tagged with the error's id, so the handler can tell which error is being
 * dismissed.
 */
private fun dismissErrorDialog(handler: UiEventHandler, data: ShowError) {
    handler.onUiEvent(
        BaseUiEvent.CloseErrorDialog(
            data.errorId
        )
    )
}
