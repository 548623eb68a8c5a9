/*
 * Builds the friends screen's sections (incoming invites first, then friends) from repository
 * flows and reloads both lists on demand. Each list is shared through stateIn in viewModelScope
 * with a null seed that is filtered out, so nothing emits before the repo delivers a real list.
 * Each list is then sorted. combine rebuilds the sections whenever either list emits.
 */
package com.netflix.games.social.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.netflix.cl.model.AppView
import com.netflix.games.social.state.DefaultSocialState
import com.netflix.games.social.state.SocialState
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.components.friends.FriendsSection
import com.netflix.games.social.ui.components.friends.FriendsSectionType
import com.netflix.games.social.ui.models.FriendListItem
import com.netflix.games.social.ui.models.SocialProfile
import com.netflix.nfgsdk.R
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext

class FriendsViewModel(
  private val repo: SocialRepo,
  view: AppView,
  state: SocialState = DefaultSocialState()
): BaseSocialViewModel(repo, view, state) {
  /**
   * WhileSubscribed(5000L) keeps the upstream running for five seconds after the last collector
   * leaves, so a short gap in collection does not restart it.
   */
  private val incomingInvites: Flow<List<SocialProfile>> =
    repo.incomingInvites().stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null).filterNotNull()
      .map { it.sortedWith(inviteComparator()) }

  // The friends ordering depends on a value loaded from the repo, so the flow is built lazily.
  private val sortedFriends: Flow<List<SocialProfile>> = flow {
    // The key is read each time this flow is collected, so a change to it only applies when
    // collection restarts.
    val comparator = FriendComparator(repo.friendSortKey())
    val f = repo.friends().stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null).filterNotNull().map {
      it.sortedWith(comparator)
    }

    emitAll(f)
  }

  /**
   * combine emits nothing until both inputs have emitted once, so fresh invites alone do not
   * produce sections.
   */
  private val sections: Flow<PersistentList<FriendsSection>> = combine(incomingInvites, sortedFriends) { invites, friends ->
    persistentListOf(
      FriendsSection(
        FriendsSectionType.IncomingInvite,
        R.string.social_friends_screen_friend_requests_section_header,
        false,
        invites.map { FriendListItem.Invite(it) }.toImmutableList()
      ),
      FriendsSection(
        FriendsSectionType.MyFriend,
        R.string.social_friends_screen_my_friends_section_header,
        true,
        friends.map { FriendListItem.Friend(it) }.toImmutableList()
      )
    )
  }

  fun sectionsFlow(): Flow<PersistentList<FriendsSection>> = sections

  // Reloads both lists in parallel; true only when neither request reported an error.
  override suspend fun refresh(): Boolean {
    // If either request throws, awaitAll rethrows and the sibling request is cancelled.
    return withContext(Dispatchers.IO){
      awaitAll(
        async { repo.refreshFriends() },
        async { repo.refreshIncomingInvites() }
      ).firstOrNull {
        // With results [no error, error], firstOrNull returns the second one, which is not null,
        // so refresh returns false.
        it.error != null
      } == null
    }
  }

  companion object
}
