/*
 * Declares the navigation events the player lists send to their activity, and the blocked-players
 * list, which plugs the repository's blocked-player refresh and unblock into PlayerListViewModel's
 * loading, error and action handling; the factory builds it.
 */
package com.netflix.games.social.ui.viewmodel

import androidx.lifecycle.LiveData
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
import com.netflix.nfgsdk.R
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** What a social list asks of its activity. */
sealed interface SocialUiEvent {
    object ExitFlow : SocialUiEvent
    object Idle : SocialUiEvent
    object NavigateBack : SocialUiEvent
    object Refresh : SocialUiEvent
}

/** The blocked players list (BlockedPlayersActivity): the players the profile blocked, each with Unblock. */
class BlockedPlayersViewModel(private val repo: SocialRepo, view: AppView) : PlayerListViewModel(view) {
    /**
     * The base class's event LiveData, which its navigate fills with NavigateBack, ExitFlow or
     * Refresh for the activity to observe.
     */
    val snapshot: LiveData<SocialUiEvent> = socialEvents

    /**
     * Rebuilt on every list the repository emits: one BlockedPlayerItem per player under the
     * blocked players header.
     */
    private val section: Flow<SectionData?> = repo.blockedPlayers().map { players ->
        SectionData(SectionType.BlockedPlayer, R.string.social_blocked_players_section_header, true,
            players.map { PlayerItem.BlockedPlayerItem(it) }.toImmutableList())
    }

    fun blockedPlayersSection(): Flow<SectionData?> = section

    override suspend fun load(): NetflixResult<SocialOperationResult> = repo.refreshBlockedPlayers()

    /**
     * The action is ignored: every action on this list unblocks the player.
     */
    override suspend fun act(playerId: String, action: SocialAction): NetflixResult<SocialOperationResult> = repo.unblockPlayer(playerId)
}

class BlockedPlayersViewModelFactory(private val repo: SocialRepo, private val view: AppView) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass.isAssignableFrom(BlockedPlayersViewModel::class.java)) { "Unknown ViewModel class" }
        // Holds because the require above admits only BlockedPlayersViewModel or its supertypes.
        return BlockedPlayersViewModel(repo, view) as T
    }
}
