/*
 * Sends Volley requests through this package's HurlStack to a real HTTP server on loopback and
 * checks both outcomes: a 200 answer's body reaches deliverResponse, and a 500 reaches
 * deliverError as ServerError with its status.
 */
package com.netflix.android.volley

import com.netflix.mediaclient.service.runUntil
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.NoCache
import com.netflix.android.volley.toolbox.HurlStack
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetworkStackTest {
    private lateinit var server: HttpServer
    private lateinit var queue: RequestQueue
    private var result: String? = null
    private var error: VolleyError? = null

    @Before
    fun setUp() {
        // The server answers on this machine's loopback: the body upper-cased, or 500 on /fail.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString().uppercase().encodeToByteArray()
            val status = if (exchange.requestURI.path == "/fail") 500 else 200
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // NoCache makes each request go to the server; start() launches the queue's dispatchers.
        queue = RequestQueue(NoCache(), BasicNetwork(HurlStack(null, null))).apply { start() }
    }

    @After
    fun tearDown() {
        queue.stop()
        server.stop(0)
    }

    private fun send(path: String) {
        val url = "http://${server.address.address.hostAddress}:${server.address.port}$path"
        // The unqualified Request, Response, NetworkResponse, VolleyError and ServerError are this
        // package's types; only the method constant comes from com.android.volley.
        queue.add(object : Request<String>(com.android.volley.Request.Method.POST, url, null) {
            override fun getBody() = "hello".encodeToByteArray()

            override fun parseNetworkResponse(response: NetworkResponse): Response<String> =
                Response.success(String(response.data), null)

            override fun deliverResponse(response: String) {
                result = response
            }

            override fun deliverError(error: VolleyError) {
                this@NetworkStackTest.error = error
            }
        })
        // Blocks until one callback has fired; JUnit gives each test a new instance, so both
        // fields start as null.
        runUntil { result != null || error != null }
    }

    @Test
    fun requestGoesToLoopbackServerAndItsAnswerComesBack() {
        send("/echo")
        // The server upper-cases the body, so "hello" comes back as "HELLO".
        assertEquals("HELLO", result)
    }

    @Test
    fun serverErrorReachesTheRequestAsThisStacksServerError() {
        send("/fail")
        assertTrue(error is ServerError)
        // A 500 arrives with the server's network response attached.
        assertEquals(500, error!!.networkResponse.statusCode)
    }
}
