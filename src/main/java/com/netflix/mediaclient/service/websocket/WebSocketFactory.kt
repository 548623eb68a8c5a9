package com.netflix.mediaclient.service.websocket

import android.content.Context
import android.net.TrafficStats
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.deviceauth.ClientConfig
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.backoff.Backoff as BackoffPolicy
import com.netflix.mediaclient.util.backoff.BackoffConfig
import com.netflix.mediaclient.util.network.CookieUtils
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * Creates websockets with the headers used for delayed auth and holds the retry backoff policy.
 */
class WebSocketFactory(private val context: Context, private val esn: String, private val userAgent: UserAgent) {

  private val logTag = "nf_websocket_conn"

  // Request headers
  private val originHeaderName = "Origin"
  private val esnHeaderName = "x-netflix-esn"
  private val authModeHeaderName = "x-netflix-ws-auth-mode"
  private val authModeValue = "delayedAuth"
  private val host: String = "push.service.example"

  // Retry policy constants
  private val initialDelayMs = 1000
  private val backoffMultiplier = 2.0
  private val jitterFactor = 0.5
  private val maxDelayMs = 60_000
  private val resetWindowMs = 15 * 60 * 1000

  /**
   * Arguments are positional, with jitter second, unlike the declaration order above. The reset
   * window 15 * 60 * 1000 is 900,000 ms, or 15 minutes.
   */
  val backoffPolicy: BackoffPolicy = BackoffPolicy(BackoffConfig(initialDelayMs, jitterFactor, backoffMultiplier, maxDelayMs, resetWindowMs))

  /**
   * Creates a WebSocket that sends the delayed-auth headers.
   */
  fun connect(listener: WebSocketListener): WebSocket {
    // Create client with a cookie jar that adds the nfvdid cookie
    val client = OkHttpClient().newBuilder()
      .cookieJar(NfvdidCookieJar(userAgent))
      .build()

    // Build request headers - omit cookie header, it will be added/renewed by CookieJar
    val wsUrl = ClientConfig.getWebSocketHost(context)
    Log.d(logTag, "Creating websocket - connecting to WS host $wsUrl")
    // Throws NullPointerException if no websocket host is configured. OkHttp throws
    // IllegalArgumentException for an unparsable URL.
    val request = Request.Builder()
      .url(wsUrl!!)
      .addHeader(originHeaderName, host)
      .addHeader(esnHeaderName, esn)
      .addHeader(authModeHeaderName, authModeValue)
      .build()

    // Set traffic stats tag
    TrafficStats.setThreadStatsTag(0)

    // Create WebSocket
    val webSocket = client.newWebSocket(request, listener)
    return webSocket
  }

  /**
   * Returns nfvdid for every URL, reading it again on each request so a reconnect sends the
   * current value.
   */
  class NfvdidCookieJar(
    private val userAgent: UserAgent
  ) : CookieJar {

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
      val cookies = mutableListOf<Cookie>()

      // Add nfvdid cookie if available
      val nfvdid = CookieUtils.getNfvdid()
      if (!nfvdid.isNullOrEmpty()) {
        cookies.add(buildCookie("nfvdid", nfvdid))
      }

      return cookies
    }

    /**
     * Response cookies are dropped, so nfvdid changes only through CookieUtils.
     */
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
      // Cookies from responses are not persisted
    }

    private fun buildCookie(name: String, value: String): Cookie {
      return Cookie.Builder()
        .domain("service.example")
        .path("/")
        .name(name)
        .value(value)
        .httpOnly()
        .secure()
        .build()
    }
  }
}
