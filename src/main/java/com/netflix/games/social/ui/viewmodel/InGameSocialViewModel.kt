package com.netflix.games.social.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.cl.model.AppView
import com.netflix.games.NetflixResult
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.mediaclient.Log
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The in-game social flow the game opens for one player (InGameSocialActivity): the player's card
 * with its friendship actions, and the block and report confirmations.
 */
class InGameSocialViewModel(
    private val repo: SocialRepo,
    private val appView: AppView,
) : ViewModel() {

    enum class Step { PLAYER_CARD, BLOCK_CONFIRMATION, REPORT_CONFIRMATION }

    enum class Action { SEND_INVITE, ACCEPT_INVITE, REMOVE_FRIEND, BLOCK, UNBLOCK, REPORT }

    sealed interface State {
        object Loading : State

        /** The player could not be loaded. */
        data class Failed(val errorCode: Int?) : State

        /**
         * [running] is the action on its way to the backend; [errorCode] the code of the last one
         * that failed.
         */
        data class Loaded(
            val player: SocialPlayer,
            val step: Step,
            val source: AppView,
            val running: Action? = null,
            val errorCode: Int? = null,
        ) : State
    }

    private val _state = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = _state.asStateFlow()

    private val _closeEvent = MutableStateFlow<Unit?>(null)

    /** Holds a value once the flow is over. */
    val closeEvent: StateFlow<Unit?> = _closeEvent.asStateFlow()

    private var loadJob: Job? = null

    fun confirmationSource(): AppView = appView

    fun showSocialPlayer(playerId: String) = load(playerId, Step.PLAYER_CARD, appView)

    fun showBlockConfirmation(playerId: String, source: AppView) = load(playerId, Step.BLOCK_CONFIRMATION, source)

    fun showReportConfirmation(playerId: String, source: AppView) = load(playerId, Step.REPORT_CONFIRMATION, source)

    private fun load(playerId: String, step: Step, source: AppView) {
        loadJob?.cancel()
        _state.value = State.Loading
        loadJob = viewModelScope.launch {
            val result = repo.fetchPlayer(playerId)
            val player = result.data
            _state.value = if (player != null) {
                State.Loaded(player, step, source)
            } else {
                Log.e(TAG, "load $playerId: ${result.error}")
                State.Failed(result.error?.code)
            }
        }
    }

    /**
     * Runs an action of the card. Block and report first ask for confirmation; [confirm] sends
     * them.
     */
    fun onAction(action: Action) {
        val current = _state.value as? State.Loaded ?: return
        when (action) {
            Action.BLOCK -> _state.value = current.copy(step = Step.BLOCK_CONFIRMATION, errorCode = null)
            Action.REPORT -> _state.value = current.copy(step = Step.REPORT_CONFIRMATION, errorCode = null)
            else -> run(current, action, false)
        }
    }

    /**
     * Sends the block or report that the current step asks to confirm; with [closeOnSuccess] its
     * success ends the flow.
     */
    fun confirm(closeOnSuccess: Boolean) {
        val current = _state.value as? State.Loaded ?: return
        when (current.step) {
            Step.BLOCK_CONFIRMATION -> run(current, Action.BLOCK, closeOnSuccess)
            Step.REPORT_CONFIRMATION -> run(current, Action.REPORT, closeOnSuccess)
            Step.PLAYER_CARD -> Unit
        }
    }

    /**
     * Leaves a confirmation: back to the card, or, with [closeFlow] (the flow began with it), the
     * end of the flow.
     */
    fun cancel(closeFlow: Boolean) {
        val current = _state.value as? State.Loaded ?: return close()
        if (current.step == Step.PLAYER_CARD || closeFlow) {
            close()
        } else {
            _state.value = current.copy(step = Step.PLAYER_CARD, errorCode = null)
        }
    }

    /** The error dialog of a failed action was closed. */
    fun dismissError() {
        _state.update { (it as? State.Loaded)?.copy(errorCode = null) ?: it }
    }

    fun close() {
        _closeEvent.value = Unit
    }

    private fun run(current: State.Loaded, action: Action, closeOnSuccess: Boolean) {
        if (current.running != null) return
        _state.value = current.copy(running = action, errorCode = null)
        val playerId = current.player.id
        viewModelScope.launch {
            val result: NetflixResult<SocialOperationResult> = when (action) {
                Action.SEND_INVITE -> repo.sendInvite(playerId)
                Action.ACCEPT_INVITE -> repo.acceptInvite(playerId)
                Action.REMOVE_FRIEND -> repo.removeFriend(playerId)
                Action.BLOCK -> repo.blockPlayer(playerId)
                Action.UNBLOCK -> repo.unblockPlayer(playerId)
                Action.REPORT -> repo.reportPlayer(playerId)
            }
            val error = result.error
            if (error != null) {
                Log.e(TAG, "$action $playerId: ${error.code} ${error.message}")
                _state.update { (it as? State.Loaded)?.copy(running = null, errorCode = error.code) ?: it }
                return@launch
            }
            if (closeOnSuccess) {
                close()
                return@launch
            }
            // The stored player has the new relationship; a confirmed action returns to the card.
            val player = repo.fetchPlayer(playerId).data ?: current.player
            _state.update {
                val now = it as? State.Loaded
                if (now != null && now.player.id == playerId && now.running == action && _closeEvent.value == null) {
                    now.copy(player = player, step = Step.PLAYER_CARD, running = null, errorCode = null)
                } else {
                    it
                }
            }
        }
    }

    private companion object {
        const val TAG = "InGameSocialViewModel"
    }
}
