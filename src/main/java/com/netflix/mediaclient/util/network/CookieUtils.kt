package com.netflix.mediaclient.util.network

import android.webkit.CookieManager

/** The visitor-device cookie (nfvdid) that the app's web views were given, read on each call. */
object CookieUtils {
    private const val NFVDID = "nfvdid"
    private const val DOMAIN = "https://service.example"

    @JvmStatic
    fun getNfvdid(): String? = runCatching { CookieManager.getInstance().getCookie(DOMAIN) }.getOrNull()
        ?.split(';')?.map { it.trim() }?.firstOrNull { it.startsWith("$NFVDID=") }?.substringAfter('=')
}
