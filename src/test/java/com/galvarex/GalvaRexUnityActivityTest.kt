/*
 * Drives GalvaRexUnityActivity under Robolectric and checks what it hands to Unity, to its
 * listeners and to Android: opened URLs, permission results, activity results, the connectivity
 * receiver, posted notifications and notification channels. What goes to Unity is read from
 * UnityPlayer.sentMessages, a list kept across tests, so it is emptied before each test and
 * filtered by method name. Notification tests send broadcasts and then idle the main looper,
 * because the receivers run only when the looper is run.
 */
package com.galvarex

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import com.galvarex.notifications.NotificationReceiver
import com.netflix.mediaclient.service.dropProgram
import com.netflix.mediaclient.service.runStartInitializers
import com.unity3d.player.UnityPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class GalvaRexUnityActivityTest {
    private val app: Context = RuntimeEnvironment.getApplication()

    /**
     * sentMessages outlives a test; without this, counts such as the 2 in the URL test would
     * include earlier tests' messages.
     */
    @Before
    fun clearMessages() = UnityPlayer.sentMessages.clear()

    /**
     * setup() takes the activity through create, start and resume; a null intent leaves the launch
     * intent to Robolectric.
     */
    private fun start(intent: Intent? = null): ActivityController<GalvaRexUnityActivity> =
        Robolectric.buildActivity(GalvaRexUnityActivity::class.java, intent).setup()

    private fun messages(method: String) =
        UnityPlayer.sentMessages.filter { it[1] == method }.map { it[0] to it[2] }

    /**
     * Counts the receivers registered with the application whose filter has the connectivity
     * action.
     */
    private fun connectivityReceivers() = shadowOf(app as android.app.Application).registeredReceivers
        .filter { it.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION) }

    @Test
    fun openedUrlIsHeldUntilTheUnityObjectIsNamed() {
        val launch = Intent(Intent.ACTION_VIEW, Uri.parse("galvarex://launch"))
        val controller = start(launch)
        // The launch intent carries a URL, yet nothing is sent while no Unity object is named.
        assertTrue(messages("OnOpenURL").isEmpty())
        controller.get().SetUnityObject("Bridge")
        // Naming the object sends the held URL once, to that object.
        assertEquals(listOf("Bridge" to "galvarex://launch"), messages("OnOpenURL"))

        // Once the object is named, a new intent's URL goes out at once.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("galvarex://later")))
        assertEquals("Bridge" to "galvarex://later", messages("OnOpenURL").last())
        controller.pause().resume()
        // Pausing and resuming resends nothing: the count stays at the launch URL plus the later
        // one.
        assertEquals(2, messages("OnOpenURL").size)
    }

    @Test
    fun permissionResultIsTrueOnlyWhenAllAreGranted() {
        val activity = start().get()
        activity.SetPermissionsListener("Perms")
        val granted = PackageManager.PERMISSION_GRANTED
        val denied = PackageManager.PERMISSION_DENIED
        // Both granted gives "true"; one denied gives "false"; an empty result array also gives
        // "false".
        for (results in listOf(intArrayOf(granted, granted), intArrayOf(granted, denied), intArrayOf())) {
            activity.onRequestPermissionsResult(4563, arrayOf("a", "b"), results)
        }
        assertEquals(listOf("true", "false", "false"), messages("OnPermissionsRequestReturned").map { it.second })
        // Robolectric grants nothing by default, so only the shadow's grant makes this check true.
        assertFalse(activity.IsPermissionAllowed(android.Manifest.permission.CAMERA))
        shadowOf(activity).grantPermissions(android.Manifest.permission.CAMERA)
        assertTrue(activity.IsPermissionAllowed(android.Manifest.permission.CAMERA))
    }

    @Test
    fun activityResultsReachEveryListener() {
        val activity = start().get()
        val seen = mutableListOf<String>()
        activity.AddActivityResultListener { code, result, _ -> seen += "one:$code:$result" }
        activity.AddActivityResultListener { code, result, _ -> seen += "two:$code:$result" }
        activity.onActivityResult(7, Activity.RESULT_OK, null)
        // RESULT_OK is -1; the order shows that the listeners are called in the order they were
        // added.
        assertEquals(listOf("one:7:-1", "two:7:-1"), seen)
    }

    @Test
    fun connectivityIsWatchedWhileTheActivityLives() {
        val controller = start()
        assertEquals(1, connectivityReceivers().size)
        controller.pause().stop().destroy()
        // After destroy no connectivity receiver is left, so the one registered at setup is
        // unregistered with the activity.
        assertTrue(connectivityReceivers().isEmpty())
    }

    @Test
    fun notificationReceiverPostsTheNotificationAndItsSummary() {
        start()
        val intent = Intent(app, NotificationReceiver::class.java)
            .putExtra("local_notification", true)
            .putExtra("msg", """{"title":"Race ready","message":"Your car is fixed","notification_id":3}""")
        app.sendOrderedBroadcast(intent, null)
        ShadowLooper.idleMainLooper()
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java)!!)
        // Two notifications: the message under tag "local_notification" with its id 3, and a group
        // summary that the test finds under tag "push" with id 10000.
        assertEquals(2, manager.allNotifications.size)
        val posted = manager.getNotification("local_notification", 3)
        assertEquals("Race ready", shadowOf(posted).contentTitle)
        assertEquals("Your car is fixed", shadowOf(posted).contentText)
        assertTrue(manager.getNotification("push", 10000).flags and android.app.Notification.FLAG_GROUP_SUMMARY != 0)

        // Same intent, but a message with no title and id 4.
        app.sendOrderedBroadcast(Intent(intent).putExtra("msg", """{"message":"no title","notification_id":4}"""), null)
        ShadowLooper.idleMainLooper()
        // The total stays 2, so the untitled message adds no notification of its own.
        assertEquals(2, manager.allNotifications.size)
    }

    @Test
    fun notificationReceiverPostsNothingWhenTheSmallIconNamesNoDrawable() {
        start()
        val intent = Intent(app, NotificationReceiver::class.java)
            .putExtra("local_notification", true)
            .putExtra("msg", """{"title":"Race ready","message":"Your car is fixed","small_icon":"nope"}""")
        app.sendOrderedBroadcast(intent, null)
        ShadowLooper.idleMainLooper()
        // With a small icon that names no drawable, nothing is posted, not even the summary.
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager::class.java)!!).allNotifications.size)
    }

    @Test
    fun localisationReceiverCreatesTheChannelsOfTheResource() {
        start()
        val manager = app.getSystemService(NotificationManager::class.java)!!
        // Deleting the channel first means the check below passes only if the locale broadcast
        // creates it again.
        manager.deleteNotificationChannel("default")
        // setPackage limits the broadcast to this app's receivers.
        app.sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED).setPackage(app.packageName))
        ShadowLooper.idleMainLooper()
        val channel = manager.getNotificationChannel("default")
        assertEquals("General", channel.name)
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, channel.importance)
    }

    @Test
    fun localisationReceiverCreatesTheChannelsWhenTheBroadcastStartsTheProcess() {
        // A new process that the broadcast starts: the start's initializers run, and no activity is current.
        UnityPlayer.currentActivity = null
        // Instead of an activity, the start's initializers alone set things up, as in a process
        // that a broadcast starts.
        runStartInitializers()
        val manager = app.getSystemService(NotificationManager::class.java)!!
        manager.deleteNotificationChannel("default")
        app.sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED).setPackage(app.packageName))
        ShadowLooper.idleMainLooper()
        assertEquals("General", manager.getNotificationChannel("default").name)
        dropProgram()
    }
}
