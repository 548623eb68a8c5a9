/*
 * Throws IllegalStateException when ThreadCheck is enabled and the current thread's name differs
 * from expectedName. In every other case, including when checks are disabled, it returns true.
 */
package com.netflix.nfgsdk.internal.qoe.engine.capture.stats.metric.performance

import com.netflix.mediaclient.util.ThreadCheck

@Throws(IllegalStateException::class)
fun checkThreadName(expectedName: String): Boolean {
    if (ThreadCheck.isEnabled()) {
        val currentThreadName = Thread.currentThread().name
        val matches = expectedName == currentThreadName
        // check builds the message only on a mismatch.
        check(matches) {
            StringBuilder().append("Current thread named ")
                .append(Thread.currentThread().name)
                .append(", should have been ")
                .append(expectedName).toString()
        }
    }
    return true
}
