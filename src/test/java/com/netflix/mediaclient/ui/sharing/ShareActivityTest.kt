/*
 * Opens ShareActivity from the intent that ShareActivity.launch records and checks the chooser it
 * starts and when it finishes. open() builds the activity through setup and then gives it window
 * focus. In the first test, a copy result reaches ShareResultReceiver as a broadcast and the
 * chooser's activity result is returned. The second test shows that an intent with only a URL
 * starts no chooser and finishes the activity.
 */
package com.netflix.mediaclient.ui.sharing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.service.chooser.ChooserResult
import com.netflix.games.sharing.ShareModalConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ShareActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Gives the activity window focus after setup, so each test sees it in its focused state.
     */
    private fun open(intent: Intent): ShareActivity {
        val activity = Robolectric.buildActivity(ShareActivity::class.java, intent).setup().get()
        activity.onWindowFocusChanged(true)
        return activity
    }

    @Test
    fun theShareSheetOffersTheMessageAndLinkAndClosesOnceTheChoiceIsBack() {
        ShareActivity.launch(app, ShareModalConfig("Play with me", "https://example.test/g"), 0L, "txn-1")
        val launched = shadowOf(app).nextStartedActivity
        assertTrue(launched.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        val activity = open(launched)

        val chooser = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
        val shared = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The shared text is the message, a newline, then the URL.
        assertEquals("Play with me\nhttps://example.test/g", shared.getStringExtra(Intent.EXTRA_TEXT))

        // The chooser reports the copy through the receiver, then returns to the activity.
        app.sendBroadcast(Intent(app, ShareResultReceiver::class.java)
            .putExtra(Intent.EXTRA_CHOOSER_RESULT, ChooserResult(ChooserResult.CHOOSER_RESULT_COPY, null, false)))
        // Runs the receiver's onReceive before the activity gets its result, matching the order
        // the chooser uses.
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, null)
        // Moves the main looper's clock ahead two seconds, so any delayed close has run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        // Once the result is handled, the static callback is cleared.
        assertNull(ShareResultReceiver.shareCallback)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anIntentWithoutTheMessageOpensNoSheetAndFinishes() {
        // Only share_url is set; the message extra is absent.
        val activity = open(Intent(app, ShareActivity::class.java).putExtra("share_url", "https://example.test/g"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertNull(shadowOf(activity).nextStartedActivityForResult)
        assertTrue(activity.isFinishing)
    }
}
