/*
 * Checks the Unity bridge end to end against a local games backend. initBridge starts it from a
 * separate thread and waits until that thread returns and the platform is ready; tests then call
 * the bridge's methods and compare each answer, or the screen it starts, with the backend's state.
 * Callback-style calls go through answer, which passes the call its callback and gives back the
 * reported result. Teardown clears the global callback, drops the program, stops the backend and
 * restores the SQLCipher flag, so each test starts a fresh program.
 */
package com.netflix.unity

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.SdkSetup
import com.netflix.games.internal.ModuleStarter
import com.netflix.games.sharing.ShareModalConfig
import com.netflix.games.messaging.deeplinks.DeepLinkContext
import com.netflix.games.player.access.PlayerAccessInfo
import com.netflix.games.player.access.prepareDevice
import com.netflix.games.player.profiles.Profile
import com.netflix.games.player.profiles.answer
import com.netflix.games.player.profiles.chooseProfile
import com.netflix.games.player.profiles.signIn
import com.netflix.games.progression.achievements.Achievement
import com.netflix.games.progression.leaderboards.LeaderboardInfo
import com.netflix.games.progression.stats.AggregatedStat
import com.netflix.games.progression.stats.SubmitStatRecordResult
import com.netflix.games.storage.blobs.ReadPlayerBlobResult
import com.netflix.games.storage.blobs.WritePlayerBlobResult
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.dropProgram
import com.netflix.mediaclient.service.runUntil
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.achievements.AchievementsActivity
import com.netflix.mediaclient.ui.sharing.ShareActivity
import com.netflix.nfgsdk.internal.cloud.encryption.SqlCipherLoader
import com.netflix.nfgsdk.internal.cloudsave.ShadowSqlCipherFactory
import com.netflix.nfgsdk.internal.serve
import com.netflix.nfgsdk.internal.stopServing
import com.netflix.unity.api.NetflixPluginCallback
import com.netflix.unity.api.NfUnitySdk
import com.netflix.unity.impl.NfUnitySdkInternal
import gamesbackend.GamesBackend
import gamesbackend.Messaging
import gamesbackend.Progression
import kotlin.concurrent.thread
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The game's bridge: the game inits it from its own thread (init waits for the main thread to register the game's
 * handlers on the access, profiles and social APIs; it is the program's start), then each API call made through it
 * reaches its implementation and reports back to the game through the game's callback.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSqlCipherFactory::class])
