/*
 * Renders the blocked-players screen through the shared SocialPlayersScreen. BlockedPlayersScreen
 * collects the view model's flows into Compose state and hands their values to the private
 * BlockedPlayersContent. That function fixes the title and the screen options: no empty screen, a
 * dismiss button, and empty nested and overlay content. BlockedPlayersLoadedContent calls the same
 * private function with loading and error switched off and the metrics page switched on, whatever
 * it is given. Two preview lists supply one MyFriend section with a single player and one MyFriend
 * section with no items.
 */
package com.netflix.games.social.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.netflix.cl.model.AppView
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.ui.RequestState
import com.netflix.games.social.ui.components.common.ShowError
import com.netflix.games.social.ui.components.section.SectionData as SectionDiff
import com.netflix.games.social.ui.components.section.SectionType
import com.netflix.games.social.ui.models.SocialStatus as ActivityState
import com.netflix.games.social.ui.models.PlayerItem
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.games.social.ui.viewmodel.BlockedPlayersViewModel
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.nfgsdk.R

import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/**
 * Shows the blocked players content in its loaded, error-free state; the passed
 * loading and error flags are not used.
 */
@Composable
fun BlockedPlayersLoadedContent(
    isLoading: Boolean,
    shouldShowError: Boolean,
    shouldShowMetricsPage: Boolean,
    error: ShowError?,
    blockedPlayerModels: PersistentList<SectionDiff>,
    handler: UiEventHandler,
    clickHandler: ClEventHandler,
    pageAppView: AppView,
    handleClickIntent: RequestState<SocialPlayer>,
    paginationAppView: Pair<AppView, RequestState<SocialPlayer>>?,
    splitAppView: Pair<AppView, RequestState<SocialPlayer>>?,
    blockedPlayers: ImmutableMap<String, ImmutableMap<SocialAction, RequestState<Unit>>>,
    modifier: Modifier = Modifier,
) {
    // The incoming shouldShowMetricsPage is also ignored and replaced with true. The error value
    // is still forwarded even though shouldShowError is forced to false.
    BlockedPlayersContent(
        isLoading = false,
        shouldShowError = false,
        shouldShowMetricsPage = true,
        error = error,
        blockedPlayerModels = blockedPlayerModels,
        handler = handler,
        clickHandler = clickHandler,
        pageAppView = pageAppView,
        handleClickIntent = handleClickIntent,
        paginationAppView = paginationAppView,
        splitAppView = splitAppView,
        blockedPlayers = blockedPlayers,
        modifier = modifier,
    )
}

/**
 * Shared by both public entry points, so the title and fixed options stay identical between them
 * and only the state values differ.
 */
@Composable
private fun BlockedPlayersContent(
    isLoading: Boolean,
    shouldShowError: Boolean,
    shouldShowMetricsPage: Boolean,
    error: ShowError?,
    blockedPlayerModels: PersistentList<SectionDiff>,
    handler: UiEventHandler,
    clickHandler: ClEventHandler,
    pageAppView: AppView,
    handleClickIntent: RequestState<SocialPlayer>,
    paginationAppView: Pair<AppView, RequestState<SocialPlayer>>?,
    splitAppView: Pair<AppView, RequestState<SocialPlayer>>?,
    blockedPlayers: ImmutableMap<String, ImmutableMap<SocialAction, RequestState<Unit>>>,
    modifier: Modifier = Modifier
) {
    // The title is resolved from resources on each composition rather than stored, so it follows
    // the current configuration.
    val title = stringResource(
        R.string.social_blocked_players_screen_title
    )

    // The positional arguments must match SocialPlayersScreen's parameter order. Unlike the
    // add-friends screen, this call passes no test tag and no scrolling flag. It disables
    // showEmptyScreenIfNeeded, enables the dismiss button, and gives empty lambdas for both nested
    // and overlay content.
    SocialPlayersScreen(
        title,
        shouldShowError,
        shouldShowMetricsPage,
        error,
        isLoading,
        blockedPlayerModels,
        handler,
        clickHandler,
        pageAppView,
        handleClickIntent,
        paginationAppView,
        splitAppView,
        blockedPlayers,
        modifier,
        showEmptyScreenIfNeeded = false,
        showDismissButton = true,
        nestedContent = {},
        overlayContent = {},
    )
}

/**
 * Expose the blocked players to be shown.
 */
@Composable
fun BlockedPlayersScreen(
    viewModel: BlockedPlayersViewModel,
    modifier: Modifier = Modifier,
) {
    // The handlers and the page app view are plain values taken once per composition. Every other
    // input below is a flow collected only while the lifecycle is at least started.
    val handler = viewModel.uiEventHandler()
    val clickHandler = viewModel.clEventHandler()
    val pageAppView = viewModel.appView()
    val shouldShowError =
        viewModel.shouldShowError().collectAsStateWithLifecycle()
    val isLoading = viewModel.isLoading().collectAsStateWithLifecycle()
    val shouldShowMetricsPage =
        viewModel.shouldShowMetricsPage().collectAsStateWithLifecycle()
    val error = viewModel.error().collectAsStateWithLifecycle()
    // The null initial value means that, before the first emission, the section is absent and the
    // screen receives an empty list.
    val blockedPlayersSection =
        viewModel.blockedPlayersSection().collectAsStateWithLifecycle(initialValue = null)
    val handleClickIntent =
        viewModel.handleClickIntent()
            .collectAsStateWithLifecycle()
    val paginationAppView =
        viewModel.paginationAppView()
            .collectAsStateWithLifecycle()
    val splitAppView =
        viewModel.splitAppView()
            .collectAsStateWithLifecycle()
    val blockedPlayers =
        viewModel.playerActionStates().collectAsStateWithLifecycle()

    // Null becomes an empty list and a present section becomes a list of size 1, so at most one
    // section ever reaches the content.
    val blockedPlayerModels =
        blockedPlayersSection.value?.let { persistentListOf(it) } ?: persistentListOf()
    // Every collected value is forwarded unchanged here. In BlockedPlayersLoadedContent, by
    // contrast, the loading, error and metrics-page flags are overridden.
    BlockedPlayersContent(
        isLoading = isLoading.value,
        shouldShowError = shouldShowError.value,
        shouldShowMetricsPage = shouldShowMetricsPage.value,
        error = error.value,
        blockedPlayerModels = blockedPlayerModels,
        handler = handler,
        clickHandler = clickHandler,
        pageAppView = pageAppView,
        handleClickIntent = handleClickIntent.value,
        paginationAppView = paginationAppView.value,
        splitAppView = splitAppView.value,
        blockedPlayers = blockedPlayers.value,
        modifier = modifier,
    )
}

/**
 * Preview input: one MyFriend section holding a single CONNECTED player with id "1", handle
 * "handle" and status Away.
 */
val previewBlockedPlayerSections: PersistentList<SectionDiff> = persistentListOf(
    SectionDiff(
        sectionType = SectionType.MyFriend,
        items = persistentListOf(PlayerItem.MyFriendItem(SocialPlayer(
            id = "1",
            handle = "handle",
            status = ActivityState.Away,
            socialRelationship = SocialRelationship.CONNECTED
        )))
    )
)

/**
 * Preview input for the empty case: the same section type with an empty item list, so the section
 * exists but shows no players.
 */
val previewEmptyBlockedPlayerSections: PersistentList<SectionDiff> = persistentListOf(
    SectionDiff(
        sectionType = SectionType.MyFriend,
        items = persistentListOf()
    )
)
