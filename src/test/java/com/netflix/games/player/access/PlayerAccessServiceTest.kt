package com.netflix.games.player.access

import com.netflix.nfgsdk.internal.serve
import com.netflix.nfgsdk.internal.stopServing
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.netflix.games.NetflixGames
import com.netflix.games.NetflixResult
import com.netflix.games.SdkSetup
import com.netflix.games.internal.Clock
import com.netflix.games.internal.SystemTimeSource
import com.netflix.games.internal.TimeSource
import com.netflix.games.player.profiles.answer
import com.netflix.games.player.profiles.startGamesSignedIn
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.dropProgram
import com.netflix.mediaclient.service.runUntil
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.errors.SdkErrorActivity
import gamesbackend.GamesBackend
import kotlinx.coroutines.flow.first
import android.widget.TextView
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.cloud.encryption.SqlCipherLoader
import com.netflix.nfgsdk.internal.cloudsave.ShadowSqlCipherFactory
import devicekeystore.AndroidKeyStore
import java.security.Security
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The game's access API as the program joins it (NetflixGames → AccessClientImpl → PlayerAccessService → the access
 * check against the games backend stand-in), and the rules of the access flow.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerAccessServiceTest {
    private val backend = GamesBackend()
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        dropProgram()
        backend.serve()
    }

    @After
    fun stop() {
        dropProgram()
        backend.stopServing()
    }

    @Test
    fun aSignedOutPlayerWhoRequestsAccessIsSentToTheSignInScreen() {
        online()
        SdkSetup.configure(app)
        val results = mutableListOf<NetflixResult<PlayerAccessInfo>>()

        NetflixGames.getInstance().getAccessApi().requestPlayerAccess { results += it }

        assertEquals(SdkAuthActivity::class.java.name, nextScreen())
        assertEquals(AccessState.SHOW_LOGIN_SCREEN, lastCheck().state)
    }

    @Test
    fun withoutAValidatedNetworkASignedOutPlayerGetsTheErrorScreen() {
        SdkSetup.configure(app)

        NetflixGames.getInstance().getAccessApi().requestPlayerAccess { }

        assertEquals(SdkErrorActivity::class.java.name, nextScreen())
        assertEquals(AccessState.SHOW_ERROR, lastCheck().state)
    }

    @Test
    fun aPlayerOverTheAccountsPlayTokenCapGetsTheTokensExceededErrorScreen() {
        online()
        startGamesSignedIn(backend)
        runUntil { lastCheck().state == AccessState.PLAYER_ACCESS_OK }
        // The account now holds the play token of that check: a cap of one leaves no room for another.
        backend.access.playTokensPerAccount = 1
        while (shadowOf(app).nextStartedActivity != null) Unit

        val check = runBlocking { NetflixGames.getInstance().getPlayerAccessApi().checkPlayerAccess() }
        NetflixGames.getInstance().getAccessApi().requestPlayerAccess { }

        assertEquals(AccessState.SHOW_ERROR, check.state)
        assertEquals(StatusCode.NGP_LIMIT_TOKENS_EXCEEDED, check.status.getStatusCode())
        runUntil { shadowOf(app).peekNextStartedActivity() != null }
        val screen = Robolectric.buildActivity(SdkErrorActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        try {
            val message = screen.get().findViewById<TextView>(R.id.message)!!.text.toString()
            assertTrue(message, message.startsWith(app.getString(R.string.error_tokens_exceeded_message)))
        } finally {
            screen.pause().stop().destroy()
        }
    }

    @Test
    @Config(shadows = [ShadowSqlCipherFactory::class])
    fun aPlayerGrantedAccessOnlinePlaysOfflineUntilTheOfflineTokenExpires() {
        prepareDevice()
        val users = startGamesSignedIn(backend)
        // The online check keeps the offline token and its expiry (an hour on).
        runUntil { lastCheck().state == AccessState.PLAYER_ACCESS_OK }
        // Offline: the network has no validated internet.
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance())
        while (shadowOf(app).nextStartedActivity != null) Unit

        val offline = runBlocking { NetflixGames.getInstance().getPlayerAccessApi().checkPlayerAccess() }
        assertEquals(AccessState.PLAYER_ACCESS_OK, offline.state)
        val player = answer { NetflixGames.getInstance().getAccessApi().requestPlayerAccess(it) }
        // Two hours on: past the stored expiry.
        Clock.source = object : TimeSource by SystemTimeSource() {
            override fun currentTimeMillis() = System.currentTimeMillis() + 2 * 3_600_000
        }
        val expired = try {
            runBlocking { NetflixGames.getInstance().getPlayerAccessApi().checkPlayerAccess() }
        } finally {
            Clock.source = SystemTimeSource()
        }
        NetflixGames.getInstance().getAccessApi().requestPlayerAccess { }

        assertEquals(users.currentPlayerId!!, player.data?.playerId)
        assertEquals(StatusCode.NGP_OFFLINE_TOKEN_EXPIRED, expired.status.getStatusCode())
        assertEquals(SdkErrorActivity::class.java.name, nextScreen())
    }

    private fun nextScreen(): String? {
        runUntil { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity?.component?.className
    }
}

/** The access check's last result. */
internal fun lastCheck() = runBlocking { NetflixGames.getInstance().getPlayerAccessApi().observeAccessResults().first() }

/** The test device's network is not validated until a test says so. */
internal fun online() {
    val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
    shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    })
}

/**
 * The test device as the program's start needs it: the network [online], the device's keystore (its stand-in; Robolectric
 * loads the program once per test configuration, the JVM keeps one provider list: another's is replaced) and SQLCipher's
 * native library taken as loaded, for a test class under @Config(shadows = [ShadowSqlCipherFactory::class]).
 */
internal fun prepareDevice() {
    online()
    Security.removeProvider(AndroidKeyStore.NAME)
    Security.addProvider(AndroidKeyStore())
    SqlCipherLoader.loaded = true
}
