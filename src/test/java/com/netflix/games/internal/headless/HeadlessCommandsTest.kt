/*
 * Each test starts from a dropped program, runs the start initializers so the commands get
 * registered, and waits until the platform is ready; stop drops the program again and stops the
 * backend. command() registers a receiver for the answer action, sends the command, runs
 * meanwhile, and drives the program until the answer arrives. Tests that need a player sign in
 * through GameUserManager first, and some seed the backend's stats or accounts beforehand. The
 * assertions read the answer's extras: the echoed requestId, an error code, data or a success
 * flag.
 */
package com.netflix.games.internal.headless

import com.netflix.nfgsdk.internal.serve
import com.netflix.nfgsdk.internal.stopServing
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import com.netflix.games.NetflixGames
import com.netflix.games.progression.leaderboards.LeaderboardInfo
import com.netflix.games.social.InGameSocialActivity
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.dropProgram
import com.netflix.mediaclient.service.runStartInitializers
import com.netflix.mediaclient.service.runUntil
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import gamesbackend.Access
import gamesbackend.GamesBackend
import gamesbackend.Progression
import kotlinx.coroutines.runBlocking
import com.netflix.games.player.access.online
import com.netflix.games.player.profiles.chooseProfile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The debug broadcast commands as the manifest's start registers them (ModuleStarter, under Robolectric), against
 * the games backend stand-in: a command runs through the program's API and answers with a broadcast.
 */
