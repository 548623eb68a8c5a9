/*
 * Draws a social list screen as a column: the headline, then the caller's nested block sized by
 * the screen width, then one of three bodies. The body is the offline hint, an empty message, or a
 * lazy list of sections with one row per player. A spinner, the error dialog and the caller's
 * overlay are stacked over the column, in that order. Rows send PlayerActionEvent through the
 * UiEventHandler. Each row's button progress is looked up in actionStates by player id and action,
 * so the screen itself keeps no state.
 */
package com.netflix.games.social.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.netflix.cl.model.AppView
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.ui.RequestState
import com.netflix.games.social.ui.components.common.ShowError
import com.netflix.games.social.ui.components.header.SocialHeadline
import com.netflix.games.social.ui.components.section.SectionData
import com.netflix.games.social.ui.models.PlayerItem
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonSize
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.spinner.HawkinsSpinner
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.tokens.HawkinsTokens
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.ErrorDialog
import com.netflix.mediaclient.ui.common.compose.OfflineHintFullScreen
import com.netflix.mediaclient.ui.common.compose.PlayerAvatar
import com.netflix.mediaclient.ui.common.compose.UiEvent
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.mediaclient.util.testTagWithResourceId
import com.netflix.nfgsdk.R
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.PersistentList

/** A tap on a player's action button of a social list. */
data class PlayerActionEvent(val playerId: String, val action: SocialAction) : UiEvent

/**
 * A social screen's list of players, by section, each row with the action its kind offers
 * (accept an invite, invite a suggested player, unblock a blocked one). [shouldShowMetricsPage]
 * false (offline, nothing loaded) shows the full-screen offline hint instead; [shouldShowError]
 * shows [error] in a dialog, whose close is sent as CloseErrorDialog. [actionStates] holds each
 * player's running actions, whose buttons show progress; [nestedContent] stands above the list,
 * given the screen's width.
 */
@Composable
@Suppress("LongParameterList", "UNUSED_PARAMETER")
fun SocialPlayersScreen(
    title: String,
    shouldShowError: Boolean,
    shouldShowMetricsPage: Boolean,
    error: ShowError?,
    isLoading: Boolean,
    sections: PersistentList<SectionData>,
    handler: UiEventHandler,
    clickHandler: ClEventHandler,
    pageAppView: AppView,
    handleClickIntent: RequestState<SocialPlayer>,
    paginationAppView: Pair<AppView, RequestState<SocialPlayer>>?,
    splitAppView: Pair<AppView, RequestState<SocialPlayer>>?,
    actionStates: ImmutableMap<String, ImmutableMap<SocialAction, RequestState<Unit>>>,
    modifier: Modifier = Modifier,
    testTag: String = "test_tag_social_players_screen",
    allowScrolling: Boolean = true,
    showEmptyScreenIfNeeded: Boolean = true,
    showDismissButton: Boolean = false,
    nestedContent: @Composable BoxWithConstraintsScope.() -> Unit = {},
    overlayContent: @Composable () -> Unit = {},
) {
    // The outer Box lets the spinner, the dialog and the overlay stack over the column; testTag is
    // attached here for UI tests.
    Box(modifier = modifier.fillMaxSize().testTagWithResourceId(testTag)) {
        Column(modifier = Modifier.fillMaxSize()) {
            SocialHeadline(title = title, uiEventHandler = handler)
            // nestedContent gets the BoxWithConstraints scope, so it can read maxWidth; it is
            // drawn in every body case, even offline.
            BoxWithConstraints(Modifier.fillMaxWidth()) { nestedContent() }
            // Offline is checked first, so the offline hint takes priority over both the empty
            // message and the list.
            if (!shouldShowMetricsPage) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    OfflineHintFullScreen(onRetry = { handler.onUiEvent(BaseUiEvent.RetryConnectivity) })
                }
            } else if (showEmptyScreenIfNeeded && !isLoading && sections.all { it.items.isEmpty() }) {
                // The empty message shows only when it is allowed, nothing is loading and every
                // section is empty. While loading, the list branch runs even with empty sections,
                // and the spinner sits above it.
                Text(
                    text = stringResource(R.string.social_players_empty_message),
                    modifier = Modifier.fillMaxWidth().padding(24.dp),
                    style = HawkinsTokens.TypographyToken.Subtitle,
                )
            } else {
                // allowScrolling false turns off user scrolling of the list.
                LazyColumn(modifier = Modifier.fillMaxSize(), userScrollEnabled = allowScrolling) {
                    // Empty sections are dropped completely, header included, so a header never
                    // stands alone.
                    sections.filter { it.items.isNotEmpty() }.forEach { section ->
                        section.headerTextRes?.let { header ->
                            item(key = "header ${section.sectionType}") {
                                Text(
                                    text = stringResource(header),
                                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                                    style = HawkinsTokens.TypographyToken.Title,
                                )
                            }
                        }
                        // LazyColumn needs unique keys, so player ids must be unique within a
                        // section; the section type keeps keys apart when a player appears in two
                        // sections. A player with no running actions gets null from actionStates.
                        items(section.items, key = { "${section.sectionType} ${it.id}" }) { item ->
                            PlayerRow(item, actionStates[item.id], handler)
                        }
                    }
                }
            }
        }
        // The spinner is drawn over whichever body is showing.
        if (isLoading) {
            HawkinsSpinner(modifier = Modifier.size(56.dp).align(Alignment.Center), strokeWidth = 2.dp)
        }
        // The dialog needs both the flag and an error; its close event carries that error's
        // uiEventOnClose.
        if (shouldShowError && error != null) {
            ErrorDialog(
                onOk = { handler.onUiEvent(BaseUiEvent.CloseErrorDialog(error.uiEventOnClose)) },
                errorCode = error.errorCode,
            )
        }
        // Drawn last, so it sits above the spinner and the dialog.
        overlayContent()
    }
}

