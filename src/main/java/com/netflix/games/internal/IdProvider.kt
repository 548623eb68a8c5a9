package com.netflix.games.internal

import java.util.concurrent.atomic.AtomicLong

/**
 * Ids unique within the process, for the SDK's own objects.
 */
internal object IdProvider {
    @JvmField
    val generator = Generator()

    class Generator {
        private val last = AtomicLong()

        fun nextId(): Long = last.incrementAndGet()
    }
}
