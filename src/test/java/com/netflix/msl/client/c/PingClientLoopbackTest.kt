/*
 * Runs the MSL client's HTTP path end to end against an HttpServer bound to a free loopback port.
 * The server's answer handler records each posted body and replies with an edge-shaped JSON array,
 * plus a device-token header numbered by how many calls it has seen. Dynamic proxies stand in for
 * the endpoint provider, the callbacks and the client context, so the object that set returns
 * reaches the server through connect, and every context call lands in reported. The ping test
 * checks the sent call and the reported token, then resends the recorded call through
 * requestWithStore and reads the answer with parse. The second test gives parse bodies that stray
 * from the edge format.
 */
package com.netflix.msl.client.c

import android.util.Base64
import com.netflix.msl.client.a.ClientCallbacks
import com.netflix.msl.client.a.ClientContext
import com.netflix.msl.client.a.EndpointProvider
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The MSL client's HTTP transport: a ping message built by PingClient goes to an MSL edge on this
 * machine's loopback, and its answer is read back and parsed (HttpClient.parse); the device token
 * in the answer's headers is reported to the client context.
 */
@RunWith(RobolectricTestRunner::class)
class PingClientLoopbackTest {
    private lateinit var server: HttpServer
    /**
     * Every request body the server got, in order. Its size numbers the device token of the answer
     * being built, so the first answer carries device-token-1.
     */
    private val received = mutableListOf<JSONArray>()
    /**
     * Each client-context call as its method name and first argument, or null when the call had no
     * arguments.
     */
    private val reported = mutableListOf<Pair<String, Any?>>()

    /** Answers each message with the API call it carried, as the edge wraps an API answer. */
    private fun answer(exchange: HttpExchange) {
        // The body must be a JSON array whose element 1 is an object with a path; any other body
        // makes this handler throw before it answers.
        val call = JSONArray(exchange.requestBody.readBytes().decodeToString())
        received += call
        val api = JSONObject().put("status", "200").put("headers", JSONObject().put("X-Api", "ping"))
            .put("payload", JSONObject().put("json", JSONObject().put("path", call.getJSONObject(1).getString("path"))))
        // The answer is a two-element array, a version object and then the API object, which is
        // the shape parse reads back.
        val bytes = JSONArray().put(JSONObject().put("edgemsl-version", "2")).put(api).toString().toByteArray()
        // Response headers are added before sendResponseHeaders, because headers added after it
        // are no longer sent.
        exchange.responseHeaders.add("X-Netflix-DeviceIdToken", "device-token-${received.size}")
        // Declaring bytes.size as the length lets the client read the body to its end.
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, which the test reads back through
        // server.address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The root context catches every path, /msl/android/api included.
        server.createContext("/") { answer(it) }
        server.start()
    }

    /**
     * Stops with no delay, so each test binds a fresh server and port.
     */
    @After
    fun stopServer() = server.stop(0)

    /**
     * Builds an interface instance whose every method call goes to answer, with the method's name
     * and arguments; answer's result is what the call returns.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args)
        } as T

    /** One HTTP exchange, as the platform's connection gives it. */
    private fun connect(url: String): Connection {
        // openConnection does not connect yet, so doOutput can still be set on it.
        val http = URL(url).openConnection() as HttpURLConnection
        // Without doOutput, getOutputStream on this connection throws instead of letting the
        // client write its message.
        http.doOutput = true
        return object : Connection {
            override fun disconnect() = http.disconnect()
            override fun getInputStream(): InputStream = http.inputStream
            override fun getOutputStream(): OutputStream = http.outputStream
            override fun getHeaders(): Map<String, List<String>> = http.headerFields
        }
    }

    @Test
    fun aPingGoesToTheEdgeAndItsAnswerComesBack() {
        val base = "http://127.0.0.1:${server.address.port}"
        // Only the three names below get an answer, and every other method returns null; execute
        // gets the URL as its first argument and opens a real loopback connection to it.
        val endpoint = proxy<EndpointProvider> { name, args ->
            when (name) {
                "getPath" -> "/msl/android/api"
                "getUrl" -> URL("$base/msl/android/api")
                "execute" -> connect(args!![0] as String)
                else -> null
            }
        }
        // Every callback except getEndpoint returns null.
        val callbacks = proxy<ClientCallbacks> { name, _ -> if (name == "getEndpoint") endpoint else null }
        // Records every call and returns null, so the context only observes.
        val context = proxy<ClientContext> { name, args -> reported += name to args?.get(0); null }
        val engine = com.netflix.msl.client.set(context, callbacks, null)

        PingClient(engine).ping(engine.build(), "user-1", null)

        val call = received.single()
        // The first element, the message header, is sent as an empty object.
        assertEquals(0, call.getJSONObject(0).length())
        val api = call.getJSONObject(1)
        assertEquals("/msl/android/api", api.getString("path"))
        // The query is compared in its encoded form, exactly as it was sent.
        assertEquals("path%3D%5B%27ping%27%5D", api.getString("query"))
        assertEquals("GET", api.getString("method"))
        // The first answer's device token reaches the context through setLocale, and no other
        // context method is called.
        assertEquals(listOf("setLocale" to "device-token-1"), reported)

        // Resends the recorded call's bytes to the same URL, so the server counts this as a second
        // request.
        val answer = HttpClient(engine).requestWithStore("$base/msl/android/api", call.toString().toByteArray(),
            engine.build(), "user-1", null, false, "PING", emptyList())
        // parse reads status from the string field, headers as a map and the payload's json as
        // dataAsString.
        val parsed = HttpClient.parse(answer.payload)
        assertEquals(200, parsed.statusCode)
        assertEquals("ping", parsed.headers["X-Api"])
        assertEquals("/msl/android/api", JSONObject(parsed.dataAsString).getString("path"))
    }

    @Test
    fun parseFallsBackWhenTheAnswerIsNotTheEdgeFormat() {
        // Bytes that are not JSON come back whole, with status 200.
        val raw = "not json".toByteArray()
        val plain = HttpClient.parse(raw)
        assertEquals(200, plain.statusCode)
        assertArrayEquals(raw, plain.dataAsString.toByteArray())

        // NO_WRAP keeps the base64 on one line. The payload's data field wins over its json field,
        // and a missing status reads as 520.
        val data = Base64.encodeToString("bytes".toByteArray(), Base64.NO_WRAP)
        val noStatus = HttpClient.parse(JSONArray().put(JSONObject()).put(JSONObject()
            .put("payload", JSONObject().put("data", data).put("json", "ignored"))).toString().toByteArray())
        assertEquals(520, noStatus.statusCode)
        assertEquals("bytes", noStatus.dataAsString)
        // A payload with neither data nor json gives null data.
        assertNull(HttpClient.parse("[{},{\"status\":\"204\",\"payload\":{}}]".toByteArray()).dataAsString)
    }
}
