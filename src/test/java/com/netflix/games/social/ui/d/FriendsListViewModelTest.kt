/*
 * Tests FriendsListViewModel against an in-memory SocialRepo whose invites and friends are
 * MutableStateFlows, so accepting an invite moves a player from one flow the view model reads to
 * the other. Each test builds the view model and calls record. It then sends events through
 * uiEventHandler and drains the main looper with ShadowLooper.idleMainLooper before reading
 * sectionsFlow, playerActionStates, error or snapshot, so work posted there has run.
 */
package com.netflix.games.social.ui.d

import com.netflix.cl.model.AppView
import com.netflix.games.NetflixResult
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.ui.RequestState
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.games.social.ui.screens.PlayerActionEvent
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * Dynamic proxy for SocialRepo in which every method throws UnsupportedOperationException carrying
 * the method's name. StoreRepo delegates to it, so any repo call that StoreRepo does not override
 * fails the test and names that call.
 */
private val NoRepo = java.lang.reflect.Proxy.newProxyInstance(SocialRepo::class.java.classLoader, arrayOf(SocialRepo::class.java)) { _, m, _ ->
    throw UnsupportedOperationException(m.name)
} as SocialRepo

/**
 * The friends list: the invites received stand above the friends; accepting one moves the player
 * to the friends; a refused action shows its error; offline with nothing loaded shows the offline
 * page; "add friends" asks the activity to open the add-friends screen.
 */
@RunWith(RobolectricTestRunner::class)
class FriendsListViewModelTest {
    /** Keeps the profile's players by relationship, as the store does. */
    private class StoreRepo(val refuse: Boolean = false) : SocialRepo by NoRepo {
        /**
         * Starts with one incoming invite, p1, and no friends, which is why the first test expects
         * section sizes [1, 0] before any action.
         */
        val invites = MutableStateFlow(listOf(SocialPlayer("p1", "one#1", socialRelationship = SocialRelationship.INCOMING_INVITE)))
        val friends = MutableStateFlow(emptyList<SocialPlayer>())
        /**
         * Counts refreshFriends calls; the first test expects exactly one after record(true) and a
         * looper drain.
         */
        var refreshed = 0
        override fun incomingInvites() = invites
        override fun friends() = friends
        override suspend fun refreshFriends(): NetflixResult<SocialOperationResult> {
            refreshed++
            return NetflixResult.withData(SocialOperationResult("me"))
        }
        /**
         * With refuse set it answers error -7 and touches neither flow. Otherwise it removes the
         * player from invites and appends a CONNECTED copy to friends, so the sizes go from [1, 0]
         * to [0, 1]. The first call throws NoSuchElementException when playerId is not an invite,
         * for example when p1 is accepted a second time.
         */
        override suspend fun acceptInvite(playerId: String): NetflixResult<SocialOperationResult> {
            if (refuse) return NetflixResult.withError(-7, "network")
            val player = invites.value.first { it.id == playerId }
            invites.value = invites.value - player
            friends.value = friends.value + player.copy(socialRelationship = SocialRelationship.CONNECTED)
            return NetflixResult.withData(SocialOperationResult(playerId))
        }
    }

    @Test
    fun anAcceptedInviteMovesThePlayerToTheFriends() = runBlocking {
        val repo = StoreRepo()
        val viewModel = FriendsListViewModel(repo, AppView.gameSocialFriendsList)
        viewModel.record(true)
        ShadowLooper.idleMainLooper()
        assertEquals(1, repo.refreshed)
        // first() takes the flow's current list; sizes are read in section order, invites then
        // friends.
        assertEquals(listOf(1, 0), viewModel.sectionsFlow().first().map { it.items.size })

        viewModel.uiEventHandler().onUiEvent(PlayerActionEvent("p1", SocialAction.ACCEPT_INVITE))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(0, 1), viewModel.sectionsFlow().first().map { it.items.size })
        // playerActionStates is looked up by player id, then by action; a missing entry gives null
        // and fails the equality with Success(Unit).
        assertEquals(RequestState.Success(Unit), viewModel.playerActionStates().value["p1"]?.get(SocialAction.ACCEPT_INVITE))
    }

    @Test
    fun errorsOfflineAndNavigation() {
        // refuse = true makes acceptInvite answer error -7. The test expects that to show as
        // shouldShowError true and as errorCode -7 on error().value.
        val viewModel = FriendsListViewModel(StoreRepo(refuse = true), AppView.gameSocialFriendsList)
        viewModel.record(false)
        assertFalse(viewModel.shouldShowMetricsPage().value)

        viewModel.uiEventHandler().onUiEvent(PlayerActionEvent("p1", SocialAction.ACCEPT_INVITE))
        ShadowLooper.idleMainLooper()
        assertTrue(viewModel.shouldShowError().value)
        assertEquals(-7, viewModel.error().value?.errorCode)

        // snapshot is read straight after onUiEvent with no looper drain, so these two events are
        // expected to set it within the call itself.
        viewModel.uiEventHandler().onUiEvent(AddFriendsClicked)
        assertEquals(FriendsListEvent.LaunchSocial, viewModel.snapshot.value)
        viewModel.uiEventHandler().onUiEvent(BaseUiEvent.NavigationBack)
        assertEquals(FriendsListEvent.Back, viewModel.snapshot.value)
    }
}
