package com.netflix.msl.client.j

import com.netflix.msl.MslEntityAuthException
import com.netflix.msl.e.AuthScheme
import com.netflix.msl.e.AuthSchemes
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Entity authentication of the device: the ESN and device-token schemes must name this device's
 * ESN, the SSO and key schemes are accepted as they come, any other scheme is refused.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceAuthVerifierTest {
    private val verifier = DeviceAuthVerifier("NFANDROID2-PRV-DEVICE1")

    @Test
    fun schemesAndIdentities() {
        verifier.verify("NFANDROID2-PRV-DEVICE1", AuthScheme.ESN)
        verifier.verify("NFANDROID2-PRV-DEVICE1", AuthSchemes.DEVICE_TOKEN)
        verifier.verify("someone-else", AuthSchemes.DEVICE_SSO)
        verifier.verify("someone-else", AuthSchemes.DEVICE_KEY)

        assertThrows(MslEntityAuthException::class.java) { verifier.verify("NFANDROID2-PRV-DEVICE2", AuthScheme.ESN) }
        assertThrows(MslEntityAuthException::class.java) { verifier.verify("NFANDROID2-PRV-DEVICE2", AuthSchemes.DEVICE_TOKEN) }
        assertThrows(MslEntityAuthException::class.java) { verifier.verify("NFANDROID2-PRV-DEVICE1", object : AuthScheme("RSA") {}) }
    }
}
