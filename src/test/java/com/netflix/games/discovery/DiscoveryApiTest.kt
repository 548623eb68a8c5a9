package com.netflix.games.discovery

import com.netflix.games.discovery.uiInfra.impl.DiscoveryRepoProvider
import com.netflix.games.player.profiles.startGamesSignedIn
import com.netflix.mediaclient.service.dropProgram
import com.netflix.nfgsdk.internal.stopServing
import gamesbackend.GamesBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Discovery as the menu reads it: the started platform's games features agent gives the discovery repo, which
 * fetches the games home page for the signed-in player from the games backend stand-in; a game the catalog lacks has
 * no detail page.
 */
@RunWith(RobolectricTestRunner::class)
class DiscoveryApiTest {
    private val backend = GamesBackend()

    @After
    fun tearDown() {
        dropProgram()
        backend.stopServing()
    }

    @Test
    fun theGamesHomePageComesFromTheBackendForTheSignedInPlayer() {
        startGamesSignedIn(backend)
        val repo = DiscoveryRepoProvider.createRepo()

        val page = runBlocking { repo.getQueryData("home", null) }.pinotGamesSdkHomePage!!.pinotSectionListPage!!
        assertEquals("Games", page.pinotSectionListPageSummary.displayString)
        assertEquals(0, page.sections!!.totalCount)
        assertThrows(IllegalStateException::class.java) { runBlocking { repo.getGame(81234) } }
    }
}