/** The player's avatar and handle, with the action button of the item's kind. */
@Composable
private fun PlayerRow(
    item: PlayerItem,
    running: ImmutableMap<SocialAction, RequestState<Unit>>?,
    handler: UiEventHandler,
) {
    // Friends get no button: their action and label are both null.
    val (player, action, label) = when (item) {
        is PlayerItem.InviteItem -> Triple(item.socialPlayer, SocialAction.ACCEPT_INVITE, R.string.social_accept_request_cta)
        is PlayerItem.SuggestedFriendItem -> Triple(item.socialPlayer, SocialAction.INVITE, R.string.social_invite_cta)
        is PlayerItem.BlockedPlayerItem -> Triple(item.socialPlayer, SocialAction.UNBLOCK, R.string.social_unblock_cta)
        is PlayerItem.MyFriendItem -> Triple(item.socialPlayer, null, null)
    }
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        PlayerAvatar(avatarUrl = player.avatarUrl, profileName = player.handle.orEmpty(), selected = false, modifier = Modifier.size(40.dp))
        // weight(1f) gives the text the leftover width so the button keeps its size; the handle
        // and game title are each cut to one line.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = player.handle.orEmpty(), style = HawkinsTokens.TypographyToken.Title, maxLines = 1)
            player.presenceAppTitle?.let { Text(text = it, style = HawkinsTokens.TypographyToken.Subtitle, maxLines = 1) }
        }
        // Both values are checked so the smart casts apply; they are null together, only for
        // friends.
        if (action != null && label != null) {
            Spacer(Modifier.size(4.dp))
            // Progress shows only while this row's own action is RequestState.Loading; any other
            // state, or no entry for the player, shows the plain button.
            HawkinsButton(
                type = HawkinsButtonType.Secondary,
                text = stringResource(label),
                onClick = { handler.onUiEvent(PlayerActionEvent(player.id, action)) },
                size = HawkinsButtonSize.Small,
                loading = running?.get(action) == RequestState.Loading,
            )
        }
    }
}
