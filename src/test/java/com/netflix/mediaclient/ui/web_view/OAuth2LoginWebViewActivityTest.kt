/*
 * Opens OAuth2LoginWebViewActivity as a result-returning child of a ComponentActivity host and
 * checks both ends of the sign-in. It checks the request code, and that the loaded authorize URL
 * gains inapp=true and the given ESN. The test then hands the web view client the custom-scheme
 * done redirect directly, as the web view would. The client must take over that load and finish
 * with RESULT_OK. The result intent carries the code from the redirect and the state from the
 * authorize URL.
 */
package com.netflix.mediaclient.ui.web_view

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.ComponentActivity
import com.netflix.games.ApplicationHolder
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.TestClientContext
import com.netflix.mediaclient.service.dropPlatform
import com.netflix.nfgsdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The OAuth2 sign-in web view, opened as the sign-in host opens it: it loads the authorize URL
 * marked in-app with the ESN, and the redirect to its "done" path hands back the code with the
 * authorize URL's state.
 */
@RunWith(RobolectricTestRunner::class)
class OAuth2LoginWebViewActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private fun startPlatform() {
        ApplicationHolder.initialize(app)
        // Start from this test's own platform, not one an earlier test left (signed in, or bound to its backend).
        dropPlatform()
        NetflixPlatformProvider.getOrCreateNetflixPlatform(TestClientContext(app))
    }

    /**
     * Every field except the URL is fixed, describing a main-frame GET redirect without a user
     * gesture.
     */
    private fun requestFor(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test
    fun theAuthorizeUrlLoadsInAppAndTheDoneRedirectHandsBackCodeAndState() {
        startPlatform()
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        OAuth2LoginWebViewActivity.startActivityForResult(
            host, "https://www.netflix.com/oauth2/authorize?state=abc", "ESN-1", "oAuth2Login"
        )
        val started = shadowOf(host).nextStartedActivityForResult
        // Robolectric records the start with its request code instead of launching, so the
        // activity is built from the recorded intent below.
        assertEquals(OAuth2LoginWebViewActivity.REQUEST_CODE, started.requestCode)

        val activity = Robolectric.buildActivity(OAuth2LoginWebViewActivity::class.java, started.intent).setup().get()
        val webView = activity.findViewById<WebView>(R.id.login_webview)
        // The last loaded URL is parsed, so each query parameter is checked whatever its position.
        val loaded = Uri.parse(shadowOf(webView).lastLoadedUrl)
        assertEquals("true", loaded.getQueryParameter("inapp"))
        assertEquals("ESN-1", loaded.getQueryParameter("esn"))

        val handled = shadowOf(webView).webViewClient
            .shouldOverrideUrlLoading(webView, requestFor("netflix://ngpOAuth2Login/done?code=C1"))

        // True means the client handled the load itself, so the web view does not navigate to the
        // done URL.
        assertTrue(handled)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("C1", shadowOf(activity).resultIntent.getStringExtra("code"))
        assertEquals("abc", shadowOf(activity).resultIntent.getStringExtra("state"))
    }
}
