package com.netflix.mediaclient.net

import com.netflix.msl.client.c.Connection

/** Opens one HTTP exchange for a request to a URL with its headers. */
fun interface HttpClient {
    fun execute(url: String, headers: Map<String, String>?, body: Any?): Connection

    companion object {
        /** Each exchange on its own URL connection. */
        @JvmField
        val DEFAULT = HttpClient { url, headers, body -> SimpleUrlConnection(url, headers, body) }
    }
}
