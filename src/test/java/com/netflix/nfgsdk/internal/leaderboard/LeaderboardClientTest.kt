package com.netflix.nfgsdk.internal.leaderboard

import android.os.Looper
import com.netflix.games.cl.DefaultClLogger
import com.netflix.games.internal.leaderboards.LeaderboardApi.InfoResult
import com.netflix.games.internal.leaderboards.ResultCode
import com.netflix.games.progression.leaderboards.LeaderboardOption
import com.netflix.mediaclient.service.NetflixPlatformFactory
import com.netflix.mediaclient.service.dropPlatform
import com.netflix.mediaclient.service.TestClientContext
import com.netflix.nfgsdk.internal.leaderboard.logging.LeaderboardEventLogger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LeaderboardClientTest {
    private val app = RuntimeEnvironment.getApplication()

    private val clientContext = TestClientContext(app)

    @Test
    fun aRequestIsRefusedForAnEmptyIdFirstThenForAPlatformWithoutAUserAgent() {
        dropPlatform()
        val platform = NetflixPlatformFactory.createNetflixPlatform(clientContext, DefaultClLogger())
        platform.onCreate()
        val client = LeaderboardClient(LeaderboardEventLogger { null }, platform)
        val results = mutableListOf<InfoResult>()

        client.fetchInfo("", LeaderboardOption.CURRENT) { results += it }
        client.fetchInfo("weekly", LeaderboardOption.CURRENT) { results += it }
        val deadline = System.currentTimeMillis() + 10_000
        while (results.size < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(
            setOf(ResultCode.ERROR_VALIDATION, ResultCode.ERROR_PLATFORM_NOT_INITIALIZED),
            results.map { it.code }.toSet(),
        )
        assertEquals(listOf(null, null), results.map { it.info })
    }
}
