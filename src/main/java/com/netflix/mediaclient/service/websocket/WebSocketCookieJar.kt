/*
 * Supplies OkHttp requests with at most one cookie, taken from the app's stored cookie string
 * rather than from anything the server sent. On each load it reads the current cookies from
 * CookieUtils, extracts the value named by the companion's cookieName, and wraps it in a secure,
 * HTTP-only cookie for cookieDomain. Cookies from responses are dropped.
 */
package com.netflix.mediaclient.service.websocket

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.StringUtils
import com.netflix.mediaclient.util.net.CookieUtils
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class WebSocketCookieJar(
    private val userAgent: UserAgent
) : CookieJar {

    /**
     * domain() rather than hostOnlyDomain() lets the cookie match subdomains too, and path "/"
     * makes it match every path.
     */
    private fun buildCookie(cookieName: String, cookieValue: String): Cookie =
        Cookie.Builder()
            .domain(WebSocketCookieJar.cookieDomain)
            .path("/")
            .name(cookieName)
            .value(cookieValue)
            .httpOnly()
            .secure()
            .build()

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val cookies = mutableListOf<Cookie>()
        val cookieValueRaw = CookieUtils.getCookies()
        // The lookup runs on every request, so a changed stored value is used by the next
        // connection; nothing is cached here.
        val cookieValue = CookieUtils.getCookieValue(WebSocketCookieJar.cookieName, cookieValueRaw)

        // When the value is empty the returned list is empty and the request goes without a
        // cookie; the !! below relies on this check having excluded null.
        if (!StringUtils.isEmpty(cookieValue)) {
            cookies.add(buildCookie(WebSocketCookieJar.cookieName, cookieValue!!))
        }

        return cookies
    }

    /**
     * Response cookies are ignored, so later loads depend only on CookieUtils.
     */
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {}

    companion object {
        internal lateinit var cookiesParamName: String
        internal lateinit var urlParamName: String
        internal lateinit var cookieName: String
        internal lateinit var userParamName: String
        internal lateinit var cookieDomain: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(hasContinuation: Boolean) {
            if (hasContinuation) initStrings(false)
            cookiesParamName = ConnectContinuation.decode("")
            urlParamName = ConnectContinuation.decode("")
            cookieName = ConnectContinuation.decode("")
            userParamName = ConnectContinuation.decode("")
            cookieDomain = ConnectContinuation.decode("")
        }
    }
}
