/*
 * Shows the action sheet for one player and routes its two ways of closing to event handlers. It
 * waits while the player loads, then looks up that player's action states by id and passes them to
 * ModalSheet, which can block dismissal. If ModalSheet lets a dismiss through, sendMetricEvents
 * logs SheetDismissed when the player is known, then sends CloseSheet(true). When the content asks
 * to close, it goes through hideSheet and SheetActions.closeSheet, and CloseSheet carries the
 * content's flag and event. A single State object feeds sheet-state creation, the dismiss check
 * and the content.
 */
package com.netflix.games.social.ui.components.playeractions

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import com.netflix.cl.model.AppView
import com.netflix.games.social.SocialConfig
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.ui.LoadState
import com.netflix.games.social.ui.components.playeractions.content.PlayerActionsContent
import com.netflix.games.social.ui.models.Player
import com.netflix.games.social.ui.player.event.PlayerClEvent
import com.netflix.games.social.ui.player.event.PlayerUiEvent
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.coroutines.CoroutineScope

@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun PlayerActionsSheet(
    viewAndPlayer: Pair<AppView, LoadState<Player>>,
    uiEventHandler: UiEventHandler,
    clEventHandler: ClEventHandler,
    actionStates: ImmutableMap<String, ImmutableMap<SocialAction, LoadState<Unit>>>,
    coroutineScope: CoroutineScope,
    modifier: Modifier = Modifier,
    options: SocialConfig.Options? = null,
) {
    val view = viewAndPlayer.first
    val playerState = viewAndPlayer.second
    // This return comes before any remember call, so nothing is shown while loading; any other
    // non-Success state leaves player null and still shows the sheet.
    if (playerState is LoadState.Loading) return
    val player = (playerState as? LoadState.Success)?.data
    // The outer map is keyed by player id, so a null player or an id with no entry gives null
    // states.
    val playerActions = player?.id?.let { actionStates[it] }
    val state = rememberUpdatedState(playerActions)

    val sheetState = SheetActions.rememberSheetState(state)

    // state.value is read at composition time, and ModalSheet wraps it again for its own dismiss
    // check.
    ModalSheet(
        actionStates = state.value,
        onDismiss = {
            sendMetricEvents(player, uiEventHandler, clEventHandler, view)
        },
        modifier = modifier,
        state = sheetState,
        content = {
            PlayerActionsSheetBody(
                viewAndPlayer,
                uiEventHandler,
                clEventHandler,
                        state,
                options,
                sheetState,
                coroutineScope
            )
                },
    )
}

@Composable
@OptIn(ExperimentalMaterial3Api::class)
private fun ColumnScope.PlayerActionsSheetBody(
    viewAndPlayer: Pair<AppView, LoadState<Player>>,
    uiEventHandler: UiEventHandler,
    clEventHandler: ClEventHandler,
    state: State<ImmutableMap<SocialAction, LoadState<Unit>>?>,
    options: SocialConfig.Options?,
    sheetState: SheetState,
    coroutineScope: CoroutineScope
) {
    // Each close request from the content carries a flag and the triggering event, which hideSheet
    // forwards.
    PlayerActionsContent(
        viewAndPlayer,
        uiEventHandler,
        clEventHandler,
        state.value,
        { flag, event -> hideSheet(sheetState, coroutineScope, uiEventHandler, flag, event) },
        options = options,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
private fun hideSheet(
    sheetState: SheetState,
    coroutineScope: CoroutineScope,
    uiEventHandler: UiEventHandler,
    flag: Boolean,
    event: PlayerUiEvent,
) {
    // sendCloseEvent is handed to closeSheet as a callback, so closeSheet decides when the
    // CloseSheet event goes out.
    SheetActions.closeSheet(sheetState, coroutineScope) {
        sendCloseEvent(uiEventHandler, flag, event)
    }
}

private fun sendCloseEvent(
    uiEventHandler: UiEventHandler,
    flag: Boolean,
    event: PlayerUiEvent,
) {
    // The originating event is wrapped inside CloseSheet so the handler can tell which action
    // closed the sheet.
    uiEventHandler.onUiEvent(PlayerUiEvent.CloseSheet(flag, event))
}

private fun sendMetricEvents(
    player: Player?,
    uiEventHandler: UiEventHandler,
    clEventHandler: ClEventHandler,
    view: AppView,
) {
    // The analytics event needs a Player, so it is skipped when loading failed.
    player?.let {
        clEventHandler.onClEvent(
            PlayerClEvent.SheetDismissed(it, view, AppView.blockPlayer),
        )
    }
    // CloseSheet(true) is sent even without a player, so the sheet's owner always hears about the
    // dismissal.
    uiEventHandler.onUiEvent(PlayerUiEvent.CloseSheet(true))
}
