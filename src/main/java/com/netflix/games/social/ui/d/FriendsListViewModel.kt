/*
 * Feeds the friends list screen from SocialRepo and turns its UI events into activity events. Two
 * repo flows, incoming invites and friends, are combined into two sections, and each new value
 * from either flow rebuilds both sections. Network state arrives through record, which passes it
 * to the base class's refresh. load and act override PlayerListViewModel's hooks and go straight
 * to the repo. navigate posts the activity's FriendsListEvent to snapshot.
 */
package com.netflix.games.social.ui.d

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.model.AppView
import com.netflix.games.NetflixResult
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.components.section.SectionData
import com.netflix.games.social.ui.components.section.SectionType
import com.netflix.games.social.ui.models.PlayerItem
import com.netflix.games.social.ui.viewmodel.PlayerListViewModel
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.common.compose.UiEvent
import com.netflix.nfgsdk.R
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/** What the friends list asks of its activity. */
sealed interface FriendsListEvent {
    object Back : FriendsListEvent
    object LaunchSocial : FriendsListEvent
    object FinishAll : FriendsListEvent
    object Retry : FriendsListEvent
}

/** The friends list's "add friends" button. */
object AddFriendsClicked : UiEvent

/**
 * The friends list (FriendsListActivity): the invites received, each with Accept, above the
 * friends, as the store holds them; the backend is read on each start while online.
 */
class FriendsListViewModel(private val repo: SocialRepo, view: AppView) : PlayerListViewModel(view) {
    private val _snapshot = MutableLiveData<FriendsListEvent>()
    val snapshot: LiveData<FriendsListEvent> = _snapshot

    /**
     * combine emits nothing until both flows have emitted once; after that it pairs the latest of
     * each. Invites always come before friends, and both sections pass true.
     */
    private val sections: Flow<PersistentList<SectionData>> = combine(repo.incomingInvites(), repo.friends()) { invites, friends ->
        persistentListOf(
            SectionData(SectionType.IncomingInvite, R.string.social_friends_screen_friend_requests_section_header, true,
                invites.map { PlayerItem.InviteItem(it) }.toImmutableList()),
            SectionData(SectionType.MyFriend, R.string.social_friends_screen_my_friends_section_header, true,
                friends.map { PlayerItem.MyFriendItem(it) }.toImmutableList()),
        )
    }

    fun sectionsFlow(): Flow<PersistentList<SectionData>> = sections

    /** The network state, on each start and change: loads when connected. */
    fun record(connected: Boolean) = refresh(connected)

    override suspend fun load(): NetflixResult<SocialOperationResult> = repo.refreshFriends()

    /**
     * Only ACCEPT_INVITE calls acceptInvite; every other SocialAction reaching act goes to
     * sendInvite.
     */
    override suspend fun act(playerId: String, action: SocialAction): NetflixResult<SocialOperationResult> =
        if (action == SocialAction.ACCEPT_INVITE) repo.acceptInvite(playerId) else repo.sendInvite(playerId)

    override fun navigate(event: UiEvent) {
        // Events not listed return before the assignment, so snapshot keeps its last event.
        // Setting value must happen on the main thread.
        _snapshot.value = when (event) {
            BaseUiEvent.NavigationBack -> FriendsListEvent.Back
            BaseUiEvent.BackToGame -> FriendsListEvent.FinishAll
            BaseUiEvent.RetryConnectivity -> FriendsListEvent.Retry
            AddFriendsClicked -> FriendsListEvent.LaunchSocial
            else -> return
        }
    }
}

class FriendsListViewModelFactory(private val repo: SocialRepo, private val view: AppView) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only FriendsListViewModel or one of its supertypes passes isAssignableFrom; any other
        // class fails require with IllegalArgumentException.
        require(modelClass.isAssignableFrom(FriendsListViewModel::class.java)) { "Unknown ViewModel class" }
        return FriendsListViewModel(repo, view) as T
    }
}
