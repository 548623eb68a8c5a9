/*
 * Checks ErrorHandlerFactory through recording proxies. Every call on the callbacks or client
 * proxy is logged in calls, and the client proxy returns the callbacks proxy from
 * getLatestDiffAndReset and a new MslStore from getTokenStore. Each test then compares the logged
 * method names and arguments with what the handler for a code should do.
 */
package com.netflix.msl.client.error

import com.netflix.msl.MslError
import com.netflix.msl.client.MslClient
import com.netflix.msl.client.a.ClientCallbacks
import com.netflix.msl.util.MslStore
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The MSL client's error handlers: which code gets which handler, and what each one does. */
@RunWith(RobolectricTestRunner::class)
class ErrorHandlerFactoryTest {
    /**
     * Shared by both proxies, so the order of calls across them is kept.
     */
    private val calls = mutableListOf<Pair<String, Array<Any?>?>>()

    private inline fun <reified T> recorder(crossinline answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            calls += method.name to args
            answer(method.name)
        } as T

    private val callbacks = recorder<ClientCallbacks>()
    /**
     * Each getTokenStore call returns a fresh, empty store.
     */
    private val client = recorder<MslClient> { name ->
        when (name) {
            "getLatestDiffAndReset" -> callbacks
            "getTokenStore" -> MslStore()
            else -> null
        }
    }

    @Test
    fun eachCodeGetsItsHandler() {
        ErrorHandlerFactory.create(MslError(106046, "user token"), client)!!.handle()
        ErrorHandlerFactory.create(MslError(106030, "metrics"), client)!!.handle()
        // A code with no handler gives null, and nothing is logged for it.
        assertNull(ErrorHandlerFactory.create(MslError(1, "other"), client))
        // This is the whole call log in order across both handle calls: the first handler fetches
        // the callbacks and stops them, and the second collects metrics.
        assertEquals(listOf("getLatestDiffAndReset", "onStop", "collectMetrics"), calls.map { it.first })
    }

    @Test
    fun rateLimitReportsTheTokenStateAndFreeSpace() {
        ErrorHandlerFactory.create(MslError(204055, "rate limit"), client)!!.handle()
        // single fails unless exactly one onError call was logged; that call's argument 2 is the
        // metadata map.
        val report = calls.single { it.first == "onError" }.second!!
        assertEquals("MSL error 204055: Entity auth rate limit tripped.", report[0])
        @Suppress("UNCHECKED_CAST")
        val metaData = report[2] as Map<String, String>
        // The store is empty, so both flags read false.
        assertEquals("false", metaData["masterTokenExist"])
        assertEquals("false", metaData["cryptoContextExists"])
        // Only the sign is checked, since free space depends on the machine.
        assertEquals(true, metaData["availableFileSystem"]!!.toLong() >= 0)
    }

    @Test(expected = IllegalArgumentException::class)
    fun aHandlerRefusesAnotherCode() {
        // The constructor alone throws when it is given the other handler's code.
        FirstErrorHandler(MslError(106030, "metrics"), client)
    }
}
