package com.netflix.nfgsdk.internal.gateway

import com.netflix.nfgsdk.internal.serve
import com.netflix.nfgsdk.internal.stopServing
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.runUntil
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.webclient.model.leafs.game.CompositeMetrics
import com.netflix.nfgsdk.internal.GameAppContext
import com.netflix.nfgsdk.internal.offline.OfflineTokenAgent
import com.netflix.nfgsdk.internal.startGames
import gamesbackend.GamesBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The access check's gateway: the backend grants a signed-in player access, and the offline-play token it hands out is kept. */
@RunWith(RobolectricTestRunner::class)
class MetricsGatewayTest {
    @Test
    fun aGrantedCheckKeepsTheOfflinePlayTokenTheBackendHandsOut() {
        val app = RuntimeEnvironment.getApplication()
        val backend = GamesBackend()
        backend.serve()
        try {
            startGames(app)
            val platform = NetflixPlatformProvider.netflixPlatformProperty!!
            runUntil { platform.isReady() }
            runBlocking { platform.getAgentRepository().getAgent(GameUserManager::class.java)!!.login(LoginParams.NativeLoginParams("rex@example.com", "secret")) }
            val offline = platform.getAgentRepository().getAgent(OfflineTokenAgent::class.java)!!
            offline.clearOfflineToken()
            val userAgent = platform.getAgentRepository().getAgent(UserAgent::class.java)!!

            val answer = runBlocking { MetricsGateway(GameAppContext.getInstance(app), userAgent, offline).checkNgpAccess("") }
            assertTrue(answer is CompositeMetrics.Success)
            assertEquals(backend.access.tokens[backend.players.signedIn]!!.last(), offline.getOfflineToken())
        } finally {
            backend.stopServing()
        }
    }
}
