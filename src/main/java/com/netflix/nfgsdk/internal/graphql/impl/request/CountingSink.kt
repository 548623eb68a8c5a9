/*
 * Wraps another okio Sink and forwards every call to it, adding each write's byteCount to a
 * running total that callers can read but not set.
 */
package com.netflix.nfgsdk.internal.graphql.impl.request

import okio.Buffer
import okio.Sink
import okio.Timeout

// Read how many bytes are written to a sink
internal class CountingSink(private val delegate: Sink) : Sink {
    var bytesWritten = 0L
        private set

    override fun write(source: Buffer, byteCount: Long) {
        delegate.write(source, byteCount)
        // Counted only after the delegate write returns, so a write that throws adds nothing.
        bytesWritten += byteCount
    }

    override fun flush() {
        delegate.flush()
    }

    override fun timeout(): Timeout = delegate.timeout()

    override fun close() {
        delegate.close()
    }
}
