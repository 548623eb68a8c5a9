/*
 * Configures WebViews and builds Netflix web URLs. enableDebugging turns on web contents debugging
 * only for debuggable builds. configure applies a fixed settings profile to a WebSettings
 * instance. getUrl appends query parameters through buildUrl. accountLiteUrl and rootUrl choose a
 * host from the current environment. No state is kept between calls.
 */
package com.netflix.mediaclient.util

import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.webkit.WebSettings
import android.webkit.WebView
import com.netflix.mediaclient.service.deviceauth.AuthEnvironment
import com.netflix.mediaclient.service.logging.ExceptionLogger
import java.io.UnsupportedEncodingException

object WebSetup {

    @JvmStatic
    fun enableDebugging(context: android.content.Context) {
        // FLAG_DEBUGGABLE is tested with a bitwise and, so other application flags do not affect
        // the result.
        val isDebuggable = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        if (isDebuggable) {
            // This switch is static and applies to every WebView in the process. Nothing here
            // turns it back off.
            WebView.setWebContentsDebuggingEnabled(true)
        }
    }

    @JvmStatic
    fun configure(webSettings: WebSettings) {
        // JavaScript is enabled. Zoom, file and content access, universal access from file URLs,
        // automatic and multiple windows, and saving form data and passwords are all disabled.
        webSettings.javaScriptEnabled = true
        webSettings.setSupportZoom(false)
        webSettings.setBuiltInZoomControls(false)
        webSettings.allowFileAccess = false
        webSettings.allowUniversalAccessFromFileURLs = false
        webSettings.javaScriptCanOpenWindowsAutomatically = false
        webSettings.setSupportMultipleWindows(false)
        webSettings.allowContentAccess = false
        webSettings.saveFormData = false
        webSettings.savePassword = false
    }

    @JvmStatic
    private fun buildUrl(url: String, nfToken: String?, esn: String?, inApp: Boolean, netflixSource: Boolean, gameId: String?, appVersion: String?, extra: String?, gameplaySessionId: String?): String {
        // With only a URL, getUrl yields netflixsource=android, inapp=false and sdkversion in that
        // order after any existing query. Null optional values are left out.
        val builder = Uri.parse(url).buildUpon()
        try {
            if (netflixSource) {
                builder.appendQueryParameter("netflixsource", "android")
            }
            // inapp is always written, as true or false.
            builder.appendQueryParameter("inapp", inApp.toString())
            if (nfToken != null) {
                builder.appendQueryParameter("nftoken", nfToken)
            }
            if (gameplaySessionId != null) {
                builder.appendQueryParameter("gameplaySessionId", gameplaySessionId)
            }
            if (esn != null) {
                builder.appendQueryParameter("esn", esn)
            }
            if (gameId != null) {
                builder.appendQueryParameter("gameid", gameId)
            }
            if (appVersion != null) {
                builder.appendQueryParameter("appversion", appVersion)
            }
            builder.appendQueryParameter("sdkversion", "1.9.1+22.58313aa1")
        } catch (e: UnsupportedEncodingException) {
            ExceptionLogger.log(Throwable("should not happen", e))
        }
        return builder.build().toString()
    }

    @JvmStatic
    private fun baseUrl(context: android.content.Context): String {
        // INT and TEST resolve to the same host, and any other environment value uses the
        // production host.
        return when (EnvironmentUtils.getEnvironment(context)) {
            AuthEnvironment.STAGING -> "https://develop.staging.web.netflix.com"
            AuthEnvironment.INT -> "https://develop.test.web.netflix.com"
            AuthEnvironment.TEST -> "https://develop.test.web.netflix.com"
            else -> "https://www.netflix.com"
        }
    }

    //
    // URLs
    //
    @JvmOverloads
    fun getUrl(url: String, nfToken: String? = null, esn: String? = null, inApp: Boolean = false, netflixSource: Boolean = true, gameId: String? = null, appVersion: String? = null, extra: String? = null, gameplaySessionId: String? = null): String {
        return WebSetup.buildUrl(url, nfToken, esn, inApp, netflixSource, gameId, appVersion, null, gameplaySessionId)
    }

    fun accountLiteUrl(context: android.content.Context): String {
        return baseUrl(context) + "/youraccountlite"
    }

    fun rootUrl(context: android.content.Context): String {
        return baseUrl(context) + "/"
    }
}
