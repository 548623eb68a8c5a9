package com.netflix.mediaclient.ui.web_view

import android.app.Application
import android.content.Intent
import com.netflix.games.ApplicationHolder
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.TestClientContext
import com.netflix.mediaclient.service.dropPlatform
import com.netflix.mediaclient.ui.NetflixActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** The external link screen: it opens on the URL it is launched with, or was last sent, and keeps the page the player went on to. */
@RunWith(RobolectricTestRunner::class)
class ExternalLinkActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private fun openScreen(): ActivityController<ExternalLinkActivity> {
        ApplicationHolder.initialize(app)
        dropPlatform()
        NetflixPlatformProvider.getOrCreateNetflixPlatform(TestClientContext(app))
        // The screen reads its launch URL under the empty extra name.
        val intent = Intent(app, ExternalLinkActivity::class.java).putExtra("", "https://www.streaming.example/help")
        NetflixActivity.addNetflixActivitySessionKey(intent, "externalLink")
        return Robolectric.buildActivity(ExternalLinkActivity::class.java, intent).setup()
    }

    @Test
    fun returningToTheScreenKeepsThePageThePlayerWentOnTo() {
        val screen = openScreen()
        val webView = shadowOf(screen.get().binding.externalWebView)
        assertEquals("https://www.streaming.example/help", webView.lastLoadedUrl)

        screen.get().binding.externalWebView.loadUrl("https://www.streaming.example/help/contact")
        // The player leaves the screen (another app on top) and comes back.
        screen.pause().stop().restart().start().resume()

        assertEquals("https://www.streaming.example/help/contact", webView.lastLoadedUrl)
    }

    @Test
    fun aScreenRebuiltAfterANewLinkOpensThatLink() {
        val screen = openScreen()
        val next = Intent(screen.get().intent).putExtra("", "https://www.streaming.example/plans")
        screen.pause().newIntent(next).resume()
        assertEquals("https://www.streaming.example/plans", shadowOf(screen.get().binding.externalWebView).lastLoadedUrl)

        // Turned, the screen is rebuilt from the intent it holds, as the system does on a configuration change.
        screen.pause().stop().destroy()
        val rebuilt = Robolectric.buildActivity(ExternalLinkActivity::class.java, screen.get().intent).setup()

        assertEquals("https://www.streaming.example/plans", shadowOf(rebuilt.get().binding.externalWebView).lastLoadedUrl)
    }
}
