/*
 * Sends broadcasts to ShareResultReceiver, with or without an EXTRA_CHOOSER_RESULT, and collects
 * what its static shareCallback receives, in order. Each delivery installs the callback and idles
 * the main looper so onReceive has finished. The After method resets the static callback, so it
 * cannot reach another test's list.
 */
package com.netflix.mediaclient.ui.sharing

import android.content.ComponentName
import android.content.Intent
import android.service.chooser.ChooserResult
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ShareResultReceiverTest {
    private val results = mutableListOf<ShareResult>()

    private fun deliver(chooserResult: ChooserResult?) {
        // Reassigned on every delivery; the lambda appends to this test instance's list.
        ShareResultReceiver.shareCallback = { results += it }
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, ShareResultReceiver::class.java)
        if (chooserResult != null) intent.putExtra(Intent.EXTRA_CHOOSER_RESULT, chooserResult)
        app.sendBroadcast(intent)
        ShadowLooper.idleMainLooper()
    }

    @After
    fun clear() {
        ShareResultReceiver.shareCallback = null
    }

    @Test
    fun theChosenAppIsReportedAsShared() {
        deliver(ChooserResult(ChooserResult.CHOOSER_RESULT_SELECTED_COMPONENT, ComponentName("com.example.chat", "Main"), false))
        // The Shared result carries only the chosen component's package name, not its class.
        assertEquals(listOf<ShareResult>(ShareResult.Shared("com.example.chat")), results)
    }

    @Test
    fun copyIsReportedAsCopiedAndNoResultAsCancelled() {
        deliver(ChooserResult(ChooserResult.CHOOSER_RESULT_COPY, null, false))
        // A broadcast without the extra is reported as Cancelled; results keep delivery order.
        deliver(null)
        assertEquals(listOf(ShareResult.Copied, ShareResult.Cancelled), results)
    }
}
