/*
 * Extends PlayerListViewModel for the add-friends list: load refreshes the suggested friends in
 * the repository and act sends an invite, while the base class keeps loading, errors, action
 * states and navigation. A search-by-handle event is taken in onUiEvent and answered through
 * headerState; other events fall to the base class.
 */
package com.netflix.games.social.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.netflix.cl.model.AppView
import com.netflix.games.NetflixResult
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.ui.RequestState
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.components.section.SectionData
import com.netflix.games.social.ui.components.section.SectionType
import com.netflix.games.social.ui.models.PlayerItem
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.games.social.ui.viewmodel.event.SearchEvent
import com.netflix.mediaclient.ui.common.compose.UiEvent
import com.netflix.nfgsdk.R
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The add-friends screen (FindFriendsActivity): the players the backend recommends, each with
 * Invite, and the search by handle, whose answer [headerState] holds.
 */
class AddFriendsViewModel(private val repo: SocialRepo, view: AppView) : PlayerListViewModel(view) {
    val snapshot: LiveData<SocialUiEvent> = socialEvents

    /**
     * Idle until the first search; each search moves it to Loading, then to Success or Failure.
     */
    private val search = MutableStateFlow<RequestState<SocialPlayer>>(RequestState.Idle)

    /**
     * Kept so a new search cancels the one in flight, and an older, slower answer cannot overwrite
     * a newer one.
     */
    private var searchJob: Job? = null

    /**
     * Each list the repository emits becomes one section of SuggestedFriendItems; an empty list
     * gives a section with no items.
     */
    private val section: Flow<SectionData?> = repo.suggestedFriends().map { players ->
        SectionData(SectionType.SuggestedFriend, R.string.social_add_friends_screen_suggested_friends_section_header, true,
            players.map { PlayerItem.SuggestedFriendItem(it) }.toImmutableList())
    }

    fun suggestedFriendsSection(): Flow<SectionData?> = section

    fun headerState(): StateFlow<RequestState<SocialPlayer>> = search

    override suspend fun load(): NetflixResult<SocialOperationResult> = repo.refreshSuggestedFriends()

    /**
     * The action is ignored: every action on this list sends an invite.
     */
    override suspend fun act(playerId: String, action: SocialAction): NetflixResult<SocialOperationResult> = repo.sendInvite(playerId)

    override fun onUiEvent(event: UiEvent) {
        if (event is SearchEvent.OnSearchByHandleClick) {
            searchJob?.cancel()
            search.value = RequestState.Loading
            searchJob = viewModelScope.launch {
                val result = repo.searchPlayer(event.handle)
                // No data gives Failure with the error's code, or a null code when the result has
                // no error either.
                search.value = result.data?.let { RequestState.Success(it) } ?: RequestState.Failure(result.error?.code)
            }
        } else {
            super.onUiEvent(event)
        }
    }
}

class AddFriendsViewModelFactory(private val repo: SocialRepo, private val view: AppView) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass.isAssignableFrom(AddFriendsViewModel::class.java)) { "Unknown ViewModel class" }
        // The require above admits only AddFriendsViewModel or one of its supertypes, so the
        // unchecked cast holds.
        return AddFriendsViewModel(repo, view) as T
    }
}
