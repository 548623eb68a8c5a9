/*
 * Backs a player search screen by turning the repository's suggested-friend lists into a sorted
 * Section stream, and by running handle searches whose progress is published as Idle, Loading or
 * Failure through a state flow. SearchEvent.Search events start a search, and every other UI event
 * goes to the parent class's handler. Each new search cancels the previous job, so only the latest
 * one can change the state. A search's outcome goes to setHandle or setError.
 */
package com.netflix.games.social.ui.d

import androidx.lifecycle.viewModelScope
import com.netflix.cl.model.AppView
import com.netflix.games.Error
import com.netflix.games.social.params.DefaultSearchParams
import com.netflix.games.social.params.SearchParams
import com.netflix.games.social.ui.SearchState
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.addfriends.event.SearchEvent
import com.netflix.games.social.ui.components.common.ShowError
import com.netflix.games.social.ui.components.section.Section
import com.netflix.games.social.ui.models.PlayerSummary
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn

open class PlayerSearchViewModel constructor(
    private val repo: SocialRepo,
    view: AppView,
    params: SearchParams = DefaultSearchParams(),
) : SocialViewModel(repo, view, params) {

    /**
     * WhileSubscribed(5000L) keeps the repository flow running for five seconds after the last
     * collector leaves, so a quick resubscribe reuses the cached list. The null seed is dropped so
     * collectors wait for the first real list.
     */
    private val players: Flow<List<PlayerSummary>> = repo.observeSuggestedFriends()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)
        .filterNotNull()

    /**
     * Each list is sorted first and then wrapped, so the section's items come out in comparator
     * order.
     */
    val sections: Flow<Section> = SuggestedFriendsFlow(SortedMetricsFlow(players))

    private val state = MutableStateFlow<SearchState<Unit>>(SearchState.Idle)
    val latestState: StateFlow<SearchState<Unit>>
        get() = state.asStateFlow()

    /**
     * Exposed as a plain field, it holds the running search so that the next call can cancel it.
     */
    @JvmField
    var searchJob: Job? = null

    private val uiEvents: UiEventHandler = UiEventHandler { event ->
        when (event) {
            is SearchEvent -> when (event) {
                is SearchEvent.Search -> search(event.handle)
            }
            else -> super.eventHandler.onUiEvent(event)
        }
    }

    override val eventHandler: UiEventHandler
        get() = uiEvents

    /**
     * Runs loadSelf on the IO dispatcher and treats the session as valid only when the result
     * carries no error.
     */
    override suspend fun isSessionValid(): Boolean =
        withContext(Dispatchers.IO) {
            val result = repo.loadSelf()
            if (result.error != null) {
                false
            } else {
                true
            }
        }

    protected fun search(handle: String) {
        searchJob?.cancel()
        searchJob =
            viewModelScope.launch {
                try {
                    state.emit(SearchState.Loading)

                    // The match ignores case, so a typed "ann" matches a stored "ANN". With no
                    // snapshot, equals against null is false and the search goes ahead.
                    if (handle.equals(repo.snapshot?.fullHandle, true)) {
                        state.emit(
                            SearchState.Failure(
                                Error(
                                    StatusCode.SOCIAL_INTERNAL_PLAYER_CANNOT_SEARCH_FOR_SELF.value,
                                    "Player can't search for their own handle",
                                ),
                            ),
                        )
                        return@launch
                    }

                    val result = repo.searchPlayer(handle)
                    val fullHandle = result.data?.handle
                    fullHandle?.let {
                        state.emit(SearchState.Idle)
                        setHandle(it)
                    }
                    // A not-found code becomes an inline Failure. Any other error resets to Idle
                    // and hands the code to setError for display.
                    result.error?.let { error ->
                        if (error.code == StatusCode.SOCIAL_INTERNAL_PLAYER_NOT_FOUND.value) {
                            state.emit(SearchState.Failure(Error(error.code, error.message)))
                        } else {
                            state.emit(SearchState.Idle)
                            setError(ShowError(true, error.code))
                        }
                    }
                } catch (exception: CancellationException) {
                    // A cancelled search leaves the screen idle
                    state.emit(SearchState.Idle)
                }
            }
    }

    companion object
}
