package com.netflix.games.messaging.notifications

import com.netflix.nfgsdk.internal.serve
import com.netflix.nfgsdk.internal.stopServing
import android.app.NotificationManager
import android.content.Context
import com.galvarex.GalvaRexUnityActivity
import com.google.firebase.messaging.RemoteMessage
import com.netflix.cl.EventSender
import com.netflix.cl.Platform
import com.netflix.cl.Logger as ClEvents
import com.netflix.cl.model.envelope.LoggingEnvelope
import com.netflix.cl.model.event.Event
import com.netflix.cl.model.event.discrete.PushNotificationAcknowledged
import com.netflix.cl.model.event.discrete.PushNotificationDismissed
import com.netflix.cl.model.event.discrete.PushNotificationReceived
import com.netflix.fcm.NgpMessagingService
import com.netflix.fcm.NotificationClickActivity
import com.netflix.games.NetflixGames
import com.netflix.games.Outcome
import com.netflix.games.cl.DefaultClLogger
import com.netflix.games.logging.Logger
import com.netflix.games.messaging.api.NotificationsService.RegistrationError
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.closeScreens
import com.netflix.mediaclient.service.dropProgram
import com.netflix.mediaclient.service.runUntil
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.nfgsdk.internal.startGames
import gamesbackend.GamesBackend
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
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

/**
 * Push: the notifications API that the program's start joins registers the game's push token with
 * the backend once the player is signed in; a push that the messaging service receives is shown and its tracking
 * info logged, and so are its dismissal and its click (which starts the game with the push's data); a registration
 * that the backend refuses is a failure with its status.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = GamesBackend()
    private var eventsStarted = false

    @Before
    fun startTheProgram() {
        backend.serve()
        startGames(app)
        runUntil { NetflixPlatformProvider.netflixPlatformProperty?.isReady() == true }
    }

    @After
    fun stopBackend() {
        ClEvents.setEventSender(null)
        if (eventsStarted) ClEvents::class.java.getDeclaredField("platform").apply { isAccessible = true }.set(ClEvents, null)
        dropProgram()
        backend.stopServing()
    }

    @Test
    fun theGamesTokenIsRegisteredWithTheBackendForTheSignedInPlayer() {
        val users = NetflixPlatformProvider.netflixPlatformProperty!!.getAgentRepository().getAgent(GameUserManager::class.java)!!
        runBlocking { users.login(LoginParams.NativeLoginParams("player@example.com", "secret")) }

        NetflixGames.getInstance().getNotificationsApi().registerNotificationToken("fcm-token-1")

        runUntil { "fcm-token-1" in backend.messaging.pushDevices }
        assertEquals("1.0", backend.messaging.pushDevices["fcm-token-1"]?.optString("appVersion"))
    }

    @Test
    fun aPushIsShownAndItsDismissalAndClickReported() {
        // The client-logging queue takes events once it has a platform and hands each to its sender.
        val events = CopyOnWriteArrayList<Event>()
        eventsStarted = ClEvents.isDisabled()
        if (eventsStarted) ClEvents.start(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Platform::class.java)) { _, _, _ -> null } as Platform)
        ClEvents.setEventSender(object : EventSender {
            override fun eventAdded(event: Event, count: Int) { events += event }
            override fun send(envelope: LoggingEnvelope) {}
            override fun sendPriority(envelope: LoggingEnvelope, sendMode: String) {}
        })
        val push = RemoteMessage.Builder("game@fcm.googleapis.com")
            .setData(mapOf("title" to "Your friend is online", "trackingInfo" to "{\"messageGuid\":\"m-1\"}")).build()

        val service = Robolectric.setupService(NgpMessagingService::class.java)
        // A push without data is only logged: the single notification below is the data push's.
        service.onMessageReceived(RemoteMessage.Builder("game@fcm.googleapis.com").build())
        service.onMessageReceived(push)

        runUntil { events.any { it is PushNotificationReceived } }
        val received = events.first { it is PushNotificationReceived }.toJSONObject()
        assertEquals("m-1", received.getJSONObject("trackingInfo").getString("messageGuid"))
        val shown = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("Your friend is online", shadowOf(shown).contentTitle)

        // Swiping it away reaches the manifest's dismiss receiver, which reports it with the same tracking info.
        shown.deleteIntent.send()
        runUntil { events.any { it is PushNotificationDismissed } }
        assertEquals("m-1", events.first { it is PushNotificationDismissed }.toJSONObject().getJSONObject("trackingInfo").getString("messageGuid"))

        // Tapping it opens the manifest's click activity, which reports it and starts the game with the push's data.
        shown.contentIntent.send()
        val click = shadowOf(app).nextStartedActivity
        assertEquals(NotificationClickActivity::class.java.name, click.component?.className)
        val clickScreen = Robolectric.buildActivity(NotificationClickActivity::class.java, click).create()
        runUntil { events.any { it is PushNotificationAcknowledged } }
        assertEquals("m-1", events.first { it is PushNotificationAcknowledged }.toJSONObject().getJSONObject("trackingInfo").getString("messageGuid"))
        val game = shadowOf(app).nextStartedActivity
        assertEquals(GalvaRexUnityActivity::class.java.name, game.component?.className)
        assertEquals("m-1", JSONObject(JSONObject(game.getStringExtra(NotificationClickActivity.EXTRA_NOTIFICATION_DATA)!!).getString("trackingInfo")).getString("messageGuid"))
        // The click activity has no screen of its own: it closes once it has started the game.
        assertTrue(clickScreen.get().isFinishing)
    }

    @Test
    fun aTapOnTheOlderOfTwoPushesOpensTheGameWithItsOwnData() {
        val service = Robolectric.setupService(NgpMessagingService::class.java)
        for (title in listOf("First", "Second")) {
            service.onMessageReceived(RemoteMessage.Builder("game@fcm.googleapis.com").setData(mapOf("title" to title)).build())
        }
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        runUntil { manager.allNotifications.size == 2 }

        manager.allNotifications.single { shadowOf(it).contentTitle == "First" }.contentIntent.send()
        val click = Robolectric.buildActivity(NotificationClickActivity::class.java, shadowOf(app).nextStartedActivity).create()
        val game = shadowOf(app).nextStartedActivity
        assertEquals("First", JSONObject(game.getStringExtra(NotificationClickActivity.EXTRA_NOTIFICATION_DATA)!!).getString("title"))
        closeScreens(click)
    }

    @Test
    fun aRegistrationThatTheBackendRefusesIsARequestFailure() {
        // The registrar waits on the platform's user agent, which the main looper hands out.
        val results = CopyOnWriteArrayList<Outcome<Unit, RegistrationError>>()
        thread { results += runBlocking { NotificationsFactory.createRegistrar(app, DefaultClLogger(), Logger).registerToken("") } }
        runUntil { results.isNotEmpty() }

        assertEquals(CommonStatus.PUSH_REGISTER_FAILED.statusCode.value, ((results.single() as Outcome.Failure).error as RegistrationError.RequestFailed).code)
    }
}
