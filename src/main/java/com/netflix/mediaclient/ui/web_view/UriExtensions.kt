package com.netflix.mediaclient.ui.web_view

import android.net.Uri

/**
 * The web view screens' hidden-strings helper: only the member the screens call. The literals it
 * is given stay as they are (no decoding).
 */
object UriExtensions {
    fun decode(value: String): String = value
}

/** Whether the URI's host is [domain] or one of its subdomains (www.example.com is in example.com). */
fun Uri.isDomain(domain: String): Boolean {
    val host = host ?: return false
    return host.equals(domain, ignoreCase = true) || host.endsWith(".$domain", ignoreCase = true)
}
