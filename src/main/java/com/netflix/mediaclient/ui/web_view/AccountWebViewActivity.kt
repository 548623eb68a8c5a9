/*
 * Validates a network URL and launches an account-settings activity whose web view page can close
 * it through a script bridge. Callers use startActivity, which checks the URL, stores it under the
 * "url" extra, adds the session key and starts the activity. onCreate then exposes the bridge to
 * the inherited web view.
 */
package com.netflix.mediaclient.ui.web_view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.util.StringUtils

/**
 * A dedicated WebView for the account settings page.
 */
class AccountWebViewActivity : ExternalLinkActivity() {

    companion object : LogTag("AccountWebViewActivity") {

        private fun createStartActivityIntent(context: Context, url: String): Intent {
            // Both require calls throw IllegalArgumentException before any intent exists, so an
            // empty or non-http(s) URL never launches the screen.
            require(!StringUtils.isEmpty(url)) { "URL is empty!" }
            require(URLUtil.isNetworkUrl(url)) { "Url $url is not a network URL!" }
            return Intent(context, AccountWebViewActivity::class.java).apply {
                putExtra("url", url)
            }
        }

        fun startActivity(activity: Activity, url: String, netflixActivitySessionKey: String) =
                activity.startActivity(createStartActivityIntent(activity, url).apply {
                    NetflixActivity.addNetflixActivitySessionKey(this, netflixActivitySessionKey)
                })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Page script calls this as nfandroid.exit(); only @JavascriptInterface methods are
        // reachable from it.
        binding.externalWebView.addJavascriptInterface(ResponseToastJSBridge(), "nfandroid")
    }

    override val uiScreen get() = AppView.accountSettings

    override fun getNetflixActivityResult() = NetflixActivityResult.EndUiFlow

    /**
     * Exposed to the page's JavaScript as `nfandroid`; lets the page close this activity.
     */
    inner class ResponseToastJSBridge {
        @JavascriptInterface
        fun exit() {
            // Repeated exit calls after the first do nothing once finishing has begun.
            if (!isFinishing) {
                finish()
            }
        }
    }
}
