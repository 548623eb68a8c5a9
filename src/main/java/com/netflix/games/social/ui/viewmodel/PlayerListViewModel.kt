package com.netflix.games.social.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.cl.model.AppView
import com.netflix.games.NetflixResult
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.ui.RequestState
import com.netflix.games.social.ui.components.common.ShowError
import com.netflix.games.social.ui.screens.PlayerActionEvent
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.common.compose.EmptyClEventHandler
import com.netflix.mediaclient.ui.common.compose.UiEvent
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * What the social player lists (friends, blocked players) share: loading from the backend when
 * online, the offline page while nothing was loaded, the error dialog, and each player's running
 * action. Navigation events go to the activity through [navigate].
 */
abstract class PlayerListViewModel(private val view: AppView) : ViewModel() {
    private val loading = MutableStateFlow(false)
    private val showPage = MutableStateFlow(true)
    private val showError = MutableStateFlow(false)
    private val errorState = MutableStateFlow<ShowError?>(null)
    private val actions = MutableStateFlow<ImmutableMap<String, ImmutableMap<SocialAction, RequestState<Unit>>>>(persistentMapOf())
    private val noPlayer = MutableStateFlow<RequestState<com.netflix.games.social.ui.models.SocialPlayer>>(RequestState.Idle)
    private val noConfirmation = MutableStateFlow<Pair<AppView, RequestState<com.netflix.games.social.ui.models.SocialPlayer>>?>(null)
    private var loaded = false

    private val handler = UiEventHandler { event -> onUiEvent(event) }

    /** Reads the list from the backend. */
    protected abstract suspend fun load(): NetflixResult<SocialOperationResult>

    /** Sends [action] about [playerId]. */
    protected abstract suspend fun act(playerId: String, action: SocialAction): NetflixResult<SocialOperationResult>

    /** What the blocked players and add-friends lists ask of their activity. */
    protected val socialEvents = MutableLiveData<SocialUiEvent>(SocialUiEvent.Idle)

    /** Back, back to the game and retry go to the activity (the friends list tells its own). */
    protected open fun navigate(event: UiEvent) {
        socialEvents.value = when (event) {
            BaseUiEvent.NavigationBack -> SocialUiEvent.NavigateBack
            BaseUiEvent.BackToGame -> SocialUiEvent.ExitFlow
            BaseUiEvent.RetryConnectivity -> SocialUiEvent.Refresh
            else -> return
        }
    }

    fun uiEventHandler(): UiEventHandler = handler

    /** The lists send no client-logging events of their own. */
    fun clEventHandler() = EmptyClEventHandler()

    fun appView(): AppView = view

    fun isLoading(): StateFlow<Boolean> = loading

    fun shouldShowError(): StateFlow<Boolean> = showError

    fun error(): StateFlow<ShowError?> = errorState

    /** False while offline with nothing loaded: the offline page shows. */
    fun shouldShowMetricsPage(): StateFlow<Boolean> = showPage

    fun playerActionStates(): StateFlow<ImmutableMap<String, ImmutableMap<SocialAction, RequestState<Unit>>>> = actions

    /** The lists open no player card and no confirmation of their own. */
    fun handleClickIntent(): StateFlow<RequestState<com.netflix.games.social.ui.models.SocialPlayer>> = noPlayer

    fun paginationAppView() = noConfirmation

    fun splitAppView() = noConfirmation

    /** Loads the list when [connected]; offline keeps what was loaded. */
    fun refresh(connected: Boolean) {
        showPage.value = connected || loaded
        if (!connected) return
        loading.value = true
        viewModelScope.launch {
            val result = load()
            if (result.error == null) loaded = true else fail(result.error?.code)
            loading.value = false
        }
    }

    protected open fun onUiEvent(event: UiEvent) {
        when (event) {
            is PlayerActionEvent -> launchAction(event.playerId, event.action)
            is BaseUiEvent.CloseErrorDialog -> showError.value = false
            else -> navigate(event)
        }
    }

    private fun launchAction(playerId: String, action: SocialAction) {
        setAction(playerId, action, RequestState.Loading)
        viewModelScope.launch {
            val result = act(playerId, action)
            setAction(playerId, action, if (result.error == null) RequestState.Success(Unit) else RequestState.Failure(result.error?.code))
            result.error?.let { fail(it.code) }
        }
    }

    private fun setAction(playerId: String, action: SocialAction, state: RequestState<Unit>) = actions.update { all ->
        (all + (playerId to ((all[playerId] ?: persistentMapOf()) + (action to state)).toImmutableMap())).toImmutableMap()
    }

    private fun fail(code: Int?) {
        errorState.value = ShowError(true, code)
        showError.value = true
    }
}
