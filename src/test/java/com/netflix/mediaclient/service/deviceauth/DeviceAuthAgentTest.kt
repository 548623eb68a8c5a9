package com.netflix.mediaclient.service.deviceauth

import com.netflix.mediaclient.service.runUntil
import com.netflix.games.cl.DefaultClLogger
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.TestClientContext
import com.netflix.mediaclient.service.deviceauth.crypto.ErrorReporter
import com.netflix.mediaclient.service.error.source.ErrorSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Device auth on a device without a Widevine CDM (Robolectric has no MediaDrm): the agent's start
 * stops at loading the Widevine ids, reports the legacy-crypto error and ends with its status.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceAuthAgentTest {
    private val app = RuntimeEnvironment.getApplication()

    private val clientContext = TestClientContext(app)

    @Test
    fun aDeviceWithoutWidevineEndsTheStartWithWidevineNotSupported() {
        val reported = mutableListOf<Pair<ErrorSource, StatusCode>>()
        val agent = DeviceAuthAgent(clientContext, emptyList(), DefaultClLogger(), ErrorReporter { source, code, _ -> reported += source to code })
        var result: Status? = null
        agent.init { _, status -> result = status }
        runUntil { result != null }
        assertEquals(CommonStatus.WIDEVINE_NOT_SUPPORTED, result)
        assertEquals(listOf(ErrorSource.msl to StatusCode.MSL_LEGACY_CRYPTO), reported)
    }
}
