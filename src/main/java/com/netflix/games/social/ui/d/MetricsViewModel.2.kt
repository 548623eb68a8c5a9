/*
 * Blocked players from the repo pass through a StateFlow that stays active 5 seconds after the
 * last collector leaves, drop that StateFlow's initial null, get sorted by SortedMetricsFlow and
 * become list state via DiffFlow.
 */
package com.netflix.games.social.ui.d

import androidx.lifecycle.viewModelScope
import com.netflix.cl.model.AppView
import com.netflix.games.social.delegate.DefaultSocialDelegate
import com.netflix.games.social.delegate.SocialDelegate
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.components.playerlist.PlayerListState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext

/**
 * Shows the blocked players of the [SocialRepo], sorted, as a [PlayerListState].
 */
class MetricsViewModel(
    private val repo: SocialRepo,
    appView: AppView,
    delegate: SocialDelegate = DefaultSocialDelegate(),
) : SocialRepoViewModel(repo, appView, delegate) {

    /**
     * The blocked players of the [SocialRepo], sorted and mapped to a [PlayerListState].
     */
    val uiState: Flow<PlayerListState> = DiffFlow(
        SortedMetricsFlow(
            repo.blockedPlayers()
                .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)
                .filterNotNull()
        )
    )

    /**
     * Runs the refresh on the IO dispatcher and reports success only when the result carries no
     * error; a false return makes the base class's setNavigation show an error dialog.
     */
    override suspend fun load() = withContext(Dispatchers.IO) {
        repo.refreshBlockedPlayers().error == null
    }

    companion object
}
