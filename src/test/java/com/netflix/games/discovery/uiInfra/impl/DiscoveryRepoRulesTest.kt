package com.netflix.games.discovery.uiInfra.impl

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The discovery pages are fetched for the selected profile only: before the games features agent hands
 * the discovery agent a user, every page and the kids billboard are refused, and no query is sent.
 */
@RunWith(RobolectricTestRunner::class)
class DiscoveryRepoRulesTest {
    @Test
    fun withoutASelectedProfileEveryPageAndTheBillboardAreRefused() {
        val agent = UiAgentImpl()
        val repo = DiscoveryRepoImpl(agent)

        val refusals = listOf(
            assertThrows(IllegalStateException::class.java) { runBlocking { repo.getQueryData("home") } },
            assertThrows(IllegalStateException::class.java) { runBlocking { repo.getProxy("section", "edge") } },
            assertThrows(IllegalStateException::class.java) { runBlocking { repo.getGame(81234) } },
        )
        assertEquals(listOf("User profile not selected"), refusals.map { it.message }.distinct())
        assertThrows(IllegalStateException::class.java) { runBlocking { agent.kidsBillboardSource().fetch() } }
    }
}
