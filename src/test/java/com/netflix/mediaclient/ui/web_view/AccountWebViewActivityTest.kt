package com.netflix.mediaclient.ui.web_view

import android.app.Activity
import android.app.Application
import com.netflix.games.ApplicationHolder
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.TestClientContext
import com.netflix.mediaclient.service.dropPlatform
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The account page, opened as the menu opens it (MenuActionHandler.openAccountSetting): the page closes
 * the screen through its `nfandroid` bridge; a URL that is not http(s) is refused before anything opens.
 */
@RunWith(RobolectricTestRunner::class)
class AccountWebViewActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun theAccountPageClosesThroughItsBridgeAndAFileUrlIsRefused() {
        ApplicationHolder.initialize(app)
        // Start from this test's own platform, not one an earlier test left (signed in, or bound to its backend).
        dropPlatform()
        NetflixPlatformProvider.getOrCreateNetflixPlatform(TestClientContext(app))
        val menu = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertThrows(IllegalArgumentException::class.java) {
            AccountWebViewActivity.startActivity(menu, "file:///sdcard/account.html", "openAccountSetting")
        }
        AccountWebViewActivity.startActivity(menu, "https://www.streaming.example/account", "openAccountSetting")
        val intent = shadowOf(menu).nextStartedActivity
        assertEquals(AccountWebViewActivity::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(AccountWebViewActivity::class.java, intent).setup().get()
        val bridge = shadowOf(activity.binding.externalWebView).getJavascriptInterface("nfandroid")
            as AccountWebViewActivity.ResponseToastJSBridge
        bridge.exit()
        assertTrue(activity.isFinishing)
    }
}
