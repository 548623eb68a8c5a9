/*
 * Builds the add-friends screen by collecting the view model's state flows as lifecycle-aware
 * Compose state and passing their current values, along with the view model's event handlers and
 * page app view, into the shared SocialPlayersScreen. The optional suggested-friends section
 * becomes a list of at most one section. An AddFriendsHeader driven by the header state is
 * supplied as nested content. A sample suggested-friends section holding one player is also kept
 * at file level.
 */
package com.netflix.games.social.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.ui.components.addfriends.AddFriendsHeader
import com.netflix.games.social.ui.components.section.SectionData as SectionDiff
import com.netflix.games.social.ui.components.section.SectionType
import com.netflix.games.social.ui.models.SocialStatus as ActivityState
import com.netflix.games.social.ui.models.PlayerItem
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.games.social.ui.viewmodel.AddFriendsViewModel
import com.netflix.mediaclient.ui.common.compose.overWidthThreshold
import com.netflix.nfgsdk.R

import kotlinx.collections.immutable.persistentListOf

@Composable
fun AddFriendsScreen(
    addFriendsViewMetrics: AddFriendsViewModel,
    modifier: Modifier = Modifier,
) {
    // The two handlers and the page app view are returned as plain values rather than flows, so
    // they are passed through as they are and not collected.
    val handler = addFriendsViewMetrics.uiEventHandler()
    val clickHandler = addFriendsViewMetrics.clEventHandler()
    val pageAppView = addFriendsViewMetrics.appView()
    val shouldShowError =
        addFriendsViewMetrics.shouldShowError().collectAsStateWithLifecycle()
    val isLoading = addFriendsViewMetrics.isLoading().collectAsStateWithLifecycle()
    val shouldShowMetricsPage =
        addFriendsViewMetrics.shouldShowMetricsPage().collectAsStateWithLifecycle()
    val error = addFriendsViewMetrics.error().collectAsStateWithLifecycle()
    val handleClickIntent =
        addFriendsViewMetrics.handleClickIntent()
            .collectAsStateWithLifecycle()
    val paginationAppView =
        addFriendsViewMetrics.paginationAppView().collectAsStateWithLifecycle()
    val splitAppView =
        addFriendsViewMetrics.splitAppView().collectAsStateWithLifecycle()
    val blockedPlayers =
        addFriendsViewMetrics.playerActionStates().collectAsStateWithLifecycle()
    // This flow is the only one here collected with an explicit initial value of null, so the
    // screen can compose before the first section is emitted.
    val suggestedFriendsSection =
        addFriendsViewMetrics.suggestedFriendsSection()
            .collectAsStateWithLifecycle(initialValue = null)
    val headerState =
        addFriendsViewMetrics.headerState().collectAsStateWithLifecycle()

    // A null section gives an empty list, and a present section gives a one-element list. For
    // example, one suggested-friends section yields a list of size 1, so this screen never passes
    // more than one section.
    val sectionDiffs =
        suggestedFriendsSection.value?.let { persistentListOf(it) } ?: persistentListOf()

    // Positional arguments must follow SocialPlayersScreen's parameter order, because reordering
    // them could silently swap same-typed values such as the Boolean flags. The header gets 10 dp
    // vertical padding when overWidthThreshold() is true and 20 dp otherwise, and it is stretched
    // to full width.
    SocialPlayersScreen(
        stringResource(R.string.social_add_friends_screen_title),
        shouldShowError.value,
        shouldShowMetricsPage.value,
        error.value,
        isLoading.value,
        sectionDiffs,
        handler,
        clickHandler,
        pageAppView,
        handleClickIntent.value,
        paginationAppView.value,
        splitAppView.value,
        blockedPlayers.value,
        modifier,
        "test_tag_add_friends_screen",
        allowScrolling = true,
        nestedContent = {
            AddFriendsHeader(
                handler,
                headerState.value,
                Modifier
                    .padding(
                        vertical = if (overWidthThreshold()) 10.dp else 20.dp,
                    ).fillMaxWidth(),
            )
        },
    )
}

// Sample suggested friends section.
private val suggestedFriendsSample =
    listOf(
        SectionDiff(
            sectionType = SectionType.SuggestedFriend,
            headerTextRes = R.string.social_add_friends_screen_suggested_friends_section_header,
            items =
                persistentListOf(
                    PlayerItem.SuggestedFriendItem(
                        SocialPlayer(
                            id = "1",
                            handle = "handle",
                            status = ActivityState.Away,
                            socialRelationship = SocialRelationship.NONE,
                        ),
                    ),
                ),
        ),
    )
