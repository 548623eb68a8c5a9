/*
 * Drives SocialNotificationPlugin with a SocialRepo made from a dynamic proxy, which serves a
 * fixed notification list and records the ids marked seen. A ClLogger proxy records each logger
 * call. createView picks what to show for a tag, and onShown with the same tag marks those items
 * seen and logs. The tests check which items were picked, the view type and its text, and what was
 * marked.
 */
package com.netflix.games.social.c

import com.netflix.games.cl.ClLogger
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.notifications.BatchedSocialNotificationView
import com.netflix.games.social.notifications.NotificationType
import com.netflix.games.social.notifications.SocialNotificationData
import com.netflix.games.social.notifications.SocialNotificationLogger
import com.netflix.games.social.notifications.SocialNotificationView
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.models.SocialPlayer
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The social popup of the in-game notification queue: received invitations from a named player come
 * first, one shows the player and several a count, and the shown ones are marked seen.
 */
@RunWith(RobolectricTestRunner::class)
class SocialNotificationPluginTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Ids passed to markNotificationsSeen, in call order.
     */
    private val seen = mutableListOf<String>()
    /**
     * One line per logger call: the method name and the simple class name of its first argument.
     */
    private val logged = mutableListOf<String>()

    private fun item(id: String, handle: String?, type: NotificationType) =
        SocialNotificationData(SocialPlayer(id, handle = handle, socialRelationship = SocialRelationship.NONE), type)

    private fun plugin(items: List<SocialNotificationData>): SocialNotificationPlugin {
        // Only the two repo methods the plugin is expected to call are answered. Any other call
        // throws UnsupportedOperationException naming the method, which fails the test.
        val repo = Proxy.newProxyInstance(SocialRepo::class.java.classLoader, arrayOf(SocialRepo::class.java)) { _, m, args ->
            when (m.name) {
                "fetchNotifications" -> items
                "markNotificationsSeen" -> {
                    @Suppress("UNCHECKED_CAST")
                    seen += (args[0] as List<SocialNotificationData>).map { it.socialPlayer.id }
                    Unit
                }
                else -> throw UnsupportedOperationException(m.name)
            }
        } as SocialRepo
        val logger = Proxy.newProxyInstance(ClLogger::class.java.classLoader, arrayOf(ClLogger::class.java)) { _, m, args ->
            logged += "${m.name} ${args?.firstOrNull()?.javaClass?.simpleName}"
            // The logger proxy returns null for every call.
            null
        } as ClLogger
        return SocialNotificationPlugin(repo, SocialNotificationLogger(logger))
    }

    @Test
    fun aNamedInvitationComesFirstAndIsMarkedSeenWhenShown() = runBlocking {
        val plugin = plugin(listOf(
            item("accepted", "a#1", NotificationType.OUTGOING_INVITE_ACCEPTED),
            item("nameless", null, NotificationType.INCOMING_INVITE),
            item("named", "n#2", NotificationType.INCOMING_INVITE),
        ))

        // Of the three items, only the incoming invite with a handle is shown. It wins over the
        // earlier acceptance, and the nameless invite is passed over. A single item gives a
        // SocialNotificationView whose body is the handle.
        val view = plugin.createView(context, "t1") as SocialNotificationView
        assertEquals("n#2", view.body)
        assertEquals(context.getString(com.netflix.nfgsdk.R.string.social_notification_new_friend_request), view.title)

        plugin.onShown("t1")
        assertEquals(listOf("named"), seen)
        // onShown produced exactly one logger call.
        assertEquals(1, logged.size)
    }

    @Test
    fun withoutNamedInvitationsSeveralAcceptancesShowTheirCount() = runBlocking {
        // An empty handle is passed over like a null one, leaving the two acceptances, which are
        // shown together.
        val plugin = plugin(listOf(
            item("nameless", "", NotificationType.INCOMING_INVITE),
            item("a1", "a#1", NotificationType.OUTGOING_INVITE_ACCEPTED),
            item("a2", "a#2", NotificationType.OUTGOING_INVITE_ACCEPTED),
        ))

        val view = plugin.createView(context, "t2") as BatchedSocialNotificationView
        // The batched body ends with the count of shown items, 2.
        assertTrue(view.body!!.endsWith("2"))
        plugin.onShown("t2")
        assertEquals(listOf("a1", "a2"), seen)

        // With nothing to show, createView returns null.
        assertNull(plugin(emptyList()).createView(context, "t3"))
    }
}
