package com.netflix.nfgsdk.internal.leaderboard

import android.content.Context
import android.os.Looper
import com.google.gson.Gson
import com.netflix.games.cl.DefaultClLogger
import com.netflix.games.internal.leaderboards.LeaderboardApi.InfoResult
import com.netflix.games.internal.leaderboards.ResultCode
import com.netflix.games.progression.leaderboards.LeaderboardOption
import com.netflix.mediaclient.service.NetflixPlatformFactory
import com.netflix.mediaclient.ui.api.SdkUiApi
import com.netflix.nfgsdk.internal.PlatformClientContext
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

    private val clientContext = object : PlatformClientContext {
        override fun gson() = Gson()
        override fun getUserId(): Int? = null
        override fun getContext(): Context = app
        override fun getUiApi(): SdkUiApi? = null
        override fun getPackageName(): String = app.packageName
        override fun getId() = 1L
    }

    @Test
    fun aRequestIsRefusedForAnEmptyIdFirstThenForAPlatformWithoutAUserAgent() {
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
