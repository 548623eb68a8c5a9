/*
 * Builds one MslClientServiceProvider with a UserAgent proxy that answers null to every call and
 * an ErrorReporter that does nothing. It then checks the provider's endpoint against a local
 * HttpServer and its crypto-context lookup by type. The endpoint test points ENDPOINT_SETTING at
 * the server through a system property. stop() halts the server and clears the property so later
 * tests do not inherit either.
 */
package com.netflix.mediaclient.service.msl

import com.netflix.mediaclient.service.config.ServiceConfig
import com.netflix.mediaclient.service.deviceauth.crypto.ErrorReporter
import com.netflix.mediaclient.service.user.UserAgent
import com.sun.net.httpserver.HttpServer
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * What the SDK hands the MSL client: its endpoint (an exchange with the MSL edge that the setting
 * points at, here on this machine's loopback) and its crypto contexts, one per DRM crypto type.
 */
@RunWith(RobolectricTestRunner::class)
class MslClientServiceProviderTest {
    /**
     * Stays null in cryptoContextsByType, so stop() must handle a missing server.
     */
    private var server: HttpServer? = null

    private val provider = MslClientServiceProvider(
        RuntimeEnvironment.getApplication(),
        Proxy.newProxyInstance(UserAgent::class.java.classLoader, arrayOf(UserAgent::class.java)) { _, _, _ -> null } as UserAgent,
        ServiceConfig(RuntimeEnvironment.getApplication()),
        ErrorReporter { _, _, _ -> },
        null,
    )

    @After
    fun stop() {
        server?.stop(0)
        System.clearProperty(ServiceConfig.ENDPOINT_SETTING)
    }

    @Test
    fun theEndpointExchangesWithTheMslEdge() {
        val received = mutableListOf<String>()
        // Port 0 lets the system pick a free port, which is read back from server.address.port
        // below.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/msl/android/7.64/api") { exchange ->
                received += exchange.requestHeaders.getFirst("X-Msl-Test") + ":" + exchange.requestBody.readBytes().decodeToString()
                val answer = "edge answer".toByteArray()
                exchange.sendResponseHeaders(200, answer.size.toLong())
                exchange.responseBody.use { it.write(answer) }
            }
            start()
        }
        // Set before getEndpoint so the endpoint sends its exchange to this server.
        System.setProperty(ServiceConfig.ENDPOINT_SETTING, "http://127.0.0.1:${server!!.address.port}")

        val endpoint = provider.getEndpoint()
        val url = endpoint.getUrl()
        // The header map goes in with the request, and the body is written to the connection's
        // output stream before its answer is read.
        val connection = endpoint.execute(url.toString(), mapOf("X-Msl-Test" to "1"), null, emptyList())
        connection.getOutputStream().use { it.write("message".toByteArray()) }
        val answer = connection.getInputStream().use { it.readBytes().decodeToString() }

        assertEquals("/msl/android/7.64/api", url.path)
        assertEquals(listOf("1:message"), received)
        assertEquals("edge answer", answer)
    }

    @Test
    fun cryptoContextsByType() {
        // WIDEVINE gives back the default context instance itself, while a type with no context,
        // here PLAYREADY, gives null.
        assertSame(provider.getDefaultCryptoContext(), provider.getCryptoContext("WIDEVINE"))
        assertEquals("WIDEVINE", provider.getDefaultCryptoContext().getCryptoContextId())
        assertNull(provider.getCryptoContext("PLAYREADY"))
    }
}
