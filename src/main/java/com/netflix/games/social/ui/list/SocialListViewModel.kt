/*
 * Drives a social player list: UI events run invite, friend, block, unblock, report and removal
 * operations through the repository, load a single player profile, and fill two confirmation
 * sheets. State lives in four MutableStateFlows that are exposed read-only: the loaded player, one
 * flow per sheet paired with the AppView that opened it, and a nested map of per-player,
 * per-action states. Each single-player load has its own Job, which is cancelled before a new load
 * starts and when its sheet is filled or dismissed, so a late result cannot overwrite newer state.
 * Failures call showError with a follow-up SocialListEvent, and onCloseErrorDialog sends any such
 * event back into the same handler. Player clicks are also logged through a separate, lazily built
 * CL handler.
 */
package com.netflix.games.social.ui.list

import androidx.lifecycle.viewModelScope
import com.netflix.cl.model.AppView
import com.netflix.games.NetflixResult
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.logging.SocialClLogger
import com.netflix.games.social.logging.toClTrackingInfo
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.UiState
import com.netflix.games.social.ui.components.common.ShowError
import com.netflix.games.social.ui.list.events.PlayerClEvent
import com.netflix.games.social.ui.list.events.SocialListEvent
import com.netflix.games.social.ui.models.Player
import com.netflix.games.social.ui.models.PlayerProfile
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.common.compose.ClEvent
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.UiEvent
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Base ViewModel for social player lists: player actions, player loading and the
 * block / report confirmation sheets.
 */
