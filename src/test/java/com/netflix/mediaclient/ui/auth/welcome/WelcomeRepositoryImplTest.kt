/*
 * Checks WelcomeRepositoryImpl.fetchKidsImageUrl against a DiscoveryUiAgent whose kids billboard
 * source returns a fixed CurrentGameBillboardQuery.Data, once with a game and once with none.
 */
package com.netflix.mediaclient.ui.auth.welcome

import com.netflix.games.discovery.uiInfra.api.DiscoveryUiAgent
import com.netflix.games.discovery.uiInfra.api.KidsBillboardSource
import com.netflix.nfgsdk.internal.graphql.data.CurrentGameBillboardQuery
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The kids welcome billboard: the current game's billboard answer gives the image and the
 * tracking the welcome screen logs with it; no game gives no image.
 */
@RunWith(RobolectricTestRunner::class)
class WelcomeRepositoryImplTest {
    /**
     * Only kidsBillboardSource is meant to be reached; discoveryApi throws, so any use of it fails
     * the test.
     */
    private fun agent(answer: CurrentGameBillboardQuery.Data) = object : DiscoveryUiAgent {
        override fun userAgent() = null
        override fun discoveryApi() = error("unused")
        override fun kidsBillboardSource() = KidsBillboardSource { answer }
    }

    @Test
    fun theCurrentGamesBillboardGivesTheImageAndItsTrackingAndNoGameNoImage() {
        val answer = CurrentGameBillboardQuery.Data(
            CurrentGameBillboardQuery.NgpCurrentPlatformGame(
                CurrentGameBillboardQuery.Game(81, "entity-81", CurrentGameBillboardQuery.HeroImageAsset("https://img.example/81.png", "key-81"))
            ),
            CurrentGameBillboardQuery.GatewayRequestDetails("GatewayRequestDetails", "request-1"),
        )
        val shown = runBlocking { WelcomeRepositoryImpl(agent(answer)).fetchKidsImageUrl() }
        assertEquals("https://img.example/81.png", shown.imageUrl)
        // The expected tracking traces back to the answer: "key-81" from the hero asset, "81" from
        // the game id, "entity-81" from the game and "request-1" from the gateway details.
        assertEquals(WelcomeBillboardTrackingInfo("game", "nmLanding", "key-81", "81", "entity-81", "request-1"), shown.trackingInfo)

        // With both parts null there is no image, but tracking info is still expected.
        val none = runBlocking { WelcomeRepositoryImpl(agent(CurrentGameBillboardQuery.Data(null, null))).fetchKidsImageUrl() }
        assertNull(none.imageUrl)
        assertEquals("", none.trackingInfo?.requestId)
    }
}
