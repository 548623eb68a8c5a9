/*
 * Metrics class that also takes device-auth and MSL listener callbacks; its companion keeps a
 * shared character table and seed that initStrings sets.
 */
package com.netflix.mediaclient.service.msl

import com.netflix.mediaclient.service.CompositeMetrics
import com.netflix.mediaclient.service.deviceauth.listener.DeviceAuthListener
import java.nio.ByteBuffer

class MslMetrics : CompositeMetrics(), DeviceAuthListener, MslListener {
    private val runnable: Runnable

    companion object {
        private var stringChars: CharArray? = null
        private var stringSeed: Long = 0L

        // Loads the packed character table from the embedded byte string.
        @JvmStatic
        internal fun initStrings() {
            try {
                val chars = CharArray(2630)
                ByteBuffer.wrap(""
                        .toByteArray(charset("ISO-8859-1"))).asCharBuffer().get(chars, 0, 2630)
                stringChars = chars
                stringSeed = -4082481980081171047L
            } catch (undeclared: Throwable) {
                // Any Throwable is passed to rethrow and its result thrown.
                throw rethrow<RuntimeException>(undeclared)
            }
        }
    }
}
