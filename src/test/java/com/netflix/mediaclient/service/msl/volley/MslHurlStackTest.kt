package com.netflix.mediaclient.service.msl.volley

import com.netflix.android.volley.toolbox.HurlStack
import com.netflix.mediaclient.net.NetworkClient
import com.netflix.msl.client.network.NetworkResponse
import org.apache.http.util.EntityUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The MSL transport's HTTP stack: an MSL request is not sent over HTTP but through its MSL
 * exchange, with the headers the queue gives it, and the exchange's answer comes back as an
 * HTTP 200 response carrying the payload and the answer's headers.
 */
@RunWith(RobolectricTestRunner::class)
class MslHurlStackTest {
    private class ExchangeRequest(private val answer: NetworkResponse) : MSLVolleyRequest<String>() {
        var sentHeaders: Map<String, String>? = null

        override fun executeMslRequest(headers: MutableMap<String, String>): NetworkResponse {
            sentHeaders = HashMap(headers)
            return answer
        }

        override fun buildRequestBody(): String = ""

        override fun getUrlOverride(): String? = null

        override fun updateUrl() {
            applyUrl("http://127.0.0.1:9/msl")
        }
    }

    @Test
    fun mslRequestIsAnsweredThroughItsExchange() {
        val stack: HurlStack = MslHurlStack(RuntimeEnvironment.getApplication(), NetworkClient())
        val request = ExchangeRequest(
            NetworkResponse("{\"data\":1}".toByteArray(), mapOf("X-Msl-Edge" to listOf("a", "b")))
        )

        val response = stack.performRequest(request, mutableMapOf("X-Netflix-Request" to "7"))

        assertEquals("7", request.sentHeaders!!["X-Netflix-Request"])
        assertEquals(200, response.statusLine.statusCode)
        assertEquals("{\"data\":1}", EntityUtils.toString(response.entity))
        assertEquals("a;b", response.getFirstHeader("X-Msl-Edge").value)
    }
}