class NfUnitySdkTest {
    /** The automation harness's provider, as the game's test params are read from it. */
    class TestParamsProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every query, whatever its URI or projection, returns one row whose test_params column
         * holds the same JSON, which getTestParams must return unchanged.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
            MatrixCursor(arrayOf("test_params")).apply { addRow(arrayOf("""{"level":3}""")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    private val app = RuntimeEnvironment.getApplication()
    private val backend = GamesBackend()
    /**
     * Saved so tearDown can restore whatever the flag held before this test.
     */
    private val cipherLoaded = SqlCipherLoader.loaded

    @After
    fun tearDown() {
        // Cleared so a callback set in one test is not left in place for the next.
        NfUnitySdkInternal.gGlobalCallback = null
        dropProgram()
        backend.stopServing()
        SqlCipherLoader.loaded = cipherLoaded
    }

    /** Inits the bridge from the game's thread, as the game does: the program starts with it. */
    private fun initBridge(): NfUnitySdk {
        // Drops any program left from an earlier test so init really starts a new one.
        dropProgram()
        SdkSetup.configure(app)
        val sdk = NfUnitySdk()
        // init runs on its own thread because it waits on the main thread; called from the test
        // thread, which drives the main looper in runUntil, nothing would run that work.
        val game = thread { sdk.init(app) }
        // Both must hold: the thread has returned from init, and the platform the program created
        // is ready.
        runUntil { !game.isAlive && NetflixPlatformProvider.netflixPlatformProperty?.isReady() == true }
        assertFalse(game.isAlive)
        return sdk
    }

    /** The screen that [call] starts. */
    private fun started(call: () -> Unit): String? {
        // Drains activities started earlier, since nextStartedActivity removes each one it
        // returns, so the one read below belongs to call.
        while (shadowOf(app).nextStartedActivity != null) Unit
        call()
        // peek waits without removing the intent, so the read after it still gets it.
        runUntil { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity?.component?.className
    }

    @Test
    fun theGameInitsTheBridgeFromItsThreadAndItsCallsReachTheApis() {
        val sdk = initBridge()

        // With nobody signed in yet, getCurrentProfile answers at once with an error instead of
        // data; the test pins its code.
        assertEquals(-3, sdk.getCurrentProfile().error?.code)
        // The bridge's own refusal: a messaging event type the game may not send.
        assertThrows(IllegalArgumentException::class.java) { sdk.notifyMessagingEvent(9, "{}") }
    }

    @Test
    fun eachApiCallThroughTheBridgeReportsBackToTheGameForASignedInPlayer() {
        // Device and backend are prepared before initBridge, so the program starts with both in
        // place.
        prepareDevice()
        backend.serve()
        // Registered under the package's .provider authority, where getTestParams below must find
        // the game's test params.
        Robolectric.setupContentProvider(TestParamsProvider::class.java, "${app.packageName}.provider")
        val sdk = initBridge()
        val events = mutableListOf<Pair<String, String?>>()
        sdk.registerNetflixCallback(object : NetflixPluginCallback {
            override fun onNetflixEvent(eventName: String, jsonData: String?) { events += eventName to jsonData }
        })
        val users = signIn(NetflixPlatformProvider.netflixPlatformProperty!!)
        val me = users.currentPlayerId!!
        val achievement = Progression.ACHIEVEMENTS.keys.first()
        // Keyed by the same attribute map later passed to getExperimentationPlayerConfig, whose
        // answer must then carry difficulty hard.
        backend.config.inGameConfigs[mapOf("country" to "FR")] = JSONObject().put("difficulty", "hard")

        assertEquals(me, sdk.getCurrentProfile().data?.gamerId)
        // Unlocking the first achievement in the catalogue returns it with false as its second
        // field, and the list read afterwards shows it not locked.
        assertEquals(Achievement(achievement, false), answer<Achievement> { sdk.unlockAchievement(achievement, it) }.data)
        assertEquals(false, answer<List<Achievement>> { sdk.getAchievements(it) }.data?.single { it.name == achievement }?.isLocked)
        // Submitting 40 to the score stat aggregates to 40, and reading the aggregate back gives
        // the same value.
        assertEquals(AggregatedStat("score", 40), answer<SubmitStatRecordResult> { sdk.submitStatNow("score", 40, it) }.data?.aggregatedStat)
        assertEquals(AggregatedStat("score", 40), answer<AggregatedStat> { sdk.getAggregatedStat("score", it) }.data)
        assertEquals(LeaderboardInfo("score", 1), answer<LeaderboardInfo> { sdk.getLeaderboardInfo("score", 0, it) }.data)
        // The write reports no error, and a read of the same slot returns the identical encoded
        // text.
        assertEquals(null, answer<WritePlayerBlobResult> { sdk.writeBlob("slot-1", "c2F2ZS0x", it) }.error)
        assertEquals("c2F2ZS0x", answer<ReadPlayerBlobResult> { sdk.readBlob("slot-1", it) }.data?.blob?.blob)
        // The code must be one of the tokens the backend issued to the signed-in player.
        assertTrue(answer<String> { sdk.getPlayerAuthorizationCode(it) }.data!! in backend.access.tokens[backend.players.signedIn]!!)
        assertEquals(me, answer<PlayerAccessInfo> { sdk.requestPlayerAccess(it) }.data?.playerId)
        assertEquals("fr", answer<String> { sdk.setPreferredLanguage("fr", it) }.data)
        // A deep link the backend has no context for answers with an error instead of data; the
        // test pins its code.
        assertEquals(-9001, answer<DeepLinkContext> { sdk.getDeepLinkContext(Messaging.LINK_BASE + "none", it) }.error?.code)
        assertEquals(emptyList<Profile>(), answer<List<Profile>> { sdk.getFriends(it) }.data)
        assertEquals(false, answer<Boolean> { sdk.shouldEnablePlayerAttribution(it) }.data)
        assertEquals(app.packageName, sdk.getCrashReporterConfig().packageName)
        // The data is JSON text, so it is parsed before the difficulty is read.
        assertEquals("hard", JSONObject(answer<String> { sdk.getExperimentationPlayerConfig(mapOf("country" to "FR"), it) }.data!!).getString("difficulty"))
        assertEquals("""{"level":3}""", sdk.getTestParams())
        // The calls that open a screen start it (the screens' own tests build them).
        assertEquals(AchievementsActivity::class.java.name, started { sdk.showAchievementsPanel() })
        assertEquals(ShareActivity::class.java.name, started { sdk.showShareModal(ShareModalConfig("Play with me", "https://example.com/g")) })
        // The game's callback heard of the player's access (the access API's handler that init registered).
        assertTrue(events.any { (name, json) -> name == "onPlayerAccessChanged" && json.orEmpty().contains(me) })
    }

    @Test
    fun theTestLoginIsSentToThisAppAloneAndAnswersTheGameOnceThePlayerIsIn() {
        prepareDevice()
        backend.serve()
        val sdk = initBridge()
        val platform = NetflixPlatformProvider.netflixPlatformProperty!!
        // The debug commands, as the manifest's start registers them: one of them answers the test login.
        ModuleStarter(app, platform).start()
        val users = platform.getAgentRepository().getAgent(UserAgent::class.java)!!
        var result: NetflixResult<Boolean>? = null

        // The callback can fire only after the profile is chosen below, so result stays null until
        // then.
        sdk.doTestLogin("ann@example.com", "secret", Callback { result = it })
        // Signed in, the player chooses the account's profile while the login command waits for access.
        runUntil { users.userState == UserAgent.UserState.SignedInForceSelectProfile }
        chooseProfile(users, users.currentProfileGuid!!)
        runUntil { result != null }

        assertEquals(true, result?.data)
        // single fails unless exactly one HEADLESS_LOGIN broadcast was sent, and its package must
        // be this app's own.
        val sent = shadowOf(app).broadcastIntents.single { it.action == "com.netflixgames.HEADLESS_LOGIN" }
        assertEquals(app.packageName, sent.`package`)
    }
}