abstract class SocialListViewModel(
    private val repository: SocialRepo,
    view: AppView,
    private val clLogger: SocialClLogger,
) : BaseUiViewModel(view) {

    /** Report confirmation sheet state. */
    private val confirmState = MutableStateFlow<Pair<AppView, UiState<PlayerProfile>>>(Pair(AppView.UNKNOWN, UiState.Idle))

    /** Block confirmation sheet state. */
    private val blockState = MutableStateFlow<Pair<AppView, UiState<PlayerProfile>>>(Pair(AppView.UNKNOWN, UiState.Idle))

    /**
     * CL handler bound to this ViewModel and view.
     */
    val clEventHandler: ClEventHandler by lazy {
        object : ClEventHandler {
            /**
             * Read once, when the lazy handler is first built, so every log call made through this
             * handler shares the value read at that moment.
             */
            val sessionId: String = repository.sessionId

            override fun onClEvent(event: ClEvent) {
                // Only PlayerClEvent is logged and any other ClEvent is ignored. CloseClick is
                // logged without the session id. ReportClick passes the ViewModel's own view and
                // converts the event's view with toClTrackingInfo, while the other clicks pass the
                // event's view as it is.
                when (event) {
                    is PlayerClEvent -> when (event) {
                        is PlayerClEvent.CloseClick ->
                            clLogger.close(event.playerId, event.view)

                        is PlayerClEvent.MenuClick ->
                            clLogger.showMenu(sessionId, event.playerId, event.view, event.trackable)

                        is PlayerClEvent.ViewClick ->
                            clLogger.showProfile(sessionId, event.playerId, event.view, event.trackable, event.type)

                        is PlayerClEvent.InviteClick ->
                            clLogger.inviteFriend(sessionId, event.playerId, event.view, event.trackable)

                        is PlayerClEvent.ActionClick ->
                            clLogger.logAction(sessionId, event.playerId, event.view, event.trackable)

                        is PlayerClEvent.ReportClick ->
                            clLogger.reportPlayer(sessionId, view, toClTrackingInfo(event.view), event.trackable, event.type)
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * Event handler for this ViewModel; events it does not own go to the base handler.
     */
    override val uiEventHandler: UiEventHandler = object : UiEventHandler {
        override fun onUiEvent(event: UiEvent) {
            // The three *Retry events for loads do not fetch again. LoadRetry, BlockRetry and
            // ReportRetry reset their state to Idle and then dispatch their nextEvent. ActionRetry
            // only drops the stored action state. Any UiEvent that is not a SocialListEvent goes
            // to the base handler.
            when (event) {
                is SocialListEvent -> when (event) {
                    is SocialListEvent.AcceptInvite -> acceptIncomingInvite(event.playerId, event.forceRefresh)
                    is SocialListEvent.DeclineInvite -> declineIncomingInvite(event.playerId, event.forceRefresh)
                    is SocialListEvent.Dismiss -> closeList()
                    is SocialListEvent.SendInvite -> sendFriendInvite(event.playerId, event.forceRefresh)
                    is SocialListEvent.RemoveFriend -> removeFriend(event.playerId)
                    is SocialListEvent.LoadPlayer -> loadPlayer(event.playerId)
                    is SocialListEvent.RetryLoadPlayer -> loadPlayer(event.playerId)
                    is SocialListEvent.LoadRetry -> onPlayerDismissed(event.closeSubPage, event.nextEvent)
                    is SocialListEvent.ActionRetry -> removeSnapshotAction(event.playerId, event.action)
                    is SocialListEvent.UpdateDetail -> onDetailLoaded(event.player, event.view)
                    is SocialListEvent.BlockPlayer -> blockPlayer(event.playerId)
                    is SocialListEvent.BlockRetry -> onBlockDismissed(event.closeSubPage, event.nextEvent)
                    is SocialListEvent.UnblockPlayer -> unblockPlayer(event.playerId, event.forceRefresh)
                    is SocialListEvent.UpdatePlayer -> onReportComplete(event.player, event.view)
                    is SocialListEvent.ReportPlayer -> reportPlayer(event.player)
                    is SocialListEvent.ReportRetry -> onReportDismissed(event.closeSubPage, event.nextEvent)
                }

                else -> super@SocialListViewModel.uiEventHandler.onUiEvent(event)
            }
        }
    }

    /**
     * Only the newest coroutine of each single-player load is kept here. fetchJob belongs to
     * loadPlayer, reportJob to the report sheet and blockJob to the block sheet.
     */
    private var fetchJob: Job? = null
    private var reportJob: Job? = null
    private var blockJob: Job? = null

    // Per-player state of running social actions
    private val snapshotState =
        MutableStateFlow<ImmutableMap<String, ImmutableMap<SocialAction, UiState<Unit>>>>(persistentMapOf())
    /**
     * Starts Idle and goes to Loading and then Success in loadPlayer. On failure it stays Loading
     * until a LoadRetry resets it.
     */
    private val playerState = MutableStateFlow<UiState<PlayerProfile>>(UiState.Idle)
    fun playerStateFlow(): StateFlow<UiState<PlayerProfile>> = playerState.asStateFlow()

    /**
     * The follow-up event goes through the full handler, so it may be a SocialListEvent or an
     * event for the base handler.
     */
    protected open fun onPlayerDismissed(closeSubPage: Boolean, event: UiEvent?) {
        fetchJob?.cancel()
        playerState.value = UiState.Idle
        event?.let { uiEventHandler.onUiEvent(it) }
    }

    /**
     * Loading is written from a launched coroutine, and the canAct check runs synchronously right
     * after it. When canAct() is false, an error with code -7 and a BlockRetry is shown, and no
     * fetch starts. On success, onDetailLoaded cancels blockJob, which at that point is the
     * coroutine that is already finishing its last step.
     */
    fun showBlockConfirmationBottomSheet(playerId: String, view: AppView) {
        Log.debug("SocialListViewModel", "showBlockConfirmationBottomSheet: $playerId")
        // Cancelling first keeps an earlier sheet load from finishing after this one and replacing
        // its player.
        blockJob?.cancel()
        viewModelScope.launch {
            blockState.value = Pair(view, UiState.Loading)
        }
        if (!canAct().value) {
            showError(ShowError(true, -7, SocialListEvent.BlockRetry(true)))
            return
        }
        blockJob = viewModelScope.launch {
            val result = repository.fetchPlayer(playerId)
            val data = result.data
            if (data != null) {
                onDetailLoaded(data, view)
            } else {
                // result.error may be null, so the code passed on can be null too.
                showError(ShowError(true, result.error?.code, SocialListEvent.BlockRetry(true)))
            }
        }
    }

    /**
     * Lets subclasses write the player state directly, outside loadPlayer's job handling.
     */
    protected fun playerStateMutable(): MutableStateFlow<UiState<PlayerProfile>> = playerState
    /**
     * Puts the block flow back to its initial UNKNOWN/Idle pair before forwarding the optional
     * event.
     */
    protected open fun onBlockDismissed(closeSubPage: Boolean, event: UiEvent?) {
        blockJob?.cancel()
        blockState.value = Pair(AppView.UNKNOWN, UiState.Idle)
        event?.let { uiEventHandler.onUiEvent(it) }
    }

    /** Stream for report confirmation flow. */
    fun reportStateFlow(): StateFlow<Pair<AppView, UiState<PlayerProfile>>> = confirmState.asStateFlow()

    /** Shows the loaded player in the report confirmation sheet. */
    fun onReportComplete(player: PlayerProfile, view: AppView) {
        // Cancelling here keeps a pending fetch from later replacing a player supplied directly,
        // for example through UpdatePlayer.
        reportJob?.cancel()
        confirmState.value = Pair(view, UiState.Success(player))
    }

    /**
     * Follows the same steps as the block sheet, but it writes confirmState, uses reportJob and
     * retries with ReportRetry.
     */
    fun showReportConfirmationBottomSheet(playerId: String, view: AppView) {
        Log.debug("SocialListViewModel", "showReportConfirmationBottomSheet: $playerId")
        reportJob?.cancel()
        viewModelScope.launch {
            confirmState.value = Pair(view, UiState.Loading)
        }
        if (!canAct().value) {
            showError(ShowError(true, -7, SocialListEvent.ReportRetry(true)))
            return
        }
        reportJob = viewModelScope.launch {
            val result = repository.fetchPlayer(playerId)
            val data = result.data
            if (data != null) {
                onReportComplete(data, view)
            } else {
                showError(ShowError(true, result.error?.code, SocialListEvent.ReportRetry(true)))
            }
        }
    }

    /**
     * Unlike the sheet loads, Loading is set synchronously and there is no canAct check. A failure
     * leaves the state at Loading and shows an error carrying LoadRetry.
     */
    fun loadPlayer(playerId: String) {
        fetchJob?.cancel()
        playerState.value = UiState.Loading
        fetchJob = viewModelScope.launch {
            val result = repository.fetchPlayer(playerId)
            val data = result.data
            if (data != null) {
                playerState.value = UiState.Success(data)
            } else {
                showError(ShowError(true, result.error?.code, SocialListEvent.LoadRetry(true)))
            }
        }
    }

    /**
     * The event here is typed SocialListEvent?, while the other two dismiss handlers take
     * UiEvent?.
     */
    protected open fun onReportDismissed(closeSubPage: Boolean, event: SocialListEvent?) {
        reportJob?.cancel()
        confirmState.value = Pair(AppView.UNKNOWN, UiState.Idle)
        event?.let { uiEventHandler.onUiEvent(it) }
    }

    /**
     * Final, so no subclass can drop the re-dispatch. After the base handling, a follow-up that is
     * a SocialListEvent is routed back through uiEventHandler, and follow-ups of other types are
     * not dispatched here.
     */
    final override fun onCloseErrorDialog(event: BaseUiEvent.CloseErrorDialog) {
        super.onCloseErrorDialog(event)
        val next = event.uiEventOnClose
        if (next is SocialListEvent) uiEventHandler.onUiEvent(next)
    }

    /** Stream for snapshot state per player. */
    fun snapshotStateFlow(): StateFlow<ImmutableMap<String, ImmutableMap<SocialAction, UiState<Unit>>>> =
        snapshotState.asStateFlow()

    /** Add snapshot action state for a player. */
    private fun putSnapshotAction(playerId: String, action: SocialAction, metric: UiState<Unit>) {
        // update can run the lambda more than once if another writer changes the value in between,
        // so the lambda only copies and replaces the maps and has no side effects.
        snapshotState.update { map ->
            val actions = map[playerId].orEmpty().toMutableMap()
            actions[action] = metric
            // Example: {p1:{INVITE:Loading}} with (p1, BLOCK, Success) becomes
            // {p1:{INVITE:Loading, BLOCK:Success}}. A player id not yet present gets a new map
            // with one entry.
            map.toMutableMap().apply { this[playerId] = actions.toImmutableMap() }.toImmutableMap()
        }
    }

    /** Remove snapshot action state for a player. */
    private fun removeSnapshotAction(playerId: String, action: SocialAction) {
        snapshotState.update { map ->
            val actions = map[playerId].orEmpty().toMutableMap()
            actions.remove(action)
            // The player key stays even when its last action is removed. For example,
            // {p1:{INVITE:Failure}} minus INVITE becomes {p1:{}}, and an unknown id gains an empty
            // entry.
            map.toMutableMap().apply { this[playerId] = actions.toImmutableMap() }.toImmutableMap()
        }
    }

    /**
     * Executes a social action and tracks its state for the player.
     *
     * This function flows like this:
     * 1. Updates UI state for the player/action to Loading.
     * 2. Executes the social operation.
     * 3. On error, optionally shows an error dialog and stores Failure; otherwise stores
     *    Idle when [shouldRefresh] is set, else Success.
     * 4. When [reloadPlayer] is set and the operation returned data, fetches the player again
     *    before the state is stored.
     */
    private fun invokeSocialAction(
        playerId: String,
        action: SocialAction,
        op: suspend (playerId: String) -> NetflixResult<SocialOperationResult>,
        reloadPlayer: Boolean = true,
        shouldRefresh: Boolean = false,
        showErrorDialog: Boolean = true,
    ) {
        // Loading is stored before this function returns, ahead of the operation itself.
        putSnapshotAction(playerId, action, UiState.Loading)
        // The coroutine is not kept in any Job field. Overlapping calls for the same player and
        // action each write their own final state, and whichever finishes last wins.
        viewModelScope.launch {
            val result = op(playerId)
            // Example: when an error is present, the state is Failure(error) whatever
            // shouldRefresh is. With no error, shouldRefresh=true gives Idle and false gives
            // Success(Unit).
            val state: UiState<Unit> = result.error?.let { error ->
                Log.error(
                    "SocialListViewModel",
                    "invokeSocialActionWithStateUpdate: ${error.code} ${error.message}",
                )
                if (showErrorDialog) {
                    showError(ShowError(true, error.code, SocialListEvent.ActionRetry(playerId, action)))
                }
                UiState.Failure(error)
            } ?: if (shouldRefresh) UiState.Idle else UiState.Success(Unit)
            // The refetch runs only when the operation returned data. Its result is not written to
            // any flow here, so its only effect in this method is that the final state is stored
            // after it returns.
            if (reloadPlayer && result.data != null) {
                repository.fetchPlayer(playerId)
            }
            putSnapshotAction(playerId, action, state)
        }
    }

    /** Sends a friend invite to a player. */
    private fun sendFriendInvite(playerId: String, shouldRefresh: Boolean) {
        Log.debug("SocialListViewModel", "sendFriendInvite: $playerId")
        // shouldRefresh decides whether success is stored as Idle instead of Success. reloadPlayer
        // and the error dialog keep their defaults.
        invokeSocialAction(playerId, SocialAction.INVITE, { repository.sendInvite(playerId) }, shouldRefresh = shouldRefresh)
    }

    /** Declines an incoming friend invite. */
    private fun declineIncomingInvite(playerId: String, shouldRefresh: Boolean) {
        Log.debug("SocialListViewModel", "declineIncomingInvite: $playerId")
        // Same defaults as sending an invite, and the state is stored under DECLINE_INVITE.
        invokeSocialAction(playerId, SocialAction.DECLINE_INVITE, { repository.declineInvite(playerId) }, shouldRefresh = shouldRefresh)
    }

    /** Accepts an incoming friend invite. */
    private fun acceptIncomingInvite(playerId: String, shouldRefresh: Boolean) {
        Log.debug("SocialListViewModel", "acceptIncomingInvite: $playerId")
        // Same defaults as sending an invite, and the state is stored under ACCEPT_INVITE.
        invokeSocialAction(playerId, SocialAction.ACCEPT_INVITE, { repository.acceptInvite(playerId) }, shouldRefresh = shouldRefresh)
    }

    /** Blocks a player. */
    private fun blockPlayer(playerId: String) {
        Log.debug("SocialListViewModel", "blockPlayer: $playerId")
        // Uses every default: a refetch when data is returned, Success on completion and an error
        // dialog on failure.
        invokeSocialAction(playerId, SocialAction.BLOCK, { repository.blockPlayer(playerId) })
    }

    /** Unblocks a player. */
    private fun unblockPlayer(playerId: String, shouldRefresh: Boolean) {
        Log.debug("SocialListViewModel", "unblockPlayer: $playerId")
        // Unlike blocking, the caller chooses whether success is stored as Idle.
        invokeSocialAction(playerId, SocialAction.UNBLOCK, { repository.unblockPlayer(playerId) }, shouldRefresh = shouldRefresh)
    }

    /** Reports a player. */
    private fun reportPlayer(player: Player) {
        Log.debug("SocialListViewModel", "reportPlayer: ${player.id}")
        // The state is keyed by player.id, while the whole Player object is passed to the
        // repository.
        invokeSocialAction(player.id, SocialAction.REPORT, { repository.reportPlayer(player) })
    }

    /** Removes a friend. */
    private fun removeFriend(playerId: String) {
        Log.debug("SocialListViewModel", "removeFriend: $playerId")
        // Uses every default, so a successful removal is always stored as Success.
        invokeSocialAction(playerId, SocialAction.REMOVE_FRIEND, { repository.removeFriend(playerId) })
    }

    /** Stream for block confirmation flow. */
    fun detailStateFlow(): StateFlow<Pair<AppView, UiState<PlayerProfile>>> = blockState.asStateFlow()

    /** Shows the loaded player in the block confirmation sheet. */
    fun onDetailLoaded(player: PlayerProfile, view: AppView) {
        // Cancels a pending block-sheet fetch so it cannot later replace this player.
        blockJob?.cancel()
        blockState.value = Pair(view, UiState.Success(player))
    }

    /** Asks the host to close the list. */
    private fun closeList() {
        // Only posts the navigation event. No flow or job is reset when the list closes.
        navigationEvents.postValue(SocialListNavigation.Close)
    }
}