@RunWith(RobolectricTestRunner::class)
class HeadlessCommandsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = GamesBackend()

    @Before
    fun start() {
        // The backend serves before the program starts, so the platform's first calls reach it.
        backend.serve()
        dropProgram()
        runStartInitializers()
        // The game's first call (NfUnitySdk's init) starts the platform, which the commands wait for.
        NetflixGames.getInstance()
        val platform = NetflixPlatformProvider.netflixPlatformProperty!!
        runUntil { platform.isReady() }
    }

    @After
    fun stop() {
        dropProgram()
        backend.stopServing()
    }

    /** Sends the command's broadcast, does [meanwhile] and waits for its answer. */
    private fun command(action: String, vararg extras: Pair<String, String>, answer: String = action + "_COMPLETE", meanwhile: () -> Unit = {}): Intent {
        // Set by the receiver and polled by runUntil, so the receiver is registered before the
        // command is sent and cannot miss the answer.
        var answered: Intent? = null
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                answered = intent
            }
        }, IntentFilter(answer), Context.RECEIVER_EXPORTED)
        // Each pair becomes a string extra on the command intent.
        app.sendBroadcast(Intent(action).apply { extras.forEach { (key, value) -> putExtra(key, value) } })
        // Runs after the command is sent but before the wait, so a test can act on a state the
        // command itself waits for.
        meanwhile()
        runUntil { answered != null }
        return answered!!
    }

    private fun signIn() {
        val platform = NetflixPlatformProvider.netflixPlatformProperty!!
        // login is a suspend call, so runBlocking waits until the player is signed in before the
        // test goes on.
        runBlocking { platform.getAgentRepository().getAgent(GameUserManager::class.java)!!.login(LoginParams.NativeLoginParams("rex@example.com", "secret")) }
    }

    @Test
    fun aLeaderboardCommandAnswersWithTheBackendsBoardOrTheApisRefusal() {
        signIn()
        // Seeds two players on weekly: rival with 1200 and the signed-in player with 900.
        backend.progression.stats["weekly"] = mutableMapOf("rival" to 1200L, backend.players.signedIn to 900L)

        val info = command("com.netflixgames.HEADLESS_LEADERBOARD_INFO", "name" to "weekly", "requestId" to "r1")
        // errorCode 0 marks success, and the requestId sent with the command is echoed back.
        assertEquals(listOf("r1", 0, LeaderboardInfo("weekly", 2).toString()),
            listOf(info.getStringExtra("requestId"), info.getIntExtra("errorCode", -1), info.getStringExtra("data")))
        // A command without the leaderboard's name: the API's refusal is the answer.
        val malformed = command("com.netflixgames.HEADLESS_LEADERBOARD_INFO", "requestId" to "r2")
        assertEquals("r2", malformed.getStringExtra("requestId"))
        // Any non-zero code passes; the default 0 makes a missing extra fail.
        assertNotEquals(0, malformed.getIntExtra("errorCode", 0))
        assertNull(malformed.getStringExtra("data"))
    }

    @Test
    fun theLoginCommandAnswersWithThePlayerOnceAccessIsGainedAndAWrongPasswordWithoutOne() {
        // One account whose password is secret and whose only profile is profile-1.
        backend.access.accounts["rex@example.com"] = Access.Account("owner-1", "secret", mutableListOf("profile-1"))
        online() // the profile switch goes to the backend

        val refused = command("com.netflixgames.HEADLESS_LOGIN", "email" to "rex@example.com", "password" to "wrong", "requestId" to "r3")
        // success defaults to true here, so only an explicit false passes, and a refusal carries
        // no ucid.
        assertEquals(listOf(false, "r3", null), listOf(refused.getBooleanExtra("success", true), refused.getStringExtra("requestId"), refused.getStringExtra("ucid")))

        val users = NetflixPlatformProvider.netflixPlatformProperty!!.getAgentRepository().getAgent(UserAgent::class.java)!!
        // The login answer comes only after a profile is chosen, so meanwhile waits for the
        // force-select-profile state and picks profile-1.
        val login = command("com.netflixgames.HEADLESS_LOGIN", "email" to "rex@example.com", "password" to "secret", "requestId" to "r4") {
            // Signed in, the player chooses the account's profile (as on the profile gate) while the command waits for access.
            runUntil { users.userState == UserAgent.UserState.SignedInForceSelectProfile }
            chooseProfile(users, "profile-1")
        }
        // The ucid sent back is the current player id once the profile is chosen.
        assertEquals(listOf(true, "r4", users.currentPlayerId), listOf(login.getBooleanExtra("success", false), login.getStringExtra("requestId"), login.getStringExtra("ucid")))
    }

    @Test
    fun theAchievementsCommandAnswersWithTheGamesAchievementsAsBundles() {
        signIn()

        val answer = command("com.netflixgames.HEADLESS_GET_ACHIEVEMENTS")
        // Each achievement comes back as a Bundle, in the order of the Progression.ACHIEVEMENTS
        // keys.
        val infos = answer.getParcelableArrayListExtra("achievementInfos", Bundle::class.java)!!
        assertEquals(Progression.ACHIEVEMENTS.keys.toList(), infos.map { it.getString("name") })
        assertEquals("First win", infos[0].getString("title"))
    }

    @Test
    fun anUnlockCommandWithoutANameIsDroppedAndTheCommandsAfterItStillAnswer() {
        signIn()

        // A failure in the unlock would end the process on a device and cancel the commands' scope, so no later command would answer.
        app.sendBroadcast(Intent("com.netflixgames.HEADLESS_UNLOCK"))
        // The answer must list every achievement, the same count as Progression.ACHIEVEMENTS.
        val answer = command("com.netflixgames.HEADLESS_GET_ACHIEVEMENTS")
        assertEquals(Progression.ACHIEVEMENTS.size, answer.getParcelableArrayListExtra("achievementInfos", Bundle::class.java)!!.size)
    }

    @Test
    fun theAccessCommandConfirmsItsCheckAndTheSocialCommandOpensThePlayersCard() {
        // The access check needs no sign-in, and its answer intent carries no extras.
        assertEquals(null, command("com.netflix.games.CHECK_PLAYER_ACCESS").extras)

        app.sendBroadcast(Intent("com.netflixgames.HEADLESS_SHOW_SOCIAL_ACTION_SHEET").putExtra("playerGuid", "player-9"))
        val started = shadowOf(app)
        // This command sends no answer broadcast, so the test waits for the started activity
        // instead.
        runUntil { started.peekNextStartedActivity() != null }
        val card = started.nextStartedActivity
        assertEquals(InGameSocialActivity::class.java.name, card.component?.className)
        // Checks only that some extra holds the player guid, whatever its key.
        assertEquals(true, card.extras!!.keySet().any { card.extras!!.get(it) == "player-9" })
    }
}
